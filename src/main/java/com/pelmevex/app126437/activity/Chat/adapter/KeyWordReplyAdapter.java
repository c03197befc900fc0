/*
 * Shows a service account's keywords in a RecyclerView and passes the tapped keyword's text to a
 * single listener. setData copies the given list into the adapter's own list and redraws every
 * row, and each row captures its text when it is bound.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

/** The keywords a service account offers under its reply in the chat list; a tap hands the keyword on. */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<KeyWordReplyAdapter.KeywordViewHolder> {

    /** Told of the keyword tapped. */
    public interface OnItemClickListener {
        void onItemClick(String text);
    }

    private final LayoutInflater inflater;
    private final List<KeyWordReplyEntity> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public KeyWordReplyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<KeyWordReplyEntity> list) {
        // A null list clears the keywords instead of failing; because the list is copied, later
        // changes to the caller's list are not seen until setData is called again.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeywordViewHolder(inflater.inflate(R.layout.item_chat_keyword_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        final String text = data.get(position).getText();
        holder.keyword.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class KeywordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every rebind.
         */
        final TextView keyword;

        KeywordViewHolder(View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.tv_keyword);
        }
    }
}
