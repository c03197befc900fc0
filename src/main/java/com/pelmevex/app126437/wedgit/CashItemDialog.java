/*
 * Three-row option dialog in which each row is a TextView from one layout. Callers fill the rows
 * with text, attach click listeners and hide or show rows to suit how many they need. initView
 * must have run before any setter, since every setter dereferences the row fields.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.LogUtils;

public class CashItemDialog extends Dialog {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initView();
    }

    public CashItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Inflates the layout and looks up the three rows; a touch outside the dialog dismisses it.
     */
    public final void initView() {
        setContentView(R.layout.dialog_custom_cash_item);

        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        this.setCanceledOnTouchOutside(true);
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        firstText.setOnClickListener(listener);
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        secondText.setOnClickListener(listener);
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        thirdText.setOnClickListener(listener);
    }

    public void setSecondAndThirdTexts(String secondTxt, String ThirdTxt) {
        firstText.setText(secondTxt);
        secondText.setText(ThirdTxt);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * Single-row mode, which hides the second and third rows.
     */
    public void setFirstText(String text) {
        firstText.setText(text);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }


    /**
     * Writes all three rows and makes the third visible again, which undoes an earlier one-row or
     * two-row call on the same instance. The second row's visibility is left unchanged.
     */
    public void setAllTexts(String item1, String item2, String item3) {
        LogUtils.e("morton_test", "first: " + item1);
        LogUtils.e("morton_test", "item1: " + firstText);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        thirdText.setVisibility(View.VISIBLE);
    }
}
