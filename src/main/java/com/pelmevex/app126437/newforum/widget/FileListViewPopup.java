/*
 * Shows the caller's FileEntity list in a popup, with each file's name, size, upload state and a
 * delete action. The list is changed in place. addData appends a file. Delete removes the file,
 * drops its upload from backgroundPublishTask when there is one, saves the draft, and closes the
 * popup once the list is empty. showPopup refreshes the rows and title, measures the content and
 * places it just above the anchor's top edge.
 */
package com.pelmevex.app126437.newforum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/**
 * The attachments of the post being written, in a popup over the editor's tool bar: each file with
 * its size and how its upload stands; removing one drops it from the post and stops its upload.
 * The list is the post's own (fujianFiles), so what is added or removed here is the post's.
 */
public class FileListViewPopup extends PopupWindow {

    private final NewForumPublish2Activity activity;
    /**
     * Kept as the caller's list, not a copy. Changes made elsewhere appear only after a notify;
     * showPopup does one before showing.
     */
    private final List<FileEntity> files;
    private final FileAdapter adapter = new FileAdapter();
    private final TextView tvTitle;

    public FileListViewPopup(Context context, NewForumPublish2Activity activity, List<FileEntity> files) {
        super(context);
        this.activity = activity;
        this.files = files;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_file_list, null);
        tvTitle = view.findViewById(R.id.tv_file_list_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, with a background set, so a tap outside the popup or
        // the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The title count is set here and again after every change to the list.
        showTitle();
    }

    /** Adds a picked file to the post's attachments. */
    public void addData(FileEntity fileEntity) {
        files.add(fileEntity);
        adapter.notifyDataSetChanged();
        showTitle();
    }

    /** Shows the list just above the anchor (the tool bar), whose height is given. */
    public void showPopup(View anchor, int anchorHeight) {
        adapter.notifyDataSetChanged();
        showTitle();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Measured with the root view's width as the limit and no height limit, so the full
        // content height is known before the popup is placed.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Top = anchor top minus content height, clamped at 0. An anchor at y 1500 with 600px of
        // content gives 900; with 1800px of content it gives 0, and the popup then overlaps the
        // anchor.
        int y = Math.max(0, location[1] - getContentView().getMeasuredHeight());
        // With an anchor height of zero or less, the popup is placed at the anchor's top instead.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, anchorHeight > 0 ? y : location[1]);
    }

    private void showTitle() {
        tvTitle.setText("附件（" + files.size() + "）");
    }

    private static String sizeOf(long size) {
        // At 1048576 bytes and above the size shows one decimal in M, with the locale's decimal
        // mark (1572864 gives 1.5M). Smaller sizes show whole K rounded down, with at least 1, so
        // 500 and 2047 bytes both show 1K.
        if (size >= 1024 * 1024) {
            return String.format(java.util.Locale.getDefault(), "%.1fM", size / 1024f / 1024f);
        }
        return Math.max(1, size / 1024) + "K";
    }

    private static String stateOf(FileEntity file) {
        // Upload state 2 reads as uploaded, 1 as uploading and 3 as failed; any other value reads
        // as waiting.
        switch (file.getUploadState()) {
            case 2:
                return "已上传";
            case 1:
                return "上传中";
            case 3:
                return "上传失败";
            default:
                return "等待上传";
        }
    }

    private final class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_file, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            final FileEntity file = files.get(position);
            holder.tvName.setText(file.getFileName());
            holder.tvInfo.setText(sizeOf(file.getSize()) + "  " + stateOf(file));
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed by object from the shared list before the refresh and the draft
                    // save, so both see the list without it.
                    files.remove(file);
                    if (activity.backgroundPublishTask != null) {
                        activity.backgroundPublishTask.removeUploadTask(file);
                    }
                    notifyDataSetChanged();
                    showTitle();
                    activity.updateOrInsertMyDraft();
                    // Closing on an empty list means the popup is never left open with no rows.
                    if (files.isEmpty()) {
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static final class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvInfo;
        final TextView tvDelete;

        FileViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_popup_file_name);
            tvInfo = itemView.findViewById(R.id.tv_popup_file_info);
            tvDelete = itemView.findViewById(R.id.tv_popup_file_delete);
        }
    }
}
