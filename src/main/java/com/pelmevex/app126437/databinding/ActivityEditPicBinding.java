package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.photo.editpic.ColorGroup;
import com.pelmevex.app126437.activity.photo.editpic.core.EditImage;

/**
 * The views of activity_edit_pic that EditPicActivity works with, under the field names it uses:
 * b undo drawing (btn_undo), c pen colours, e the editor, j the mode bar, l the drawing panel,
 * m the crop panel, n the mosaic panel, o draw (tuya), p crop (tv_club), r mosaic (tv_mask),
 * s undo mosaic (tv_msk_back), t and u the two mosaic styles. The layout's other buttons call
 * the activity's onClick through android:onClick.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ColorGroup c;

  @NonNull
  public final EditImage e;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView r;

  @NonNull
  public final ImageView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  private ActivityEditPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView b, @NonNull ColorGroup c,
      @NonNull EditImage e, @NonNull LinearLayout j, @NonNull LinearLayout l, @NonNull LinearLayout m,
      @NonNull LinearLayout n, @NonNull TextView o, @NonNull TextView p, @NonNull TextView r, @NonNull ImageView s,
      @NonNull TextView t, @NonNull TextView u) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
    this.j = j;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    return new ActivityEditPicBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btn_undo),
        rootView.findViewById(R.id.color_group), rootView.findViewById(R.id.edit_image),
        rootView.findViewById(R.id.ll_edit_pic_modes), rootView.findViewById(R.id.ll_edit_pic_doodle),
        rootView.findViewById(R.id.ll_edit_pic_clip), rootView.findViewById(R.id.ll_edit_pic_mosaic),
        rootView.findViewById(R.id.tuya), rootView.findViewById(R.id.tv_club), rootView.findViewById(R.id.tv_mask),
        rootView.findViewById(R.id.tv_msk_back), rootView.findViewById(R.id.tv_msk_style_one),
        rootView.findViewById(R.id.tv_msk_style_two));
  }
}
