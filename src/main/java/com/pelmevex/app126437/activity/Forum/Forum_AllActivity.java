/*
 * Shows every board as two linked lists: board groups on the left and the boards of the chosen
 * group on the right. init binds views, creates both ForumNameAdapter lists and asks for the
 * groups. When they arrive, the first group is selected. Selecting a group highlights it and asks
 * for its boards, which fill `forums`, and their names go to the right adapter in the same order,
 * so a tapped position indexes `forums` directly. If the groups fail to load, a failed page offers
 * a retry; if a group's boards fail to load, the right list is emptied.
 */
package com.pelmevex.app126437.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.adapter.ForumNameAdapter;
import com.pelmevex.app126437.entity.forum.ResultSubForumEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * All boards (route allforum): the boards' groups on the left (parent_forum_recyclerview), the
 * boards of the chosen group on the right (child_forum_recyclerview, ResultSubForumEntity's boards),
 * a board opening its page (ForumPlateActivity); iv_publish publishes through the app's forumpublish
 * route, btn_finish closes. The fields and onClick are what Forum_AllActivity_ViewBinding fills and
 * calls.
 */
public class Forum_AllActivity extends BaseActivity {
    /**
     * Filled by the ViewBinding call in init; they are null before it runs.
     */
    public RecyclerView parent_forum_recyclerview;
    public RecyclerView child_forum_recyclerview;
    public FloatingActionButton iv_publish;

    private ForumNameAdapter groupAdapter;
    private ForumNameAdapter forumAdapter;
    /**
     * Group names as returned; a left-list position indexes this list, and the name is also the
     * key for the boards request.
     */
    private final List<String> groups = new ArrayList<>();
    /**
     * Kept in the same order as the names given to forumAdapter, so the right list's position p is
     * forums.get(p).
     */
    private final List<ResultSubForumEntity.SubForumEntity> forums = new ArrayList<>();

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        // Must run after setContentView, since it finds the views in the decor view; the list
        // setup below reads the fields it fills.
        new Forum_AllActivity_ViewBinding(this, getWindow().getDecorView());
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        groupAdapter = new ForumNameAdapter(position -> selectGroup(position));
        parent_forum_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        parent_forum_recyclerview.setAdapter(groupAdapter);
        forumAdapter = new ForumNameAdapter(position -> openForum(forums.get(position)));
        child_forum_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        child_forum_recyclerview.setAdapter(forumAdapter);
        // The loading page stays up until the groups request succeeds or fails.
        mLoadingView.showLoading(true);
        loadGroups();
    }

    private void loadGroups() {
        RetrofitManager.getInstance().create(ForumService.class).getForumGroups().enqueue(new ApiCallback<BaseEntity<List<String>>>() {
            @Override
            public void onSuc(BaseEntity<List<String>> response) {
                mLoadingView.dismissLoadingView();
                groups.clear();
                if (response.getData() != null) {
                    groups.addAll(response.getData());
                }
                groupAdapter.setData(groups);
                // With no groups, no boards request is made and the right list stays empty.
                if (!groups.isEmpty()) {
                    selectGroup(0);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<String>> response, int ret) {
                // A server code goes to the same failed page as an HTTP code.
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<List<String>>> call, Throwable t, int httpCode) {
                showFailed(httpCode);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void showFailed(int code) {
        mLoadingView.showFailed(code);
        // Retry shows loading again and re-requests the groups; on success the selection restarts
        // at group 0.
        mLoadingView.setOnFailedClickListener(v -> {
            mLoadingView.showLoading(true);
            loadGroups();
        });
    }

    private void selectGroup(int position) {
        // The highlight moves at once, before the boards arrive. Each tap sends a new request, and
        // each reply that arrives overwrites `forums`.
        groupAdapter.setSelected(position);
        // The group name goes in as the key; the second argument is sent as null.
        RetrofitManager.getInstance().create(ForumService.class).getForumList(groups.get(position), null)
                .enqueue(new ApiCallback<BaseEntity<List<ResultSubForumEntity.SubForumEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ResultSubForumEntity.SubForumEntity>> response) {
                        forums.clear();
                        if (response.getData() != null) {
                            forums.addAll(response.getData());
                        }
                        // Names are built from `forums` in order to keep the positions of the two
                        // lists matched.
                        List<String> names = new ArrayList<>();
                        for (ResultSubForumEntity.SubForumEntity forum : forums) {
                            names.add(forum.getName());
                        }
                        forumAdapter.setData(names);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ResultSubForumEntity.SubForumEntity>> response, int ret) {
                        // Clearing `forums` together with the right list keeps their positions
                        // matched, so a tap cannot open a board from the previous group.
                        forums.clear();
                        forumAdapter.setData(new ArrayList<>());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ResultSubForumEntity.SubForumEntity>>> call, Throwable t, int httpCode) {
                        forums.clear();
                        forumAdapter.setData(new ArrayList<>());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void openForum(ResultSubForumEntity.SubForumEntity forum) {
        Intent intent = new Intent(this, ForumPlateActivity.class);
        // The board's page fragment reads these two extras from this intent.
        intent.putExtra("fid", forum.getFid());
        intent.putExtra("FNAME", forum.getName());
        startActivity(intent);
    }

    /**
     * Only the close and publish views do anything here; any other id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        } else if (view.getId() == R.id.iv_publish) {
            // The link is built from the app's app_name_pinyin string plus "://forumpublish" and
            // opened through ActivityMelsaNo.
            ActivityMelsaNo.openUrl(this, getString(R.string.app_name_pinyin) + "://forumpublish", false);
        }
    }
}
