/*
 * A consent dialog built on ConfirmDialog that explains the privacy terms. It carries in-text
 * links to the privacy policy and the user agreement. The constructor blocks outside touches and
 * the back key and styles the message area. It then builds the linked message once into the
 * message field. showPermissionDialog shows that message with a title and two button labels.
 * Because message is built during construction, showPermissionDialog can be called any time
 * afterwards.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.SpanUtils;

import config.ScreenConfig;

import common.ConfirmDialog;

public class PrivacyDialog extends ConfirmDialog {
    public SpannableStringBuilder message;
    public Context context;

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;
        init();
    }

    public final void init() {
        setAutoDismiss(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView messageTextView = getMessageView();
        messageTextView.setGravity(Gravity.START);
        // A highlight colour of 0 is fully transparent, so tapping a link does not paint a
        // highlight behind it.
        messageTextView.setHighlightColor(0);

        View view = getContentView();
        // The cast requires the content view's parent to use FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // For example, a 1080 px wide screen gives (int)(0.826 × 1080) = 892 px.
        layoutParams.width = (int) (0.826 * DensityUtils.getScreenWidth(context));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        // Adds 21 px between lines with a multiplier of 1, so the line height is the normal height
        // plus 21 px.
        messageTextView.setLineSpacing(21, 1);

        // These paddings are raw pixels, not dp, so their visible size changes with screen
        // density.
        messageTextView.setPadding(23, 19, 27, 21);

        // The cap is the screen height minus 200 dp, for example 2340 − 600 = 1740 px at density
        // 3.0. Longer text has to fit within that height.
        messageTextView.setMaxHeight(ScreenConfig.screenHeight - DensityUtils.dp2px(context, 200));//避免提示框过大超出屏幕

        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        setButtonColor();

        initSpans(messageTextView);
    }

    /**
     * Each setClickSpan follows the append holding the link text it styles: the privacy policy
     * after the first link string and the user agreement after the service string. The closing
     * sentence places the app name between two fixed strings.
     */
    public final void initSpans(TextView messageTextView) {
        message = SpanUtils.with(messageTextView)
                .append(context.getString(R.string.base_function_dialog_content_if_not_allow))
                .append(context.getString(R.string.base_function_dialog_content_privacy))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openPrivacyPolicy(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        // Both links use the same blue with no underline, so they stand out only
                        // by colour.
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append(context.getString(R.string.base_function_dialog_content_and)).append(context.getString(R.string.base_function_dialog_content_service)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openUserAgreement(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("").append(context.getString(R.string.base_function_dialog_content_we_not_provide)+context.getString(R.string.app_name)+context.getString(R.string.base_function_dialog_content_choose_mode)).append("").create();
    }


    /**
     * Reuses the message built in the constructor. The first label is the allow text and the
     * second is the basic-mode text.
     */
    public void showPermissionDialog() {
        showDialog(context.getString(R.string.base_function_dialog_title),  message,
                context.getString(R.string.base_function_dialog_allow), context.getString(R.string.base_function_dialog_use_base));
    }

    /**
     * Only the positive button is recoloured here. The negative button's grey is set in init.
     */
    public final void setButtonColor() {
        getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
    }

}
