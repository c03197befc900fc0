/*
 * Holds a third-party authorization screen's state as LiveData that a view observes. Setters store
 * the app name, icon, scope, description and auth code. allowAuth sends that code to a quick-login
 * request, and on success saves the user and the login record, fetches the IM account, then posts
 * the user and a true decision. denyAuth only sets the decision to false.
 */
package com.pelmevex.app126437.activity.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelmevex.app126437.activity.LoginActivity
import com.pelmevex.app126437.util.ErrorTipUtils
import com.qianfanyun.base.apiservice.KtInitService
import com.qianfanyun.base.base.kt.ApiResult
import com.qianfanyun.base.base.kt.BaseViewModel
import com.wangjing.dbhelper.model.UserDataEntity

import kotlinx.coroutines.launch

class ThirdPartyAuthViewModel : BaseViewModel() {

    private val authName = MutableLiveData<String>()
    val authNameLive: LiveData<String> = authName

    private val authIcon = MutableLiveData<Bitmap>()
    val authIconLive: LiveData<Bitmap> = authIcon

    private val scope = MutableLiveData<String>()
    val scopeLive: LiveData<String> = scope

    private val desc = MutableLiveData<String>()
    val descLive: LiveData<String> = desc

    private val tip = MutableLiveData<String>()
    val tipLive: LiveData<String> = tip

    private val authCode = MutableLiveData<String>()
    val authCodeLive: LiveData<String> = authCode

    private val allowed = MutableLiveData<Boolean>()
    val allowedLive: LiveData<Boolean> = allowed

    private val userData = MutableLiveData<UserDataEntity>()
    val userDataLive: LiveData<UserDataEntity> = userData

    /**
     * Does nothing when no auth code has been set; the code is read once here and passed to the
     * request with 1 as the first argument. Only a Success result is acted on, so any other result
     * leaves allowed unchanged and the view receives no decision.
     */
    fun allowAuth() {
        authCode.value?.let {
            viewModelScope.launch {
                val callback = request(KtInitService::class.java) { service ->
                    service.thirdPlatformQuickLogin(1, it)
                }

                if (callback is ApiResult.Success<*>) {
                    val data = callback.data as UserDataEntity
                    ErrorTipUtils.saveUserData(data)
                    ErrorTipUtils.saveLoginRecord(null, data.user_id)
                    ErrorTipUtils.onLoginSuccess(data)
                    // 获取 IM 账号
                    LoginActivity.getImAccount(false, data.user_id)
                    userData.postValue(data)
                    allowed.postValue(true)
                }
            }
        }
    }

    /**
     * Uses value rather than postValue, so, as LiveData requires, this must be called on the main
     * thread.
     */
    fun denyAuth() {
        allowed.value = false
    }

    fun setScopeAndDesc(scope: String, desc: String) {
        this.scope.value = scope
        this.desc.value = desc
    }

    fun setAuthCode(authCode: String?) {
        this.authCode.value = authCode
    }

    /**
     * A null icon keeps whatever bitmap was set earlier instead of clearing it.
     */
    fun setNameAndIcon(name: String, icon: Bitmap?) {
        this.authName.value = name
        if (icon != null) {
            authIcon.value = icon
        }
    }
}
