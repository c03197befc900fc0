/*
 * Builds the header list of a person home page as a vlayout DelegateAdapter that holds at most one
 * child, HeadAdapter, which draws the user card. updateData takes the page entity, parses the data
 * of top[0] into a PersonHeadItemEntity and reads the remark name and meet flag from ext. showHead
 * then sets the child list to HeadAdapter, or to nothing when there is no head. The smaller update
 * methods change the parsed head or HeadAdapter's fields in place and then only redraw the card
 * through refreshHead. When a collapsing layout was given, it is asked to lay out again after each
 * updateData.
 */
package com.pelmevex.app126437.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

/**
 * The header of a person home page (the list above the tabs): the head module (top[0], the user
 * card with the user, the remark name and the fan and follow counts) as one module row. The page
 * hands it the loaded page (updateData) and the changes it hears of (name, remark, follow state).
 */
public class UserHeaderDelegateAdapter extends DelegateAdapter {

    private final Context context;
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final ScrollableLayout scrollableLayout;
    private final boolean anonymous;
    /**
     * The current module rows: either empty or holding only headAdapter. getAdapters returns this
     * live list.
     */
    private final List<QfModuleAdapter> adapters = new ArrayList<>();
    /**
     * A single HeadAdapter is reused for the adapter's whole life, and its fields carry the card's
     * state from one update to the next.
     */
    private final HeadAdapter headAdapter;
    /**
     * The last page given to updateData; updateHeader writes into its top list.
     */
    private CompanyActivityEntity.DataEntity dataEntity;

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager, ScrollableLayout scrollableLayout,
                                     boolean anonymous) {
        super(layoutManager, true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
        this.scrollableLayout = scrollableLayout;
        this.anonymous = anonymous;
        this.headAdapter = new HeadAdapter(context);
    }

    /** A header without the collapsing layout (the privacy-protected home page). */
    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager, boolean anonymous) {
        // Passing a null layout means updateData skips the requestLayout step.
        this(context, recycledViewPool, layoutManager, null, anonymous);
    }

    /** The module rows shown (for the dividers). */
    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    /** Shows the loaded page: its head module, when it has one. */
    public void updateData(CompanyActivityEntity.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
        PersonHeadItemEntity head = null;
        // head stays null when the page is null or top is null or empty; showHead then removes the
        // card row.
        if (dataEntity != null && dataEntity.getTop() != null && !dataEntity.getTop().isEmpty()) {
            head = parse(dataEntity.getTop().get(0).getData());
        }
        // When ext is missing, the earlier remark and meet flag are kept, because they are only
        // overwritten here.
        if (dataEntity != null && dataEntity.getExt() != null) {
            headAdapter.remarkName = dataEntity.getExt().getRemark_name();
            headAdapter.joinMeet = dataEntity.getExt().getIs_join_meet();
        }
        showHead(head);
        // Laying out again lets the collapsing header's height follow the new row.
        if (scrollableLayout != null) {
            scrollableLayout.requestLayout();
        }
    }

    /** Replaces the head module. */
    public void updateHeader(ModuleItemEntity head) {
        // A null head is ignored, and the current card stays.
        if (head == null) {
            return;
        }
        if (dataEntity != null && dataEntity.getTop() != null && !dataEntity.getTop().isEmpty()) {
            // The stored page's top[0] is replaced, and updateData then parses the new head and
            // re-reads ext. Without a stored page, the head is parsed and shown directly.
            dataEntity.getTop().set(0, head);
            updateData(dataEntity);
        } else {
            showHead(parse(head.getData()));
        }
    }

    /** Shows this head module, or no row without one. */
    private void showHead(PersonHeadItemEntity head) {
        // head is set before the rows are rebuilt, so HeadAdapter's item count (1 with a head, 0
        // without) matches.
        headAdapter.head = head;
        adapters.clear();
        if (head != null) {
            adapters.add(headAdapter);
        }
        // DelegateAdapter is given its own copy of the rows, so a later adapters.clear() does not
        // change what it holds until the next setAdapters call.
        setAdapters(new ArrayList<DelegateAdapter.Adapter>(adapters));
        notifyDataSetChanged();
    }

    /** Shows this avatar on the card instead of the page's. */
    public void updateAvatar(String avatar) {
        // Without a parsed head or its user, the avatar is dropped and nothing is redrawn.
        if (headAdapter.head != null && headAdapter.head.getUser() != null) {
            headAdapter.head.getUser().setAvatar(avatar);
            refreshHead();
        }
    }

    /** Clears a half-done upload shown on the card (the card shows none) and draws it again. */
    public void clearUploadFill() {
        refreshHead();
    }

    /** Whether the user has joined the dating ("meet") feature, shown on the card. */
    public void updateJoinMeet(int isJoinMeet) {
        // The flag is stored even when there is no card, and it appears the next time the card is
        // bound.
        headAdapter.joinMeet = isJoinMeet;
        refreshHead();
    }

    public void updateName(String name) {
        // As with the avatar, the name is applied only when a head with a user is shown.
        if (headAdapter.head != null && headAdapter.head.getUser() != null) {
            headAdapter.head.getUser().setUsername(name);
            refreshHead();
        }
    }

    public void updateRemark(String remark) {
        // A null or empty remark makes bindItem show the name alone.
        headAdapter.remarkName = remark;
        refreshHead();
    }

    /** The follow state (value 1 followed, 0 not) of the user uid changed. */
    public void updateFollow(int uid, int value) {
        // The card changes only when its own user's id equals uid; a follow change for any other
        // user leaves it alone.
        if (headAdapter.head != null && headAdapter.head.getUser() != null && headAdapter.head.getUser().getUser_id() == uid) {
            headAdapter.head.getUser().setIs_followed(value);
            refreshHead();
        }
    }

    /** Draws the card again. */
    public void refreshHead() {
        // Only HeadAdapter is notified, so the card rebinds without the row list being rebuilt;
        // with no row, nothing changes.
        headAdapter.notifyDataSetChanged();
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Module data may arrive as a fastjson JSONObject or as a JSON string. A JSONObject is turned
     * back into text and parsed into the entity. Anything else, null included, gives null, and
     * then no card row is shown.
     */
    private static PersonHeadItemEntity parse(Object data) {
        if (data instanceof JSONObject) {
            return JSON.parseObject(((JSONObject) data).toJSONString(), PersonHeadItemEntity.class);
        }
        if (data instanceof String) {
            return JSON.parseObject((String) data, PersonHeadItemEntity.class);
        }
        return null;
    }

    /** The user card: avatar, name (and remark), the counts. */
    static class HeadAdapter extends QfModuleAdapter<PersonHeadItemEntity, HeadAdapter.HeadViewHolder> {

        private final Context context;
        /**
         * A null head means no item, since getItemCount returns 0.
         */
        PersonHeadItemEntity head;
        String remarkName;
        int joinMeet;

        HeadAdapter(Context context) {
            this.context = context;
        }

        @Override
        public PersonHeadItemEntity getModuleData() {
            return head;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            return head == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The card row uses one fixed view type, 1400.
            return 1400;
        }

        @NonNull
        @Override
        public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HeadViewHolder(parent.getContext());
        }

        /**
         * bindItem runs only when the count is 1, so head is not null here, though its user may
         * be.
         */
        @Override
        public void bindItem(@NonNull HeadViewHolder holder, int position, int offsetTotal) {
            PersonHeadItemEntity.UserBean user = head.getUser();
            String name = user == null ? "" : user.getUsername();
            // The remark goes in full-width brackets: name "A" with remark "B" shows "A（B）", and
            // an empty remark shows "A".
            holder.name.setText(TextUtils.isEmpty(remarkName) ? name : name + "（" + remarkName + "）");
            // Null fan or follow counts show as 0, for example "粉丝 0    关注 12".
            holder.counts.setText("粉丝 " + (head.getFans() == null ? "0" : head.getFans())
                    + "    关注 " + (head.getFollows() == null ? "0" : head.getFollows()));
            // Any value other than 1 leaves the meet line blank.
            holder.meet.setText(joinMeet == 1 ? "已加入交友" : "");
            // The default avatar is set as both the placeholder and the error image.
            ImageLoader.loadImage(holder.avatar, user == null ? null : user.getAvatar(),
                    DisplayOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
        }

        static class HeadViewHolder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView name;
            final TextView counts;
            final TextView meet;

            HeadViewHolder(Context context) {
                super(new LinearLayout(context));
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(LinearLayout.VERTICAL);
                root.setGravity(Gravity.CENTER_HORIZONTAL);
                int pad = dp(context, 16);
                // The root has 16dp padding on the sides and bottom and 80dp on top.
                root.setPadding(pad, dp(context, 80), pad, pad);
                root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                avatar = new ImageView(context);
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The avatar is a 72dp square, cropped to fill it.
                root.addView(avatar, new LinearLayout.LayoutParams(dp(context, 72), dp(context, 72)));
                name = text(context, root, 18);
                counts = text(context, root, 14);
                meet = text(context, root, 12);
            }

            /**
             * Each call appends a white, centered label 8dp below the previous child, so the call
             * order fixes the vertical order: name, counts, meet.
             */
            private static TextView text(Context context, LinearLayout root, int sp) {
                TextView view = new TextView(context);
                view.setTextColor(Color.WHITE);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                view.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(context, 8);
                root.addView(view, params);
                return view;
            }

            /**
             * Converts dp to whole pixels for the screen's density.
             */
            private static int dp(Context context, int value) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
            }
        }
    }
}
