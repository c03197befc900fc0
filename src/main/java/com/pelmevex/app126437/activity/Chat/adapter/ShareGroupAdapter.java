/*
 * Shows the user's groups and turns a tap into either a share (single mode) or a change to the
 * screen's own selection list (multi mode). setData copies the groups, and onBindViewHolder draws
 * each row and attaches that row's tap logic. `selected` is the caller's list and this adapter
 * edits it in place, so the screen reads the picks straight from it after each
 * WHAT_SELECTION_CHANGED message. Ids in `selectedIds` mark groups picked earlier; they stay
 * checked, cannot be toggled, and count toward the `chooseNum` limit.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.chat.MyGroupEntity;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The user's groups to share to. A tap in single mode hands the group to the screen (what 100, the
 * group as a ChatRecentlyEntity in obj); in multi mode it picks or unpicks the group in the screen's
 * selection, up to chooseNum picks in all (what 1: the selection changed). Groups whose chat ids were
 * picked before start picked.
 */
public class ShareGroupAdapter extends RecyclerView.Adapter<ShareGroupAdapter.GroupViewHolder> {

    public static final int WHAT_SHARE = 100;
    public static final int WHAT_SELECTION_CHANGED = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private final boolean multiChoose;
    private final Handler handler;
    /**
     * The screen's live selection, edited in place by taps; entries are matched to groups by eid
     * only.
     */
    private final List<ChatRecentlyEntity> selected;
    /**
     * A null list becomes empty so the `contains` check in binding never has to test for null; its
     * size is added to `selected`'s size when checking the limit.
     */
    private final List<String> selectedIds;
    /**
     * A value of 0 or less means no limit, because the limit check requires chooseNum > 0.
     */
    private final int chooseNum;
    private final List<MyGroupEntity.MyGroupList.MyGroupData> data = new ArrayList<>();

    public ShareGroupAdapter(Context context, boolean multiChoose, Handler handler, List<ChatRecentlyEntity> selected,
                             List<String> selectedIds, int chooseNum) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.multiChoose = multiChoose;
        this.handler = handler;
        this.selected = selected;
        this.selectedIds = selectedIds == null ? new ArrayList<String>() : selectedIds;
        this.chooseNum = chooseNum;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until setData is
     * called again; null just clears the rows.
     */
    public void setData(List<MyGroupEntity.MyGroupList.MyGroupData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_share_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        final MyGroupEntity.MyGroupList.MyGroupData group = data.get(position);
        holder.name.setText(group.getName());
        ImageLoader.loadImage(holder.cover, group.getCover());
        // The checkbox only appears in multi mode; in single mode a tap shares at once.
        holder.check.setVisibility(multiChoose ? View.VISIBLE : View.GONE);
        // Earlier picks are checked and disabled; a row is also checked when the current selection
        // holds its eid.
        final boolean preselected = selectedIds.contains(group.getEid());
        holder.check.setChecked(preselected || indexOf(group) >= 0);
        holder.check.setEnabled(!preselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on every tap with an empty second field and the group chat type;
                // single mode sends this object, and multi mode stores it in `selected`.
                ChatRecentlyEntity chat = new ChatRecentlyEntity(group.getEid(), "", group.getName(), group.getCover(), QfMessage.CHAT_GROUP);
                if (!multiChoose) {
                    handler.sendMessage(Message.obtain(handler, WHAT_SHARE, chat));
                    return;
                }
                // Earlier picks cannot be unpicked here, so a tap on them changes nothing and
                // sends no message.
                if (preselected) {
                    return;
                }
                // Unpicking is checked first, so it works even at the limit. Example: chooseNum 9,
                // 2 earlier ids and 7 picks gives 2 + 7 = 9 >= 9, so a new group gets the toast,
                // while tapping a picked one still removes it.
                int index = indexOf(group);
                if (index >= 0) {
                    selected.remove(index);
                } else if (chooseNum > 0 && selected.size() + selectedIds.size() >= chooseNum) {
                    Toast.makeText(context, "最多只能选择" + chooseNum + "个", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(chat);
                }
                // Redraws every row so the checkboxes match the new selection before the screen is
                // told it changed.
                notifyDataSetChanged();
                handler.sendEmptyMessage(WHAT_SELECTION_CHANGED);
            }
        });
    }

    /**
     * Linear scan of `selected` by eid; a group whose eid is null never matches and gets -1.
     */
    private int indexOf(MyGroupEntity.MyGroupList.MyGroupData group) {
        for (int i = 0; i < selected.size(); i++) {
            if (group.getEid() != null && group.getEid().equals(selected.get(i).getEid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's three views once, so binding does not search the layout again.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final CheckBox check;

        GroupViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_share_group_cover);
            name = itemView.findViewById(R.id.tv_share_group_name);
            check = itemView.findViewById(R.id.cb_share_group);
        }
    }
}
