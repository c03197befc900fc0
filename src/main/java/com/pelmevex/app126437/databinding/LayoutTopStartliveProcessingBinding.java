/*
 * Wraps a layout_top_startlive_processing tree in typed fields. inflate builds the tree from the
 * layout resource and passes it to bind, which looks up five required children in a fixed order
 * and only then constructs the holder. A missing child stops the sequence and raises a
 * NullPointerException carrying that child's resource name. LayoutStartliveProcessingBinding.bind
 * also calls bind on its layout_top view, so the included top bar must keep these ids and a
 * LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds layout_top_startlive_processing: the anchor, the live duration, the hot value and the gift leaderboard at the top of a running live.
 */
public final class LayoutTopStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarTopStartliveProcessing;

  @NonNull
  public final TextView tvNameTopStartliveProcessing;

  @NonNull
  public final TextView tvDurationTopStartliveProcessing;

  @NonNull
  public final TextView tvHotBoardTopStartliveProcessing;

  @NonNull
  public final RecyclerView rvLeaderboardTopStartliveProcessing;

  private LayoutTopStartliveProcessingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatarTopStartliveProcessing, @NonNull TextView tvNameTopStartliveProcessing, @NonNull TextView tvDurationTopStartliveProcessing, @NonNull TextView tvHotBoardTopStartliveProcessing, @NonNull RecyclerView rvLeaderboardTopStartliveProcessing) {
    this.rootView = rootView;
    this.ivAvatarTopStartliveProcessing = ivAvatarTopStartliveProcessing;
    this.tvNameTopStartliveProcessing = tvNameTopStartliveProcessing;
    this.tvDurationTopStartliveProcessing = tvDurationTopStartliveProcessing;
    this.tvHotBoardTopStartliveProcessing = tvHotBoardTopStartliveProcessing;
    this.rvLeaderboardTopStartliveProcessing = rvLeaderboardTopStartliveProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a tree with no parent that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_top_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_avatar_top_startlive_processing;
      // Only the views under rootView are searched. A root that is not a ViewGroup yields null
      // here and ends in the missing-view error for this id.
      ImageView ivAvatarTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_name_top_startlive_processing;
      TextView tvNameTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_duration_top_startlive_processing;
      TextView tvDurationTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_hot_board_top_startlive_processing;
      TextView tvHotBoardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBoardTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.rv_leaderboard_top_startlive_processing;
      RecyclerView rvLeaderboardTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardTopStartliveProcessing == null) {
        break missingId;
      }
      // The cast is done only after the lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException at this point rather than earlier.
      return new LayoutTopStartliveProcessingBinding((LinearLayout) rootView, ivAvatarTopStartliveProcessing, tvNameTopStartliveProcessing, tvDurationTopStartliveProcessing, tvHotBoardTopStartliveProcessing, rvLeaderboardTopStartliveProcessing);
    }
    // Builds the message from the full resource name. For example, when
    // tv_duration_top_startlive_processing is absent, the hot board and leaderboard lookups never
    // run and the message ends with the duration view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
