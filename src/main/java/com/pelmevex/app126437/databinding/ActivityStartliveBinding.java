/*
 * Binds activity_startlive, whose FrameLayout root holds a camera GL surface, five included
 * sub-layouts and two sets of music-bar views. inflate produces the tree, and bind walks fifteen
 * ids in a fixed order. For each included layout, bind first finds the include's root by id and
 * then hands that view to the sub-binding's own bind. This binding therefore owns nested bindings
 * rather than flat views for those regions. The first lookup that comes back null ends the walk
 * with a NullPointerException naming that id; otherwise every field is filled.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.CameraGLSurfaceView;

/**
 * Binds activity_startlive: the camera preview under the settings before a live, the running live, the cover editor, the countdown and the background-music bars.
 */
public final class ActivityStartliveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The custom CameraGLSurfaceView is resolved like any other child. Its type is only checked by
   * the implicit cast on the generic result, so a view of another type with this id throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final CameraGLSurfaceView glSurfaceViewStartlive;

  /**
   * A nested binding, not a view: it is built from the view found under the id layout_focus.
   */
  @NonNull
  public final LayoutFocusStartliveBinding layoutFocus;

  /**
   * The portrait and landscape pre-live layouts are both bound at once, so each must exist in the
   * layout file whatever the current orientation.
   */
  @NonNull
  public final LayoutStartliveBeforePortBinding layoutBeforePort;

  @NonNull
  public final LayoutStartliveBeforeLandBinding layoutBeforeLand;

  /**
   * The running-live layout and the cover layout are also nested bindings, each built from its
   * include's root view.
   */
  @NonNull
  public final LayoutStartliveProcessingBinding layoutProcessing;

  @NonNull
  public final LayoutCoverStartliveProcessingBinding layoutCoverProcessing;

  /**
   * A plain view in this layout's tree, looked up after all five includes have been bound.
   */
  @NonNull
  public final TextView tvCountTimerStartliveBefore;

  /**
   * The music bar views exist twice, suffixed Port and Land; bind looks up and requires both sets
   * regardless of orientation.
   */
  @NonNull
  public final RelativeLayout rlMusicTopStartliveProcessingPort;

  @NonNull
  public final ImageView ivPlayMusicTopStartliveProcessingPort;

  @NonNull
  public final TextView tvSongTopStartliveProcessingPort;

  @NonNull
  public final TextView tvSingerTopStartliveProcessingPort;

  /**
   * The Land set mirrors the Port set field for field; keeping them parallel means any view added
   * to one bar needs its twin in the other.
   */
  @NonNull
  public final RelativeLayout rlMusicTopStartliveProcessingLand;

  @NonNull
  public final ImageView ivPlayMusicTopStartliveProcessingLand;

  @NonNull
  public final TextView tvSongTopStartliveProcessingLand;

  @NonNull
  public final TextView tvSingerTopStartliveProcessingLand;

  private ActivityStartliveBinding(@NonNull FrameLayout rootView, @NonNull CameraGLSurfaceView glSurfaceViewStartlive, @NonNull LayoutFocusStartliveBinding layoutFocus, @NonNull LayoutStartliveBeforePortBinding layoutBeforePort, @NonNull LayoutStartliveBeforeLandBinding layoutBeforeLand, @NonNull LayoutStartliveProcessingBinding layoutProcessing, @NonNull LayoutCoverStartliveProcessingBinding layoutCoverProcessing, @NonNull TextView tvCountTimerStartliveBefore, @NonNull RelativeLayout rlMusicTopStartliveProcessingPort, @NonNull ImageView ivPlayMusicTopStartliveProcessingPort, @NonNull TextView tvSongTopStartliveProcessingPort, @NonNull TextView tvSingerTopStartliveProcessingPort, @NonNull RelativeLayout rlMusicTopStartliveProcessingLand, @NonNull ImageView ivPlayMusicTopStartliveProcessingLand, @NonNull TextView tvSongTopStartliveProcessingLand, @NonNull TextView tvSingerTopStartliveProcessingLand) {
    this.rootView = rootView;
    this.glSurfaceViewStartlive = glSurfaceViewStartlive;
    this.layoutFocus = layoutFocus;
    this.layoutBeforePort = layoutBeforePort;
    this.layoutBeforeLand = layoutBeforeLand;
    this.layoutProcessing = layoutProcessing;
    this.layoutCoverProcessing = layoutCoverProcessing;
    this.tvCountTimerStartliveBefore = tvCountTimerStartliveBefore;
    this.rlMusicTopStartliveProcessingPort = rlMusicTopStartliveProcessingPort;
    this.ivPlayMusicTopStartliveProcessingPort = ivPlayMusicTopStartliveProcessingPort;
    this.tvSongTopStartliveProcessingPort = tvSongTopStartliveProcessingPort;
    this.tvSingerTopStartliveProcessingPort = tvSingerTopStartliveProcessingPort;
    this.rlMusicTopStartliveProcessingLand = rlMusicTopStartliveProcessingLand;
    this.ivPlayMusicTopStartliveProcessingLand = ivPlayMusicTopStartliveProcessingLand;
    this.tvSongTopStartliveProcessingLand = tvSongTopStartliveProcessingLand;
    this.tvSingerTopStartliveProcessingLand = tvSingerTopStartliveProcessingLand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent skips the addView branch, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the FrameLayout root that bind casts; attaching
    // happens afterwards through addView when asked.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, so a break leaves id naming the view that was missing; the
      // order here decides which id is reported when several are missing.
      id = R.id.glSurfaceView_startlive;
      CameraGLSurfaceView glSurfaceViewStartlive = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceViewStartlive == null) {
        break missingId;
      }
      id = R.id.layout_focus;
      // The include's root is fetched as a plain View because only the sub-binding knows its type.
      // The sub-binding's bind runs at once, so anything it throws leaves this method before later
      // ids are checked and is not reported through this block's id.
      View layoutFocusView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocusView == null) {
        break missingId;
      }
      LayoutFocusStartliveBinding layoutFocus = LayoutFocusStartliveBinding.bind(layoutFocusView);
      id = R.id.layout_before_port;
      View layoutBeforePortView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeforePortView == null) {
        break missingId;
      }
      LayoutStartliveBeforePortBinding layoutBeforePort = LayoutStartliveBeforePortBinding.bind(layoutBeforePortView);
      id = R.id.layout_before_land;
      View layoutBeforeLandView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeforeLandView == null) {
        break missingId;
      }
      LayoutStartliveBeforeLandBinding layoutBeforeLand = LayoutStartliveBeforeLandBinding.bind(layoutBeforeLandView);
      id = R.id.layout_processing;
      View layoutProcessingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessingView == null) {
        break missingId;
      }
      LayoutStartliveProcessingBinding layoutProcessing = LayoutStartliveProcessingBinding.bind(layoutProcessingView);
      id = R.id.layout_cover_processing;
      View layoutCoverProcessingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverProcessingView == null) {
        break missingId;
      }
      LayoutCoverStartliveProcessingBinding layoutCoverProcessing = LayoutCoverStartliveProcessingBinding.bind(layoutCoverProcessingView);
      // The remaining lookups search the whole subtree below the root, not only its direct
      // children.
      id = R.id.tv_count_timer_startlive_before;
      TextView tvCountTimerStartliveBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimerStartliveBefore == null) {
        break missingId;
      }
      id = R.id.rl_music_top_startlive_processing_port;
      RelativeLayout rlMusicTopStartliveProcessingPort = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicTopStartliveProcessingPort == null) {
        break missingId;
      }
      id = R.id.iv_play_music_top_startlive_processing_port;
      ImageView ivPlayMusicTopStartliveProcessingPort = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicTopStartliveProcessingPort == null) {
        break missingId;
      }
      id = R.id.tv_song_top_startlive_processing_port;
      TextView tvSongTopStartliveProcessingPort = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTopStartliveProcessingPort == null) {
        break missingId;
      }
      id = R.id.tv_singer_top_startlive_processing_port;
      TextView tvSingerTopStartliveProcessingPort = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerTopStartliveProcessingPort == null) {
        break missingId;
      }
      id = R.id.rl_music_top_startlive_processing_land;
      RelativeLayout rlMusicTopStartliveProcessingLand = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicTopStartliveProcessingLand == null) {
        break missingId;
      }
      id = R.id.iv_play_music_top_startlive_processing_land;
      ImageView ivPlayMusicTopStartliveProcessingLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicTopStartliveProcessingLand == null) {
        break missingId;
      }
      id = R.id.tv_song_top_startlive_processing_land;
      TextView tvSongTopStartliveProcessingLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTopStartliveProcessingLand == null) {
        break missingId;
      }
      id = R.id.tv_singer_top_startlive_processing_land;
      TextView tvSingerTopStartliveProcessingLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerTopStartliveProcessingLand == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeeded; the root cast requires the layout's top
      // element to be a FrameLayout.
      return new ActivityStartliveBinding((FrameLayout) rootView, glSurfaceViewStartlive, layoutFocus, layoutBeforePort, layoutBeforeLand, layoutProcessing, layoutCoverProcessing, tvCountTimerStartliveBefore, rlMusicTopStartliveProcessingPort, ivPlayMusicTopStartliveProcessingPort, tvSongTopStartliveProcessingPort, tvSingerTopStartliveProcessingPort, rlMusicTopStartliveProcessingLand, ivPlayMusicTopStartliveProcessingLand, tvSongTopStartliveProcessingLand, tvSingerTopStartliveProcessingLand);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
