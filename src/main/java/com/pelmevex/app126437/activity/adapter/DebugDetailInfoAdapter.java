/*
 * Lists debug rows from the adapter's own copy, which setData fills. Each bind sets the row's
 * orientation, hides the label or the value when it is empty, and shows a copy button only when
 * the row has copy text. The button puts that text on the system clipboard and shows a short
 * toast. Holders are recycled, so each bind sets every view's state for both cases.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.DebugBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of DebugDetailInfoActivity: label and value side by side, or the value under the label
 * for a full-line row; a row with copy text shows a copy button that puts the text on the clipboard.
 */
public class DebugDetailInfoAdapter extends RecyclerView.Adapter<DebugDetailInfoAdapter.ViewHolder> {

    private final Context context;
    /**
     * The rows are replaced wholesale by setData, and a null list leaves this empty.
     */
    private final List<DebugBean> data = new ArrayList<>();

    public DebugDetailInfoAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given rows (a copy of the list is kept). */
    public void setData(List<DebugBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The whole list is redrawn because setData may change any or all of the rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_detail_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DebugBean bean = data.get(position);
        // Full-line rows put the value under the label (VERTICAL); other rows keep both on one
        // line.
        holder.layout.setOrientation(bean.isFullLine() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.title.setText(bean.getTitle());
        // TextUtils.isEmpty is true for both null and "", so a missing title hides the label and
        // the row shows only its value.
        holder.title.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        holder.content.setText(bean.getContent());
        holder.content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        // Only null hides the button; an empty copy text still shows it.
        if (bean.getCopyText() != null) {
            holder.copy.setVisibility(View.VISIBLE);
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's bean, and each rebind replaces it, so a
                    // recycled holder copies the row it now shows.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "debug" is only the clip's label; the clip's content is the copy text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("debug", bean.getCopyText()));
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            holder.copy.setVisibility(View.GONE);
            // Clearing the listener also drops the old row the listener captured.
            holder.copy.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four views once per inflated row, so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView title;
        TextView content;
        TextView copy;

        ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_debug_row);
            title = itemView.findViewById(R.id.tv_debug_title);
            content = itemView.findViewById(R.id.tv_debug_content);
            copy = itemView.findViewById(R.id.tv_debug_copy);
        }
    }
}
