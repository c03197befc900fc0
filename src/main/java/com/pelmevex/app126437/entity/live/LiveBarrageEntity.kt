package com.pelmevex.app126437.entity.live

/**
 * One line of a live room's chat list: a barrage (content) or a gift (picture, num), with who sent it.
 * type: how the line is shown (0 a barrage, 1 a gift).
 */
data class LiveBarrageEntity(
    var id: String? = null,
    var type: Int? = null,
    var room_id: String? = null,
    var user_group: String? = null,
    var user_name: String? = null,
    var content: String? = null,
    var picture: String? = null,
    var url: String? = null,
    var num: Long? = null,
    var uid: Int? = null
)
