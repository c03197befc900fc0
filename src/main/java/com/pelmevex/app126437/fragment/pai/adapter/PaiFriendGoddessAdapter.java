/*
 * Renders a caller-owned list of users followed by one footer row that is always present.
 * getItemCount adds one to the list size, and getItemViewType maps the index equal to the size to
 * the footer. The list is held by reference, so clear() empties the caller's list, and the caller
 * must notify the adapter after changing the list itself. User and footer clicks do not act here:
 * they are sent to the caller's Handler as messages.
 */
package com.pelmevex.app126437.fragment.pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendEntity;

import java.util.List;

import imageloader.ImageLoader;

/**
 * The recommended users of the dating lists (PaiFriendGoddessFragment, PaiFriendManFragment), two
 * per row, then a footer row (view type 3) showing the load state. The list is the fragment's own
 * list. Tapping "say hi" sends the fragment's handler message 0 with the user in obj and the user's
 * id in arg1; tapping a failed footer sends message 1103 (load again).
 */
public class PaiFriendGoddessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types. onCreateViewHolder inflates the footer layout for 3 and the user
     * layout for anything else.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_FOOTER = 3;

    /**
     * The four footer states choose the footer text in bindFooter. 1103 is also the message code a
     * failed footer sends when tapped.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    private final Context context;
    /**
     * dataList is the same list object the caller passed in; it is not copied.
     */
    private final List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;
    private final Handler handler;
    /**
     * The footer starts in the load-more state.
     */
    private int footerState = FOOTER_LOAD_MORE;

    public PaiFriendGoddessAdapter(Context context, List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
    }

    /** Empties the list (the fragment's list). */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last row. For example, with 6 users the count is 7 and row 6 is
        // refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 6 users, positions 0 to 5 are users and 6 is the footer. With an empty
        // list, position 0 is the footer.
        return position == dataList.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so the count is at least 1 even when the list is empty.
        return dataList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_pai_friend_footer, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.item_pai_friend_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Rows are told apart by holder class, which matches the view type chosen in
            // onCreateViewHolder.
            bindFooter((FooterViewHolder) holder, footerState, handler);
        } else {
            bindUser((UserViewHolder) holder, dataList.get(position), handler);
        }
    }

    /**
     * The click listener is replaced on every bind, so a recycled row always sends the user it
     * currently shows.
     */
    static void bindUser(UserViewHolder holder, final PaiFriendRecommendEntity.PaiFriendRecommendData data, final Handler handler) {
        ImageLoader.INSTANCE.loadImage(holder.avatar, data.getAvatar());
        holder.name.setText(data.getUser_name());
        holder.sayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message code 0 means "say hi". obj carries the whole user and arg1 carries the
                // user's id.
                Message message = Message.obtain(handler, 0);
                message.obj = data;
                message.arg1 = data.getUser_id();
                message.sendToTarget();
            }
        });
    }

    public static void bindFooter(FooterViewHolder holder, final int state, final Handler handler) {
        // The old listener is cleared first, so only a footer in the failed state can be tapped
        // after recycling.
        holder.itemView.setOnClickListener(null);
        // The text is made visible again because the default case hides it, and the holder may be
        // reused.
        holder.text.setVisibility(View.VISIBLE);
        switch (state) {
            case FOOTER_LOADING:
                holder.text.setText(R.string.pai_friend_footer_loading);
                break;
            case FOOTER_LOAD_MORE:
                holder.text.setText(R.string.pai_friend_footer_load_more);
                break;
            case FOOTER_NO_MORE:
                holder.text.setText(R.string.pai_friend_footer_no_more);
                break;
            case FOOTER_FAILED:
                holder.text.setText(R.string.pai_friend_footer_failed);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a failed footer sends the empty message 1103 to the handler.
                        handler.sendEmptyMessage(FOOTER_LOADING);
                    }
                });
                break;
            // Any state other than the four constants hides the footer text.
            default:
                holder.text.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both holders look up their views by id once, when they are created.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView sayHi;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_pai_friend_avatar);
            name = itemView.findViewById(R.id.tv_pai_friend_name);
            sayHi = itemView.findViewById(R.id.tv_pai_friend_say_hi);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_pai_friend_footer);
        }
    }
}
