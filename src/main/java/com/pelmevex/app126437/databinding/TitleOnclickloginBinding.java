/*
 * Binds the title_onclicklogin layout: a LinearLayout root with two ImageViews, a RelativeLayout
 * and a plain View. Each is found by an ID whose resource name differs from its field name. The
 * inflate overloads pass the inflated tree to bind, which checks the four IDs in order and fails
 * fast on the first one not found.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;

public final class TitleOnclickloginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backTitle;

  @NonNull
  public final ImageView backiv;

  @NonNull
  public final RelativeLayout rlFinishTitle;

  @NonNull
  public final View viewTitle;

  public TitleOnclickloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView backTitle,
      @NonNull ImageView backiv, @NonNull RelativeLayout rlFinishTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.backiv = backiv;
    this.rlFinishTitle = rlFinishTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is left to addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.title_onclicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOnclickloginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The field backTitle is looked up by back_title_oneclick. The other three fields follow the
      // same pattern, each with the _oneclick suffix.
      id = R.id.back_title_oneclick;
      ImageView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.backiv_title_oneclick;
      ImageView backiv = ViewBindings.findChildViewById(rootView, id);
      if (backiv == null) {
        break missingId;
      }

      id = R.id.rl_finish_title_oneclick;
      RelativeLayout rlFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishTitle == null) {
        break missingId;
      }

      // viewTitle is typed as a plain View, so any view type carrying this ID satisfies the
      // lookup.
      id = R.id.view_title_oneclick;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new TitleOnclickloginBinding((LinearLayout) rootView, backTitle, backiv,
          rlFinishTitle, viewTitle);
    }
    // For example, if rlFinishTitle is absent, id still holds rl_finish_title_oneclick, and that
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
