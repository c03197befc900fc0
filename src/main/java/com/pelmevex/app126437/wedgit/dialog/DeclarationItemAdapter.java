package com.pelmevex.app126437.wedgit.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.AiDeclarationItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The declarations of DeclarationSelectDialog, one row each with a check mark. The picked mark ids
 * are kept here: one (setSelectedMarkId) for the required declarations, any number (toggleMarkId)
 * for the optional ones. The row of the repost-source declaration
 * (DeclarationSelectDialog.REPOST_SOURCE_MARK_ID), while picked, asks for the media's name.
 */
public class DeclarationItemAdapter extends RecyclerView.Adapter<DeclarationItemAdapter.ItemHolder> {

    /** Told when a row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(AiDeclarationItem item, View view, int position);
    }

    private final List<AiDeclarationItem> items = new ArrayList<>();
    private final Set<Integer> selectedMarkIds = new LinkedHashSet<>();
    private OnItemClickListener listener;
    private String repostSource = "";

    public void submitList(List<AiDeclarationItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Picks only the declaration markId (0: none). */
    public void setSelectedMarkId(int markId) {
        selectedMarkIds.clear();
        if (markId != 0) {
            selectedMarkIds.add(markId);
        }
        notifyDataSetChanged();
    }

    /** Picks the declaration markId, or unpicks it when it is picked. */
    public void toggleMarkId(int markId) {
        if (!selectedMarkIds.remove(markId)) {
            selectedMarkIds.add(markId);
        }
        notifyDataSetChanged();
    }

    /** The picked declaration (the first picked), or 0. */
    public int getSelectedMarkId() {
        return selectedMarkIds.isEmpty() ? 0 : selectedMarkIds.iterator().next();
    }

    /** The declarations of from that are picked, in from's order. */
    public List<AiDeclarationItem> getSelectedItems(List<AiDeclarationItem> from) {
        List<AiDeclarationItem> selected = new ArrayList<>();
        for (AiDeclarationItem item : from) {
            if (selectedMarkIds.contains(item.getMark_id())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** The media name the repost-source row starts with. */
    public void setRepostSource(String repostSource) {
        this.repostSource = repostSource == null ? "" : repostSource;
    }

    /** The media name typed in the repost-source row shown in recyclerView ("" when it is not shown). */
    public String getRepostSource(RecyclerView recyclerView) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMark_id() == DeclarationSelectDialog.REPOST_SOURCE_MARK_ID) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof ItemHolder && ((ItemHolder) holder).sourceInput.getVisibility() == View.VISIBLE) {
                    repostSource = ((ItemHolder) holder).sourceInput.getText().toString().trim();
                    return repostSource;
                }
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_declaration, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final AiDeclarationItem item = items.get(position);
        boolean selected = selectedMarkIds.contains(item.getMark_id());
        holder.markText.setText(item.getMark());
        holder.checkImage.setImageResource(selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        boolean askSource = selected && item.getMark_id() == DeclarationSelectDialog.REPOST_SOURCE_MARK_ID;
        holder.sourceInput.setVisibility(askSource ? View.VISIBLE : View.GONE);
        if (askSource && TextUtils.isEmpty(holder.sourceInput.getText())) {
            holder.sourceInput.setText(repostSource);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView markText;
        final ImageView checkImage;
        final EditText sourceInput;

        ItemHolder(View itemView) {
            super(itemView);
            markText = itemView.findViewById(R.id.tv_declaration_mark);
            checkImage = itemView.findViewById(R.id.iv_declaration_check);
            sourceInput = itemView.findViewById(R.id.et_declaration_source);
        }
    }
}
