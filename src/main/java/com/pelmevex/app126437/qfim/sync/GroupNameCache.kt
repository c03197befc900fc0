/*
 * Looks up a group's name by id in whatever map was last assigned, giving an empty string when the
 * map is unset or lacks the id.
 */
package com.pelmevex.app126437.qfim.sync

/**
 * 群名字缓存类
 */
object GroupNameCache {
    var groupNames: Map<String, String>? = null

    fun getGroupName(emGroupId: String): String {
        return if (groupNames != null && groupNames!!.containsKey(emGroupId)) {
            groupNames!![emGroupId]!!
        } else {
            ""
        }
    }
}
