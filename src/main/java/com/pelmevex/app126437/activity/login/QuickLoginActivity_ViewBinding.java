/*
 * Connects QuickLoginActivity's annotated view fields to the views under a given root. The
 * constructor looks up each view by id and stores it on the activity, and unbind sets every one of
 * those fields back to null. The activity can use the fields only after the constructor has run,
 * and unbind can succeed only once per binding.
 */
package com.pelmevex.app126437.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class QuickLoginActivity_ViewBinding implements Unbinder {
    private QuickLoginActivity target;

    /**
     * Each lookup throws if the id is not found under source. The typed lookups also throw if the
     * view is of another class, and the quoted field names only label that error. view_left,
     * view_right and view_check are looked up as plain View, so no class is checked for them.
     */
    public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
        target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
        target.btn_sms = Utils.findRequiredViewAsType(source, R.id.btn_sms, "field 'btn_sms'", Button.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.icon_phone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'icon_phone'", ImageView.class);
        target.icon_code = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'icon_code'", ImageView.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", ActionProcessButton.class);

        target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
        target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
        target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
        target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
        target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
        // The view with id con is stored in the field rl_thirdlogin_tip, so the field name does
        // not match the id here.
        target.rl_thirdlogin_tip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rl_thirdlogin_tip'", RelativeLayout.class);
        target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);

        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.view_check = Utils.findRequiredView(source, R.id.view_check, "field 'view_check'");
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
        target.icon_check = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'icon_check'", ImageView.class);


    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a second call fails with
        // IllegalStateException instead of running twice. After this call the activity no longer
        // holds any of the bound views.
        QuickLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_phone = null;
        target.tv_password_login = null;
        target.rl_finish = null;
        target.tv_regist = null;
        target.tv_forget = null;
        target.btn_sms = null;
        target.et_verify_code = null;
        target.icon_phone = null;
        target.icon_code = null;
        target.btn_login = null;

        target.btnQq = null;
        target.btnWeibo = null;
        target.btnWeixin = null;
        target.view_left = null;
        target.view_right = null;
        target.rl_thirdlogin_tip = null;
        target.ll_third = null;

        target.rl_check = null;
        target.view_check = null;
        target.imv_check = null;
        target.et_check = null;
        target.icon_check = null;

    }
}
