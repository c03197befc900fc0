/*
 * Lists the show ranges from ForumPublishDataManager's publish config as radio buttons and checks
 * the one whose type equals the show_range extra. Tapping a button passes its type to the static
 * callback and closes the screen. navToActivity sets both the callback and the extra before
 * launching. Cancel closes the screen without calling the callback.
 */
package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Who may see the post being written: the choices the plate's publish settings offer
 * (show_range); the one picked (its type) goes to the callback.
 */
public class ChooseWatchLimitsActivity extends BaseActivity {

    /**
     * Intent extra key for the type that is checked when the screen opens.
     */
    private static final String EXTRA_SHOW_RANGE = "show_range";
    /** Set by navToActivity before launch; the last caller's callback applies. */
    private static GetDataListener<String> callback;

    public static void navToActivity(Context context, String showRange, GetDataListener<String> listener) {
        callback = listener;
        Intent intent = new Intent(context, ChooseWatchLimitsActivity.class);
        intent.putExtra(EXTRA_SHOW_RANGE, showRange);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish clears the callback. A destroy caused by a configuration change keeps
        // it for the recreated screen.
        if (isFinishing()) {
            callback = null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_watch_limits);
        setSlideBack();
        String current = getIntent().getStringExtra(EXTRA_SHOW_RANGE);
        List<ShowRangeBean> ranges = new ArrayList<>();
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            ranges.addAll(config.show_range);
        }
        // When no ranges are configured, a single public entry of type "0" is offered so the list
        // is never empty.
        if (ranges.isEmpty()) {
            ShowRangeBean everyone = new ShowRangeBean();
            everyone.type = "0";
            everyone.name = "公开";
            ranges.add(everyone);
        }
        RadioGroup group = findViewById(R.id.rg_watch_limits);
        for (final ShowRangeBean range : ranges) {
            RadioButton button = new RadioButton(this);
            // A range with a need_cash value shows it after the name in full-width brackets: name
            // "A" with need_cash "10" reads "A（10）".
            button.setText(TextUtils.isEmpty(range.need_cash) ? range.name : range.name + "（" + range.need_cash + "）");
            // 52 dp converted to px; at a density of 3 that is 156 px.
            button.setMinHeight((int) (52 * getResources().getDisplayMetrics().density));
            group.addView(button);
            // The button is checked after addView so the group keeps track of the checked button.
            // When no type equals current, nothing is checked.
            button.setChecked(TextUtils.equals(range.type, current));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is null if the screen started without navToActivity or after a
                    // finished instance cleared it. The screen still closes in that case.
                    if (callback != null) {
                        callback.getData(range.type);
                    }
                    finish();
                }
            });
        }
        findViewById(R.id.tv_watch_limits_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the base screen's loading view, if there is one, once the list is built.
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingView();
        }
    }
}
