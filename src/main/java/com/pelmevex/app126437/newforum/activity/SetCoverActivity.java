/*
 * Lets the user choose a post's cover: no picture, one picture or three, taken from the pictures
 * passed in the intent. navToActivity stores the caller's callback in a static field and starts
 * the screen. The radio group sets the style and shows or hides the picture list, which reports
 * the current pick back into selected. Confirm checks that enough pictures are picked, hands the
 * pick and style to the callback and closes; the callback is dropped when the screen finishes.
 */
package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.entity.CoverStyle;
import com.pelmevex.app126437.newforum.widget.SetCoverRecycleView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cover of a post: its style (no picture, one picture, three pictures) and the pictures of the
 * post it shows (SetCoverRecycleView). The cover confirmed goes to the callback.
 */
public class SetCoverActivity extends BaseActivity {

    /** The cover chosen: its pictures and its style (CoverStyle). */
    public interface SetCoverCallback {
        void onCoverSet(List<CommonAttachEntity> attaches, int showType);
    }

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_TITLE = "title";
    /** Set by navToActivity before launch; the last caller's callback applies. */
    private static SetCoverCallback callback;

    private List<CommonAttachEntity> images;
    /**
     * Starts empty and is replaced by each list the cover list reports, so it holds the latest
     * pick.
     */
    private List<CommonAttachEntity> selected = new ArrayList<>();
    private int style = CoverStyle.NOIMAGE;
    private SetCoverRecycleView coverList;

    public static void navToActivity(Context context, List<CommonAttachEntity> images, String title, SetCoverCallback setCoverCallback) {
        callback = setCoverCallback;
        Intent intent = new Intent(context, SetCoverActivity.class);
        // The list is copied into an ArrayList so the cast to Serializable holds whatever List the
        // caller passed.
        intent.putExtra(EXTRA_IMAGES, (Serializable) new ArrayList<>(images));
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is dropped only when the screen is closing for good; a screen destroyed to
        // be recreated keeps it.
        if (isFinishing()) {
            callback = null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_cover);
        setSlideBack();
        images = (List<CommonAttachEntity>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        // A missing extra becomes an empty list, so the size checks below disable both picture
        // styles.
        if (images == null) {
            images = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tv_cover_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        coverList = findViewById(R.id.set_cover_list);
        coverList.dealWithData(images, style, selected, new com.pelmevex.app126437.newforum.adapter.SetCoverAdapter.SelectImagesChangeListener() {
            @Override
            public void onSelectImagesChange(List<CommonAttachEntity> selectedImages) {
                selected = selectedImages;
            }
        });
        RadioGroup styles = findViewById(R.id.rg_cover_style);
        ((RadioButton) findViewById(R.id.rb_cover_none)).setChecked(true);
        // One picture needs at least one image and three need three; with two images only the
        // first two styles can be chosen.
        findViewById(R.id.rb_cover_one).setEnabled(!images.isEmpty());
        findViewById(R.id.rb_cover_three).setEnabled(images.size() >= 3);
        styles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_cover_one) {
                    style = CoverStyle.ONEIMAGE;
                } else if (checkedId == R.id.rb_cover_three) {
                    style = CoverStyle.THREEIMAGE;
                } else {
                    style = CoverStyle.NOIMAGE;
                }
                coverList.setVisibility(style == CoverStyle.NOIMAGE ? View.GONE : View.VISIBLE);
                coverList.setCurrentStyle(style);
            }
        });
        // rb_cover_none was checked before the listener was set, so the listener did not run for
        // it, and the list is hidden here to match.
        coverList.setVisibility(View.GONE);
        findViewById(R.id.tv_cover_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_cover_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with the three-picture style and two pictures picked, needed is 3,
                // the toast asks for 3 and the screen stays open.
                int needed = style == CoverStyle.THREEIMAGE ? 3 : style == CoverStyle.ONEIMAGE ? 1 : 0;
                if (selected.size() < needed) {
                    showToast("请选择" + needed + "张封面图片");
                    return;
                }
                if (callback != null) {
                    // With the no-picture style the callback gets an empty list whatever was
                    // picked earlier; otherwise it gets its own copy of the pick.
                    callback.onCoverSet(style == CoverStyle.NOIMAGE ? new ArrayList<CommonAttachEntity>() : new ArrayList<>(selected), style);
                }
                finish();
            }
        });
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingView();
        }
    }
}
