/*
 * Binds a layout whose whole content is one image, so there are no children to look up. inflate
 * creates the view and passes it to bind, which checks it for null and casts it. getRoot returns
 * that same ImageView.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

public final class ItemPaiDetailVideoPileBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemPaiDetailVideoPileBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pai_detail_video_pile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding bind(@NonNull View rootView) {
    // This check exists because @NonNull is not enforced at run time. A null root fails here with
    // the message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    return new ItemPaiDetailVideoPileBinding((ImageView) rootView);
  }
}
