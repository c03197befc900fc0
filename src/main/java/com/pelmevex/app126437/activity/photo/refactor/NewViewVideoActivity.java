/*
 * Previews the videos held by the shared picture selector in a swipeable pager, and lets the user
 * either open the current clip in the editor or commit it as the selection. Init and every page
 * change run the same chain: the position label, then the duration, file-size and file-type
 * checks. Those checks share the edit buttons, the reason texts and the commit button. Only the
 * duration check resets them to the passing state, and the later two overwrite them only on
 * failure, so reordering the chain changes what the user sees. Any event message on the app bus
 * closes the screen.
 */
package com.pelmevex.app126437.activity.photo.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.wedgit.FixedViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;

import fileformat.FileSizeUtils;

import imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.EventMessage;

import dialog.TipDialog;

public class NewViewVideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Shared selector instance whose video list, edit flag, limits and selected-files list are
     * read and written directly from here.
     */
    public PictureSelector pictureSelector;
    public List<FileEntity> videoList;
    public VideoPagerAdapter adapter;
    /**
     * Starting page taken from the intent. It is not updated on swipes, so click handling reads
     * the pager's current item instead.
     */
    public int currentPosition;

    /**
     * When false, a clip longer than the limit is not flagged and passes the duration check.
     */
    public boolean canEdit = true;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_reason_detail)
    TextView tvReasonDetail;
    @BindView(R.id.tv_edit_right)
    TextView tvEditRight;

    /**
     * Compared against getDuration after multiplying by 1000, so durations are in milliseconds: a
     * 1999 ms clip is rejected and a 2000 ms clip passes.
     */
    public static final int MIN_DURATION_SECONDS = 2;//最小视频时长 单位s 小于此时长的视频不允许发布
    /**
     * 1024 * 1024 * 1024 is 1073741824, which still fits in an int before being widened to long.
     */
    public static final long DEFAULT_MAX_VIDEO_SIZE = 1024 * 1024 * 1024;//默认视频最大可上传1G

    /**
     * Byte limit used by checkFileAvailable, set once in init.
     */
    public long maxVideoSize;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_video);
        ButterKnife.bind(this);
        setSlideBack();
        pictureSelector = PictureSelector.getInstance();
        toolbar.setContentInsetsAbsolute(0, 0);
        // Guarded so a repeated init does not register the same subscriber twice; onDestroy
        // unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // This local shadows the field. A missing extra reads as 0, and any value at or below 0
        // falls back to the 1 GB default.
        long maxVideoSize = getIntent().getLongExtra("VIDEO_MAX_SIZE", 0);
        if (maxVideoSize > 0) {
            this.maxVideoSize = maxVideoSize;
        } else {
            this.maxVideoSize = DEFAULT_MAX_VIDEO_SIZE;
        }
        // Same list object as the selector's, so the adapter's count and every check see the
        // selector's current contents.
        videoList = pictureSelector.videoList;
        currentPosition = getIntent().getIntExtra("position", 0);

        canEdit = pictureSelector.canEdit;
        adapter = new VideoPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tvEdit.setOnClickListener(this);
        tvEditRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        viewPager.setCurrentItem(currentPosition);
        updatePosition(currentPosition);

        // Duration runs first because only it restores the passing state; availability and type
        // then override it when they fail.
        checkVideoDuration(currentPosition);
        checkFileAvailable(currentPosition);
        checkFileType(currentPosition);
    }

    /**
     * The upper limit in seconds comes from the selector's custom setting when that is enabled,
     * otherwise from base settings, and falls back to 10 when it is not positive. The returned
     * flag reports whether the duration check alone passed.
     */
    public final boolean checkVideoDuration(int position) {
        final long duration = videoList.get(position).getDuration();
        int videoMaxDuration;
        if (pictureSelector.useCustomVideoLimit) {
            videoMaxDuration = pictureSelector.videoLimitSetting.getVideoMaxDuration();
        } else {
            videoMaxDuration = BaseSettingUtils.getInstance().getDefaultVideoMaxDuration();
        }
        if (videoMaxDuration <= 0) {
            videoMaxDuration = 10;
        }
        // A clip that is too short gets no edit entry at all: both edit buttons are hidden.
        if (duration < MIN_DURATION_SECONDS * 1000) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_short_title));
            tvReasonDetail.setText("不能分享短于2s的视频");
            return false;
        }
        // One second of slack: with a 60 s limit the threshold is 61000 ms, so 61000 passes and
        // 61001 fails. Only the right-hand edit button is shown here, and it leads to the editor.
        if (duration > (videoMaxDuration + 1) * 1000 && canEdit) {
            tvEdit.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_edit_video_title));
            tvReasonDetail.setText("只能分享" + videoMaxDuration + "s内的视频，需进行编辑");
            tvEditRight.setVisibility(View.VISIBLE);
            return false;
        }
        // Passing state: main edit button visible, commit enabled, reason texts hidden.
        tvEdit.setVisibility(View.VISIBLE);
        btnCommit.setEnabled(true);
        tvEditRight.setVisibility(View.GONE);
        tvReasonTitle.setVisibility(View.GONE);
        tvReasonDetail.setVisibility(View.GONE);
        return true;
    }

    /**
     * A case-sensitive substring test on the whole path, so an uppercase ".MOV" does not match.
     * Nothing is reset when the type is accepted, which leaves the state set by the earlier
     * checks.
     */
    public final void checkFileType(int position) {
        FileEntity entity = videoList.get(position);
        final String path = entity.getPath();
        if (path.contains(".mov") || path.contains(".wmv")) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_file_unsupport_type_title));
            tvReasonDetail.setText(ResUtils.getString(R.string.edit_video_file_unsupport_type_detail));
        }
    }

    /**
     * Builds one page per entry of the shared list. Each page is the inflated layout itself, which
     * is why isViewFromObject compares by identity.
     */
    public class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getVideoList(NewViewVideoActivity.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(inflaterContext(NewViewVideoActivity.this)).inflate(R.layout.layout_view_video, container, false);
            final ImageView imvVideoThumb = (ImageView) layout.findViewById(R.id.imv_video_thumb);
            ImageView imvPlay = (ImageView) layout.findViewById(R.id.imv_play);
            // getVideoList returns a raw List, hence the cast.
            final FileEntity file = (FileEntity) getVideoList(NewViewVideoActivity.this).get(position);
            // The thumbnail is loaded from the video file path, and the play button hands that
            // same path to the player.
            ImageLoader.INSTANCE.loadImage(imvVideoThumb, file.getPath());
            imvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementUtils.playVideo(playContext(NewViewVideoActivity.this), file.getPath());
                }
            });
            // The page must be added to the container here; destroyItem removes the same view
            // object.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public static List getVideoList(NewViewVideoActivity activity) {
        return activity.videoList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePosition(position);
        checkVideoDuration(position);
        checkFileAvailable(position);
        checkFileType(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shown 1-based: position 0 of 3 videos reads "1/3".
     */
    public final void updatePosition(int position) {
        tvPosition.setText((position + 1) + "/" + videoList.size());
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * 检查文件可用性
     */
    public final boolean checkFileAvailable(int position) {
        // A missing file and an empty file both give length 0 and take the damaged-file branch.
        final File file = new File(videoList.get(position).getPath());
        final long maxSize = maxVideoSize;
        final long fileLength = (file.exists() ? file.length() : 0);
        if (fileLength <= 0) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_file_destory_title));
            tvReasonDetail.setText(ResUtils.getString(R.string.edit_video_file_destory_detail));
            return false;
        }
        // Compared in bytes against maxVideoSize. With the default limit, a 1.5 GB file
        // (1610612736 bytes) is rejected, and the detail text shows the limit formatted by
        // FileSizeUtils.
        if (fileLength > maxSize) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_big_title));
            String msg = "不能分享大于" + FileSizeUtils.formatFileSize(maxSize) + "的视频";
            tvReasonDetail.setText(msg);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_edit:
            case R.id.tv_edit_right:
                // Both edit buttons open the editor with the entity on the pager's current page,
                // not the one at currentPosition.
                Intent intent = new Intent(this, NewEditVideoActivity.class);
                intent.putExtra("video", videoList.get(viewPager.getCurrentItem()));
                this.startActivity(intent);
                break;
            case R.id.btn_commit:
                // Rapid repeat taps are dropped before any dialog or selection happens.
                if (FastClickUtils.isFastClick()) {
                    return;
                } else {
                    final FileEntity entity = videoList.get(viewPager.getCurrentItem());
                    // A second limit, from base settings in megabytes, checked against the
                    // entity's recorded size rather than the file length: 100 MB gives 104857600
                    // bytes. The 1024L keeps the product in long arithmetic.
                    if (entity.getSize() > BaseSettingUtils.getInstance().getVideoMaxSizeMb() * 1024L * 1024) {
                        // The dialog is shown on the current foreground activity. Outside touches
                        // do not close it, so it stays until its confirm button is tapped.
                        final TipDialog dialog = new TipDialog(AppLaunchUtils.getCurrentActivity());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.showInfo("", BaseSettingUtils.getInstance().getVideoSizeTipText(), "我知道了");
                        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    LogUtils.i("相册选择视频完成,点击了完成按钮，视频：" + entity.toString());
                    // Reached only when the size limit above passed. The entity is appended to the
                    // selector's selection, then finishSelect runs.
                    pictureSelector.selectedFiles.add(entity);
                    pictureSelector.finishSelect();
                }
                break;
        }
    }

    /**
     * Both helpers return the activity's mContext field from the base class; one serves inflation,
     * the other video playback.
     */
    public static Context inflaterContext(NewViewVideoActivity activity) {
        return activity.mContext;
    }

    public static Context playContext(NewViewVideoActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the app-wide video file list with a new empty list before leaving the bus.
        MyApplication.setVideoFile(new ArrayList<>());
        MyApplication.getBus().unregister(this);
    }

    /**
     * Any EventMessage delivered through the bus finishes the activity; the message content is not
     * inspected.
     */
    public void onEvent(EventMessage message) {
        finish();
    }
}
