/*
 * Base for converters that turn a synced message into a QfMessage; subclasses decide acceptance
 * and conversion and can build on toQfMessage. That helper maps message fields to numeric codes,
 * then fills an ext JSON object in two passes: putExtIfPresent renames selected keys, then
 * copyExtToJson copies the remaining entries. getExtString backs the renaming pass and turns a
 * missing key into an empty string.
 */
package com.pelmevex.app126437.qfim.sync

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONValidator
import com.pelmevex.app126437.qfim.entity.EmSyncMessage
import com.qianfan.qfim.core.GroupAtUtils
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage

/**
 * 环信消息到本地消息结构体的转换基类
 */
abstract class SyncMessageConverter {
    /**
     * 是否支持类型模式
     */
    abstract fun accepts(emMessage: EmSyncMessage): Boolean

    abstract fun convert(emMessage: EmSyncMessage): QfMessage

    fun putExtIfPresent(ext: JSONObject, emMessage: EmSyncMessage, qfExtName: String, emMessageName: String) {
        val value = getExtString(emMessage, emMessageName)
        // An absent key and an empty value both leave ext without the output key.
        if (value.isNotEmpty()) {
            ext[qfExtName] = value
        }
    }

    /**
     * 转换成 QfMessage 结构
     */
    fun toQfMessage(emMessage: EmSyncMessage): QfMessage {
        // 1 私聊，2 群聊
        val authorType: Int = when (emMessage.msgType) {
            // msgType 0 maps to private (1); every other value maps to group (2).
            0 -> 1
            else -> 2
        }
        // 消息类型
        val type: Int = when (emMessage.type) {
            "txt" -> 1
            "img", "file" -> 2
            "audio" -> 3
            "video" -> 4
            "cmd" -> 0
            "loc" -> 5
            else -> 1
        }
        val mine = emMessage.msgDirection == 0
        val isRead = emMessage.isRead == 1
        val createdAt = emMessage.msgTime
        // Only txt messages carry a body, read from the msg field; all other types, including
        // unlisted ones that default to type 1, get an empty body.
        val body: String = if (emMessage.type == "txt") emMessage.body.getString("msg") else ""
        val authorId = emMessage.from
        // For group messages the receiver becomes the cached group name, an empty string when the
        // cache lacks it; private messages keep the raw to field.
        val receiverId = if (authorType == 2) {
            GroupNameCache.getGroupName(emMessage.to)
        } else {
            emMessage.to
        }
        val imStatus = emMessage.status
        val ext = JSONObject()
        // 发送人
        putExtIfPresent(ext, emMessage, "from_uid", "fromid")
        putExtIfPresent(ext, emMessage, "from_nickname", "from")
        putExtIfPresent(ext, emMessage, "from_avatar", "fheadimg")

        // 接收人
        ext["to_uid"] = receiverId
        putExtIfPresent(ext, emMessage, "to_avatar", "theadimg")

        if (authorType == 1) {
            // 私聊用户的昵称
            putExtIfPresent(ext, emMessage, "to_nickname", "to")
        } else {
            // 群聊，群名与群头像
            putExtIfPresent(ext, emMessage, "group_name", "groupname")
            putExtIfPresent(ext, emMessage, "group_avatar", "groupimage")
            // 群消息的@格式
            if (type == 1) {
                // Type 1 also covers unlisted types, whose body is empty, so getGroupAt can run on
                // an empty string.
                val groupAt = GroupAtUtils.getGroupAt(body)
                ext["group_at"] = groupAt
            }
        }

        // Runs after the named keys, so an ext entry sharing an output name, such as to_uid,
        // replaces the value set above.
        copyExtToJson(emMessage, ext)

        return QfMessage(
            emMessage.msgId,
            authorType,
            authorId,
            receiverId,
            type,
            if (imStatus == 2) {
                2
            } else {
                3
            },
            if (isRead) {
                2
            } else {
                1
            },
            createdAt,
            body,
            ext.toJSONString(),
            if (mine) {
                1
            } else {
                0
            }
        )
    }

    fun getExtString(emMessage: EmSyncMessage, key: String): String {
        return if (emMessage.ext.containsKey(key)) {
            emMessage.ext.getString(key)
        } else {
            ""
        }
    }

    fun copyExtToJson(emMessage: EmSyncMessage, jsonObject: JSONObject) {
        val extAlreadyCopy = listOf(
            "fromid",
            "from",
            "fheadimg",
            "theadimg",
            "to",
            "groupname",
        )
        emMessage.ext.forEach {
            val extName = it.key
            val value = it.value
            if (!extAlreadyCopy.contains(extName)) {
                // A string that validates as JSON, such as {"a":1}, is stored as the parsed value,
                // so it nests in the output instead of staying quoted text.
                if (value is String && JSONValidator.from(value).validate()) {
                    jsonObject[extName] = JSON.parse(value)
                } else {
                    jsonObject[extName] = value
                }
            }
        }
    }
}
