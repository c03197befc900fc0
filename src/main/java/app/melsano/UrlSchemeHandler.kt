package app.melsano

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 按 url 的 scheme 进行处理
 */
abstract class UrlSchemeHandler {

    // 是否能处理
    abstract fun canHandle(context: Context, scheme: String): Boolean

    // 创建对应的intent
    abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
