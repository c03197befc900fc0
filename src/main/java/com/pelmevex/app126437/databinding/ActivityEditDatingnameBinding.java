/*
 * Binds activity_edit_datingname into a LinearLayout root and five named children. Both inflate
 * paths end in bind, which fetches each child by id in a fixed order and stops at the first one
 * absent, throwing with that view's resource name; otherwise every field is non-null.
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
 * The view binding of activity_edit_datingname: back and save in the title bar, the nickname field (an EditText bound as a TextView) with its copy button, and the suggested names.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView saveButton;

  /**
   * Declared as TextView, so EditText-only calls such as setSelection need a cast; getText still
   * returns the field's current text.
   */
  @NonNull
  public final TextView nicknameInput;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final RecyclerView nameRecyclerView;

  private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView saveButton, @NonNull TextView nicknameInput, @NonNull TextView copyButton, @NonNull RecyclerView nameRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.nicknameInput = nicknameInput;
    this.copyButton = copyButton;
    this.nameRecyclerView = nameRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind casts
    // to LinearLayout; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_datingname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDatingnameBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      TextView nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.nameRecyclerView;
      RecyclerView nameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEditDatingnameBinding((LinearLayout) rootView, backButton, saveButton, nicknameInput, copyButton, nameRecyclerView);
    }
    // Example: if backButton and saveButton exist but nicknameInput does not, id is
    // R.id.nicknameInput here and the message ends in id/nicknameInput; copyButton and
    // nameRecyclerView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
