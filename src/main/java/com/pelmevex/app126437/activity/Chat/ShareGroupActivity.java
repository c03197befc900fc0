/*
 * Lets the user pick one or more of their groups as targets for sharing a ShareEntity. In init the
 * views are bound and the adapter is created; the group list then comes from the application-wide
 * cache or, if that is empty, from the getMyGroupList request. The adapter reports back through
 * messageHandler. In single-choice mode a pick opens the share dialog at once. In multi-choice
 * mode the done label returns the accumulated selectedEntities to the caller as the activity
 * result. A ShareChatEvent received while registered on the application bus closes the screen.
 */
package com.pelmevex.app126437.activity.Chat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.adapter.ShareGroupAdapter;
import com.pelmevex.app126437.entity.chat.MyGroupEntity;
import com.pelmevex.app126437.entity.my.ChatRecentlysEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.event.chat.ShareChatEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ChatShareUtils;

import api.GroupService;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import network.RetrofitManager;

import retrofit2.Call;

public class ShareGroupActivity extends BaseActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView rightTitle;
    /**
     * Set from the isMultiChoose extra (default false); when false the done label stays hidden and
     * a pick shares straight away instead of building a selection.
     */
    public boolean multiChoose;
    /**
     * Together with chooseNum, read from the launch intent and only forwarded to the adapter
     * constructor here.
     */
    public ArrayList<String> selectedIds;
    public final static String TAG = "GroupsActivity";
    public int chooseNum;
    public ShareGroupAdapter adapter;
    /**
     * This same list instance is passed to the adapter; its size alone decides the done label text
     * and whether the done tap returns a result.
     */
    public List<ChatRecentlyEntity> selectedEntities = new ArrayList<>();
    public ShareEntity shareEntity;
    /**
     * Handed to the adapter as its channel back; what 100 carries the picked ChatRecentlyEntity in
     * obj, what 1 only signals that the selection changed, and other codes are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // a single chat was picked: share to it directly
                case 100:
                    shareToChat((ChatRecentlyEntity) msg.obj);
                    break;
                // the selection changed: refresh the "done" button
                case 1:
                    // With 3 entries the label reads 完成(3) in color_15bfff; with 0 it falls back
                    // to plain 完成 in the paler color_b2ebff.
                    if (selectedEntities.size() > 0) {
                        rightTitle.setText("完成(" + selectedEntities.size() + ")");
                        rightTitle.setTextColor(getResources().getColor(R.color.color_15bfff));
                    } else {
                        rightTitle.setText("完成");
                        rightTitle.setTextColor(getResources().getColor(R.color.color_b2ebff));
                    }
                    break;
            }
        }
    };

    private void shareToChat(ChatRecentlyEntity chatRecentlyEntity) {
        // A null pick is ignored, so no dialog opens.
        if (chatRecentlyEntity != null) {
            List<ChatRecentlyEntity> entities = new ArrayList<>();
            entities.add(chatRecentlyEntity);
            // The dialog takes a list, so the single chat is wrapped in a one-element list.
            ChatShareUtils.showShareDialog(this, getSupportFragmentManager(), entities, shareEntity, false);
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Needs bindViews to have run first, since it dereferences toolbar, rightTitle and
     * recyclerView.
     */
    private void initView() {
        setBaseBackToolbar(toolbar, "选择群组");
        if (getIntent() != null) {
            multiChoose = getIntent().getBooleanExtra("isMultiChoose", false);
            // The "entity" key here holds a list of id strings; the done tap later overwrites the
            // same key in the same intent with the selection result.
            selectedIds = getIntent().getStringArrayListExtra("entity");
            chooseNum = getIntent().getIntExtra("chooseNum", 0);
            shareEntity = (ShareEntity) getIntent().getSerializableExtra("shareEntity");
        }
        if (!multiChoose) {
            rightTitle.setVisibility(View.GONE);
        }
        // The adapter must exist before showGroupList runs, which init guarantees by calling this
        // method first.
        adapter = new ShareGroupAdapter(ShareGroupActivity.this, multiChoose, messageHandler, selectedEntities, selectedIds, chooseNum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing and the screen stays open.
                if (selectedEntities.size() > 0) {
                    // Reuses the launch intent, so the caller also gets back every original extra,
                    // with "entity" now replaced by a ChatRecentlysEntity wrapping
                    // selectedEntities.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("entity", new ChatRecentlysEntity(selectedEntities)));
                    finish();
                }
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        rightTitle = findViewById(R.id.tv_right_title);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reached from both the cache path and a successful request; the done label is made visible
     * only once there is data and only in multi-choice mode.
     */
    public final void showGroupList(List<MyGroupEntity.MyGroupList.MyGroupData> groupDataList) {
        if (multiChoose) {
            rightTitle.setVisibility(View.VISIBLE);
        }
        adapter.setData(groupDataList);

    }

    /**
     * Any exception inside the three callbacks is caught and printed, so a failure never leaves
     * the callback as a crash.
     */
    public void getData() {
        RetrofitManager.getInstance().create(GroupService.class).getMyGroupList().enqueue(new ApiCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable t, int flag) {
                try {
                    // onFail and onOtherRet handle errors the same way: the error code is shown
                    // and tapping the failed view repeats the whole request.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(flag);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> dataBaseEntity, int ret) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> myGroupListBaseEntity) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // An empty or null list shows the empty-state message instead of the list and
                    // leaves the cache untouched.
                    if (myGroupListBaseEntity.getData().getList() != null && myGroupListBaseEntity.getData().getList().size() > 0) {
                        // Caching the list lets a later opening of this screen skip the request
                        // entirely.
                        MyApplication.setGroupEntityList(myGroupListBaseEntity.getData().getList());
                        showGroupList(myGroupListBaseEntity.getData().getList());
                    } else {
                        if (mLoadingView != null) {
                            mLoadingView.showEmpty("您尚未加入任何群");
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before bindViews looks up views, and initView must follow
        // bindViews.
        setContentView(R.layout.activity_share_group);
        setSlideBack();
        // Paired with the unregister in onDestroy.
        MyApplication.getBus().register(this);
        bindViews();
        initView();
        // use the cached group list when there is one, otherwise load it
        if (MyApplication.getGroupEntityList() != null && MyApplication.getGroupEntityList().size() > 0) {
            showGroupList(MyApplication.getGroupEntityList());
        } else {
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            getData();

        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED, even if chats were
        // selected.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    /**
     * Lets a completed share elsewhere close this picker.
     */
    public void onEvent(ShareChatEvent event) {
        finish();
    }
}
