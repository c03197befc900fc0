/*
 * initViews wires a vertical, one-item-per-screen list to the back and share buttons and starts
 * the first loadPage. Each time scrolling settles, playAt takes the fully visible position,
 * requests the next page when that position is the last item, and attaches the app-wide
 * PlayMedia3Util player to that row. Other screens also use the player, so onPause, onResume and
 * onDestroy act only while the player's owner tag is still TAG. The static isPlaying flag is set
 * by playAt, by the render listener and by these lifecycle methods.
 */
package com.pelmevex.app126437.fragment.pai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app126437.wedgit.DragOutLayout;
import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;

import java.util.List;

import butterknife.BindView;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The short-video detail page: the videos of the site's feed (pai/video-list, starting with the
 * video it was opened for), one per screen, swiped up and down (NewDetailVideoAdapter). The video on
 * screen plays in the app's shared player, looping; a tap pauses or resumes it (isPlaying says
 * which). The next page is asked for when the last video comes on screen.
 */
public class NewDetailVideoFragment extends BaseFragment {

    /**
     * TAG is written into PlayMedia3Util as its owner tag and is also given to the adapter as its
     * source tag. The lifecycle methods compare the owner tag with TAG before pausing, resuming or
     * releasing the player.
     */
    public static final String TAG = "NewDetailVideoFragment";
    private static final String ARG_TARGET_ID = "target_id";

    /** Whether the video on screen is playing now. */
    public static boolean isPlaying;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.dragOutLayout)
    DragOutLayout dragOutLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    public NewDetailVideoAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int targetId;
    /**
     * page is the next page to request. It starts at 1 and grows only after a non-empty page
     * arrives, so page == 1 inside a callback means the first page has not loaded yet.
     */
    public int page = 1;
    /**
     * loading is true while a request is in flight. While it is set, further scroll-triggered
     * calls to loadPage return at once.
     */
    public boolean loading;
    /**
     * hasMore is cleared by the first null or empty page. From then on, loadPage never sends a
     * request again.
     */
    public boolean hasMore = true;
    /**
     * playingPosition is the adapter position attached to the player, or -1 before anything plays.
     * playAt uses it to skip repeats, onResume uses it to decide whether to resume, and
     * shareCurrent prefers it.
     */
    public int playingPosition = -1;

    /** The page for the feed that starts with the video targetId (0: the newest videos). */
    public static NewDetailVideoFragment newInstance(int targetId) {
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TARGET_ID, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    public void initViews() {
        // Missing arguments fall back to targetId 0.
        targetId = getArguments() == null ? 0 : getArguments().getInt(ARG_TARGET_ID);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes every fling settle on exactly one item. That is why the first
        // completely visible item at idle is the video on screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new NewDetailVideoAdapter(mContext, recyclerView, circle_task_progress, getActivity(),
                getChildFragmentManager(), new NewDetailVideoAdapter.PlayerCallback() {
            @Override
            public void onPageSelected(int position) {
                // An ad that can't be had is taken out, so the next video moves into its place.
                adapter.removeItem(position);
            }

            @Override
            public void onBeforeFullScreen() {
                // Hides the top bar before the adapter switches to full screen.
                llTop.setVisibility(View.GONE);
            }
        });
        adapter.setSourceTag(TAG);
        adapter.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrent();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Playback is picked only at idle, once snapping has settled. The lookup returns
                // -1 when no item is fully visible, and playAt ignores that value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playAt(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrent();
            }
        });
        // The spinner stays visible until the first response finishes, when onAfter hides it.
        circle_task_progress.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    private void loadPage() {
        // For example, if scrolling stops twice on the last item before the first reply arrives,
        // the second call returns here because loading is still true.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        RetrofitManager.getInstance().create(PaiService.class).getVideoDetailList(targetId, page)
                .enqueue(new ApiCallback<BaseEntity<List<PaiNewDetailEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<PaiNewDetailEntity>> response) {
                        List<PaiNewDetailEntity> data = response.getData();
                        // A null or empty page ends paging for good. If it is the first page, the
                        // empty view is shown instead of a list.
                        if (data == null || data.isEmpty()) {
                            hasMore = false;
                            if (page == 1) {
                                mLoadingView.showEmpty();
                            }
                            return;
                        }
                        if (page == 1) {
                            mLoadingView.dismissLoadingView();
                            adapter.replaceData(data);
                            // playAt needs the view holder for position 0, which exists only after
                            // the RecyclerView lays out the new data. Posting the call delays it
                            // until that layout has run.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    playAt(0);
                                }
                            });
                        } else {
                            adapter.addData(data);
                        }
                        // For example, a successful first load moves page from 1 to 2, so the next
                        // loadPage asks for page 2.
                        page++;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiNewDetailEntity>> response, int ret) {
                        // Errors are shown only for the first page. A later page that fails leaves
                        // the list as it is, and because hasMore stays true, reaching the last
                        // item again retries the same page.
                        if (page == 1) {
                            mLoadingView.showFailed(false, response.getText());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiNewDetailEntity>>> call, Throwable t, int httpCode) {
                        if (page == 1) {
                            mLoadingView.showFailed(httpCode);
                            // The retry button shows the loading view and calls loadPage again.
                            // This works because loading has been reset to false by then.
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    loadPage();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Resetting loading here lets both the retry button and later scroll
                        // triggers send a request again. progressBar is checked for null before it
                        // is hidden.
                        loading = false;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /** Plays the video at position (an ad or a video without attachment plays nothing). */
    private void playAt(int position) {
        // Out-of-range positions do nothing, including the -1 returned when no item is fully
        // visible.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // The last-item check runs before the same-position check. For example, with 10 items,
        // settling on position 9 calls loadPage even while position 9 is already playing.
        if (position >= adapter.getItemCount() - 1) {
            loadPage();
        }
        if (position == playingPosition) {
            return;
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. In that
        // case, or when there is no URL, nothing plays and playingPosition is left unchanged, so a
        // later idle on the same position tries again.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        String url = adapter.getPlayUrl(position);
        if (!(holder instanceof NewDetailVideoAdapter.VideoViewHolder) || url == null || url.isEmpty()) {
            return;
        }
        final NewDetailVideoAdapter.VideoViewHolder videoHolder = (NewDetailVideoAdapter.VideoViewHolder) holder;
        // playingPosition is recorded before playback starts, so further idle events on this
        // position return early.
        playingPosition = position;
        // The cover and the loading bar are hidden only once the player reports that it is
        // actually playing. isPlaying follows every change the player reports.
        videoHolder.videoView.setRenderListener(new ExoRenderView.RenderListener() {
            @Override
            public void onIsPlayingChanged(boolean playing) {
                isPlaying = playing;
                if (playing) {
                    videoHolder.coverImage.setVisibility(View.GONE);
                    videoHolder.loadingBar.setVisibility(View.GONE);
                }
            }
        });
        videoHolder.playIcon.setVisibility(View.GONE);
        videoHolder.loadingBar.setVisibility(View.VISIBLE);
        // The owner tag is set before the view is attached and play is called. From then on, the
        // lifecycle checks treat this screen as the player's owner.
        PlayMedia3Util.setOwnerTag(TAG);
        PlayMedia3Util.attachView(videoHolder.videoView, ExoRenderView.ScaleType.FIT, true);
        PlayMedia3Util.play(url, true);
        // isPlaying is set at once, before the render listener reports any state.
        isPlaying = true;
    }

    /** Hands the video on screen (its text and address) to the apps that share text. */
    private void shareCurrent() {
        // When nothing has played yet, for example because the first video has no URL, the first
        // visible position is shared instead.
        int position = playingPosition >= 0 ? playingPosition : layoutManager.findFirstVisibleItemPosition();
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        PaiNewDetailEntity entity = adapter.getItem(position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For example, content "hello" with play URL u gives "hello u". If content is null, the
        // text is only the URL.
        intent.putExtra(Intent.EXTRA_TEXT, (entity.getContent() == null ? "" : entity.getContent() + " ") + adapter.getPlayUrl(position));
        startActivity(Intent.createChooser(intent, getString(R.string.pai_video_share)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused only if this screen still owns it.
        if (TAG.equals(PlayMedia3Util.getOwnerTag())) {
            PlayMedia3Util.pause();
            isPlaying = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is resumed only if this screen played something and still owns the player.
        if (playingPosition >= 0 && TAG.equals(PlayMedia3Util.getOwnerTag())) {
            PlayMedia3Util.resume();
            isPlaying = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG.equals(PlayMedia3Util.getOwnerTag())) {
            PlayMedia3Util.release();
        }
        isPlaying = false;
    }
}
