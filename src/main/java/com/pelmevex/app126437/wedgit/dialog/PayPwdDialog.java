/*
 * A layout-based dialog showing an amount and a pay-password box, closed only by its close icon or
 * back. Callers set the amount, reach the box through getPayPwdEditText or the public field, and
 * call show.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.PayPwdEditText;

import java.util.Locale;

/**
 * Asks for the pay password of a payment of the given amount. The box is emptied each time the dialog shows.
 */
public class PayPwdDialog extends Dialog {

    public TextView amountText;
    public PayPwdEditText payPwdEditText;

    public PayPwdDialog(Context context) {
        super(context, R.style.DialogTheme);
        // The views are looked up only after setContentView, because before that findViewById
        // would return null.
        setContentView(R.layout.dialog_pay_pwd);
        amountText = findViewById(R.id.tv_pay_amount);
        payPwdEditText = findViewById(R.id.et_pay_pwd);
        findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    public void setAmount(float amount) {
        // Locale.CHINA fixes '.' as the decimal sign and rounds to two places; 12.5f shows as
        // "¥12.50".
        amountText.setText(String.format(Locale.CHINA, "¥%.2f", amount));
    }

    public PayPwdEditText getPayPwdEditText() {
        return payPwdEditText;
    }

    @Override
    public void show() {
        payPwdEditText.clearText();
        super.show();
        // Focus is requested after super.show, once the box sits in a visible window.
        payPwdEditText.requestFocus();
    }
}
