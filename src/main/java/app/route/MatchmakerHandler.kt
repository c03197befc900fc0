/*
 * Routes meetmatchmaker links by the configured matchmaker type. Type 1 opens MatchmakerActivity
 * with no login check, and any other value opens a chat with the configured matchmaker account.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Chat.ChatActivity
import com.pelmevex.app126437.activity.MatchmakerActivity
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils

/**
 * Description 媒婆
 */
class MatchmakerHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return "meetmatchmaker" == host
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val intent: Intent
        if (BaseSettingUtils.getInstance().getMatchmakerType() == 1) {
            intent = Intent(context, MatchmakerActivity::class.java)
        } else {
            // Only the chat branch requires login. Logged-out users go to login and get null.
            if (!UserManager.getInstance().isLogin()) {
                AgreementUtils.jumpToLogin(context)
                return null
            }
            intent = Intent(context, ChatActivity::class.java)
            // The uid, nickname and head image all come from BaseSettingUtils, and the uid is
            // concatenated into a String before it is put.
            intent.putExtra("uid", "" + BaseSettingUtils.getInstance().getMatchmakerUid())
            intent.putExtra("nickname", BaseSettingUtils.getInstance().getMatchmakerNickname())
            intent.putExtra("headimagename", BaseSettingUtils.getInstance().getMatchmakerHeadImage())
        }
        return intent
    }
}
