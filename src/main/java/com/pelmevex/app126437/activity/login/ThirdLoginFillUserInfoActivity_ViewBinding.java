/*
 * Connects ThirdLoginFillUserInfoActivity to its layout. The constructor stores the username
 * field, the gender icons and labels, dividers and service views in the activity. It routes five
 * views to the activity's onClick: next, the privacy checkbox, bind account, service and finish.
 * Those five are also kept here so that unbind can detach their listeners. unbind nulls the
 * activity's fields as well, and a second call throws.
 */
package com.pelmevex.app126437.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.ClearableEditText;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * The view bindings of ThirdLoginFillUserInfoActivity (what ButterKnife's processor makes of its @BindView and @OnClick
 * annotations): finds each bound view in the layout and routes the annotated clicks to onClick.
 */
public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is caught.
   */
  private ThirdLoginFillUserInfoActivity target;

  /**
   * Views whose listeners unbind must clear, because each anonymous listener holds the activity.
   */
  private View view_rl_finish;

  private View view_iv_privacy_userinfo;

  private View view_btn_next;

  private View view_tv_bind_account;

  private View view_tv_service;

  @UiThread
  public ThirdLoginFillUserInfoActivity_ViewBinding(ThirdLoginFillUserInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set, or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookup, which throws IllegalStateException naming the field if et_username is missing
    // or is not a ClearableEditText.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
    // The gender icons and labels are only stored here. Unlike the registration form's bindings,
    // none of them is routed to onClick, so any selection handling lives in the activity.
    target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    view_btn_next = view;
    // A debounced listener drops a click that arrives before the previous one's posted reset, so a
    // double tap on next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
    // The id iv_privacy_userinfo differs from the field name iv_isselect_privacy, and error
    // messages use the field name.
    view = Utils.findRequiredView(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
    view_iv_privacy_userinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view_tv_bind_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_finish is not stored on the activity; only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and then nulling the field makes a second unbind throw immediately.
    ThirdLoginFillUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the thirteen view fields, so they read as null after unbind.
    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.icon_regist_baomi = null;
    target.btn_next = null;
    target.v_username_divider = null;
    target.tv_male_label = null;
    target.tv_female_label = null;
    target.tv_baomi_label = null;
    target.iv_isselect_privacy = null;
    target.tvBindAccount = null;
    target.llService = null;
    target.tvService = null;

    // Detaches the five remembered listeners, dropping the views' references to the activity.
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_iv_privacy_userinfo.setOnClickListener(null);
    view_iv_privacy_userinfo = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_tv_bind_account.setOnClickListener(null);
    view_tv_bind_account = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
  }
}
