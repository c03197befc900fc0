/*
 * Holds shared IM storage values: the app-specific external image and voice cache directory paths,
 * each ending in a separator, plus a cache limit and two token preference keys.
 */
package app.brivivex

import com.wangjing.utilslibrary.AppLaunchUtils as ImApplicationUtils
import java.io.File

object BriviVexPaths {
    // IM 图片、语音的缓存目录
    val imageDir = ImApplicationUtils.getContext().getExternalFilesDir("im_image")?.path + File.separator
    val voiceDir = ImApplicationUtils.getContext().getExternalFilesDir("im_voice")?.path + File.separator
    const val CACHE_LIMIT = 20
    const val KEY_TOKEN = "im_token"
    const val KEY_TOKEN_EXPIRED_AT = "im_token_expired_at"
}
