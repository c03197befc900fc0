/*
 * Lists the boards returned for the "uid" extra and opens the tapped one. init sets the layout,
 * binds the views, attaches an adapter whose tap handler reads from `forums`, and then requests
 * the list. On success the entities go into `forums` and only their names go to the adapter, in
 * the same order, so a row position is also an index into `forums`. mLoadingView shows loading,
 * empty or failed in place of the list.
 */
package com.pelmevex.app126437.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.Forum.adapter.ForumNameAdapter;
import com.pelmevex.app126437.entity.forum.ResultSubForumEntity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The boards that the user "uid" has joined (route joinForum), each opening its page
 * (ForumPlateActivity); backIv closes. The fields are the views that JoinBoardActivity_ViewBinding
 * fills.
 */
public class JoinBoardActivity extends BaseActivity {
    public ImageView backIv;
    public RecyclerView rv;

    /**
     * Keeps the full entities behind the adapter's plain names, so a tapped position yields the
     * board's fid and name.
     */
    private final List<ResultSubForumEntity.SubForumEntity> forums = new ArrayList<>();

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_board);
        // The one-argument binding looks in the window's decor view, so it must come after
        // setContentView. It fills backIv and rv before they are used below.
        new JoinBoardActivity_ViewBinding(this);
        backIv.setOnClickListener(v -> finish());
        // position indexes `forums` directly, which holds because names are built from `forums` in
        // order.
        ForumNameAdapter adapter = new ForumNameAdapter(position -> {
            Intent intent = new Intent(this, ForumPlateActivity.class);
            intent.putExtra("fid", forums.get(position).getFid());
            intent.putExtra("FNAME", forums.get(position).getName());
            startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        mLoadingView.showLoading(true);
        // The list is requested once per init; the uid is passed through as the string extra, and
        // it is null if the extra is absent.
        RetrofitManager.getInstance().create(ForumService.class).getForumList(null, getIntent().getStringExtra("uid"))
                .enqueue(new ApiCallback<BaseEntity<List<ResultSubForumEntity.SubForumEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ResultSubForumEntity.SubForumEntity>> response) {
                        // Entries are appended rather than replaced, which works because this
                        // callback runs once per screen.
                        if (response.getData() != null) {
                            forums.addAll(response.getData());
                        }
                        // A null data field and an empty list both end in the empty state, and the
                        // adapter gets no names.
                        if (forums.isEmpty()) {
                            mLoadingView.showEmpty();
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        List<String> names = new ArrayList<>();
                        for (ResultSubForumEntity.SubForumEntity forum : forums) {
                            names.add(forum.getName());
                        }
                        adapter.setData(names);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ResultSubForumEntity.SubForumEntity>> response, int ret) {
                        // The failed state gets the response's ret code; on a transport failure it
                        // gets the HTTP code instead.
                        mLoadingView.showFailed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ResultSubForumEntity.SubForumEntity>>> call, Throwable t, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
