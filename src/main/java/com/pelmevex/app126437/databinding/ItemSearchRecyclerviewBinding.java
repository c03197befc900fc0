/*
 * Gives typed access to the search field and the two lists in the item_search_recyclerview layout.
 * inflate builds the tree and forwards the root to bind. bind finds the EditText, the
 * MaxWidthRecyclerView and the RecyclerView by id in that order, and throws naming the first
 * absent one. The returned binding holds only final references; this class sets no adapters,
 * listeners or text on them.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.MaxWidthRecyclerView;

public final class ItemSearchRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearchItem;

  @NonNull
  public final MaxWidthRecyclerView recyclerViewAvatar;

  @NonNull
  public final RecyclerView recyclerViewSearchChat;

  public ItemSearchRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchItem, @NonNull MaxWidthRecyclerView recyclerViewAvatar,
      @NonNull RecyclerView recyclerViewSearchChat) {
    this.rootView = rootView;
    this.etSearchItem = etSearchItem;
    this.recyclerViewAvatar = recyclerViewAvatar;
    this.recyclerViewSearchChat = recyclerViewSearchChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params made for parent while still
    // returning the inflated LinearLayout. attachToParent then adds it by hand and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_search_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search_item;
      EditText etSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (etSearchItem == null) {
        break missingId;
      }

      id = R.id.recyclerView_avatar;
      // findChildViewById is generic, so the declared type fixes the result. A view with this id
      // of another class fails with ClassCastException rather than returning null.
      MaxWidthRecyclerView recyclerViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView_search_chat;
      RecyclerView recyclerViewSearchChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchChat == null) {
        break missingId;
      }

      return new ItemSearchRecyclerviewBinding((LinearLayout) rootView, etSearchItem,
          recyclerViewAvatar, recyclerViewSearchChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
