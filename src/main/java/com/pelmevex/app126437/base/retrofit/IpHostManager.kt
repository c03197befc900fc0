/*
 * Chooses the base URL for requests: on the target site it uses an IP kept in MMKV, otherwise
 * HostManager.HOST. The stored IP is replaced whenever observed settings have the DNS switch on
 * and a listed domain that is found inside AppConfig.HOST, and cleanIp blanks it.
 */
package com.pelmevex.app126437.base.retrofit

import android.text.TextUtils

import com.qianfanyun.base.entity.BaseSettingDataEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.tencent.mmkv.MMKV

import config.AppConfig

/**
 * IP 获取
 */
object IpHostManager {

    private const val CUSTOM_SITE_IP = "custom_site_ip"

    /**
     * Runs on first access to the object, so the settings observer is registered only once
     * something calls into IpHostManager.
     */
    init {
        BaseSettingUtils.getInstance().observeSetting {
            handleHappyDns(it)
        }
    }

    private fun handleHappyDns(baseSettingDataEntity: BaseSettingDataEntity) {
        if (baseSettingDataEntity.initIndexEntity.open_happy_dns == 1 && isTargetSite()) {
            var ip: String? = null
            // The first entry whose domain is a substring of AppConfig.HOST wins.
            val happyDnsEntity = baseSettingDataEntity.initIndexEntity.happy_dns_ip.find {
                AppConfig.HOST.contains(it.domain)
            }

            happyDnsEntity?.apply {
                // random() throws if the domain's IP list is null or empty.
                if (!this.ip.isNullOrEmpty()) ip = this.ip.random()
            }

            if (isTargetSite() && !TextUtils.isEmpty(ip)) {
                MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, ip)
            }
        }
    }

    private fun getFixIp() = when (AppConfig.SITE_ID) {
        1820 -> "203.0.113.10"
        2083 -> "203.0.113.20"
        else -> ""
    }

    fun cleanIp() {
        MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, "")
    }

    fun getHostOrIp(): String {
        if (isTargetSite()) {
            // The fixed IP is only the default for a missing key. After cleanIp stores an empty
            // string, getString returns that string and the method falls back to HostManager.HOST.
            val ip = MMKV.defaultMMKV().getString(CUSTOM_SITE_IP, getFixIp())
            return if (!TextUtils.isEmpty(ip)) "http://${ip}/" else HostManager.HOST
        }

        return HostManager.HOST
    }

    /**
     * 获取 IP 的目标站点
     */
    fun isTargetSite() = AppConfig.SITE_ID == 2083
}
