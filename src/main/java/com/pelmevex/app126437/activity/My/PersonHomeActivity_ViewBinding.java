/*
 * Binds the fields of a PersonHomeActivity to views found under a source view and sends clicks on
 * six of those views to the activity's single onClick method. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor does the lookups one by one.
 * Each lookup is required: Butter Knife's Utils throws if the id is missing or the view has the
 * wrong type. unbind reverses the work by nulling every bound field and detaching the six
 * listeners, and it may be called only once.
 */
package com.pelmevex.app126437.activity.My;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

/**
 * Binds PersonHomeActivity's views by id and routes the clicks of iv_gift_company, iv_sayhi_company, iv_active_company, rl_finish, rl_share, bt_care_top to onClick.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * cleared.
   */
  private PersonHomeActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. For rl_finish this is the only
   * reference, since the activity has no field for it.
   */
  private View view_iv_gift_company;
  private View view_iv_sayhi_company;
  private View view_iv_active_company;
  private View view_rl_finish;
  private View view_rl_share;
  private View view_bt_care_top;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // The decor view is the root of the whole window, so the lookups search the activity's full
    // layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
    target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
    // A clickable view is found once, then cast into the activity's field and also kept here, so
    // unbind can later clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
    view_iv_gift_company = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
    target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
    view_iv_sayhi_company = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
    target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
    view_iv_active_company = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
    target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
    target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
    target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
    target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    view_rl_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
    target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
    view_bt_care_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
    // rl_finish is bound only for its click and has no activity field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonHomeActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that unbind no longer manages.
    target.scrollableLayout = null;
    target.divider_bottom = null;
    target.rl_title = null;
    target.cl_root = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.rv_header = null;
    target.ivGift = null;
    target.ivSayhi = null;
    target.ivActive = null;
    target.activeView = null;
    target.flShopContainer = null;
    target.topSpace = null;
    target.iv_black_msg = null;
    target.tv_black_msg = null;
    target.ll_blacklist = null;
    target.rl_share = null;
    target.tv_title_username = null;
    target.tv_title_bakname = null;
    target.btTopFollow = null;
    target.ivTopAvatar = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity as
    // target.
    view_iv_gift_company.setOnClickListener(null);
    view_iv_gift_company = null;

    view_iv_sayhi_company.setOnClickListener(null);
    view_iv_sayhi_company = null;

    view_iv_active_company.setOnClickListener(null);
    view_iv_active_company = null;

    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;

    view_rl_share.setOnClickListener(null);
    view_rl_share = null;

    view_bt_care_top.setOnClickListener(null);
    view_bt_care_top = null;
  }
}
