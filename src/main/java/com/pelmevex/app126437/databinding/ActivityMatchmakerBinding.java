/*
 * Turns the activity_matchmaker layout into typed view references. inflate builds the view tree
 * and hands it to bind, which looks up three children by id. bind either returns a binding holding
 * them with the LinearLayout root, or throws a NullPointerException naming the first id it could
 * not find. The binding keeps no state beyond these final references, so it only stays valid for
 * the one tree it was built from.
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
import com.pelmevex.app126437.R;

/**
 * The view binding of activity_matchmaker: back, the matchmaker's QR code and WeChat account.
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  @NonNull
  public final TextView tvWxAccount;

  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView ivCodeMatchmaker, @NonNull TextView tvWxAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
    this.tvWxAccount = tvWxAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root and the parent only shapes
    // its layout params; the view is attached by addView afterwards, and attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed; lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      return new ActivityMatchmakerBinding((LinearLayout) rootView, btnBack, ivCodeMatchmaker, tvWxAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
