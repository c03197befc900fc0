package com.pelmevex.app126437.activity.Setting.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

/**
 * The saved-account list of ManagerAccountActivity: a title row first (view type 0), then one row
 * per account (view type 1, the rows that get the swipe menu), so an account's adapter position is
 * its index in the data plus one. The signed-in account's row is marked.
 */
public class AccountManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ACCOUNT = 1;

    private final Context context;
    private List<UserLoginEntity> data = new ArrayList<>();
    private int loginUid;
    private int swipedPosition = -1;
    private boolean changed = false;

    public AccountManagerAdapter(Context context) {
        this.context = context;
        this.loginUid = UserManager.getInstance().getUid();
    }

    public void setData(List<UserLoginEntity> data) {
        this.data = data == null ? new ArrayList<UserLoginEntity>() : data;
        notifyDataSetChanged();
    }

    public List<UserLoginEntity> getData() {
        return data;
    }

    /**
     * Whether the signed-in account changed while the list was open.
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Marks the account of uid as the signed-in one.
     */
    public void updateLoginUser(int uid) {
        if (uid != loginUid) {
            loginUid = uid;
            changed = true;
        }
        notifyDataSetChanged();
    }

    /**
     * The row at position was swiped open.
     */
    public void onSwipe(int position) {
        swipedPosition = position;
    }

    /**
     * The adapter position of the signed-in account's row, or -1 when it isn't in the list.
     */
    public int getCurrentPosition() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUid() == loginUid) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_ACCOUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_TITLE ? 13 : 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position == 0) {
            row.setText("本机登录过的账号");
            return;
        }
        UserLoginEntity account = data.get(position - 1);
        row.setText(account.getUid() == loginUid ? account.getUserName() + "（当前）" : account.getUserName());
    }
}
