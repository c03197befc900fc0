package app.melsano

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 针对每个url的route进行处理（按 host 区分）
 */
abstract class UrlRouteHandler {

    // 是否能处理
    abstract fun canHandle(context: Context, host: String): Boolean

    // 创建对应的intent
    abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
