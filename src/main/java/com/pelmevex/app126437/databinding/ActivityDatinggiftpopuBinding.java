/*
 * Binds activity_datinggiftpopu: nine views, from the back icon down to the name in the bottom
 * bar. inflate produces the view tree and bind looks up the eight child views one after another by
 * id. It constructs the binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException with the resource name of the first missing one. getRoot returns the top
 * LinearLayout.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/**
 * The view binding of activity_datinggiftpopu: the title bar, the week/total tabs and their pager, and the bottom bar with the signed-in user's own place.
 */
public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  /**
   * This is private and reached only via getRoot. bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final QFSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView tvRankBottom;

  @NonNull
  public final ImageView ivavatarBottomDatingpopu;

  @NonNull
  public final TextView tvNameBottom;

  /**
   * Only bind calls this constructor, passing the views in the order of this parameter list.
   */
  private ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView tvTitle, @NonNull QFSlidingTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull LinearLayout bottomBar, @NonNull TextView tvRankBottom, @NonNull ImageView ivavatarBottomDatingpopu, @NonNull TextView tvNameBottom) {
    this.rootView = rootView;
    this.back = back;
    this.tvTitle = tvTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
    this.tvRankBottom = tvRankBottom;
    this.ivavatarBottomDatingpopu = ivavatarBottomDatingpopu;
    this.tvNameBottom = tvNameBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and parent only informs the layout parameters. It is
    // added below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it holds the id of the view that was missing when the block
    // ends early.
    int id;
    // Any null lookup breaks out of this block and skips the return. The checks follow the field
    // order, so the first absent view in that order is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      QFSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The bottom bar and the three views after it are each looked up from rootView, so each must
      // be a descendant of the root.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tv_rank_bottom;
      TextView tvRankBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBottom == null) {
        break missingId;
      }

      id = R.id.ivavatar_bottom_datingpopu;
      ImageView ivavatarBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (ivavatarBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.tv_name_bottom;
      TextView tvNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBottom == null) {
        break missingId;
      }

      // This is reached only when all eight lookups have found their views. The root must be a
      // LinearLayout for this cast.
      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, back, tvTitle, tabLayout, viewPager, bottomBar, tvRankBottom, ivavatarBottomDatingpopu, tvNameBottom);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
