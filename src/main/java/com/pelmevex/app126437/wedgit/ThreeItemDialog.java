/*
 * Three-row option dialog built from one layout. Callers fill the rows, attach listeners through
 * the setters, and choose one, two or three rows by which text method they call. showStyled also
 * applies one color and size to every row and turns off dismissal on an outside touch. The stored
 * context is used to convert dp to pixels.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class ThreeItemDialog extends Dialog {

    public Context context;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public View divider;

    public ThreeItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public ThreeItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * Outside touches dismiss the dialog by default; showStyled turns this off.
     */
    public final void initView() {
        setContentView(R.layout.dialog_custom_item);

        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        divider = findViewById(R.id.divider_2);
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

    public void setSecondClickListener(
            View.OnClickListener listener) {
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
     * Despite its name, this does not call show, so callers still have to show the dialog
     * afterwards. The first row gets a fixed 48dp height, no padding and centered text.
     */
    public void showStyled(String firstTxt, String secondTxt,
                           String ThirdTxt, int txtColor, float txtSize) {
        firstText.setHeight(DensityUtils.dp2px(context, 48.0F));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(firstTxt);
        secondText.setText(secondTxt);
        thirdText.setText(ThirdTxt);
        firstText.setTextColor(txtColor);
        secondText.setTextColor(txtColor);
        thirdText.setTextColor(txtColor);

        // setTextSize with only a float reads the size in scaled pixels, so txtSize 16 means 16sp
        // on every row.
        firstText.setTextSize(txtSize);
        secondText.setTextSize(txtSize);
        thirdText.setTextSize(txtSize);
        divider.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * One-row mode, in which the other two rows are hidden.
     */
    public void setFirstText(String text) {
        firstText.setText(text);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }


    /**
     * Restores the third row's visibility after a one-row or two-row call; the second row's
     * visibility is not touched here.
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
