/*
 * Gives typed access to the two text views and the divider in the item_search_country_detail
 * layout. inflate creates the view tree and always hands the root to bind. bind resolves the three
 * ids in field order and either returns a filled instance or throws, naming the first id it could
 * not find.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;

public final class ItemSearchCountryDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final View vPhoneDivider;

  public ItemSearchCountryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCountryName,
      @NonNull View vPhoneDivider) {
    this.rootView = rootView;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.vPhoneDivider = vPhoneDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCountryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params declared on the XML root are not applied and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCountryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_country_detail, parent, false);
    // The view is added to parent only after inflation with attachToRoot false, so inflate keeps
    // returning the item root instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCountryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Control reaches the
    // throw with id still set to the failing lookup.
    missingId: {
      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.v_phone_divider;
      View vPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneDivider == null) {
        break missingId;
      }

      return new ItemSearchCountryDetailBinding((RelativeLayout) rootView, tvCountryCode,
          tvCountryName, vPhoneDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
