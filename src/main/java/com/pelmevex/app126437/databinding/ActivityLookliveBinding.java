/*
 * Binds activity_looklive to a root LinearLayout plus a name TextView, two RecyclerViews and a
 * LinearLayout. inflate produces the view tree and delegates to bind, which looks up the four
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find,
 * so callers holding a binding can use every field without null checks.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds activity_looklive: the viewer's live room (the anchor, the users in the room, the barrages over the
 * picture, the chat list).
 */
public final class ActivityLookliveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNameLooklive;

  @NonNull
  public final RecyclerView rvUserLooklive;

  /**
   * Typed LinearLayout, so bind fails with ClassCastException, not the missing-view message, if
   * ll_barrage_looklive is another kind of view.
   */
  @NonNull
  public final LinearLayout llBarrageLooklive;

  @NonNull
  public final RecyclerView rvChatLooklive;

  private ActivityLookliveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNameLooklive, @NonNull RecyclerView rvUserLooklive, @NonNull LinearLayout llBarrageLooklive, @NonNull RecyclerView rvChatLooklive) {
    this.rootView = rootView;
    this.tvNameLooklive = tvNameLooklive;
    this.rvUserLooklive = rvUserLooklive;
    this.llBarrageLooklive = llBarrageLooklive;
    this.rvChatLooklive = rvChatLooklive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root that bind casts; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.activity_looklive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookliveBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched; it is what the code after the block reports.
    int id;
    missingId: {
      id = R.id.tv_name_looklive;
      TextView tvNameLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLooklive == null) {
        break missingId;
      }
      id = R.id.rv_user_looklive;
      RecyclerView rvUserLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvUserLooklive == null) {
        break missingId;
      }
      id = R.id.ll_barrage_looklive;
      LinearLayout llBarrageLooklive = ViewBindings.findChildViewById(rootView, id);
      if (llBarrageLooklive == null) {
        break missingId;
      }
      id = R.id.rv_chat_looklive;
      RecyclerView rvChatLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvChatLooklive == null) {
        break missingId;
      }
      return new ActivityLookliveBinding((LinearLayout) rootView, tvNameLooklive, rvUserLooklive, llBarrageLooklive, rvChatLooklive);
    }
    // Example: if tv_name_looklive and rv_user_looklive are found but ll_barrage_looklive is not,
    // id equals R.id.ll_barrage_looklive and the message ends in id/ll_barrage_looklive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
