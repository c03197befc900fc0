/*
 * Turns a server return code and its message into feedback on the foreground activity: a toast, a
 * dialog, a redirect through LoginRedirectUtils or ErrorDialogUtils, or nothing. handleRet
 * switches on the code. Several dialog buttons start further activities, and some of them pass
 * extras. extra is matched by substring against request paths to suppress some reactions. Codes
 * with no case fall to a plain toast unless the path or an empty message stops it. Several
 * branches build their views inside runOnUiThread, so that work runs on the UI thread whatever
 * thread calls handleRet.
 */
package com.pelmevex.app126437.base.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.My.EditPersonInfoActivity;
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app126437.activity.My.PersonDetailActivity;
import com.pelmevex.app126437.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app126437.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.ErrorDialogUtils;
import com.pelmevex.app126437.util.LoginRedirectUtils;
import com.pelmevex.app126437.wedgit.dialog.PayConfirmDialog;
import com.pelmevex.app126437.wedgit.MessageDialog;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.AppLaunchUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dialog.TipDialog;

public class NetErrorHandler {
    /**
     * Path fragments for which the default branch shows no toast; matching uses contains, so a
     * fragment anywhere in extra counts, including when a query string follows it.
     */
    private static final String[] noToastPath = {
            "user/account-del",
            "evnelope/consume-v2",
            "encourage/view-counts",
            "site/share-sum",
            "forum/reply-thread",
            "forum/reply-inner"
    };

    /**
     * ret selects the reaction, msg is the server's text shown to the user, and extra is searched
     * as a request path; extra is dereferenced in the 2006 branch and in the default branch.
     */
    public static void handleRet(final int ret, final String msg, String extra) {
        switch (ret) {
            // Listed apart from the silent group below, but it likewise does nothing.
            case 1211:
                break;
            // Shows msg in a custom centered toast layout, built on the UI thread of the current
            // activity.
            case 5:
                if (AppLaunchUtils.getContext() != null) {
                    AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity context = AppLaunchUtils.getCurrentActivity();
                            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            // The inflated layout replaces the toast's default view, so the text
                            // must be set on its own toastTv view.
                            View v = LayoutInflater.from(context).inflate(R.layout.toast_login, null, false);
                            toast.setView(v);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView textView = toast.getView().findViewById(R.id.toastTv);
                            textView.setText(msg);
                            toast.show();
                        }
                    });
                }
                break;
            // Codes 401, 2005 and 2007 all pass the code unchanged to LoginRedirectUtils, which
            // decides the response.
            case 401:
                LoginRedirectUtils.handleRet(ret);
                break;
            // Two-button dialog; confirm opens PersonDetailActivity, and both buttons close the
            // dialog.
            case 712:
                if (AppLaunchUtils.getContext() != null) {
                    final Custom2btnDialog completeDialog = new Custom2btnDialog(AppLaunchUtils.getCurrentActivity());
                    completeDialog.showInfo(msg, "去完善", "取消");
                    completeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = AppLaunchUtils.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, PersonDetailActivity.class);
                                // The intent is started from getContext rather than an activity,
                                // and Android requires FLAG_ACTIVITY_NEW_TASK when starting an
                                // activity from a non-activity context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            completeDialog.dismiss();
                        }
                    });
                    completeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            completeDialog.dismiss();
                        }
                    });
                }
                break;
            case 2005:
                LoginRedirectUtils.handleRet(ret);
                break;
            case 2007:
                LoginRedirectUtils.handleRet(ret);
                break;
            // This branch checks getCurrentActivity, not getContext, before building the dialog.
            case 1009:
                if (AppLaunchUtils.getCurrentActivity() != null) {
                    MessageDialog hasBindPhoneDialog = new MessageDialog(AppLaunchUtils.getCurrentActivity());
                    hasBindPhoneDialog.showWithButtons(msg, "知道了", "联系管理员");
                    hasBindPhoneDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                    hasBindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel-labelled button opens a chat with the configured customer
                            // service account, passing its id as a string along with its name and
                            // avatar.
                            int cservice_id = BaseSettingUtils.getInstance().getCustomerServiceId();
                            // With an id of zero or below, no chat opens and the dialog only
                            // closes.
                            if (cservice_id > 0) {
                                Intent intent = new Intent(AppLaunchUtils.getCurrentActivity(), ChatActivity.class);
                                intent.putExtra("uid", String.valueOf(cservice_id));
                                intent.putExtra("nickname", BaseSettingUtils.getInstance().getCustomerServiceName());
                                intent.putExtra("headimagename", BaseSettingUtils.getInstance().getCustomerServiceAvatar());
                                AppLaunchUtils.getCurrentActivity().startActivity(intent);
                            }
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                }
                break;
            // The confirm button is drawn bold in a fixed blue; confirm closes the dialog, then
            // opens IdentificationInfoActivity in a new task.
            case 2008:
                if (AppLaunchUtils.getContext() != null) {
                    final Custom2btnDialog faceDialog = new Custom2btnDialog(AppLaunchUtils.getCurrentActivity());
                    faceDialog.getConfirmButton().getPaint().setFakeBoldText(true);
                    faceDialog.getConfirmButton().setTextColor(Color.parseColor("#4B8DFF"));
                    faceDialog.showInfo(msg, "去实名", "取消");
                    faceDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            faceDialog.dismiss();
                        }
                    });
                    faceDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            faceDialog.dismiss();
                            Context context = AppLaunchUtils.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, IdentificationInfoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            // Both codes go to ErrorDialogUtils with the current activity, so the helper can tell
            // them apart by code.
            case 80001:
            case 80002:
                ErrorDialogUtils.showErrorDialog(AppLaunchUtils.getCurrentActivity(), ret, msg);
                break;
            // Redirects unless the request path contains forum/post-new-thread; for example, a
            // 2006 on a new-thread post leaves the user in place.
            case 2006:
                if (!extra.contains("forum/post-new-thread")) {
                    LoginRedirectUtils.handleRet(ret);
                }
                break;
            // Frozen-account notice that cannot be dismissed by an outside tap; only its single
            // button closes it.
            case 4:
                if (AppLaunchUtils.getContext() != null) {
                    AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = AppLaunchUtils.getCurrentActivity();
                            final TipDialog dialog = new TipDialog(activity);
                            dialog.setCanceledOnTouchOutside(false);
                            // The body is HTML: with an empty msg only the fixed sentence shows,
                            // otherwise msg follows two line breaks and a bold heading.
                            dialog.showInfo("账号已被冻结",
                                    TextUtils.isEmpty(msg) ? Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录")
                                            : Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录<br/><br/><b>解冻方法：</b><br/>" + msg),
                                    "知道了");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            // Codes 1560 and 1561 run identical code: a PayConfirmDialog of type 3 whose callback
            // ignores its integer and opens PayMakeFriendsActivity.
            case 1560:
                if (AppLaunchUtils.getContext() != null) {
                    Context context = AppLaunchUtils.getCurrentActivity();
                    new PayConfirmDialog(
                            context, 3,
                            msg,
                            new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    // Function1 is a Kotlin interface, so the Java implementation
                                    // must return a Unit value; it returns null here.
                                    return null;
                                }
                            }
                    ).show();
                }
                break;
            case 1561:
                if (AppLaunchUtils.getContext() != null) {
                    Context context = AppLaunchUtils.getCurrentActivity();
                    new PayConfirmDialog(
                            context, 3,
                            msg,
                            new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            }
                    ).show();
                }
                break;
            // Hands msg to ErrorTipUtils to show on the current activity.
            case 10002:
                if (AppLaunchUtils.getContext() != null) {
                    ErrorTipUtils.showTip(AppLaunchUtils.getCurrentActivity(), msg);
                }
                break;
            // Button labels come from string resources; confirm opens VerifyBindPhoneActivity with
            // needQueryBindExcept set to true.
            case 10009:
                if (AppLaunchUtils.getContext() != null) {
                    AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = AppLaunchUtils.getCurrentActivity();
                            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                            dialog.showInfo(msg, activity.getString(R.string.do_verify), activity.getString(R.string.cancel));
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(activity, VerifyBindPhoneActivity.class);
                                    intent.putExtra("needQueryBindExcept", true);
                                    activity.startActivity(intent);
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            // These codes produce no toast or dialog.
            case 2:
            case 404:
            case 705:
            case 815:
            case 1008:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1301:
            case 10001:
            case 70004:
                break;
            // A dialog that an outside tap cannot close, with both buttons drawn in one fixed blue
            // and confirm in bold; confirm opens EditPersonInfoActivity with type 2.
            case 1511:
                if (AppLaunchUtils.getContext() != null) {
                    AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Custom2btnDialog mTipDialog = new Custom2btnDialog(AppLaunchUtils.getCurrentActivity());
                            mTipDialog.setCanceledOnTouchOutside(false);
                            mTipDialog.showInfo(msg, "去完善", "取消");
                            mTipDialog.getConfirmButton().getPaint().setFakeBoldText(true);
                            mTipDialog.getConfirmButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                }
                            });
                            mTipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                    Activity act = AppLaunchUtils.getCurrentActivity();
                                    Intent intent = new Intent(act, EditPersonInfoActivity.class);
                                    intent.putExtra("type", 2);
                                    act.startActivity(intent);
                                }
                            });
                        }
                    });
                }
                break;
            // Checks run in order: a suppressed path, then the verify-code case, then an empty
            // message; only if all pass is a toast shown.
            default:
                boolean noToast = false;
                for (String path : noToastPath) {
                    if (extra.contains(path)) {
                        noToast = true;
                        break;
                    }
                }
                if (noToast) {
                    break;
                }
                // No toast when a verify-code request fails while the current activity's class
                // name contains RegistIdentifyPhoneActivity; getLocalClassName is relative to the
                // package, so the test is by substring.
                if (extra.contains("user/send-verify-code") && AppLaunchUtils.getCurrentActivity().getLocalClassName().contains("RegistIdentifyPhoneActivity")) {
                    break;
                }
                // TextUtils.isEmpty treats both null and "" as empty, so no blank toast appears.
                if (TextUtils.isEmpty(msg)) {
                    break;
                }
                // The toast uses getContext rather than the current activity, and "" + msg turns
                // msg into a String.
                Context context = AppLaunchUtils.getContext();
                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
