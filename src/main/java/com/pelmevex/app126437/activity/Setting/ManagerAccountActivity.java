/*
 * Lists the accounts saved on this device and lets the user swipe one to delete it or, if it is
 * the account in use, to log it out. loadAccounts builds the adapter and data, initView wires them
 * into the swipe list, and bus events refresh the list or the marked login user while the screen
 * is open. If the adapter reports changes, back navigation restarts MainTabActivity. A successful
 * logout clears user data and cookies before restarting it.
 */
package com.pelmevex.app126437.activity.Setting;

import session.SessionManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Setting.adapter.AccountManagerAdapter;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import db.UserDbHelper;

import account.UserManager;

import event.SwipeEvent;

import dialog.ProgressDialogs;

public class ManagerAccountActivity extends BaseActivity implements SwipeItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Created in loadAccounts and read by initView, the bus handlers and the swipe click; all of
     * these assume init has already run.
     */
    public AccountManagerAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Spinner shown while the logout request runs; created in initView.
     */
    public ProgressDialog progressDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registered so the event methods below receive updates; onDestroy unregisters it so
        // events stop once the screen is gone.
        MyApplication.getBus().register(this);
        // Must run before initView, which hands the adapter and layout manager created here to the
        // list.
        loadAccounts();
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        progressDialog = ProgressDialogs.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    private void loadAccounts() {
        adapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        List<UserLoginEntity> beanArrayList = ErrorTipUtils.getLoginAccounts();
        // 当前用户不在本地账号列表中时，先存入再重新读取
        if (ErrorTipUtils.getLoginAccount(UserManager.getInstance().getUid()) == null) {
            if (UserManager.getInstance().getUserInfo() != null) {
                ErrorTipUtils.saveLoginAccount(UserManager.getInstance().getUserInfo());
            }
            beanArrayList = ErrorTipUtils.getLoginAccounts();
        }
        adapter.setData(beanArrayList);
    }

    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only a changed adapter triggers the restart; otherwise back just closes the screen.
        if (adapter != null && adapter.isChanged()) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Rereads the saved accounts so edited user info shows in the list.
     */
    public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        List<UserLoginEntity> beanArrayList = ErrorTipUtils.getLoginAccounts();
        adapter.setData(beanArrayList);
    }

    /**
     * 登陆成功
     *
     * @param loginEvent 登录成功信息
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        int uid = loginEvent.getUid();
        // Marks the newly logged-in uid in the list, then refreshes the session.
        adapter.updateLoginUser(uid);
        SessionManager.getInstance().refresh();
    }

    public void onEventMainThread(SwipeEvent swipEvent) {
        int position = swipEvent.getPosition();
        adapter.onSwipe(position);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction) {
        menuBridge.closeMenu();
        // Index 0 is the only item the menu creator adds, the delete button.
        if (menuPosition == 0) {
            // Converts the adapter position to a data index one lower; e.g. adapterPosition 3
            // reads getData().get(2).
            int uid = adapterPosition - 1;
            //退出当前账号
            if (adapter.getCurrentPosition() == adapterPosition) {
                logoutAccount(uid);//退出账户
            } else {
                //删除账号
                UserDbHelper.getInstance().deleteAccount(adapter.getData().get(uid));
                adapter.getData().remove(uid);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 退出账号
     *
     * @param uid 账号在列表中的下标
     */
    public final void logoutAccount(final int uid) {
        // The callbacks drive the dialog: onStart shows it, and onSuccess and onFailure both
        // dismiss it.
        ErrorTipUtils.logout(new ErrorTipUtils.ImCallback() {

            @Override
            public void onSuccess() {
                BaseSettingUtils.getInstance().clearUserData();
                SystemCookieUtil.removeCookie();
                // Only after the server logout succeeds is the local account row deleted and
                // MainTabActivity restarted with the restart flag.
                UserDbHelper.getInstance().deleteAccount(adapter.getData().get(uid));
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                progressDialog.dismiss();
                startActivity(intent);
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 左滑删除
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Only rows of view type 1 get the delete item; other rows get an empty right menu.
            if (viewType == 1) {
                // 70 dp converted to pixels for the current screen density.
                int width = DensityUtils.dp2px(mContext, 70.0f);

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };
}
