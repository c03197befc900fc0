package com.pelmevex.app126437.entity.home

import java.io.Serializable

/**
 * A dating member's card: who the user is and the profile line shown under the name (age, height,
 * education, job), the badges (VIP, popularity tag 1 boy / 2 girl), whether the member is online
 * and when last logged in. The same card heads a member's dating home page and fills the dating
 * lists (footprints, meet records, the dating column). Kotlin properties, so Java reads is_vip()
 * and is_online() and Kotlin reads is_vip / is_online.
 */
class DatingHomeHeaderEntity : Serializable {
    var user_id: String = ""
    var username: String = ""
    var avatar: String = ""
    var gender: Int = 0
    var age: String = ""
    var height: String = ""
    var education: String = ""
    var job: String = ""
    var is_vip: Int = 0
    var hot_tag: Int = 0
    var is_online: Int = 0
    var last_login: String = ""
}
