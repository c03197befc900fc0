/*
 * A full-screen dialog built on BaseDialog that supplies its layout, listeners, data and window
 * setup through overridden hooks. The left button only dismisses. setRightAction makes the right
 * button open a given URL and then dismiss, and setDescription fills the text. The three annotated
 * views are filled by RankLowDialog_ViewBinding. The window spans the whole screen with a
 * transparent background, a 65% dim and a custom animation.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.wangjing.utilslibrary.DensityUtils;

import base.BaseDialog;

public class RankLowDialog extends BaseDialog {

    /**
     * Package-private so the binding class in the same package can assign it directly.
     */
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;
    /**
     * Assigned only in initData. The right-button click reads it when tapped.
     */
    public Context context;

    public RankLowDialog(Context context) {
        super(context);
    }

    public RankLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        this.context = getContext();
    }

    @Override
    public void setWindow(Dialog dialog) {

        int globalContentWidth = DensityUtils.getScreenWidth(this.getContext());
        int mDialogHeight = DensityUtils.getScreenHeight(getContext());
        dialog.getWindow().setLayout(globalContentWidth, mDialogHeight);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }


    public RankLowDialog setDescription(String description) {
        // Concatenating with "" means a null description shows as the text "null" rather than
        // throwing.
        tv_des.setText("" + description);
        return this;
    }


    /**
     * Each call replaces the right button's listener. Until it is called, nothing here sets a
     * listener on that button. The URL is opened before the dialog is dismissed.
     */
    public RankLowDialog setRightAction(String action) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementUtils.openUrl(context, action, null);
                dismiss();
            }
        });
        return this;
    }


    /**
     * Creates the dialog with the one-argument constructor, so BaseDialog's default theme is used.
     */
    public static class RankLowDialogFactory {
        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context);
        }
    }
}
