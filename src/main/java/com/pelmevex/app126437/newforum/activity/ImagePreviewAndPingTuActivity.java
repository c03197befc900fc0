/*
 * Shows a list of picked attachments in two modes and hands the result back through a static
 * callback. In preview mode (currentModel 0), a swipeable pager shows one attachment at a time,
 * and the delete icon removes the one on screen. In collage mode, the pager is hidden and layout
 * models are computed from the attachment URLs, listed in a horizontal strip, with the selected
 * model drawn by the collage widget. navToActivity stores the callback and passes the list, start
 * position and layout type as extras; init reads them, builds the pager and applies the mode.
 * Finishing sends back either the attachments reordered by the chosen layout or the whole list,
 * together with attach_type.
 */
package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.adapter.PhotoPreviewAdapter;
import com.pelmevex.app126437.newforum.entity.PingTuDataUtils;
import com.pelmevex.app126437.newforum.entity.PingTuModel;
import com.pelmevex.app126437.newforum.entity.SingleImageInfo;
import com.pelmevex.app126437.newforum.widget.PingTuWidget;
import com.pelmevex.app126437.wedgit.MultiTouchViewPager;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePreviewAndPingTuActivity extends BaseActivity {
    private PhotoPreviewAdapter adapter;
    /**
     * Layout type string: read from the intent, overwritten whenever a model is selected, reset to
     * "0" when leaving collage mode, and returned through the callback on finish.
     */
    public String attach_type;
    /**
     * Index of the attachment on screen; starts from the intent extra (-1 when absent) and then
     * follows page changes.
     */
    private int currentPosition;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private List<CommonAttachEntity> list;
    /**
     * URLs of all attachments, rebuilt each time collage mode is entered and fed to
     * PingTuDataUtils.
     */
    private List<String> allPics = new ArrayList();
    /**
     * 0 shows the pager preview and any other value shows the collage; toggled by the tv_pingtu
     * button.
     */
    private int currentModel = 0;
    /**
     * Stays null until collage mode has been shown once; on finish, a non-null value means the
     * result is reordered by this model.
     */
    private PingTuModel currentPingTuModel = null;
    private List<PingTuModel> currentModels = new ArrayList();
    private BaseQuickAdapter pingTuModelAdaper;
    @BindView(R.id.pingtu_model_recycle)
    RecyclerView pingtu_model_recycle;
    @BindView(R.id.pingtu_widget)
    PingTuWidget pingtu_widget;
    /**
     * Static, so it is set before the activity exists; each navToActivity call replaces it, and
     * the finish button does nothing while it is null.
     */
    public static PingTuDataCallBack mCallBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_pingtu)
    RTextView tvPingtu;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;

    public interface PingTuDataCallBack {
        void getData(List<CommonAttachEntity> list, String str);
    }

    /**
     * Static accessors that let the anonymous listeners below read and write this activity's
     * private fields.
     */
    public static PhotoPreviewAdapter getAdapter(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity) {
        return imagePreviewAndPingTuActivity.adapter;
    }

    public static List getCurrentModels(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity) {
        return imagePreviewAndPingTuActivity.currentModels;
    }

    public static BaseQuickAdapter getPingTuModelAdaper(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity) {
        return imagePreviewAndPingTuActivity.pingTuModelAdaper;
    }

    /**
     * The list travels as a Serializable extra, so the cast requires a serializable list; the
     * callback cannot go in an Intent and is kept in the static field instead.
     */
    public static void navToActivity(Context context, List<CommonAttachEntity> list, int i, String str, PingTuDataCallBack pingTuDataCallBack) {
        Intent intent = new Intent(context, ImagePreviewAndPingTuActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", i);
        intent.putExtra("attach_type", str);
        mCallBack = pingTuDataCallBack;
        context.startActivity(intent);
    }

    public static void setCurrentPingTuModel(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity, PingTuModel pingTuModel) {
        imagePreviewAndPingTuActivity.currentPingTuModel = pingTuModel;
    }

    public static void setCurrentPosition(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity, int i) {
        imagePreviewAndPingTuActivity.currentPosition = i;
    }

    private void setViewPager() {
        // 0 is View.VISIBLE.
        this.viewpager.setVisibility(0);
        PhotoPreviewAdapter photoPreviewAdapter = new PhotoPreviewAdapter(this, this.list, this);
        this.adapter = photoPreviewAdapter;
        this.viewpager.setAdapter(photoPreviewAdapter);
        int i = this.currentPosition;
        // -1 is the default when no position extra was given; the pager then stays on its first
        // page.
        if (i != -1) {
            this.viewpager.setCurrentItem(i);
        }
        this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i2) {
            }

            @Override
            public void onPageScrolled(int i2, float f, int i3) {
            }

            @Override
            public void onPageSelected(int i2) {
                // Keeps currentPosition on the visible page so the delete icon removes the
                // attachment being shown, and stops any playing view when the page changes.
                ImagePreviewAndPingTuActivity.setCurrentPosition(ImagePreviewAndPingTuActivity.this, i2);
                ImagePreviewAndPingTuActivity.getAdapter(ImagePreviewAndPingTuActivity.this).stopPlayView();
            }
        });
    }

    public void changeViewWithMode() {
        // Mode 0 shows the pager and delete icon and hides the tip, collage widget and model strip
        // (8 is View.GONE).
        if (this.currentModel == 0) {
            this.tvPingtu.setText("拼图显示");
            this.viewpager.setVisibility(0);
            this.ivDelete.setVisibility(0);
            this.ivDelete.setVisibility(0);
            this.tv_tip.setVisibility(8);
            this.pingtu_widget.setVisibility(8);
            this.pingtu_model_recycle.setVisibility(8);
            return;
        }
        // Collage mode recomputes the models from the current attachments, so deletions made in
        // preview are reflected.
        this.tvPingtu.setText("解除拼图");
        this.viewpager.setVisibility(8);
        this.ivDelete.setVisibility(8);
        this.tv_tip.setVisibility(0);
        this.pingtu_widget.setVisibility(0);
        this.pingtu_model_recycle.setVisibility(0);
        this.allPics.clear();
        for (CommonAttachEntity commonAttachEntity : this.list) {
            this.allPics.add(commonAttachEntity.getUrl());
        }
        List<PingTuModel> pinTuData = PingTuDataUtils.getPinTuData(this.allPics);
        this.currentModels.clear();
        this.currentModels.addAll(pinTuData);
        // "0" or an empty attach_type means no layout has been picked yet, so the first model is
        // preselected. Otherwise the model whose type equals attach_type is selected, or the first
        // model when none fits the current pictures.
        if (StringUtils.isEmpty(this.attach_type) || this.attach_type.equals("0")) {
            // get(0) expects getPinTuData to return at least one model; an empty result would
            // throw IndexOutOfBoundsException.
            PingTuModel pingTuModel = pinTuData.get(0);
            this.currentPingTuModel = pingTuModel;
            pingTuModel.isSelect = true;
            this.attach_type = pingTuModel.getType();
        } else {
            // Each model whose type equals attach_type is marked selected; when several match, the
            // last one becomes current.
            for (PingTuModel pingTuModel2 : this.currentModels) {
                if (pingTuModel2.getType().equals(this.attach_type)) {
                    this.currentPingTuModel = pingTuModel2;
                    pingTuModel2.isSelect = true;
                    this.attach_type = pingTuModel2.getType();
                }
            }
            if (this.currentPingTuModel == null) {
                PingTuModel pingTuModel = pinTuData.get(0);
                this.currentPingTuModel = pingTuModel;
                pingTuModel.isSelect = true;
                this.attach_type = pingTuModel.getType();
            }
        }
        // The strip's adapter is created once; later entries into collage mode only refresh it,
        // since currentModels was refilled above.
        if (this.pingtu_model_recycle.getAdapter() == null) {
            // 0 is LinearLayoutManager.HORIZONTAL, giving a single scrolling row.
            this.pingtu_model_recycle.setLayoutManager(new LinearLayoutManager(this, 0, false));
            BaseQuickAdapter<PingTuModel, BaseView> baseQuickAdapter = new BaseQuickAdapter<PingTuModel, BaseView>(R.layout.item_pingtu_model, this.currentModels) {
                @Override
                public void convert(@NonNull BaseView baseView, final PingTuModel pingTuModel3) {
                    int resourceSelectId;
                    // The icon shows the selected or normal drawable; a model whose resource id
                    // for that state is 0 has its item hidden.
                    if (pingTuModel3.isSelect) {
                        resourceSelectId = pingTuModel3.getResourceSelectId();
                    } else {
                        resourceSelectId = pingTuModel3.getResourceNormalId();
                    }
                    if (resourceSelectId == 0) {
                        baseView.itemView.setVisibility(8);
                    } else {
                        baseView.itemView.setVisibility(0);
                    }
                    ((ImageView) baseView.getView(R.id.item_image)).setImageResource(resourceSelectId);
                    baseView.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Select only the tapped layout model
                            Iterator iterator = ImagePreviewAndPingTuActivity.getCurrentModels(ImagePreviewAndPingTuActivity.this).iterator();
                            while (iterator.hasNext()) {
                                ((PingTuModel) iterator.next()).isSelect = false;
                            }
                            // Example: with three models where the second is tapped, all three are
                            // cleared and the second is marked. attach_type then takes its type,
                            // the widget redraws with its image infos and size, and the refresh
                            // swaps the icons.
                            pingTuModel3.isSelect = true;
                            ImagePreviewAndPingTuActivity.this.attach_type = pingTuModel3.getType();
                            ImagePreviewAndPingTuActivity.setCurrentPingTuModel(ImagePreviewAndPingTuActivity.this, pingTuModel3);
                            ImagePreviewAndPingTuActivity.this.pingtu_widget.setImageListData(pingTuModel3.getImageInfos(), pingTuModel3.getWidth(), pingTuModel3.getHeight());
                            ImagePreviewAndPingTuActivity.getPingTuModelAdaper(ImagePreviewAndPingTuActivity.this).notifyDataSetChanged();
                        }
                    });
                }
            };
            this.pingTuModelAdaper = baseQuickAdapter;
            this.pingtu_model_recycle.setAdapter(baseQuickAdapter);
        } else {
            this.pingTuModelAdaper.notifyDataSetChanged();
        }
        // Draws the current model's images at its width and height, whether the strip was just
        // created or only refreshed.
        this.pingtu_widget.setImageListData(this.currentPingTuModel.getImageInfos(), this.currentPingTuModel.getWidth(), this.currentPingTuModel.getHeight());
    }

    @Override
    public void init(Bundle bundle) {
        // setContentView must come before ButterKnife.bind, which fills the @BindView fields from
        // the inflated layout. The extras must be read before setViewPager, which builds the
        // adapter on list and currentPosition.
        setContentView(R.layout.activity_ping_tu);
        ButterKnife.bind(this);
        this.list = (List) getIntent().getSerializableExtra("list");
        this.currentPosition = getIntent().getIntExtra("position", -1);
        this.attach_type = getIntent().getStringExtra("attach_type");
        setViewPager();
        // currentModel is still 0 here, so the first pass sets up preview mode.
        changeViewWithMode();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_delete, R.id.tv_pingtu})
    public void onViewClicked(View view) {
        boolean z;
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removes the attachment at currentPosition and refreshes the pager; an empty list
                // is left alone.
                if (this.list.size() > 0) {
                    this.list.remove(this.currentPosition);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case R.id.tv_cancel:
                finish();
                return;
            case R.id.tv_finish:
                if (mCallBack != null) {
                    // Builds the result in the model's image order: for each image, the first
                    // attachment whose URL equals its picture path is taken, and images with no
                    // match add nothing. Example: paths [b, a] against attachments [a, b, c] give
                    // [b, a].
                    if (this.currentPingTuModel != null) {
                        ArrayList arrayList = new ArrayList();
                        for (SingleImageInfo singleImageInfo : this.currentPingTuModel.getImageInfos()) {
                            Iterator<CommonAttachEntity> it2 = this.list.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    CommonAttachEntity next = it2.next();
                                    if (singleImageInfo.getPicPath().equals(next.getUrl())) {
                                        arrayList.add(next);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        mCallBack.getData(arrayList, this.attach_type);
                        finish();
                        return;
                    }
                    // Without a chosen model, the attachment list is returned as it stands.
                    mCallBack.getData(this.list, this.attach_type);
                    finish();
                    return;
                }
                return;
            case R.id.tv_pingtu:
                // Entering collage mode is refused with a toast when any attachment has type 2 or
                // fewer than two attachments remain; leaving collage mode is never blocked.
                if (this.currentModel == 0) {
                    Iterator<CommonAttachEntity> it3 = this.list.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            if (it3.next().getType() == 2) {
                                z = true;
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    if (z) {
                        showToast("拼图不允许存在视频");
                        return;
                    } else if (this.list.size() < 2) {
                        showToast("拼图必须大于两张图片");
                        return;
                    }
                }
                if (this.currentModel == 0) {
                    this.currentModel = 1;
                } else {
                    this.currentModel = 0;
                    // "0" makes the next entry into collage mode preselect the first model.
                    this.attach_type = "0";
                }
                changeViewWithMode();
                return;
            default:
                return;
        }
    }

    @Override
    public void setAppTheme() {
    }
}
