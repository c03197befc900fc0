/*
 * Exposes Java methods to the page's JavaScript and turns each call into an app action. Most
 * bridge methods hop to the UI thread with runOnUiThread. There they either open an activity or
 * web view, or post an event on MyApplication's bus tagged with getTag, so subscribers can tell
 * which web view sent it. Several actions check the UserManager login first and open LoginActivity
 * instead when no user is logged in. Thread context such as fid, tid, author and anonymity comes
 * in through the setters and is read only by openUrl, the one method here that checks the page URL
 * against SystemCookieUtil's whitelist.
 */
package com.pelmevex.app126437.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.ErrorDialogUtils;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import readstatus.ChangeReadStatusEvent;

import webview.IWebView;

import account.UserManager;

import com.qianfanyun.base.util.UrlUtils;

import jsevent.CancelReplyEvent;
import jsevent.CommentUserEvent;
import jsevent.FollowUserEvent;
import jsevent.UpdatePageEvent;
import jsevent.ThreadParamsEvent;
import jsevent.TotalPageEvent;
import jsevent.PingThreadEvent;
import jsevent.ReportUserPingEvent;
import jsevent.JumpFromErrorEvent;
import jsevent.JumpForumCommentEvent;
import jsevent.RewardTopListEvent;

public class WapAppInterface {
    private static final String TAG = "WapAppInterface";
    /**
     * Serves as the context for intents, toasts and the clipboard, and provides runOnUiThread for
     * the bridge methods.
     */
    private Activity activity;
    /**
     * May be null; getTag then yields an empty tag, and openUrl skips its whitelist check.
     */
    private IWebView iWebView;
    /**
     * Passed to opened web views as wap_tag; it is separate from the tag that getTag attaches to
     * bus events.
     */
    private String mTag;

    /**
     * These four values are only forwarded in openUrl's bundle and stay 0 until their setters are
     * called.
     */
    private int mFid;
    private int mAuthorId;
    private int tid = 0;

    private int mIsAnonymous;

    public WapAppInterface(Activity context, IWebView iWebView, String tag) {
        this.activity = context;
        this.iWebView = iWebView;
        this.mTag = tag;
    }

    public void setFid(int mFid) {
        this.mFid = mFid;
    }

    public void setAuthorId(int mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setAnonymous(int mIsAnonymous) {
        this.mIsAnonymous = mIsAnonymous;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * JavaScript calls bridge methods off the UI thread, so the work is posted to the UI thread
     * before it touches views or starts activities.
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("QfWapJsScope", "收到openUrl==>" + url);
                // Reads the URL from the system WebView if there is one, otherwise from the X5
                // view, and silently drops the request when that URL is not whitelisted.
                if (iWebView != null && !SystemCookieUtil.isInWhiteList(iWebView.getWebView() != null ? iWebView.getWebView().getUrl() : iWebView.getX5WebView().getUrl())) {
                    return;
                }
                // An empty url opens nothing and only shows a toast.
                if (!StringUtils.isEmpty(url)) {
                    // URLs that start with the app's pinyin name string are app routes handled by
                    // ActivityMelsaNo; any other URL opens in a web view that inherits this page's
                    // thread context.
                    if (url.startsWith(activity.getString(R.string.app_name_pinyin))) {
                        ActivityMelsaNo.openUrl(activity, url, false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fid", mFid);
                        bundle.putInt("tid", tid);
                        bundle.putString("wap_tag", mTag);
                        bundle.putInt("fourm_author_id", mAuthorId);
                        bundle.putInt("is_anonymous", mIsAnonymous);
                        AgreementUtils.openWebView(activity, url, bundle);
                    }
                } else {
                    Toast.makeText(activity, "参数不能为空哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @JavascriptInterface
    public void contentCopy(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "text" and replaces whatever was on the
                // clipboard.
                manager.setPrimaryClip(ClipData.newPlainText("text", content));
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void jumpThreadTargetReply(final int tid, final int replyId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SystemPostActivity.class);
                // The tid parameter shadows the field, so the thread id from the call is used
                // rather than the stored one; both ids go in as String extras, e.g. tid 123
                // becomes "123".
                intent.putExtra("tid", tid + "");
                intent.putExtra("reply_id", replyId + "");
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void client_follow_user(final int isfollow, final String jsCallbackName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a login nothing is posted, so the page's callback gets no answer; the
                // login screen opens instead.
                if (UserManager.getInstance().isLogin()) {
                    FollowUserEvent bley = new FollowUserEvent(isfollow, jsCallbackName);
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                } else {
                    LogUtils.e("client_follow_user", "is not login");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void rewardTopList(final int id, final String name, final String avator) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("QfWapJsScope", "rewardTopList");
                    // The event is built and then filled through setters; any exception is printed
                    // and the call is dropped.
                    BaseJsEvent bley = new RewardTopListEvent();
                    ((RewardTopListEvent) bley).setId(id);
                    ((RewardTopListEvent) bley).setName(name);
                    ((RewardTopListEvent) bley).setAvatar(avator);
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void client_comment_user(final String pid, final String r_authorid, final String r_author, final String r_replyname, final String r_text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("client_comment_user", "评论当前帖子");
                    // Uses the same login gate as client_follow_user: a logged-out user gets the
                    // login screen and no event is posted.
                    if (UserManager.getInstance().isLogin()) {
                        CommentUserEvent bley = new CommentUserEvent(pid, r_authorid, r_author, r_replyname);
                        bley.setTag("" + getTag());
                        MyApplication.getBus().post(bley);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void client_get_params4Android(final int fid, final int tid, final int authorid, final String threadTitle,
                                          final int isping, final int isfavor, final int can_del, final String sharelink,
                                          final String shareimg, final String sharecontent, final String replynum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The constructor takes can_del last, after replynum, unlike this method's
                    // parameter order, so keep the argument positions in mind when editing.
                    BaseJsEvent bley = new ThreadParamsEvent(fid, tid, authorid, threadTitle, isping, isfavor, sharelink, shareimg, sharecontent, replynum, can_del);
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                    LogUtils.e("client_get_params4Android", "fid==>" + fid +
                            "\nid==>" + tid +
                            "\nauthorid==>" + authorid +
                            "\nthreadTitle==>" + threadTitle +
                            "\nisping==>" + isping +
                            "\nisfavor==>" + isfavor +
                            "\nsharelink==>" + sharelink +
                            "\nshareimg==>" + shareimg +
                            "\nsharecontent==>" + sharecontent +
                            "\nreplynum==>" + replynum +
                            "\ncan_del==>" + can_del);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void client_get_totalpage(final int totalpage, final int pingnum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("client_get_totalpage", "收到client_get_totalpage==》" + totalpage + "\npingnum==>" + pingnum);
                    BaseJsEvent bley = new TotalPageEvent(totalpage, pingnum);
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only logs and posts nothing, so it runs directly on the calling thread without hopping to
     * the UI thread.
     */
    @JavascriptInterface
    public void client_enable_loadmore() {
        LogUtils.e("QfWapJsScope", "收到client_enable_loadmore");
    }

    @JavascriptInterface
    public void client_cancel_reply() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("client_cancel_reply", "client_cancel_reply");
                // Carries no data beyond the tag.
                BaseJsEvent bley = new CancelReplyEvent();
                bley.setTag("" + getTag());
                MyApplication.getBus().post(bley);
            }
        });
    }

    @JavascriptInterface
    public void client_ping_thread(final String jsCallbackName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {
                    LogUtils.e("client_ping_thread", "点赞");
                    BaseJsEvent bley = new PingThreadEvent(jsCallbackName);
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void client_report_userping(final String pid, final String r_authorid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("client_report_thread", "举报当前帖子pid==>" + pid + "==>authorid==>" + r_authorid);
                    if (UserManager.getInstance().isLogin()) {
                        BaseJsEvent bley = new ReportUserPingEvent(pid, r_authorid);
                        bley.setTag("" + getTag());
                        MyApplication.getBus().post(bley);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void updatePage(final int page) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdatePageEvent bley = new UpdatePageEvent();
                bley.setTag("" + getTag());
                // page is passed through unchanged, with no range check here.
                bley.setPage(page);
                MyApplication.getBus().post(bley);

            }
        });
    }

    @JavascriptInterface
    public void jump_from_error(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("jump_from_error", "jump_from_error");
                // type is passed to subscribers as it is.
                BaseJsEvent bley = new JumpFromErrorEvent(type);
                bley.setTag("" + getTag());
                MyApplication.getBus().post(bley);
            }
        });
    }


    @JavascriptInterface
    public void changeReadStatus(final int isSeeMaster, final int supportOrder, final int replyOrder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three ints are copied into the event unchanged.
                ChangeReadStatusEvent changeReadStatusEvent = new ChangeReadStatusEvent();
                changeReadStatusEvent.setIsSeeMaster(isSeeMaster);
                changeReadStatusEvent.setSupportOrder(supportOrder);
                changeReadStatusEvent.setReplyOrder(replyOrder);
                changeReadStatusEvent.setTag("" + getTag());
                MyApplication.getBus().post(changeReadStatusEvent);
            }
        });
    }

    @JavascriptInterface
    public void manageComment(final int replyId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A nonzero manage type from BaseSettingUtils grants access; 0 shows a toast
                // instead.
                int managetype = BaseSettingUtils.getInstance().getManageType();
                if (managetype != 0) {//管理员后台
                    // The pid is appended with "&", so the MANAGE_COMMENT URL must already carry a
                    // query string; for example, replyId 42 adds "&pid=42".
                    AgreementUtils.openWebView(activity, UrlUtils.getUrl(UrlUtils.MANAGE_COMMENT) + "&pid=" + replyId, null);
                } else {
                    Toast.makeText(activity, "只有管理员可以进行此操作哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @JavascriptInterface
    public void jumpForumComment() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("QfWapH5JsScope", "收到jumpForumComment");
                    BaseJsEvent bley = new JumpForumCommentEvent();
                    bley.setTag("" + getTag());
                    MyApplication.getBus().post(bley);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getTag() {
        // Bus subscribers match events to their page by this string; with no IWebView the tag is
        // empty.
        return iWebView != null ? "" + iWebView.getIView().getTag().toString() : "";
    }

    @JavascriptInterface
    public void showUnTrust(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the text supplied by the page in the app's error dialog.
                ErrorDialogUtils.show(activity, text);
            }
        });
    }
}
