/*
 * Shows the reply input of a content page and routes what the user writes. Each public show wraps
 * its own request (a thread reply or a pai reply) in a Sender and passes it to open. open builds
 * the ReplyInputDialog and, on send, either answers the page function named in the config or runs
 * that Sender. The dialog field is shared: the request callbacks close it through dismiss on
 * success, or report to it through failed, so they act on whatever dialog the latest open stored.
 */
package com.qianfanyun.base.wedgit;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.Map;

import callback.ApiCallback;
import jsbridge.JsCallbackHelper;
import network.RetrofitManager;
import retrofit2.Call;
import webview.IWebView;

/**
 * The reply input a content page opens (a thread page, or a pai video with a reply page): it shows
 * as the ReplyConfig says. When the config names a page function (callBackName) the reply goes to
 * the page; else it is sent to the site, and a thread reply is posted as ForumReplySuccessEvent (tag:
 * the thread id) while a pai reply goes to the OnReplyListener.
 */
public class JsReplyView {

    /** Told the site's answer to a pai reply. */
    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity data);
    }

    /**
     * Null until set; a pai reply that succeeds with no listener only closes the dialog.
     */
    private OnReplyListener onReplyListener;
    /**
     * Replaced on each open, so failed and dismiss reach only the dialog built last.
     */
    private ReplyInputDialog dialog;

    public void setOnReplyListener(OnReplyListener listener) {
        onReplyListener = listener;
    }

    /**
     * The reply input of a thread page: the thread tid of plate fid, answering replyId ("0": the
     * thread) on page page; the page's web view gets the reply when the config names a function.
     */
    public void show(FragmentManager fragmentManager, ReplyConfig config, final IWebView webView, boolean isReply, int type,
                     final int fid, final int tid, final String replyId, String page, String replyTitle, String forumName,
                     Map<String, String> extParams, boolean fromPost, PaiPublishZhuanFaEntity zhuanFa) {
        // This Sender runs only when the reply is not handed to the page; it posts the text to the
        // forum service.
        open(config, webView, new Sender() {
            @Override
            public void send(final String text, boolean anonymous) {
                // Kept final so the request and the success event carry the same thread id string.
                final String thread = String.valueOf(tid);
                RetrofitManager.getInstance().create(ForumService.class)
                        .replyThread(fid, thread, replyId, text, anonymous ? 1 : 0)
                        .enqueue(new ApiCallback<BaseEntity<ForumService.ReplyResult>>() {
                            @Override
                            public void onSuc(BaseEntity<ForumService.ReplyResult> response) {
                                // The data may be absent; each event field then falls back to an
                                // empty string, and task_reply_info to null.
                                ForumService.ReplyResult result = response.getData();
                                // The dialog is closed before the event goes out.
                                dismiss();
                                DefaultBus.post(new ForumReplySuccessEvent(thread, result == null ? "" : result.pid, text,
                                        result == null ? "" : result.reply_username, result == null ? "" : result.reply_avatar,
                                        result == null ? null : result.task_reply_info));
                            }

                            @Override
                            public void onOtherRet(BaseEntity<ForumService.ReplyResult> response, int ret) {
                                // A non-success ret passes the site's message to the dialog, which
                                // is not dismissed.
                                failed(response.getText());
                            }

                            @Override
                            public void onFail(Call<BaseEntity<ForumService.ReplyResult>> call, Throwable t, int httpCode) {
                                // A failed request passes no reason, so onSendFailed gets null.
                                failed(null);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
            }
        });
    }

    /** The reply input of a pai (video) tid of plate fid; the site's answer goes to the OnReplyListener. */
    public void show(FragmentManager fragmentManager, ReplyConfig config, final IWebView webView, boolean isReply, int type,
                     int fid, final int tid, final String replyId, String uid, String page, String content, Map<String, String> extParams) {
        // Same flow as the thread reply, but the text goes to the pai service and the answer to
        // the listener.
        open(config, webView, new Sender() {
            @Override
            public void send(String text, boolean anonymous) {
                // isDigitsOnly is true for an empty string, so the isEmpty check is also needed:
                // "12" gives 12, while "" and "abc" give 0 (the pai itself).
                int reply = TextUtils.isDigitsOnly(replyId) && !TextUtils.isEmpty(replyId) ? Integer.parseInt(replyId) : 0;
                RetrofitManager.getInstance().create(PaiService.class)
                        .reply(tid, reply, text, anonymous ? 1 : 0, 0)
                        .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                                // The dialog closes before the listener runs; the listener may get
                                // null data.
                                dismiss();
                                if (onReplyListener != null) {
                                    onReplyListener.onReply(response.getData());
                                }
                            }

                            @Override
                            public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> response, int ret) {
                                failed(response.getText());
                            }

                            @Override
                            public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                                failed(null);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
            }
        });
    }

    /**
     * The request part that differs between the two show methods; open calls it with the typed
     * text and the anonymous flag.
     */
    private interface Sender {
        void send(String text, boolean anonymous);
    }

    private void open(final ReplyConfig config, final IWebView webView, final Sender sender) {
        // With no current activity, or one that is finishing, no dialog is built and nothing can
        // be sent.
        Activity activity = AppLaunchUtils.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null config falls back to a new ReplyConfig, so the fields below can be read.
        final ReplyConfig shown = config == null ? new ReplyConfig() : config;
        // The dialog title is the config's prefix followed by its suffix.
        dialog = new ReplyInputDialog(activity, shown.page_title_pre + shown.page_title_after, shown.contentPlaceholder, shown.hideUser,
                new ReplyInputDialog.OnSendListener() {
                    @Override
                    public void onSend(ReplyInputDialog input, String text, boolean anonymous) {
                        // A function name and a web view are both needed to answer the page; if
                        // either is missing, the reply goes to the site.
                        if (!TextUtils.isEmpty(shown.callBackName) && webView != null) {
                            JSONObject reply = new JSONObject();
                            reply.put("content", text);
                            reply.put("anonymous", anonymous ? 1 : 0);
                            // The page gets a JSON object such as {"content":"hi","anonymous":1},
                            // passed with 1. The dialog closes at once, since no request follows.
                            JsCallbackHelper.callJs(webView, 1, reply.toJSONString(), shown.callBackName);
                            dismiss();
                        } else {
                            sender.send(text, anonymous);
                        }
                    }
                });
        dialog.show();
    }

    private void failed(String reason) {
        // Does nothing if open has not built a dialog yet.
        if (dialog != null) {
            dialog.onSendFailed(reason);
        }
    }

    public void dismiss() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
