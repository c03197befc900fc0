package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.live.userBean;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The row of top givers (a live's gift senders, a video's rewarders): their avatars, the amount each gave
 * (from the amounts map, by uid) and, for a user with no uid, a "more" item that shows the total count. A tap
 * on the row opens the full list (setOnMoreClick).
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    private final Context context;
    private final Map<Integer, Integer> amounts;
    private final boolean showTotal;
    private final List<userBean> data = new ArrayList<>();
    private int total;
    private Function0<Unit> onMoreClick;

    /**
     * @param amounts   what each user (by uid) has given, shown under the avatar
     * @param showTotal whether the "more" item shows the total count given to setData
     */
    public LeaderboardAdapter(Context context, Map<Integer, Integer> amounts, boolean showTotal) {
        this.context = context;
        this.amounts = amounts;
        this.showTotal = showTotal;
    }

    public void setData(List<userBean> users) {
        data.clear();
        if (users != null) {
            data.addAll(users);
        }
        notifyDataSetChanged();
    }

    public void setData(List<userBean> users, int total) {
        this.total = total;
        setData(users);
    }

    public List<userBean> getData() {
        return data;
    }

    public void setOnMoreClick(Function0<Unit> onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        userBean user = data.get(position);
        if (user.getUid() == null) {
            holder.avatar.setImageResource(R.mipmap.icon_default_avatar);
            holder.amount.setText(showTotal && total > 0 ? String.valueOf(total) : "");
        } else {
            ImageLoader.loadAvatar(holder.avatar, user.getAvatar());
            Integer amount = amounts == null ? null : amounts.get(user.getUid());
            holder.amount.setText(amount != null && amount > 0 ? String.valueOf(amount) : "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClick != null) {
                    onMoreClick.invoke();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar_leaderboard);
            amount = itemView.findViewById(R.id.tv_amount_leaderboard);
        }
    }
}
