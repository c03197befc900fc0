/*
 * Renders a module's header row: a title, plus an optional description and arrow that can open a
 * URL on tap. Construction inflates the subclass's getLayout() and caches the title, description
 * and arrow views by id. setConfig and setData apply the same rules, from a ModuleTopConfig or a
 * ModuleItemBaseData. A layout lacking an id leaves that field null, and the matching section is
 * then skipped.
 */
package com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;
import com.pelmevex.app126437.util.ActivityMelsaNo;

public abstract class BaseModuleTopView extends FrameLayout {

    public TextView titleView;
    public TextView rightView;
    public ImageView arrowView;
    public View rootView;
    public Context context;

    public BaseModuleTopView(@NonNull Context context) {
        this(context, null);
    }

    public BaseModuleTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initViews runs inside the base constructor, before subclass field initializers, so
        // getLayout() overrides must not read subclass instance state.
        initViews();
    }

    public final void initViews() {
        context = getContext();
        int layout = getLayout();
        // Inflating with a null parent means the XML root's layout_ attributes are not applied;
        // addView gives it this FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(layout, null, false);
        addView(rootView);

        titleView = rootView.findViewById(R.id.tv_title);
        rightView = rootView.findViewById(R.id.tv_right);
        arrowView = rootView.findViewById(R.id.imv_arrow);
    }

    /**
     * Returns the layout resource inflated by initViews; a layout without tv_title, tv_right or
     * imv_arrow leaves the matching field null.
     */
    public abstract int getLayout();

    public void setConfig(ModuleTopConfig config) {

        //标题
        if (titleView != null) {
            if (config.getShowTitle() == 0) {
                titleView.setVisibility(GONE);
                // A hidden title hides the whole header, including the description: showTitle 0
                // with descStatus 1 still shows nothing.
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                titleView.setText(config.getTitle());
            }
        }

        //箭头及描述
        if (rightView != null && arrowView != null) {
            // Cleared first so a rebound view does not keep opening a URL from earlier data.
            rootView.setOnClickListener(null);
            if (config.getDescStatus() == 0) {
                rightView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
            } else {
                rightView.setVisibility(VISIBLE);
                rightView.setText(config.getDescContent());

                final String directUrl = config.getDescDirect();
                // Arrow and tap target both depend on the URL: descStatus 1 with an empty
                // descDirect shows the text only, with no arrow and no click.
                if (TextUtils.isEmpty(directUrl)) {
                    arrowView.setVisibility(GONE);
                } else {
                    arrowView.setVisibility(VISIBLE);
                    rootView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityMelsaNo.openUrl(context, directUrl, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Mirrors setConfig, reading show_title, desc_status, desc_content and desc_direct; data is
     * dereferenced unchecked when those views exist.
     */
    public void setData(ModuleItemBaseData data) {

        //标题
        if (titleView != null) {
            if (data.show_title == 0) {
                titleView.setVisibility(GONE);
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                titleView.setText(data.title);
            }
        }

        //箭头及描述
        if (rightView != null && arrowView != null) {
            rootView.setOnClickListener(null);
            if (data.desc_status == 0) {
                rightView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
            } else {
                rightView.setVisibility(VISIBLE);
                rightView.setText(data.desc_content);

                final String directUrl = data.getDesc_direct();
                if (TextUtils.isEmpty(directUrl)) {
                    arrowView.setVisibility(GONE);
                } else {
                    arrowView.setVisibility(VISIBLE);
                    rootView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityMelsaNo.openUrl(context, directUrl, false);
                        }
                    });
                }
            }
        }
    }
}
