package com.qianfanyun.base.wedgit;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The comment input of a video (a pai video, or a paid video with comment type 1): it sends the
 * comment to the site and hands the site's answer to the success listener.
 */
public class VideoCommentView {

    private int commentType;
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccess;
    private Function0<Unit> onReplyDone;

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setOnReplySuccess(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReplySuccess = listener;
    }

    public void setOnReplySuccess(Function0<Unit> listener) {
        onReplyDone = listener;
    }

    /**
     * Opens the input for the video tid, answering its comment replyId (0: the video) of user name;
     * anonymousType: 0 no anonymous reply, 1 always, 2 the user picks.
     */
    public void show(FragmentManager fragmentManager, final int tid, final int replyId, String name, String content,
                     boolean isDoLike, int anonymousType) {
        Activity activity = AppLaunchUtils.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ReplyInputDialog(activity, "回复 " + (name == null ? "" : name), "", anonymousType, new ReplyInputDialog.OnSendListener() {
            @Override
            public void onSend(final ReplyInputDialog dialog, String text, boolean anonymous) {
                RetrofitManager.getInstance().create(PaiService.class)
                        .reply(tid, replyId, text, anonymous ? 1 : 0, commentType)
                        .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                                dialog.dismiss();
                                if (onReplySuccess != null) {
                                    onReplySuccess.invoke(response.getData());
                                }
                                if (onReplyDone != null) {
                                    onReplyDone.invoke();
                                }
                            }

                            @Override
                            public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> response, int ret) {
                                dialog.onSendFailed(response.getText());
                            }

                            @Override
                            public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                                dialog.onSendFailed(null);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
            }
        }).show();
    }
}
