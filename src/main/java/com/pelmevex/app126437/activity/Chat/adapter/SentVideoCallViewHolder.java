package com.pelmevex.app126437.activity.Chat.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list's row of a sent video call record. No part of this program binds it: the row shows its
 * layout as inflated.
 */
public class SentVideoCallViewHolder extends RecyclerView.ViewHolder {

    public SentVideoCallViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
