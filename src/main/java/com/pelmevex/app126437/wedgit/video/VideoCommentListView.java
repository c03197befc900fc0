/*
 * Bottom sheet of a video's comments. showComment resets paging and builds a dialog, 70% of the
 * screen's height, around a RecyclerView fed by the inner CommentAdapter, then calls loadPage for
 * the first page. Each loadPage call asks PaiService.getReplyList for one page by video id, page
 * number and type. Scrolling down near the end asks for the next page, and the loading and hasMore
 * flags stop repeated or useless requests. reply opens a VideoCommentView. On success it puts the
 * new comment at the top, refreshes the count and the empty mark, and tells onReplyListener.
 */
package com.pelmevex.app126437.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import imageloader.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The comments of a short video as a sheet from the bottom of the screen: the count, the comments
 * from the site (pai/replies, page by page as the list reaches its end), and a bar to write one.
 * Tapping a comment answers it. A comment sent from the sheet is put at the top of the list and
 * handed to the reply listener.
 */
public class VideoCommentListView {

    /** Told of each comment sent from the sheet, with the site's answer. */
    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity data);
    }

    /**
     * Kept across showComment calls, unlike the views and paging state, which each call replaces.
     */
    private OnReplyListener onReplyListener;
    /**
     * Stored so the close button can dismiss the current sheet.
     */
    private Dialog dialog;
    private TextView countText;
    private TextView emptyText;
    private CommentAdapter adapter;
    private int tid;
    private int type;
    /**
     * Seeded by the caller and raised by one for each comment sent from the sheet. It is not
     * refetched from the site.
     */
    private int replyNum;
    /**
     * The next page to request, starting at 1. It rises only when a page brought data.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so further scroll events do not request the same page
     * again.
     */
    private boolean loading;
    /**
     * Set to false by the first empty page. Only a new showComment sets it back to true.
     */
    private boolean hasMore = true;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    /**
     * Opens the sheet for the video tid with replyNum comments so far; listType is the kind of
     * video (1 a paid video); content and author are the video's, title names who a comment
     * answers (the author); anonymousType: 0 no anonymous comments, 1 always, 2 the user picks.
     */
    public void showComment(Context context, final FragmentManager fragmentManager, final int tid, int replyNum, int listType,
                            final String content, final int anonymousType, final String title, CommonUserEntity author) {
        this.tid = tid;
        this.type = listType;
        this.replyNum = replyNum;
        // Page and hasMore are reset so that opening the sheet again fetches from the first page
        // into the new, empty adapter.
        this.page = 1;
        this.hasMore = true;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_video_comment_list, null);
        countText = root.findViewById(R.id.tv_video_comment_count);
        emptyText = root.findViewById(R.id.tv_video_comment_empty);
        RecyclerView recyclerView = root.findViewById(R.id.rv_video_comment);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(fragmentManager, content, anonymousType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only scrolling down counts. For example, with 20 items, reaching position 18
                // asks for more. loadPage ignores repeats while a request is running.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadPage();
                }
            }
        });
        root.findViewById(R.id.tv_video_comment_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply id of 0, with the title as the name, makes this a comment on the video
                // itself instead of an answer to a comment.
                reply(fragmentManager, 0, title, content, anonymousType);
            }
        });
        root.findViewById(R.id.iv_video_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // countText has just been replaced, so the count is written before the dialog shows.
        updateCount();

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.qf_anim_bottom);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The first page is requested after the dialog shows. The empty mark is first updated when
        // that request answers.
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        RetrofitManager.getInstance().create(PaiService.class).getReplyList(tid, page, type)
                .enqueue(new ApiCallback<BaseEntity<List<PaiReplyEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<PaiReplyEntity>> response) {
                        List<PaiReplyEntity> data = response.getData();
                        // An empty or missing page ends paging. page is not advanced, so no
                        // further request is made.
                        if (data == null || data.isEmpty()) {
                            hasMore = false;
                        } else {
                            adapter.add(data);
                            page++;
                        }
                        updateEmpty();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiReplyEntity>> response, int ret) {
                        updateEmpty();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiReplyEntity>>> call, Throwable t, int httpCode) {
                        updateEmpty();
                    }

                    @Override
                    public void onAfter() {
                        // Only this callback clears the flag, so a further page can be requested
                        // only after it runs.
                        loading = false;
                    }
                });
    }

    private void reply(FragmentManager fragmentManager, int replyId, String name, String content, int anonymousType) {
        VideoCommentView commentView = new VideoCommentView();
        // The comment view gets the same list type the list was loaded with.
        commentView.setCommentType(type);
        commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity data) {
                // If the answer lacks the new reply, the list is left as it is, but the count
                // still rises and the listener is still told.
                if (data != null && data.getReply() != null && data.getReply().getData() != null) {
                    adapter.addFirst(data.getReply().getData());
                }
                replyNum++;
                updateCount();
                updateEmpty();
                if (onReplyListener != null) {
                    onReplyListener.onReply(data);
                }
                return null;
            }
        });
        // Opens the comment view for tid, answering replyId (0 for the video itself), with the
        // given name, content and anonymous type.
        commentView.show(fragmentManager, tid, replyId, name, content, false, anonymousType);
    }

    private void updateCount() {
        countText.setText(replyNum > 0 ? replyNum + "条评论" : "评论");
    }

    private void updateEmpty() {
        // The empty mark is shown only when the adapter holds no comments. It is checked after
        // every load result and after each sent comment.
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {
        /**
         * Comments in display order: fetched pages are appended at the end, and comments sent from
         * the sheet are inserted at the top.
         */
        private final List<PaiReplyEntity> comments = new ArrayList<>();
        private final FragmentManager fragmentManager;
        private final String content;
        private final int anonymousType;

        CommentAdapter(FragmentManager fragmentManager, String content, int anonymousType) {
            this.fragmentManager = fragmentManager;
            this.content = content;
            this.anonymousType = anonymousType;
        }

        void add(List<PaiReplyEntity> data) {
            int start = comments.size();
            comments.addAll(data);
            // Only the new range is announced. For example, 10 rows plus 10 more inserts positions
            // 10 to 19.
            notifyItemRangeInserted(start, data.size());
        }

        void addFirst(PaiReplyEntity reply) {
            comments.add(0, reply);
            // Inserted at index 0, so the newest comment sent from the sheet shows first.
            notifyItemInserted(0);
        }

        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            final PaiReplyEntity reply = comments.get(position);
            ImageLoader.INSTANCE.loadAvatar(holder.avatar, reply.avatar);
            holder.name.setText(reply.username);
            holder.content.setText(reply.content);
            holder.time.setText(reply.time);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a comment answers it, naming its writer. content and anonymousType
                    // stay those of the video.
                    reply(fragmentManager, reply.id, reply.username, content, anonymousType);
                }
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    private static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;

        CommentHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_video_comment_avatar);
            name = itemView.findViewById(R.id.tv_video_comment_name);
            content = itemView.findViewById(R.id.tv_video_comment_content);
            time = itemView.findViewById(R.id.tv_video_comment_time);
        }
    }
}
