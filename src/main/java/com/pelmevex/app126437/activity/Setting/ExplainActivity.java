/*
 * Shows the legal and privacy menu. Each row opens a user agreement, the credentials images, or a
 * page in SystemWebviewActivity, either bundled in the app's assets or served by the host.
 * bindViews looks up every row by id and routes all of their clicks to onClick, which dispatches
 * on the clicked view's id, so a new row needs both a lookup there and a case here.
 */
package com.pelmevex.app126437.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.retrofit.HostManager;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import config.AppConfig;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout finishButton;
    public Toolbar toolbar;
    public RelativeLayout xieyiItem;
    public RelativeLayout yinsiItem;
    public RelativeLayout credentialsItem;
    public RelativeLayout appCollectItem;
    public RelativeLayout permissionItem;
    public RelativeLayout sdkCollectItem;

    @Override
    public void init(Bundle savedInstanceState) {
        // bindViews must follow setContentView, since findViewById searches the layout set here.
        setContentView(R.layout.activity_explain);

        bindViews();
    }


    @Override
    public void setAppTheme() {

    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        finishButton = (RelativeLayout) findViewById(R.id.rl_finish);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        xieyiItem = (RelativeLayout) findViewById(R.id.explain_xieyi);
        yinsiItem = (RelativeLayout) findViewById(R.id.explain_yinsi);
        credentialsItem = (RelativeLayout) findViewById(R.id.explain_credentials);
        appCollectItem = (RelativeLayout) findViewById(R.id.setting_app_collect_info);
        permissionItem = (RelativeLayout) findViewById(R.id.setting_permission_des);
        sdkCollectItem = (RelativeLayout) findViewById(R.id.setting_sdk_collect_info);

        finishButton.setOnClickListener(this);
        xieyiItem.setOnClickListener(this);
        yinsiItem.setOnClickListener(this);
        credentialsItem.setOnClickListener(this);
        appCollectItem.setOnClickListener(this);
        permissionItem.setOnClickListener(this);
        sdkCollectItem.setOnClickListener(this);

        // The credentials row appears only when the settings hold at least one image; a null or
        // empty list hides it, so its click case cannot be reached.
        if (BaseSettingUtils.getInstance().getCredentialsImages() != null && BaseSettingUtils.getInstance().getCredentialsImages().size() > 0) {
            credentialsItem.setVisibility(View.VISIBLE);
        } else {
            credentialsItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.rl_finish:
                // Uses onBackPressed, so the close button behaves like the system back key.
                onBackPressed();
                break;
            //软件许可及服务协议
            case R.id.explain_xieyi:
                AgreementUtils.openUserAgreement(this);
                break;
            //软件隐私协议
            case R.id.explain_yinsi:
                AgreementUtils.openPrivacyPolicy(this);
                break;
            case R.id.explain_credentials:
                //资质证书
                CredentialsImageActivity.naveToActivity(this);
                break;
            case R.id.setting_app_collect_info:
                /**
                 *个人信息收集清单
                 * */
                String url = "file:///android_asset/appprivacylist.html";
                // Loads a page bundled in the app's assets, so it opens without network access.
                SystemWebviewActivity.jump(this, url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_permission_des:
                /***权限说明**/
                String des_url;
                // Picks a site-specific permission page by AppConfig.SITE_ID and falls back to the
                // shared page for any other id.
                if (AppConfig.SITE_ID == 35) {
                    des_url = "file:///android_asset/apppermissiondes_35.html";
                } else if (AppConfig.SITE_ID == 4880) {
                    des_url = "file:///android_asset/apppermissiondes_4880.html";
                } else {
                    des_url = "file:///android_asset/apppermissiondes.html";
                }
                SystemWebviewActivity.jump(this, des_url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                /**
                 * 第三方SDK信息列表
                 * **/
                String sdk_url;
                // Built from HostManager.HOST, so this page follows whichever host is configured
                // and needs network access.
                sdk_url = HostManager.HOST + "wap/download/third-party-sdk-instruction";
                SystemWebviewActivity.jump(this, sdk_url, "", false, false, true, 0, false, "");
                break;
            default:
                break;
        }
    }
}
