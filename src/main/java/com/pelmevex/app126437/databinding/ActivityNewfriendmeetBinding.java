/*
 * Maps activity_newfriendmeet onto nine typed child references plus its LinearLayout root. inflate
 * creates the tree and passes it to bind. bind checks each id in a fixed sequence, and the first
 * null result ends the search with a NullPointerException naming that id. A binding therefore only
 * exists with every field filled, and its final fields tie it to that one view tree.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * The view binding of activity_newfriendmeet: back, the card stack (layoutContent) and the empty page that replaces it (title, tip, action, another round, close).
 */
public final class ActivityNewfriendmeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Found by the generic id recyclerView; the lookup only searches below this root, so a view with
   * the same id in another layout is never picked up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final TextView btnClose;

  private ActivityNewfriendmeetBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout layoutContent, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyTip, @NonNull TextView btnAction, @NonNull TextView btnRefresh, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyTip = tvEmptyTip;
    this.btnAction = btnAction;
    this.btnRefresh = btnRefresh;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which is what bind must cast to LinearLayout;
    // the addView that follows gives the same attached result as letting the inflater attach.
    View root = inflater.inflate(R.layout.activity_newfriendmeet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names exactly the missing
      // view. For example, if layout_empty is absent, the three lookups before it succeed and the
      // message names layout_empty.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Views are found whatever their visibility, so the empty-page container and its children
      // must be in the layout even while hidden.
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, and it only
      // runs after all nine children were found.
      return new ActivityNewfriendmeetBinding((LinearLayout) rootView, btnBack, layoutContent, recyclerView, layoutEmpty, tvEmptyTitle, tvEmptyTip, btnAction, btnRefresh, btnClose);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message ends in
    // something like :id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
