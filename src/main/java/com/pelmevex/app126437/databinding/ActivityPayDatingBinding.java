/*
 * Connects the views of the activity_pay_dating layout to typed final fields, so callers reach
 * each view through a field instead of looking it up by id. A caller either inflates the layout
 * with one of the two inflate methods, which pass the new root to bind, or calls bind directly on
 * a view tree it already inflated. bind looks up every required child by id in a fixed order and
 * throws at the first id it cannot find, so bind returns an instance only when every lookup
 * succeeded. The root must be a FrameLayout, because bind casts it to one. After construction the
 * object only holds references and does no further searching.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * Each field is public and final and set once in the constructor. Views reached through bind are
 * never null, because bind throws before construction if any lookup returns null.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind as rootView, narrowed to FrameLayout. getRoot returns
   * it, so the caller can hand it to setContentView or add it to a parent.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as the qfui RImageView rather than the platform ImageView. The layout must declare that
   * class for this id, or the typed assignment in bind fails with a ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final RImageView ivAvatarPayDating;

  @NonNull
  public final ImageView ivCheckAgreementVip;

  @NonNull
  public final ImageView ivOpenpayDating;

  @NonNull
  public final ImageView ivTimevipPayDating;

  @NonNull
  public final ImageView ivYearvipPayDating;

  /**
   * This field and llDesYearvip use the qfui RLinearLayout type, while the other ll fields use the
   * platform LinearLayout. Changing a view's class in the layout means changing its field type,
   * its constructor parameter and its local variable in bind together.
   */
  @NonNull
  public final RLinearLayout llDesTimevip;

  @NonNull
  public final RLinearLayout llDesYearvip;

  @NonNull
  public final LinearLayout llMenuPayDating;

  @NonNull
  public final LinearLayout llTimevipPayDating;

  @NonNull
  public final LinearLayout llTimevipPriceDating;

  @NonNull
  public final LinearLayout llVipPayDating;

  @NonNull
  public final LinearLayout llYearvipPayDating;

  @NonNull
  public final LinearLayout llYearvipPriceDating;

  /**
   * Seven RelativeLayout fields follow: a back container and six card containers, one for each of
   * the month, quarter, time, time5, time10 and year card ids.
   */
  @NonNull
  public final RelativeLayout rlBackPayDating;

  @NonNull
  public final RelativeLayout rlMonthCard;

  @NonNull
  public final RelativeLayout rlQuarterCard;

  @NonNull
  public final RelativeLayout rlTime10Card;

  @NonNull
  public final RelativeLayout rlTime5Card;

  @NonNull
  public final RelativeLayout rlTimeCard;

  @NonNull
  public final RelativeLayout rlYearCard;

  /**
   * Typed as the app's own CustomRecyclerView. As with every field here, the class named in the
   * layout for rv_yearvip_detail must be assignable to this type.
   */
  @NonNull
  public final CustomRecyclerView rvYearvipDetail;

  /**
   * The TextView fields hold titles, names and prices. The price fields come in per-card groups of
   * name, price and average price, and each group follows the naming of its card container above.
   */
  @NonNull
  public final TextView titlePayDating;

  @NonNull
  public final TextView tvAgreementVip;

  @NonNull
  public final TextView tvCurrentValidityTime;

  @NonNull
  public final TextView tvMonthCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvMonthCardName;

  @NonNull
  public final TextView tvMonthCardPrice;

  @NonNull
  public final TextView tvNamePayDating;

  @NonNull
  public final TextView tvNumCardPayPrivileges;

  @NonNull
  public final TextView tvQuarterCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvQuarterCardName;

  @NonNull
  public final TextView tvQuarterCardPrice;

  @NonNull
  public final TextView tvTime10AveragePrice;

  @NonNull
  public final TextView tvTime10CardName;

  @NonNull
  public final TextView tvTime10Price;

  @NonNull
  public final TextView tvTime5AveragePrice;

  @NonNull
  public final TextView tvTime5CardName;

  @NonNull
  public final TextView tvTime5Price;

  @NonNull
  public final TextView tvTimeAveragePrice;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimevipPayDating;

  @NonNull
  public final TextView tvYearCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvYearCardName;

  @NonNull
  public final TextView tvYearCardPrice;

  @NonNull
  public final TextView tvYearvipPayDating;

  /**
   * The parameters are positional, and many neighbours share the TextView type. Swapping two of
   * them in either this signature or the call in bind still compiles but puts the wrong view
   * behind a field, so keep both lists in the same order as the field assignments.
   */
  public ActivityPayDatingBinding(@NonNull FrameLayout rootView,
      @NonNull RImageView ivAvatarPayDating, @NonNull ImageView ivCheckAgreementVip,
      @NonNull ImageView ivOpenpayDating, @NonNull ImageView ivTimevipPayDating,
      @NonNull ImageView ivYearvipPayDating, @NonNull RLinearLayout llDesTimevip,
      @NonNull RLinearLayout llDesYearvip, @NonNull LinearLayout llMenuPayDating,
      @NonNull LinearLayout llTimevipPayDating, @NonNull LinearLayout llTimevipPriceDating,
      @NonNull LinearLayout llVipPayDating, @NonNull LinearLayout llYearvipPayDating,
      @NonNull LinearLayout llYearvipPriceDating, @NonNull RelativeLayout rlBackPayDating,
      @NonNull RelativeLayout rlMonthCard, @NonNull RelativeLayout rlQuarterCard,
      @NonNull RelativeLayout rlTime10Card, @NonNull RelativeLayout rlTime5Card,
      @NonNull RelativeLayout rlTimeCard, @NonNull RelativeLayout rlYearCard,
      @NonNull CustomRecyclerView rvYearvipDetail, @NonNull TextView titlePayDating,
      @NonNull TextView tvAgreementVip, @NonNull TextView tvCurrentValidityTime,
      @NonNull TextView tvMonthCardMonthlyAveragePrice, @NonNull TextView tvMonthCardName,
      @NonNull TextView tvMonthCardPrice, @NonNull TextView tvNamePayDating,
      @NonNull TextView tvNumCardPayPrivileges, @NonNull TextView tvQuarterCardMonthlyAveragePrice,
      @NonNull TextView tvQuarterCardName, @NonNull TextView tvQuarterCardPrice,
      @NonNull TextView tvTime10AveragePrice, @NonNull TextView tvTime10CardName,
      @NonNull TextView tvTime10Price, @NonNull TextView tvTime5AveragePrice,
      @NonNull TextView tvTime5CardName, @NonNull TextView tvTime5Price,
      @NonNull TextView tvTimeAveragePrice, @NonNull TextView tvTimeCardName,
      @NonNull TextView tvTimePrice, @NonNull TextView tvTimevipPayDating,
      @NonNull TextView tvYearCardMonthlyAveragePrice, @NonNull TextView tvYearCardName,
      @NonNull TextView tvYearCardPrice, @NonNull TextView tvYearvipPayDating) {
    // The constructor does no checks of its own: the @NonNull marks are hints only, and bind is
    // the path that ensures no argument is null.
    this.root = rootView;
    this.ivAvatarPayDating = ivAvatarPayDating;
    this.ivCheckAgreementVip = ivCheckAgreementVip;
    this.ivOpenpayDating = ivOpenpayDating;
    this.ivTimevipPayDating = ivTimevipPayDating;
    this.ivYearvipPayDating = ivYearvipPayDating;
    this.llDesTimevip = llDesTimevip;
    this.llDesYearvip = llDesYearvip;
    this.llMenuPayDating = llMenuPayDating;
    this.llTimevipPayDating = llTimevipPayDating;
    this.llTimevipPriceDating = llTimevipPriceDating;
    this.llVipPayDating = llVipPayDating;
    this.llYearvipPayDating = llYearvipPayDating;
    this.llYearvipPriceDating = llYearvipPriceDating;
    this.rlBackPayDating = rlBackPayDating;
    this.rlMonthCard = rlMonthCard;
    this.rlQuarterCard = rlQuarterCard;
    this.rlTime10Card = rlTime10Card;
    this.rlTime5Card = rlTime5Card;
    this.rlTimeCard = rlTimeCard;
    this.rlYearCard = rlYearCard;
    this.rvYearvipDetail = rvYearvipDetail;
    this.titlePayDating = titlePayDating;
    this.tvAgreementVip = tvAgreementVip;
    this.tvCurrentValidityTime = tvCurrentValidityTime;
    this.tvMonthCardMonthlyAveragePrice = tvMonthCardMonthlyAveragePrice;
    this.tvMonthCardName = tvMonthCardName;
    this.tvMonthCardPrice = tvMonthCardPrice;
    this.tvNamePayDating = tvNamePayDating;
    this.tvNumCardPayPrivileges = tvNumCardPayPrivileges;
    this.tvQuarterCardMonthlyAveragePrice = tvQuarterCardMonthlyAveragePrice;
    this.tvQuarterCardName = tvQuarterCardName;
    this.tvQuarterCardPrice = tvQuarterCardPrice;
    this.tvTime10AveragePrice = tvTime10AveragePrice;
    this.tvTime10CardName = tvTime10CardName;
    this.tvTime10Price = tvTime10Price;
    this.tvTime5AveragePrice = tvTime5AveragePrice;
    this.tvTime5CardName = tvTime5CardName;
    this.tvTime5Price = tvTime5Price;
    this.tvTimeAveragePrice = tvTimeAveragePrice;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTimePrice = tvTimePrice;
    this.tvTimevipPayDating = tvTimevipPayDating;
    this.tvYearCardMonthlyAveragePrice = tvYearCardMonthlyAveragePrice;
    this.tvYearCardName = tvYearCardName;
    this.tvYearCardPrice = tvYearCardPrice;
    this.tvYearvipPayDating = tvYearvipPayDating;
  }

  /**
   * The covariant FrameLayout return satisfies ViewBinding.getRoot, which declares View. Callers
   * therefore get the concrete layout type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the returned root is detached. With no parent,
   * LayoutInflater cannot build layout params from the root's layout_ attributes, so the view that
   * later adopts the root decides its size.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it lets the root's layout_ attributes become real layout params even
   * when attachToParent is false. Passing true with a null parent reaches parent.addView and
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    // The view is added by hand only after a detached inflate. When it is added, it goes to the
    // end of the parent's children through the single-argument addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflate paths and a direct bind call share the same lookup and failure behaviour,
    // because both end here.
    return bind(root);
  }

  /**
   * rootView must be the top of an inflated activity_pay_dating tree, or any view tree that
   * contains every id below. The lookups search the children beneath rootView, and rootView itself
   * is used only as the FrameLayout root.
   */
  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Every local assigned inside the block is used only by the return at its end. Leaving the
    // block early skips the constructor entirely, so a partly filled binding is never built.
    missingId: {
      // Each step sets id before it searches, so that on a break id already names the view that
      // was not found. Lookups run top to bottom: if tv_agreement_vip and tv_time_price were both
      // absent, the exception would name tv_agreement_vip, because its step comes first.
      id = R.id.iv_avatar_pay_dating;
      // findChildViewById returns the view cast to the type of the variable on the left. A view
      // that exists with an incompatible class raises a ClassCastException here rather than taking
      // the null branch.
      RImageView ivAvatarPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPayDating == null) {
        break missingId;
      }

      id = R.id.iv_check_agreement_vip;
      ImageView ivCheckAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAgreementVip == null) {
        break missingId;
      }

      id = R.id.iv_openpay_dating;
      ImageView ivOpenpayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenpayDating == null) {
        break missingId;
      }

      id = R.id.iv_timevip_pay_dating;
      ImageView ivTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.iv_yearvip_pay_dating;
      ImageView ivYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivYearvipPayDating == null) {
        break missingId;
      }

      // From here the two RLinearLayout lookups must see views of that class in the layout, in
      // line with the field types above.
      id = R.id.ll_des_timevip;
      RLinearLayout llDesTimevip = ViewBindings.findChildViewById(rootView, id);
      if (llDesTimevip == null) {
        break missingId;
      }

      id = R.id.ll_des_yearvip;
      RLinearLayout llDesYearvip = ViewBindings.findChildViewById(rootView, id);
      if (llDesYearvip == null) {
        break missingId;
      }

      id = R.id.ll_menu_pay_dating;
      LinearLayout llMenuPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llMenuPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_pay_dating;
      LinearLayout llTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_price_dating;
      LinearLayout llTimevipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPriceDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout llVipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_pay_dating;
      LinearLayout llYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_price_dating;
      LinearLayout llYearvipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPriceDating == null) {
        break missingId;
      }

      // The six card containers that follow are each required. A layout variant that leaves out
      // any one card makes bind throw for that card's id.
      id = R.id.rl_back_pay_dating;
      RelativeLayout rlBackPayDating = ViewBindings.findChildViewById(rootView, id);
      if (rlBackPayDating == null) {
        break missingId;
      }

      id = R.id.rl_month_card;
      RelativeLayout rlMonthCard = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthCard == null) {
        break missingId;
      }

      id = R.id.rl_quarter_card;
      RelativeLayout rlQuarterCard = ViewBindings.findChildViewById(rootView, id);
      if (rlQuarterCard == null) {
        break missingId;
      }

      id = R.id.rl_time10_card;
      RelativeLayout rlTime10Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime10Card == null) {
        break missingId;
      }

      id = R.id.rl_time5_card;
      RelativeLayout rlTime5Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime5Card == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout rlTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeCard == null) {
        break missingId;
      }

      id = R.id.rl_year_card;
      RelativeLayout rlYearCard = ViewBindings.findChildViewById(rootView, id);
      if (rlYearCard == null) {
        break missingId;
      }

      // The recycler's id is looked up like any other view. Nothing here attaches an adapter or
      // layout manager, so that is left to the code that uses the binding.
      id = R.id.rv_yearvip_detail;
      CustomRecyclerView rvYearvipDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvYearvipDetail == null) {
        break missingId;
      }

      id = R.id.title_pay_dating;
      TextView titlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (titlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_agreement_vip;
      TextView tvAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVip == null) {
        break missingId;
      }

      id = R.id.tv_current_validity_time;
      TextView tvCurrentValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValidityTime == null) {
        break missingId;
      }

      // This id mixes camel-case segments, and its field turns them into
      // tvMonthCardMonthlyAveragePrice. Renaming the id in the layout means updating this R.id
      // reference as well, or the project no longer compiles.
      id = R.id.tv_monthCard_monthlyAverage_price;
      TextView tvMonthCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView tvMonthCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardName == null) {
        break missingId;
      }

      // The same mixed-case pattern repeats for the quarter and year card price ids below. Only
      // the name ids use plain lower-case segments.
      id = R.id.tv_monthCard_price;
      TextView tvMonthCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_name_pay_dating;
      TextView tvNamePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePayDating == null) {
        break missingId;
      }

      id = R.id.tv_num_card_pay_privileges;
      TextView tvNumCardPayPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCardPayPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_monthlyAverage_price;
      TextView tvQuarterCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_quarter_card_name;
      TextView tvQuarterCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardName == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_price;
      TextView tvQuarterCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_average_price;
      TextView tvTime10AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_card_name;
      TextView tvTime10CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10CardName == null) {
        break missingId;
      }

      id = R.id.tv_time10_price;
      TextView tvTime10Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10Price == null) {
        break missingId;
      }

      id = R.id.tv_time5_average_price;
      TextView tvTime5AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time5_card_name;
      TextView tvTime5CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5CardName == null) {
        break missingId;
      }

      id = R.id.tv_time5_price;
      TextView tvTime5Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5Price == null) {
        break missingId;
      }

      id = R.id.tv_time_average_price;
      TextView tvTimeAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView tvTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_timevip_pay_dating;
      TextView tvTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_monthlyAverage_price;
      TextView tvYearCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_name;
      TextView tvYearCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardName == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_price;
      TextView tvYearCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardPrice == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every variable in the
      // block holds a non-null view of the right type.
      id = R.id.tv_yearvip_pay_dating;
      TextView tvYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearvipPayDating == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups have passed. A root of another class
      // therefore throws a ClassCastException even when every child view was found.
      return new ActivityPayDatingBinding((FrameLayout) rootView, ivAvatarPayDating,
          ivCheckAgreementVip, ivOpenpayDating, ivTimevipPayDating, ivYearvipPayDating,
          llDesTimevip, llDesYearvip, llMenuPayDating, llTimevipPayDating, llTimevipPriceDating,
          llVipPayDating, llYearvipPayDating, llYearvipPriceDating, rlBackPayDating, rlMonthCard,
          rlQuarterCard, rlTime10Card, rlTime5Card, rlTimeCard, rlYearCard, rvYearvipDetail,
          titlePayDating, tvAgreementVip, tvCurrentValidityTime, tvMonthCardMonthlyAveragePrice,
          tvMonthCardName, tvMonthCardPrice, tvNamePayDating, tvNumCardPayPrivileges,
          tvQuarterCardMonthlyAveragePrice, tvQuarterCardName, tvQuarterCardPrice,
          tvTime10AveragePrice, tvTime10CardName, tvTime10Price, tvTime5AveragePrice,
          tvTime5CardName, tvTime5Price, tvTimeAveragePrice, tvTimeCardName, tvTimePrice,
          tvTimevipPayDating, tvYearCardMonthlyAveragePrice, tvYearCardName, tvYearCardPrice,
          tvYearvipPayDating);
    }
    // Reached only through a break, with id still holding the last id tried. getResourceName turns
    // it into the package:type/entry form, such as an entry of id/tv_time_price, so the message
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resource name attached.
    // Callers that catch it see the same exception type as a null dereference, so they must read
    // the message to tell the two apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
