package com.pelmevex.app126437.util;

import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

/**
 * The agreement line under the login and register forms ("我已阅读并同意《用户服务协议》《隐私政策》"):
 * gives the two links their names and the app's main colour.
 */
public final class AgreementTextStyleUtil {

    public static final AgreementTextStyleUtil INSTANCE = new AgreementTextStyleUtil();

    private AgreementTextStyleUtil() {
    }

    /**
     * desc keeps its own text and colour; privacy and service become the two links.
     */
    public void setAgreementStyle(TextView desc, TextView privacy, TextView service) {
        int color = ConfigHelper.getColorMainInt(privacy.getContext());
        privacy.setText(R.string.base_function_dialog_content_privacy);
        privacy.setTextColor(color);
        service.setText(R.string.base_function_dialog_content_service);
        service.setTextColor(color);
    }
}
