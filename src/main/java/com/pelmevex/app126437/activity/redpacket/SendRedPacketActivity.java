/*
 * Hosts the red-packet sending form and picks a person or group fragment once base settings
 * arrive. init registers on the app bus, shows loading and reads a SendPacketEntity from the
 * "red_packet_entity" extra, finishing at once if it is missing. requestBaseSetting answers
 * through onBaseSettingReceived, which either loads the fragment or offers a retry. A
 * PayResultEvent with code 9000 posts a RedPacketSentEvent for the target and closes the screen.
 */
package com.pelmevex.app126437.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app126437.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_SendRedPacketActivity;

import event.RedPacketSentEvent;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingObserver_SendRedPacketActivity {

    public static final String TAG = "SendRedPacketActivity";
    public Toolbar toolBar;
    public SendPacketEntity packetEntity;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // Registration lets onEvent receive payment results; onDestroy unregisters.
        MyApplication.getBus().register(this);
//        正在加载
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        findViews();
        initView();
    }

    private void initView() {

        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }

        // Without an entity there is nothing to send, so the screen closes before any settings
        // request.
        if (packetEntity == null) {
            finish();
            return;
        }

        // Chat and group targets get one title; every other target type gets the share title.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
            setBaseBackToolbar(toolBar, "发红包");
        } else {
            setBaseBackToolbar(toolBar, "发分享红包");
        }

        // Requested only after the entity is known to be non-null, so the callback can read it.
        BaseSettingUtils.getInstance().requestBaseSetting(this);

        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    private void findViews() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        if (success) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            // Only chat targets get the person fragment; group and all other target types get the
            // group fragment.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
            } else {
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                // On failure the loading view shows an error, and tapping it repeats the same
                // settings request.
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(SendRedPacketActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PayResultEvent payResultEvent) {
        if (payResultEvent == null) {
            return;
        }
        // Any other result code is ignored and the screen stays open.
        if (payResultEvent.getResultCode() == 9000) {
            if (packetEntity != null) {
                MyApplication.getBus().post(new RedPacketSentEvent(packetEntity.getTargetType(),packetEntity.getTargetId()));
            }
            finish();
        }
    }
}
