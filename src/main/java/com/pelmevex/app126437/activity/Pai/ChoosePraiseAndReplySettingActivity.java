/*
 * Shows two check boxes for whether replies and likes are allowed, seeded from the entity passed
 * in the intent, or a fresh entity when none came. Confirm builds a new entity from the boxes,
 * hands it to the static listener and closes; cancel closes without calling the listener.
 * naveToActivity has to run first, since it stores the listener that the confirm button reads.
 */
package com.pelmevex.app126437.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.ChoosePraiseAndReplyEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;

/**
 * The advanced settings of a post being written: whether others may reply to it and like it. The
 * settings come in as a copy; the confirmed ones go back through the listener.
 */
public class ChoosePraiseAndReplySettingActivity extends BaseActivity {

    private static final String EXTRA_ENTITY = "entity";
    /** Set by naveToActivity before launch; the last caller's listener applies. */
    private static GetDataListener<ChoosePraiseAndReplyEntity> callBack;

    private CheckBox cbAllowReply;
    private CheckBox cbAllowLike;

    public static void naveToActivity(Context context, ChoosePraiseAndReplyEntity entity, GetDataListener<ChoosePraiseAndReplyEntity> listener) {
        callBack = listener;
        Intent intent = new Intent(context, ChoosePraiseAndReplySettingActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_praise_and_reply_setting);
        setSlideBack();
        ChoosePraiseAndReplyEntity entity = (ChoosePraiseAndReplyEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // A missing extra falls back to a new entity, so the check box lines below don't
        // dereference null; the boxes then start from whatever that entity's fields hold.
        if (entity == null) {
            entity = new ChoosePraiseAndReplyEntity();
        }
        cbAllowReply = findViewById(R.id.cb_allow_reply);
        cbAllowLike = findViewById(R.id.cb_allow_like);
        // Only the value 1 checks a box, so any other value shows as unchecked: for example,
        // allow_reply 2 shows unchecked and is confirmed back as 0.
        cbAllowReply.setChecked(entity.allow_reply == 1);
        cbAllowLike.setChecked(entity.allow_like == 1);
        findViewById(R.id.tv_setting_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_setting_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new entity is filled rather than the one passed in, so only the two flags go
                // back; other fields of the incoming entity are not carried over.
                ChoosePraiseAndReplyEntity result = new ChoosePraiseAndReplyEntity();
                result.allow_reply = cbAllowReply.isChecked() ? 1 : 0;
                result.allow_like = cbAllowLike.isChecked() ? 1 : 0;
                // With no listener stored, confirm still closes the screen but the choice goes
                // nowhere.
                if (callBack != null) {
                    callBack.getData(result);
                }
                finish();
            }
        });
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingView();
        }
    }
}
