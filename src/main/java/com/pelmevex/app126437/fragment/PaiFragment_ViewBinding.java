/*
 * Connects PaiFragment's fields to the views of its inflated layout in the constructor and
 * disconnects them in unbind. It sets no listeners, so unbind only nulls fields. After unbind the
 * binding's target is cleared and a repeat call throws. The fragment's fields are then all null
 * and must not be used until a new binding is made.
 */
package com.pelmevex.app126437.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app126437.wedgit.CircleIndicator;
import com.pelmevex.app126437.wedgit.CyclePaiViewPager;
import com.pelmevex.app126437.wedgit.DoubleTapTextView;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app126437.wedgit.PaiViewPager;

import ru.noties.scrollable.ScrollableLayout;

/**
 * Binds the views of PaiFragment (fragment_pai) by id, as ButterKnife's generated binders do. Every
 * view is required: a layout lacking one, or holding a view of another class, fails here.
 */
public class PaiFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment and the only state this binding keeps. The constructor sets it and unbind
   * clears it.
   */
  private PaiFragment target;

  /**
   * source is the root that ids are searched under. It must be the view inflated from the
   * fragment's layout, or one holding the same ids.
   */
  @UiThread
  public PaiFragment_ViewBinding(PaiFragment target, View source) {
    this.target = target;

    // Each line looks up one id, casts it to the declared class and assigns the fragment's field
    // directly. Those fields therefore can't be private.
    target.paifragment_tool_bar = Utils.findRequiredViewAsType(source, R.id.paifragment_tool_bar, "field 'paifragment_tool_bar'", Toolbar.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // cycleViewPager and indicator are found separately. Nothing here connects the indicator to
    // the pager.
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycle_view_pager, "field 'cycleViewPager'", CyclePaiViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.imvRedPoint = Utils.findRequiredViewAsType(source, R.id.imv_red_point, "field 'imvRedPoint'", ImageView.class);
    target.rlBlockFriend = Utils.findRequiredViewAsType(source, R.id.rl_block_friend, "field 'rlBlockFriend'", RelativeLayout.class);
    target.rlBlockTopic = Utils.findRequiredViewAsType(source, R.id.rl_block_topic, "field 'rlBlockTopic'", RelativeLayout.class);
    target.rlBlockNearby = Utils.findRequiredViewAsType(source, R.id.rl_block_nearby, "field 'rlBlockNearby'", RelativeLayout.class);
    target.rlBlockTalent = Utils.findRequiredViewAsType(source, R.id.rl_block_talent, "field 'rlBlockTalent'", RelativeLayout.class);
    // The declared class is plain View, so any view type under this id passes the cast.
    target.dividerBlock = Utils.findRequiredViewAsType(source, R.id.divider_block, "field 'dividerBlock'", View.class);
    target.rl_block_meet = Utils.findRequiredViewAsType(source, R.id.rl_block_meet, "field 'rl_block_meet'", RelativeLayout.class);
    target.llRecommendTopic = Utils.findRequiredViewAsType(source, R.id.ll_recommend_topic, "field 'llRecommendTopic'", LinearLayout.class);
    target.rlRecommendTopicTop = Utils.findRequiredViewAsType(source, R.id.rl_recommend_topic_top, "field 'rlRecommendTopicTop'", RelativeLayout.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.dividerRecommend = Utils.findRequiredViewAsType(source, R.id.divider_recommend, "field 'dividerRecommend'", View.class);
    target.llRecommendHot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_hot, "field 'llRecommendHot'", LinearLayout.class);
    target.rlDayHotTop = Utils.findRequiredViewAsType(source, R.id.rl_day_hot_top, "field 'rlDayHotTop'", RelativeLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // tabHold is also typed View, so only its presence under tab_hold is required.
    target.tabHold = Utils.findRequiredViewAsType(source, R.id.tab_hold, "field 'tabHold'", View.class);
    target.dividerTab = Utils.findRequiredViewAsType(source, R.id.divider_tab, "field 'dividerTab'", View.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PaiViewPager.class);
    // The field name differs from the id refresh_layout_pai_fragment. The message names the field,
    // so a failure points to swipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pai_fragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ScrollableLayout comes from the ru.noties.scrollable library, so sl_root in the layout must
    // be that class or a subclass.
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    // SimpleDraweeView is Fresco's image view. Both sdv_icon_pai and imv_pai must be that class in
    // the layout.
    target.sdv_icon_pai = Utils.findRequiredViewAsType(source, R.id.sdv_icon_pai, "field 'sdv_icon_pai'", SimpleDraweeView.class);
    // The cast requires DoubleTapTextView, so a plain TextView under tv_pai fails here.
    target.tvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'tvPai'", DoubleTapTextView.class);
    target.imv_pai = Utils.findRequiredViewAsType(source, R.id.imv_pai, "field 'imv_pai'", SimpleDraweeView.class);
    target.tvUploadSize = Utils.findRequiredViewAsType(source, R.id.tv_upload_size, "field 'tvUploadSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the fields are nulled, so a second unbind throws
    // instead of running again.
    PaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. None depends on another, so the order has
    // no effect.
    target.paifragment_tool_bar = null;
    target.llHeaderContainer = null;
    target.rlAd = null;
    target.cycleViewPager = null;
    target.indicator = null;
    target.llBlock = null;
    target.rlUpload = null;
    target.imvRedPoint = null;
    target.rlBlockFriend = null;
    target.rlBlockTopic = null;
    target.rlBlockNearby = null;
    target.rlBlockTalent = null;
    target.dividerBlock = null;
    target.rl_block_meet = null;
    target.llRecommendTopic = null;
    target.rlRecommendTopicTop = null;
    target.rvTopic = null;
    target.dividerRecommend = null;
    target.llRecommendHot = null;
    target.rlDayHotTop = null;
    target.rvHot = null;
    target.tabHold = null;
    target.dividerTab = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.slRoot = null;
    target.sdv_icon_pai = null;
    target.tvPai = null;
    target.imv_pai = null;
    // After this line no field bound by the constructor still points at a view.
    target.tvUploadSize = null;
  }
}
