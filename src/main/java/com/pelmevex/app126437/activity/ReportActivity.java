/*
 * Lets the user enter a reason and send a report about an item described by Intent extras. init
 * binds the views, installs the toolbar and reads five ids and types, each 0 when absent. Commit
 * calls submitReport. It rejects an empty trimmed reason with a toast; otherwise it sends
 * everything through ReportApi.report. The close view is disabled while the request runs, and a
 * reply with ret 0 shows a success toast and closes the screen.
 */
package com.pelmevex.app126437.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.api.ReportApi;
import com.pelmevex.app126437.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app126437.entity.SimpleReplyEntity;
import com.wangjing.utilslibrary.StringUtils;
import okhttp3.Request;

/**
 * 举报页面
 */

public class ReportActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.edit_report_reason)
    EditText edit_reportReason;

    private ReportApi<SimpleReplyEntity> reportRequest;
    private int userId;
    private int belongType;
    private int belongId;
    private int reportType;
    private int extendId;

    /**
     * Intent extra keys the launcher must use; any key left out is read as 0 in init.
     */
    public static final String USER_ID = "user_id";
    public static final String BELONG_TYPE = "belong_type";
    public static final String TYPE = "type";
    public static final String BELONG_ID = "belong_id";
    public static final String EXTEND_ID = "extend_id";

    protected void initData() {}

    @Override
    public void setAppTheme() {}

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        setSlideBack();
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        reportRequest = new ReportApi<>();
        userId = getIntent().getIntExtra(USER_ID, 0);
        belongType = getIntent().getIntExtra(BELONG_TYPE, 0);
        reportType = getIntent().getIntExtra(TYPE, 0);
        belongId = getIntent().getIntExtra(BELONG_ID, 0);
        extendId = getIntent().getIntExtra(EXTEND_ID, 0);
        initToolbar();
    }

    private void initToolbar() {
        // getSupportActionBar is non-null here only because setSupportActionBar ran earlier in
        // init.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @OnClick({R.id.rl_finish, R.id.rl_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_commit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        // Trimming makes a whitespace-only reason such as "   " count as empty, so the request is
        // not sent.
        String reportReason = edit_reportReason.getText().toString().trim();
        if (StringUtils.isEmpty(reportReason)) {
            Toast.makeText(mContext, "请输入举报原因，举报原因不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            reportRequest.report(userId, reportReason, belongType, reportType, belongId, extendId, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleReply((SimpleReplyEntity) o);
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The close view stays disabled from request start until onAfter, so the
                    // screen cannot be closed through it mid-request.
                    rl_finish.setEnabled(false);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    rl_finish.setEnabled(true);
                }

                public void handleReply(SimpleReplyEntity data) {
                    super.onSuccess(data);
                    // Only ret 0 shows the success toast and closes the screen; any other value
                    // leaves it open with no message from this code.
                    if (data.getRet() == 0) {
                        Toast.makeText(getApplicationContext(), "" + getString(R.string.report_success_tip), Toast
                                .LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard using the reason field's window token. This runs on every exit path:
        // the close click, a successful report and back.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_reportReason.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finish so the keyboard is always hidden on the way out.
        finish();
    }
}
