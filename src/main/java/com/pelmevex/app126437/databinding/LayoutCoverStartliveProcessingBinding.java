/*
 * Binds layout_cover_startlive_processing: a RelativeLayout root with three ImageViews, three
 * TextViews and three plain Views found below it by id. The root is exposed twice, through getRoot
 * and as rlRootCoverStartliveProcessing, and both fields hold the same object. inflate creates the
 * tree and hands it to bind, and bind can also be used on a tree inflated elsewhere. bind returns
 * only when all nine ids resolve; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds layout_cover_startlive_processing: changing the cover, title and notice of a running live.
 */
public final class LayoutCoverStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Identical to rootView: bind casts the root itself into this field rather than searching for it
   * by id.
   */
  @NonNull
  public final RelativeLayout rlRootCoverStartliveProcessing;

  @NonNull
  public final ImageView ivAddCoverStartliveProcessing;

  @NonNull
  public final ImageView ivCoverStartliveProcessing;

  @NonNull
  public final ImageView ivTitleStartliveProcessing;

  /**
   * Declared as TextView, so any TextView subclass the layout puts here binds. Methods that belong
   * only to a subclass need a cast. The same holds for the two TextView fields below.
   */
  @NonNull
  public final TextView etTitleStartliveProcessing;

  @NonNull
  public final TextView etBulletinStartliveProcessing;

  @NonNull
  public final TextView tvBulletinNumStartliveProcessing;

  /**
   * These three fields are typed as View only, which lets the layout use any widget under their
   * ids, and callers get just View methods.
   */
  @NonNull
  public final View psapceTitleStartliveProcessing;

  @NonNull
  public final View psapceBulletinStartliveProcessing;

  @NonNull
  public final View psapceReserveStartliveProcessing;

  private LayoutCoverStartliveProcessingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRootCoverStartliveProcessing, @NonNull ImageView ivAddCoverStartliveProcessing, @NonNull ImageView ivCoverStartliveProcessing, @NonNull ImageView ivTitleStartliveProcessing, @NonNull TextView etTitleStartliveProcessing, @NonNull TextView etBulletinStartliveProcessing, @NonNull TextView tvBulletinNumStartliveProcessing, @NonNull View psapceTitleStartliveProcessing, @NonNull View psapceBulletinStartliveProcessing, @NonNull View psapceReserveStartliveProcessing) {
    this.rootView = rootView;
    this.rlRootCoverStartliveProcessing = rlRootCoverStartliveProcessing;
    this.ivAddCoverStartliveProcessing = ivAddCoverStartliveProcessing;
    this.ivCoverStartliveProcessing = ivCoverStartliveProcessing;
    this.ivTitleStartliveProcessing = ivTitleStartliveProcessing;
    this.etTitleStartliveProcessing = etTitleStartliveProcessing;
    this.etBulletinStartliveProcessing = etBulletinStartliveProcessing;
    this.tvBulletinNumStartliveProcessing = tvBulletinNumStartliveProcessing;
    this.psapceTitleStartliveProcessing = psapceTitleStartliveProcessing;
    this.psapceBulletinStartliveProcessing = psapceBulletinStartliveProcessing;
    this.psapceReserveStartliveProcessing = psapceReserveStartliveProcessing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from a parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, because with attach true it would return the
    // parent, and bind would then cast the parent rather than this layout's RelativeLayout.
    View root = inflater.inflate(R.layout.layout_cover_startlive_processing, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws a ClassCastException at
      // once, before any id is checked.
      RelativeLayout rlRootCoverStartliveProcessing = (RelativeLayout) rootView;
      // From here on, each id is written to id before its lookup, which is what lets the exception
      // name the view that failed.
      id = R.id.iv_add_cover_startlive_processing;
      ImageView ivAddCoverStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.iv_cover_startlive_processing;
      ImageView ivCoverStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.iv_title_startlive_processing;
      ImageView ivTitleStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.et_title_startlive_processing;
      TextView etTitleStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.et_bulletin_startlive_processing;
      TextView etBulletinStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_bulletin_num_startlive_processing;
      TextView tvBulletinNumStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinNumStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.psapce_title_startlive_processing;
      View psapceTitleStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (psapceTitleStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.psapce_bulletin_startlive_processing;
      View psapceBulletinStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (psapceBulletinStartliveProcessing == null) {
        break missingId;
      }
      // This is the last of nine checks, so reaching the return means none of them came back null.
      id = R.id.psapce_reserve_startlive_processing;
      View psapceReserveStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (psapceReserveStartliveProcessing == null) {
        break missingId;
      }
      return new LayoutCoverStartliveProcessingBinding((RelativeLayout) rootView, rlRootCoverStartliveProcessing, ivAddCoverStartliveProcessing, ivCoverStartliveProcessing, ivTitleStartliveProcessing, etTitleStartliveProcessing, etBulletinStartliveProcessing, tvBulletinNumStartliveProcessing, psapceTitleStartliveProcessing, psapceBulletinStartliveProcessing, psapceReserveStartliveProcessing);
    }
    // For example, if iv_title_startlive_processing is absent, the first two lookups pass and id
    // is set to its value. The break then skips the remaining six checks, and that view's name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
