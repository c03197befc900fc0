/*
 * Binds each UploadTask in the uploading list to a row with a thumbnail, a progress bar, a
 * finished/total file count and a cancel control. convert checks the task's concrete type
 * (OldPublishForumTask, PublishForumTask or PaiPublishTask) and reads that type's page data. It
 * attaches per-row listeners built with this adapter so they can reach its context. The cancel
 * control is shown only while the count of files in upload state 2 differs from the total.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.forum.OldPublishForumTask;
import com.pelmevex.app126437.entity.pai.PaiPublishTask;
import com.pelmevex.app126437.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app126437.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import imageloader.ImageLoader;

import java.util.List;

import upload.PublishForumTask;
import upload.UploadTask;

public class UploadingTaskAdapter extends BaseQuickAdapter<UploadTask, BaseView> {
    private final PublishUploadingFragment fragment;

    public UploadingTaskAdapter(PublishUploadingFragment fragment, int layoutResId, List<UploadTask> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    // Gives the item listeners in this package access to the adapter's context
    Context getAdapterContext() {
        return mContext;
    }

    /**
     * Each type check is separate, and a task of none of the three types leaves the row's views as
     * they were.
     */
    @Override
    public void convert(@NonNull BaseView helper, UploadTask item) {
        TextView tvProgressTip = helper.getView(R.id.tv_progress_tip);
        TextView cancel = helper.getView(R.id.cancel);
        ImageView ivVideoBegin = helper.getView(R.id.iv_video_begin);
        ProgressBar progressBar = helper.getView(R.id.progress);
        RImageView ivPic = helper.getView(R.id.iv_pic);
        if (item instanceof OldPublishForumTask) {
            OldPublishForumTask task = (OldPublishForumTask) item;
            helper.itemView.setOnClickListener(new OldForumTaskClickListener(this, task));
            OldPublishForumPageData pageData = ((OldPublishForumTask) item).pageData;
            // mAddList must hold at least one entry, because get(0) is called unconditionally. The
            // thumbnail comes from the first image of that first entry: type 0 hides the
            // video-start icon, and any other type shows it.
            if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.INSTANCE.loadImage(ivPic, pageData.mAddList.get(0).getImagePath().get(0).getPath());
                    if (pageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        ivVideoBegin.setVisibility(View.GONE);
                    } else {
                        ivVideoBegin.setVisibility(View.VISIBLE);
                    }
                }
            }
            int total = 0;
            int finished = 0;
            // total counts images across all entries, and finished counts only those in upload
            // state 2. For example, entries holding 2 and 1 images with one done give the tip 1/3.
            for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
                total += newAddImgTextEntity.getImagePath().size();
            }
            for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
                for (FileEntity fileEntity : newAddImgTextEntity.getImagePath()) {
                    if (fileEntity.getUploadState() == 2) {
                        finished++;
                    }
                }
            }
            // Both values are scaled by 100 and truncated to int, so a total of 2.5 and a current
            // of 1.237 give max 250 and progress 123.
            progressBar.setMax((int) (task.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (task.getCurrentProgress() * 100.0));
            tvProgressTip.setText("正在上传中（" + finished + "/" + total + ")");
            // With no images, total and finished are both 0, so the cancel control is hidden.
            if (finished == total) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new OldForumCancelClickListener(this, task));
            }
        }
        if (item instanceof PublishForumTask) {
            PublishForumTask task = (PublishForumTask) item;
            helper.itemView.setOnClickListener(new PublishForumTaskClickListener(this, task));
            PublishForumPageData pageData = ((PublishForumTask) item).pageData;
            // The first upload file supplies the thumbnail. With none, a non-empty fujianFiles
            // list shows the fixed fujian_icon resource, and with neither the image is left
            // unchanged.
            if (pageData.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(ivPic, pageData.uploadFiles.get(0).getPath());
                if (pageData.uploadFiles.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            } else if (pageData.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadResource(ivPic, R.mipmap.fujian_icon);
            }

            int finished = 0;
            int total = 0;
            for (FileEntity fileEntity : pageData.uploadFiles) {
                if (fileEntity.getUploadState() == 2) {
                    finished++;
                }
            }
            for (FileEntity fileEntity : pageData.fujianFiles) {
                if (fileEntity.getUploadState() == 2) {
                    finished++;
                }
            }
            // total covers both lists, so 2 upload files plus 1 fujian file, with 2 of them
            // finished, show 2/3.
            total = pageData.uploadFiles.size() + pageData.fujianFiles.size();
            progressBar.setMax((int) (task.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (task.getCurrentProgress() * 100.0));
            tvProgressTip.setText("正在上传中（" + finished + "/" + total + ")");
            if (finished == total) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new PublishForumCancelClickListener(this, task));
            }
        }
        if (item instanceof PaiPublishTask) {
            PaiPublishTask task = (PaiPublishTask) item;
            helper.itemView.setOnClickListener(new PaiTaskClickListener(this, task));
            // Pai tasks keep their files in uploadData.fileEntityList, whose size is the
            // denominator of the tip.
            PaiPublishPageData pageData = ((PaiPublishTask) item).uploadData;
            if (pageData.fileEntityList.size() > 0) {
                ImageLoader.INSTANCE.loadImage(ivPic, pageData.fileEntityList.get(0).getPath());
                if (pageData.fileEntityList.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            }
            int finished = 0;
            for (FileEntity fileEntity : pageData.fileEntityList) {
                if (fileEntity.getUploadState() == 2) {
                    finished++;
                }
            }
            progressBar.setMax((int) (task.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (task.getCurrentProgress() * 100.0));
            tvProgressTip.setText("正在上传中（" + finished + "/" + pageData.fileEntityList.size() + ")");
            // The cancel listener is attached only when the control is shown. Every bind creates
            // new listeners that capture the task for this position.
            if (finished == pageData.fileEntityList.size()) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new PaiCancelClickListener(this, task));
            }
        }
    }
}
