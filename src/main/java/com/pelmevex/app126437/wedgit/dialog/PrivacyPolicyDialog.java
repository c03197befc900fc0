/*
 * Builds on ConfirmDialog to show the privacy-policy notice with a message whose policy and
 * agreement names are blue, non-underlined links. The constructor wires the agree button;
 * showDialog builds the message and shows the dialog with its title and button texts. Agreeing
 * stores the consent in preferences and in BaseSettingUtils.agreePrivacyPolicy.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.SpanUtils;

import common.ConfirmDialog;
import prefs.PreferenceHelper;

/**
 * The privacy policy shown on the first run: agreeing records the consent, declining leaves it unrecorded;
 * either closes the dialog, and the start decides what follows.
 */
public class PrivacyPolicyDialog extends ConfirmDialog {
    private final Context context;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Back and touches outside cannot close the dialog, so the user has to use one of its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved under "checkIsAgreePrivacyPolicy" for later starts and also
                // set in the in-memory flag for the current run.
                PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                BaseSettingUtils.agreePrivacyPolicy = true;
                dismiss();
            }
        });
    }

    public void showDialog() {
        // Each setClickSpan follows the name it links: the privacy name opens the policy page and
        // the service name opens the user agreement.
        CharSequence message = SpanUtils.with(getMessageView())
                .append(context.getString(R.string.privacy_policy_content))
                .append(context.getString(R.string.base_function_dialog_content_privacy))
                .setClickSpan(new LinkSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openPrivacyPolicy(context);
                    }
                })
                .append(context.getString(R.string.base_function_dialog_content_and))
                .append(context.getString(R.string.base_function_dialog_content_service))
                .setClickSpan(new LinkSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openUserAgreement(context);
                    }
                })
                .create();
        // The message is passed with the title and the agree and disagree texts, and the positive
        // button wired in the constructor handles the agree click.
        showDialog(context.getString(R.string.privacy_policy_title), message,
                context.getString(R.string.privacy_policy_agree), context.getString(R.string.privacy_policy_disagree));
    }

    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link style first, then the blue colour and the
            // removed underline override it.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4C9EE8"));
            ds.setUnderlineText(false);
        }
    }
}
