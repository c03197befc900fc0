/*
 * Fills a drop-down of saved login accounts, one row per UserLoginEntity, showing its user name
 * next to a delete control. Row views are reused through the holder kept in each view's tag. A tap
 * on the row or on its delete control is reported as the row's position, each to its own listener.
 * Changes to the list are left to the caller.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * 用于登录用户列表的弹出
 */

public class LoginDropDownAdapter extends BaseAdapter {

    public Context context;
    public List<UserLoginEntity> users;
    public OnPhoneClickListener phoneClickListener;
    public LayoutInflater inflater;
    public OnDeleteClickListener deleteClickListener;

    public LoginDropDownAdapter(Context context,List<UserLoginEntity> users) {
        this.context = context;
        // The caller's list is held, not copied, so an account removed there shows up after
        // notifyDataSetChanged.
        this.users = users;
        inflater = LayoutInflater.from(context);
    }
    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setPhoneClickListener(OnPhoneClickListener phoneClickListener) {
        this.phoneClickListener = phoneClickListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the view's tag
        // holds the holder that was set here.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.pop_login_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.phone.setText(users.get(position).getUserName());
        // Listeners are attached again on every call so that a reused view reports its current
        // position; both listeners must be set before the drop-down is tapped.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {//删除列表号码操作
            @Override
            public void onClick(View v) {
                deleteClickListener.onClick(position);
            }
        });
        viewHolder.linear_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneClickListener.onClick(position);
            }
        });
        return convertView;
    }

    public interface OnPhoneClickListener{
        void onClick(int position);
    }
    public interface OnDeleteClickListener{
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
         TextView phone;
        @BindView(R.id.delete)
         LinearLayout delete;
        @BindView(R.id.linear_phone)
         LinearLayout linear_phone;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills phone, delete and linear_phone from the view, so these fields must
            // stay non-private.
            ButterKnife.bind(this, view);
        }
    }
}
