/*
 * Feeds a RecyclerView with an optional header view followed by the post's items, mapping each row
 * position to an item by subtracting the header. Text items get an EditText whose watcher writes
 * every edit back into the item, while other items get a read-only line built by describe. A focus
 * listener records the text field being typed in, and insert uses it to put emoticons, mentions
 * and topics at its cursor; without one, insert appends to the first text item. onMove and
 * onSwiped reorder and delete items for the drag callback and tell the RecyclerView what changed.
 */
package com.pelmevex.app126437.newforum.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.newforum.callback.PostItemTouchCallback;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.Collections;
import java.util.List;

/**
 * The body of a post in the old editor (NewForumPublishActivity): a header (the title and the
 * plate's types) and then the post's items, which may be dragged into another order. A text item
 * (type 7) is typed in place; the other items (a vote, an attachment...) show what they are.
 * Emoticons, mentions (@name) and topics (#name#) go into the text item being typed in, or the
 * first one.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PostItemTouchCallback.ItemTouchAdapter {

    /**
     * Row view types: the header, an editable text row, and a read-only row for every other item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_OTHER = 2;
    /**
     * The item type that gets the editable text row.
     */
    private static final int ITEM_TEXT = 7;

    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    private View headerView;
    /**
     * Set by a text row's focus listener and left in place after focus moves away; insert checks
     * that the field is still attached before using it.
     */
    private EditText focusedText;
    private ForumItemEntity focusedItem;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1. Every adapter position is shifted by this to reach an index in items, so with
     * a header, position 3 is items[2].
     */
    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return items.get(position - headerCount()).getType() == ITEM_TEXT ? TYPE_TEXT : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (items == null ? 0 : items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is taken out of any earlier parent
            // before it becomes a holder again.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        int padding = DensityUtils.dp2px(parent.getContext(), 16);
        if (viewType == TYPE_TEXT) {
            EditText editText = new EditText(parent.getContext());
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setGravity(Gravity.TOP | Gravity.START);
            editText.setMinHeight(DensityUtils.dp2px(parent.getContext(), 160));
            editText.setHint("说点什么吧...");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            editText.setPadding(padding, padding / 2, padding, padding / 2);
            editText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TextHolder(editText);
        }
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            return;
        }
        final ForumItemEntity item = items.get(position - headerCount());
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else {
            ((TextView) holder.itemView).setText(describe(item));
        }
    }

    /**
     * Type 3 (vote) shows its content. Type 4 (attachment) shows its reName, or its content when
     * reName is empty. Any other type shows its title, or a placeholder when the title is empty.
     */
    private static String describe(ForumItemEntity item) {
        switch (item.getType()) {
            case 3:
                return "[投票] " + (TextUtils.isEmpty(item.content) ? "" : item.content);
            case 4:
                return "[附件] " + (TextUtils.isEmpty(item.reName) ? (item.content == null ? "" : item.content) : item.reName);
            default:
                return TextUtils.isEmpty(item.title) ? "[内容]" : item.title;
        }
    }

    /** Puts an emoticon (its text) where the user is typing. */
    public void addEmojicon(Emojicon emojicon) {
        if (emojicon != null) {
            insert(emojicon.getEmojiStr());
        }
    }

    /** Mentions a user (@name) where the user is typing. */
    public void addAtPerson(ContactsDetailEntity entity) {
        if (entity != null) {
            insert("@" + entity.getNickname() + " ");
        }
    }

    /** Puts a topic (#name#) where the user is typing. */
    public void addTopic(InfoFlowTopicEntity topic) {
        if (topic != null) {
            insert("#" + topic.getName() + "# ");
        }
    }

    /**
     * Empty text does nothing. A focused text field that is still attached gets the text at its
     * cursor, and its watcher then stores the new content in the item; getSelectionStart is
     * clamped because it can be -1 without a cursor. Otherwise the text is appended to the first
     * text item, and its row (index plus header) is redrawn. With no text item, the text is
     * dropped.
     */
    private void insert(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (focusedText != null && focusedItem != null && focusedText.isAttachedToWindow()) {
            int start = Math.max(0, focusedText.getSelectionStart());
            focusedText.getText().insert(start, text);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ForumItemEntity item = items.get(i);
            if (item.getType() == ITEM_TEXT) {
                String content = item.content == null ? "" : item.content;
                item.content = content + text;
                item.contentWithOutHtml = item.content;
                notifyItemChanged(i + headerCount());
                return;
            }
        }
    }

    @Override
    public void onMove(int oldPosition, int pos, RecyclerView.ViewHolder vh) {
        // Adapter positions become item indices; a move onto or off the header, or past the end,
        // is ignored.
        int from = oldPosition - headerCount();
        int to = pos - headerCount();
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // Adjacent swaps carry the item to its new place and shift the ones between by one. Moving
        // index 1 to 3 turns [A,B,C,D] into [A,C,B,D] and then [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // The RecyclerView is told with the adapter positions, header included.
        notifyItemMoved(oldPosition, pos);
    }

    @Override
    public void onSwiped(int pos) {
        // pos is taken as an index into items and checked against its size; the row reported as
        // removed is pos plus the header.
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
            notifyItemRemoved(pos + headerCount());
        }
    }

    @Override
    public void onStartDrag(int pos, RecyclerView.ViewHolder vh) {
    }

    @Override
    public void onFinishDrag(int pos, RecyclerView.ViewHolder vh) {
    }

    private final class TextHolder extends RecyclerView.ViewHolder {
        private final EditText editText;
        private ForumItemEntity item;

        TextHolder(@NonNull EditText editText) {
            super(editText);
            this.editText = editText;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is written back, so the item's content and its plain copy match
                    // what is typed.
                    if (item != null) {
                        item.content = s.toString();
                        item.contentWithOutHtml = s.toString();
                    }
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is recorded; losing it leaves the last field in place.
                    if (hasFocus) {
                        focusedText = TextHolder.this.editText;
                        focusedItem = item;
                    }
                }
            });
        }

        void bind(ForumItemEntity item) {
            // Clearing item first keeps the watcher, which setText triggers, from writing the new
            // text into the item this recycled holder showed before.
            this.item = null;
            editText.setText(item.content == null ? "" : item.content);
            this.item = item;
        }
    }
}
