package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.forum.TaskReplyInfoEntity;

/**
 * The red-packet corner of a post page: a floating frame that links somewhere, and the reader's
 * reply/like task toward the post's red packet (done of needed, and its prompt).
 */
public class PostBottomRedPacket extends FrameLayout {

    private final TextView floatFrame;
    private final TextView taskView;
    private TaskReplyInfoEntity taskReplyInfo;

    public PostBottomRedPacket(Context context) {
        this(context, null);
    }

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatFrame = new TextView(context);
        floatFrame.setVisibility(GONE);
        addView(floatFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        taskView = new TextView(context);
        taskView.setVisibility(GONE);
        addView(taskView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
    }

    /** Shows (show 1) or hides the floating frame; a tap opens its link. */
    public void showFloatFrame(int show, String icon, final String direct) {
        if (show == 1) {
            floatFrame.setVisibility(VISIBLE);
            floatFrame.setContentDescription(icon);
            floatFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(direct)) {
                        ActivityMelsaNo.openUrl(getContext(), direct, false);
                    }
                }
            });
        } else {
            floatFrame.setVisibility(GONE);
            floatFrame.setOnClickListener(null);
        }
    }

    public void setTaskReplyInfo(TaskReplyInfoEntity info) {
        this.taskReplyInfo = info;
    }

    /** Shows the task's progress, or hides it when there is no task. */
    public void refreshTaskView(TaskReplyInfoEntity info) {
        if (info == null || (info.reply_open != 1 && info.ping_open != 1)) {
            taskView.setVisibility(GONE);
            return;
        }
        String text = TextUtils.isEmpty(info.text) ? "" : info.text;
        taskView.setText(text + " " + info.finish_num + "/" + info.need_num);
        taskView.setVisibility(VISIBLE);
    }

    public void setReplyTaskInfo(TaskReplyInfoEntity info) {
        setTaskReplyInfo(info);
    }

    public void showReplyTaskInfo(TaskReplyInfoEntity info) {
        refreshTaskView(info);
    }

    /** The task state the site sent with a like. */
    public void setTaskInfo(TaskReplyInfoEntity info) {
        setTaskReplyInfo(info);
    }

    public void showTaskInfo(TaskReplyInfoEntity info) {
        refreshTaskView(info);
    }

    /** Shows the reader's task again as last known (after coming back to the page). */
    public void getReplyPackageTaskInfo() {
        refreshTaskView(taskReplyInfo);
    }
}
