/*
 * Runs the paged thread list of one plate tab. onCreateView builds a FrameLayout holding a
 * RecyclerView (a VirtualLayoutManager with an InfoFlowDelegateAdapter) and a hidden empty-text
 * view. onViewCreated registers on DefaultBus and loads page 1, and a scroll listener loads the
 * next page once the list reaches its bottom. load is the single request path; loadSeq, loading,
 * page, cursor and hasMore are shared between it, the scroll listener and the bus handlers. Every
 * call bumps loadSeq, so a reply from an older request is ignored, and only the newest request
 * clears loading. The bus registration lasts from onViewCreated to onDestroyView.
 */
package com.pelmevex.app126437.fragment.forum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.util.DefaultBus;

import callback.ApiCallback;
import event.ForumRefreshEvent;
import event.ForumSortSelectEvent;
import event.PublishVisibilityEvent;
import event.StopRefreshEvent;
import event.TypeSelectEvent;
import network.RetrofitManager;
import retrofit2.Call;
import upload.UploadPublishForumSuccessEvent;

/**
 * One tab page of a forum plate (ForumPlateFragment's pager): the plate's threads of the tab, of
 * the thread type and in the sort order picked, a page at a time as the list scrolls
 * (forum/plate-index). The page reloads when the plate is pulled to refresh (then the plate's
 * spinner stops), when a type or an order is picked, and when a post has been published to the
 * plate. Scrolling the list down hides the plate's publish button, scrolling up shows it.
 */
public class ForumPlateTabFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_FID = "fid";
    private static final String KEY_TAB_ID = "tab_id";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TYPE_ID = "type_id";
    private static final String KEY_SORT_ID = "sort_id";

    /**
     * typeId and sortId start from the arguments but are overwritten in place when bus events pick
     * another type or order.
     */
    private String fid;
    private int tabId;
    private int position;
    private int typeId;
    private int sortId;

    private RecyclerView recyclerView;
    private TextView emptyView;
    private InfoFlowDelegateAdapter adapter;
    /**
     * The cursor from the last used reply, sent with next-page requests; reloads send null
     * instead.
     */
    private String cursor;
    /**
     * The last page shown; a next-page request asks for page + 1.
     */
    private int page = 1;
    /**
     * While true, the scroll listener starts no further request; reloads ignore it.
     */
    private boolean loading;
    /**
     * Counts requests; a reply is applied only if its number is still the latest.
     */
    private int loadSeq;
    /**
     * Set from each reply: false once a reply has no feed, no cursor, or the same cursor as
     * before.
     */
    private boolean hasMore = true;
    /**
     * The visibility last posted, so each change of scroll direction posts one event rather than
     * one per scroll step.
     */
    private boolean publishShown = true;

    public static ForumPlateTabFragment newInstance(String fid, int tabId, int position, int typeId, int sortId) {
        Bundle args = new Bundle();
        args.putString(KEY_FID, fid);
        args.putInt(KEY_TAB_ID, tabId);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_TYPE_ID, typeId);
        args.putInt(KEY_SORT_ID, sortId);
        ForumPlateTabFragment fragment = new ForumPlateTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments fid is null and the ints are 0; a null fid makes every load return at
        // once.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        fid = args.getString(KEY_FID);
        tabId = args.getInt(KEY_TAB_ID);
        position = args.getInt(KEY_POSITION);
        typeId = args.getInt(KEY_TYPE_ID);
        sortId = args.getInt(KEY_SORT_ID);

        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InfoFlowDelegateAdapter(inflater.getContext(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Positive dy means the list scrolled toward its end: the first such step posts 0
                // (hide), the first step back posts 1 (show).
                if (dy > 0 && publishShown) {
                    publishShown = false;
                    DefaultBus.post(new PublishVisibilityEvent(0));
                } else if (dy < 0 && !publishShown) {
                    publishShown = true;
                    DefaultBus.post(new PublishVisibilityEvent(1));
                }
                // Loads the next page only when scrolling down at the very bottom
                // (canScrollVertically(1) is false), with more data expected and no request
                // pending.
                if (dy > 0 && !rv.canScrollVertically(1) && hasMore && !loading) {
                    load(false);
                }
            }
        });
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("还没有帖子");
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DefaultBus.register(this);
        // The first load is a reload: page 1, no cursor, list cleared.
        load(true);
    }

    @Override
    public void onDestroyView() {
        DefaultBus.unregister(this);
        super.onDestroyView();
    }

    /** Scrolls the list to its top. */
    public void scrollToTop() {
        // recyclerView is null until onCreateView has run.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void onEvent(ForumRefreshEvent event) {
        // A refresh reloads only the tab whose id matches.
        if (event.getTabId() == tabId) {
            load(true);
        }
    }

    public void onEvent(TypeSelectEvent event) {
        // There is no tab check here, so every registered tab whose type differs switches to the
        // new type and reloads.
        if (typeId != event.getTypeId()) {
            typeId = event.getTypeId();
            load(true);
        }
    }

    public void onEvent(ForumSortSelectEvent event) {
        // A sort pick applies only to the tab at the event's position, and only when the order
        // actually changes.
        if (event.getTabPosition() == position && sortId != event.getSortId()) {
            sortId = event.getSortId();
            load(true);
        }
    }

    public void onEvent(UploadPublishForumSuccessEvent event) {
        // The event's fid is turned into text before comparing, so a fid of 12 matches the stored
        // "12".
        if (String.valueOf(event.getFid()).equals(fid)) {
            load(true);
        }
    }

    private void load(final boolean first) {
        // Skips loading when no fid was given or the view, and so the adapter, has not been built
        // yet.
        if (fid == null || adapter == null) {
            return;
        }
        loading = true;
        // Example: reload A takes seq 1 and reload B takes seq 2; if A answers after B, 1 != 2 and
        // A's data is dropped.
        final int seq = ++loadSeq;
        // A reload asks for page 1; with page 3 shown, a next-page request asks for page 4.
        final int requestPage = first ? 1 : page + 1;
        RetrofitManager.getInstance().create(ForumService.class)
                .getForumPlateIndex(requestPage, typeId, fid, tabId, sortId, first ? null : cursor)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        ModuleDataEntity.DataEntity data = response.getData();
                        if (data == null || adapter == null || seq != loadSeq) {
                            return;
                        }
                        // The plate's head modules are shown above the tabs, not in the list.
                        data.setHead(null);
                        if (first) {
                            // Only a reload clears the list; next pages are appended.
                            adapter.cleanDataWithNotify();
                        }
                        adapter.addData(data);
                        // page moves only on a used reply, so a failed next-page request retries
                        // the same number later.
                        page = requestPage;
                        String previous = first ? null : cursor;
                        // Example: previous cursor "c2" and reply cursor "c2" stops paging; on a
                        // reload previous is null, so any non-null cursor with a non-empty feed
                        // keeps paging.
                        hasMore = data.getFeed() != null && !data.getFeed().isEmpty()
                                && data.getCursors() != null && !data.getCursors().equals(previous);
                        cursor = data.getCursors();
                        // The empty text appears only after a reload with no threads; any later
                        // reply hides it.
                        emptyView.setVisibility(first && (data.getFeed() == null || data.getFeed().isEmpty()) ? View.VISIBLE : View.GONE);
                    }

                    // A non-success code or a failure changes nothing: data, page and cursor stay
                    // as they were.
                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                        // Only the latest request clears loading, so an older reply cannot unblock
                        // paging while a newer one is pending.
                        if (seq == loadSeq) {
                            loading = false;
                        }
                        // The stop-refresh event is posted for every reload request reaching this
                        // method, with no seq check.
                        if (first) {
                            DefaultBus.post(new StopRefreshEvent());
                        }
                    }
                });
    }
}
