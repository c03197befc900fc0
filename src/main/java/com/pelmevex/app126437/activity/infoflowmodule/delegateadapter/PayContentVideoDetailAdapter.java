/*
 * Builds the module list of a paid video's page through BaseQfDelegateAdapter, adding the comment
 * and title modules itself in appendAdapters. addReply edits the inherited moduleAdapters list
 * directly, putting a new comment under the "全部评论" title, and then calls update. scrollToComment
 * walks the same list and sums each module's row count to find the list position of the first
 * title or comment. videoId is turned into the int each comment adapter needs by sideId, which
 * falls back to 0.
 */
package com.pelmevex.app126437.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyResultEntity;
import com.pelmevex.app126437.wedgit.video.VideoCommentAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The list of a paid video's page: the remaining head modules, then the comments (module TYPE_COMMENT, one
 * VideoCommentAdapter each) under their section titles (module TYPE_TITLE).
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {

    /**
     * The module type that appendAdapters matches for comments; it equals the view type of
     * VideoCommentAdapter.
     */
    public static final int TYPE_COMMENT = VideoCommentAdapter.VIEW_TYPE;
    /**
     * Used both as the module type that appendAdapters matches for titles and as the view type
     * that TitleAdapter.getItemViewType returns.
     */
    public static final int TYPE_TITLE = 999999;

    /**
     * Kept as a string; sideId parses it each time a comment adapter is made.
     */
    public String videoId;
    /**
     * Kept here so that scrollToComment can scroll the list.
     */
    public VirtualLayoutManager layoutManager;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                        VirtualLayoutManager layoutManager, String videoId) {
        super(context, recycledViewPool, layoutManager);
        this.layoutManager = layoutManager;
        this.videoId = videoId;
    }

    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        // Only the comment and title types add a module here; any other type falls to default and
        // adds nothing.
        switch (moduleItemEntity.getType()) {
            case TYPE_COMMENT: {
                // parseEntity converts the raw module data; only a non-null result adds a comment
                // adapter, so an item it cannot convert is left out.
                PaiReplyEntity reply = parseEntity(moduleItemEntity.getData(), PaiReplyEntity.class);
                if (reply != null) {
                    adapters.add(new VideoCommentAdapter(context, reply, sideId()));
                }
                break;
            }
            case TYPE_TITLE: {
                Object data = moduleItemEntity.getData();
                // Data that is already a title entity is used as it is; anything else goes through
                // parseEntity.
                InfoFlowTitleModelEntity title = data instanceof InfoFlowTitleModelEntity
                        ? (InfoFlowTitleModelEntity) data : parseEntity(data, InfoFlowTitleModelEntity.class);
                if (title != null) {
                    adapters.add(new TitleAdapter(context, title));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A comment just written on the video: shown first among the comments, under the "全部评论" title (added when
     * the video had no comments yet).
     */
    public void addReply(PaiReplyResultEntity reply) {
        // Nothing changes without a reply body, and update is not called.
        if (reply == null || reply.getData() == null) {
            return;
        }
        int titleIndex = -1;
        // The loop does not break, so the last matching title wins; with "热门评论" at index 2 and
        // "全部评论" at index 5, titleIndex ends as 5.
        for (int i = 0; i < moduleAdapters.size(); i++) {
            QfModuleAdapter adapter = moduleAdapters.get(i);
            if (adapter instanceof TitleAdapter && "全部评论".equals(((TitleAdapter) adapter).title.title)) {
                titleIndex = i;
            }
        }
        // There is no "全部评论" title yet, so one is appended at the end; with 3 modules, the title
        // goes to index 3 and the comment then to index 4.
        if (titleIndex == -1) {
            InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
            title.title = "全部评论";
            moduleAdapters.add(new TitleAdapter(context, title));
            titleIndex = moduleAdapters.size() - 1;
        }
        // Inserting right after the title makes the new reply the first comment in that section;
        // the older comments each move down one place.
        moduleAdapters.add(titleIndex + 1, new VideoCommentAdapter(context, reply.getData(), sideId()));
        // Called once, after the title (if one was needed) and the comment are both in
        // moduleAdapters.
        update();
    }

    /**
     * Scrolls the list to the first comment section title, or to the first comment.
     */
    public void scrollToComment() {
        // Adds up the row counts of the modules before the target; for head modules of 1 and 3
        // rows followed by a title, it scrolls to position 4.
        int position = 0;
        for (QfModuleAdapter adapter : moduleAdapters) {
            if (adapter instanceof TitleAdapter || adapter instanceof VideoCommentAdapter) {
                // An offset of 0 puts the target row at the top edge; if no title or comment
                // exists, the loop ends without scrolling.
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
            position += adapter.getItemCount();
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text such as "12a", so
     * both give 0.
     */
    private int sideId() {
        try {
            return Integer.parseInt(videoId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A section title row ("热门评论", "全部评论").
     */
    public static class TitleAdapter extends QfModuleAdapter<InfoFlowTitleModelEntity, TitleAdapter.TitleHolder> {

        public Context context;
        /**
         * Public so that addReply can read title.title when it looks for the "全部评论" section.
         */
        public InfoFlowTitleModelEntity title;

        public TitleAdapter(Context context, InfoFlowTitleModelEntity title) {
            this.context = context;
            this.title = title;
        }

        @Override
        public InfoFlowTitleModelEntity getModuleData() {
            return title;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            // Always exactly one row: the title text.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Every TitleAdapter returns the same view type, so a holder made for one title can be
            // reused for another.
            return TYPE_TITLE;
        }

        @NonNull
        @Override
        public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself; the parent is
            // passed so the layout gets its params.
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment_title, parent, false));
        }

        @Override
        public void bindItem(@NonNull TitleHolder holder, int position, int offsetTotal) {
            holder.titleView.setText(title.title);
        }

        public static class TitleHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public TitleHolder(View itemView) {
                super(itemView);
                // The TextView is looked up once per holder, not on every bind.
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
