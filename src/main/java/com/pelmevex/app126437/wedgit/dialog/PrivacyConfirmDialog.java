/*
 * Builds its message from string resources, making the agreement and policy names clickable spans.
 * The action to run is stored by showConfirm, so one dialog can be reused for different actions.
 * The agree button closes the dialog and then runs the last stored action.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asked when the user goes on (login, send code, register) without ticking the privacy box: it
 * names the service agreement and the privacy policy, each opening its page, and runs the given
 * action only when the user agrees. Disagreeing just closes it.
 */
public class PrivacyConfirmDialog extends Dialog {

    private final Context context;
    /**
     * Replaced on every showConfirm call; may be null, in which case agreeing only closes the
     * dialog.
     */
    private Function0<Unit> onAgree;

    public PrivacyConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_privacy_confirm);
        TextView content = findViewById(R.id.tv_privacy_confirm_content);
        Button agree = findViewById(R.id.btn_privacy_agree);
        Button disagree = findViewById(R.id.btn_privacy_disagree);
        content.setText(buildContent());
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onAgree runs, so whatever that action opens appears on
                // top.
                dismiss();
                if (onAgree != null) {
                    onAgree.invoke();
                }
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the dialog; onAgree runs after the user agrees.
     */
    public void showConfirm(Function0<Unit> onAgree) {
        this.onAgree = onAgree;
        show();
    }

    private CharSequence buildContent() {
        String service = context.getString(R.string.base_function_dialog_content_service);
        String privacy = context.getString(R.string.base_function_dialog_content_privacy);
        // The two names are put into the privacy_confirm_content format string, so their positions
        // are found afterwards by search.
        String text = context.getString(R.string.privacy_confirm_content, service, privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // indexOf finds the first occurrence of the name; a 6-character name found at index 4 gets
        // a span over [4, 10).
        int serviceStart = text.indexOf(service);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementUtils.openUserAgreement(context);
            }
        }, serviceStart, serviceStart + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = text.indexOf(privacy);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementUtils.openPrivacyPolicy(context);
            }
        }, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
