/*
 * Shows a group's avatar, name, description and QR code, all taken from intent extras, and lets
 * the user save or share a picture of that card. init reads the extras and then calls initView,
 * which loads the images and wires the two buttons. Glide's listener sets qrReady, and both
 * buttons check it, so nothing is captured before the QR image has arrived. Save renders rlQrCode
 * through saveQrCode into a timestamped JPEG in the save directory and hands that path to
 * SaveImageUtils. Share reuses savedPath when it is set, otherwise it first renders into the temp
 * directory, which finish deletes.
 */
package com.pelmevex.app126437.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import appconfig.PathConfig;

import bitmaputils.BitmapUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import com.qianfanyun.base.util.FileUtils;

import java.io.File;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in init, through GroupQrCodeActivity_ViewBinding.
     */
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * These two are not bound by ButterKnife and are looked up in initView; rlQrCode is the view
     * drawn into saved images and also anchors every snackbar.
     */
    public ImageView qrCodeImage;
    public RelativeLayout rlQrCode;

    /**
     * Read from intent extras in init; each may be null when its extra is absent.
     */
    public String groupAvatar;
    public String groupName;
    public String groupDesc;
    public String qrcodeUrl;

    /**
     * Set only by onResourceReady, so after a failed load both buttons keep showing the loading
     * snackbar.
     */
    public boolean qrReady = false;
    /**
     * Empty until a save or share writes a file; the share branch tests it to decide whether a new
     * render is needed.
     */
    public String savedPath = "";

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        qrCodeImage = findViewById(R.id.sdv_qrcode);
        rlQrCode = findViewById(R.id.rl_qr_code);
        // The null checks skip loading entirely when an extra is missing, leaving the views unset.
        if (groupAvatar != null) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }
        if (qrcodeUrl != null) {
            Glide.with(qrCodeImage)
                    .load(Uri.parse(qrcodeUrl))
                    .placeholder(R.color.color_grey_no_image)
                    .error(R.color.color_grey_no_image)
                    .listener(new RequestListener<Drawable>(){

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            qrReady = true;
                            // Returning false lets Glide still put the drawable into qrCodeImage;
                            // the listener only records readiness.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the error colour is shown and qrReady stays false.
                            return false;
                        }
                    }).into(qrCodeImage);
        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and the findViewById calls, which look up
        // its views.
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolBar = findViewById(R.id.tool_bar);
        // Zero insets remove the toolbar's default start and end padding.
        toolBar.setContentInsetsAbsolute(0, 0);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrcodeUrl = getIntent().getStringExtra("qrcode_url");
        // Runs last because initView branches on the extras read just above.
        initView();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish makes the temp directory cleanup in finish run on back.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (qrReady) {
                    // For a clock value of 12345 the name becomes SAVE_IMAGE_DIR +
                    // "QR_CODE12345.jpg"; the directory is created before the file is written.
                    String path = PathConfig.SAVE_IMAGE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    FileUtils.createDir(PathConfig.SAVE_IMAGE_DIR);
                    // saveQrCode writes the file synchronously, so it exists before SaveImageUtils
                    // receives the path.
                    saveQrCode(path);
                    SaveImageUtils.saveImage(path, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onSuccess(String saveImagePath) {
                            // Keeping this path lets a later share send this file instead of
                            // rendering again.
                            savedPath = saveImagePath;
                            Snackbar.make(rlQrCode, "保存成功", Snackbar.LENGTH_LONG)
                                    .setAction("查看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AgreementUtils.viewImage(mContext, saveImagePath);
                                        }
                                    }).show();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_share:
                if (qrReady) {
                    // savedPath may come from an earlier save or an earlier share, whichever
                    // finished last.
                    if (!StringUtils.isEmpty(savedPath)) {
                        Uri imageUri = Uri.fromFile(new File(savedPath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(Intent.createChooser(shareIntent, "分享群二维码"));
                        // Leaves onClick at once, which here has the same effect as the break
                        // below.
                        return;
                    } else {
                        FileUtils.createDir(PathConfig.TEMP_IMAGE_DIR);
                        // Files here are temporary: finish deletes the whole TEMP_IMAGE_DIR.
                        String path = PathConfig.TEMP_IMAGE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                        saveQrCode(path);
                        SaveImageUtils.saveImage( path, new SaveImageUtils.SaveImageListenerCallBack() {
                            @Override
                            public void onSuccess(String saveImagePath) {
                                savedPath = saveImagePath;
                                Uri imageUri = Uri.fromFile(new File(saveImagePath));
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                Intent chooser = Intent.createChooser(shareIntent, "分享群二维码");
                                startActivity(chooser);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
                    }

                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // Renders the QR code card into an image file, showing the greeting and hiding the buttons while capturing
    public final String saveQrCode(String savePath) {
        // The greeting is shown and the buttons hidden only for the capture; INVISIBLE keeps each
        // view's space, so the card's layout does not shift.
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        // The cache is drawn from the views' current visibility, so the two changes above must
        // come before it.
        rlQrCode.buildDrawingCache();
        // Writes at quality 100 to the given file.
        BitmapUtils.saveBitmap(rlQrCode.getDrawingCache(), new File(savePath), 100, false);
        // Restores the on-screen state right after capture.
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        // Returns the argument unchanged.
        return savePath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the cached bitmap built by saveQrCode, if any was built.
        if (rlQrCode.getDrawingCache() != null) {
            rlQrCode.getDrawingCache().recycle();
        }

    }

    @Override
    public void finish() {
        // Runs on every finish, including back, and discards share copies; files in the save
        // directory are left alone.
        FileUtils.deleteFile(new File(PathConfig.TEMP_IMAGE_DIR));
        super.finish();
    }
}
