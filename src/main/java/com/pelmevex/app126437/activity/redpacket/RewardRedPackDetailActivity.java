/*
 * Shows the detail screen of an opened red packet, built from an EnvelopeDetail passed in the
 * launching intent. init binds every view and then picks one of three cover layouts: a story
 * banner, a default cover or an image cover. It then fills the award, coupon, expiry, brand and
 * footer texts from the detail's fields. A MoveGroupView listener cross-fades the background image
 * against the story banner as the body moves, and starts or stops the banner loop on open and
 * close. navToActivity stores a static listener that onDestroy calls once and clears, and every
 * tap is routed through onClick by view id.
 */
package com.pelmevex.app126437.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.RedPacketListActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app126437.activity.coupon.CouponDesActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import account.UserManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {

    /**
     * Static, so it is shared by all instances; each navToActivity call replaces it, and onDestroy
     * clears it after notifying.
     */
    public static GetDataListener<String> dataListener;
    public BannerViewPager storyBanner;
    public NormalIndicator storyIndicator;
    public TextView storyTitleView;
    public TextView storyDescView;
    public TextView awardNameMiddleView;
    public TextView awardDescView;
    public TextView redCouponPriceView;
    public TextView redCouponNameView;
    public TextView redCouponDescView;
    public TextView brandNameView;
    public TextView expireView;
    public TextView otherAwardView;
    public TextView replyAwardView;
    public TextView moneyView;
    public TextView brandDescView;
    public TextView packetNameView;
    public LinearLayout bottomBodyLayout;
    public LinearLayout goToAccountView;
    public RelativeLayout historyLayout;
    public RelativeLayout brandNameLayout;
    public RelativeLayout topLayout;
    public RelativeLayout topBodyLayout;
    /**
     * Screen height in pixels, read once in init; every proportional height and margin below is a
     * fraction of it.
     */
    public int screenHeight = 0;
    /**
     * Deserialized from the "data" extra; init reads it with no check, so every launch must supply
     * it, as navToActivity does.
     */
    public EnvelopeDetail envelopeDetail;
    public RelativeLayout bodyLayout;
    public LinearLayout redCouponLayout;
    public MoveGroupView moveGroupView;
    public AlignedImageView bgImage;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView loggerImage;
    public ImageView blueImage;
    public ImageView brandNameImage;

    /**
     * Only dismisses the loading view shown at the start of init; it is the last call in init, so
     * loading stays up while the layout is configured.
     */
    private void getData() {

        mLoadingView.dismissLoadingView();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();

        // The loading view may be absent, so it is shown only when present.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        // Measured from the current foreground activity rather than from this one.
        screenHeight = DensityUtils.getScreenHeight(AppLaunchUtils.getCurrentActivity());
        topLayout = findViewById(R.id.rl_top);
        goToAccountView = findViewById(R.id.tv_go_to_account);
        shareButton = findViewById(R.id.iv_share);
        brandNameImage = findViewById(R.id.iv_brand_name);
        storyTitleView = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backButton = findViewById(R.id.iv_back);
        bgImage = findViewById(R.id.iv_pic_bg);
        loggerImage = findViewById(R.id.iv_logger);
        blueImage = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescView = findViewById(R.id.tv_brand_desc);
        storyDescView = findViewById(R.id.tv_story_desc);
        awardDescView = findViewById(R.id.tv_award_desc);
        brandNameView = findViewById(R.id.tv_brand_name);
        packetNameView = findViewById(R.id.tv_packet_name);
        awardNameMiddleView = findViewById(R.id.tv_award_name_middle);
        otherAwardView = findViewById(R.id.tv_other_jiangli);
        replyAwardView = findViewById(R.id.tv_reply_jiangli);
        expireView = findViewById(R.id.tv_expire);
        goToAccountView = findViewById(R.id.tv_go_to_account);
        moneyView = findViewById(R.id.tv_money);
        storyBanner = findViewById(R.id.banner);
        storyIndicator = findViewById(R.id.indicator_item_headline);
        // Must be read before the branches below, which all depend on its fields.
        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = findViewById(R.id.ll_red_coupon);
        redCouponPriceView = findViewById(R.id.tv_price_red_coupon);
        redCouponNameView = findViewById(R.id.tv_name_red_coupon);
        redCouponDescView = findViewById(R.id.tv_des_red_coupon);
        awardNameMiddleView.getPaint().setFakeBoldText(true);

        // Starts fully opaque; the story branch drops it to 0 so the banner shows first and the
        // background fades back in through onMoveProgress.
        bgImage.setAlpha(1);

        // The story cover is used only when the list is non-empty; a null or empty list falls
        // through to the default or image cover.
        if (envelopeDetail.getStory_items() != null && envelopeDetail.getStory_items().size() > 0) {
            /**
             * 故事封面
             */
            moveGroupView.setup(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            // The story cover takes 75% of the screen, e.g. 1500 px on a 2000 px screen.
            topParams.height = (int) (screenHeight * 0.75);
            topBodyLayout.setLayoutParams(topParams);

            brandNameImage.setVisibility(View.VISIBLE);
            setupStoryLayout();
            brandNameLayout.setVisibility(View.GONE);
            // While the group is open the bottom body is drawn at half alpha, and tapping it
            // closes the group.
            bottomBodyLayout.setAlpha(0.5f);
            storyBanner.startLoop();
            bgImage.setAlpha(0);
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpen()) {
                        moveGroupView.close();
                    }
                }
            });
        } else {
            brandNameImage.setVisibility(View.GONE);
            // A custom_cover of 0 selects the default cover; any other value selects the image
            // cover.
            if (envelopeDetail.getCustom_cover() == 0) {
                /**
                 * 默认封面
                 */
                brandNameLayout.setVisibility(View.GONE);
                // Passes mode 0 and minus 30% of a freshly measured screen height, e.g. -600 on a
                // 2000 px screen.
                moveGroupView.setup(bodyLayout, 0, -(int) (DensityUtils.getScreenHeight(AppLaunchUtils.getCurrentActivity()) * 0.3));

                RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                // Both non-story covers use 45% of the screen, e.g. 900 px on a 2000 px screen.
                topParams.height = (int) (screenHeight * 0.45);
                topBodyLayout.setLayoutParams(topParams);
            } else {

                /**
                 * 图片封面
                 */
                moveGroupView.setup(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topParams.height = (int) (screenHeight * 0.45);
                topBodyLayout.setLayoutParams(topParams);
            }


        }
        // This text can be replaced later by the coupon's expiry text when a coupon award is
        // shown.
        if (!StringUtils.isEmpty(envelopeDetail.getAward_desc())) {
            awardDescView.setVisibility(View.VISIBLE);
            awardDescView.setText(envelopeDetail.getAward_desc());
        } else {
            awardDescView.setVisibility(View.GONE);
        }

        // The logo is hidden only when there is neither a coupon store icon nor a brand logo. The
        // store icon takes precedence, appending "" turns the value into a string, and corners are
        // rounded by 3 dp.
        if (!(envelopeDetail.getAward_coupon() != null && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) &&
                StringUtils.isEmpty(envelopeDetail.getBrand_logo())) {
            loggerImage.setVisibility(View.GONE);
        } else {
            loggerImage.setVisibility(View.VISIBLE);
            if (envelopeDetail.getAward_coupon() != null && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) {
                Glide.with(mContext).load(envelopeDetail.getAward_coupon().getStore_icon() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(loggerImage);
            } else {
                Glide.with(mContext).load(envelopeDetail.getBrand_logo() + "").apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(loggerImage);
            }
        }


        // INVISIBLE, unlike the GONE used elsewhere, keeps the description's space in the layout.
        if (StringUtils.isEmpty(envelopeDetail.getStory_desc())) {
            storyDescView.setVisibility(View.INVISIBLE);
        } else {
            storyDescView.setVisibility(View.VISIBLE);
            storyDescView.setText(envelopeDetail.getStory_desc());
        }


        // Falls back to the app name when the detail has no brand name.
        if (StringUtils.isEmpty(envelopeDetail.getBrand_name())) {
            brandNameView.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameView.setText(envelopeDetail.getBrand_name());
        }

        if (StringUtils.isEmpty(envelopeDetail.getStory_title())) {
            storyTitleView.setVisibility(View.GONE);
        } else {
            storyTitleView.setVisibility(View.VISIBLE);
            storyTitleView.setText(envelopeDetail.getStory_title());
        }

        // With a coupon, both texts come from the coupon. Without one, brandDescView shows the
        // brand description and packetNameView shows the packet name.
        if (envelopeDetail.getAward_coupon() != null) {
            brandDescView.setText(envelopeDetail.getAward_coupon().getRemark());
            packetNameView.setText(envelopeDetail.getAward_coupon().getName());
        } else {
            brandDescView.setText(envelopeDetail.getBrand_desc());
            packetNameView.setText(envelopeDetail.getPacketName());
        }

        packetNameView.getPaint().setFakeBoldText(true);
        // Status 7 takes the expired branch: it hides every award view and shows expiry text.
        // LinkMovementMethod is needed for the ClickableSpan inside that text to receive taps.
        if (envelopeDetail.getStatus() == 7) {
            /** 打开过期 */
            moneyView.setVisibility(View.GONE);
            otherAwardView.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountView.setVisibility(View.GONE);
            expireView.setVisibility(View.VISIBLE);
            expireView.setMovementMethod(LinkMovementMethod.getInstance());
            expireView.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Opens the packet list with type 0, the same target the go-to-account
                            // button uses when there is no coupon.
                            Intent intent = new Intent(RewardRedPackDetailActivity.this.mContext, RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            AppLaunchUtils.getCurrentActivity().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws the link in a fixed colour with no underline.
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("”中查看。")
                    .create());
        } else {

            // With no empty notice the award is shown; with a notice, only the notice text
            // appears.
            if (StringUtils.isEmpty(envelopeDetail.getAward_empty_notice())) {
                expireView.setVisibility(View.GONE);
                goToAccountView.setVisibility(View.VISIBLE);

                // A coupon award replaces the money and sub-name views with the coupon block.
                if (envelopeDetail.getAward_coupon() != null) {
                    redCouponLayout.setVisibility(View.VISIBLE);

                    moneyView.setVisibility(View.GONE);
                    otherAwardView.setVisibility(View.GONE);


                    redCouponPriceView.setText(envelopeDetail.getAward_coupon().getCash());
                    // Maps coupon types 1 to 4 to fixed labels; any other type leaves the label
                    // blank.
                    switch (envelopeDetail.getAward_coupon().getType()) {
                        case 1:
                            redCouponNameView.setText("实物核销券");
                            break;
                        case 2:
                            redCouponNameView.setText("现金核销券");
                            break;
                        case 4:
                            redCouponNameView.setText("商城券");
                            break;
                        case 3:
                            redCouponNameView.setText("福利券");
                            break;
                        default:
                            redCouponNameView.setText("");
                            break;
                    }
                    redCouponDescView.setText(envelopeDetail.getAward_coupon().getRemark());
                    // Forces the description visible and overwrites any award_desc set earlier
                    // with the coupon's expiry text.
                    awardDescView.setVisibility(View.VISIBLE);
                    awardDescView.setText(envelopeDetail.getAward_coupon().getExpire_text());
                } else {
                    redCouponLayout.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(envelopeDetail.getAward_name())) {
                        moneyView.setVisibility(View.GONE);
                    } else {
                        moneyView.setVisibility(View.VISIBLE);
                        // The amount is rendered bold and followed by its unit at font size 13.
                        moneyView.setText(
                                new SpanUtils()
                                        .append(envelopeDetail.getAward_name())
                                        .setBold()
                                        .append(envelopeDetail.getAward_name_unit())
                                        .setFontSize(13, true)
                                        .create()
                        );

                    }

                    if (StringUtils.isEmpty(envelopeDetail.getAward_sub_name())) {
                        otherAwardView.setVisibility(View.GONE);
                    } else {
                        otherAwardView.setVisibility(View.VISIBLE);
                        otherAwardView.setText(envelopeDetail.getAward_sub_name());
                    }

                    // This view is only set in the no-coupon path; in the coupon path it keeps the
                    // visibility it was given by the layout.
                    if (StringUtils.isEmpty(envelopeDetail.getAward_name_middle())) {
                        awardNameMiddleView.setVisibility(View.GONE);
                    } else {
                        awardNameMiddleView.setVisibility(View.VISIBLE);
                        awardNameMiddleView.setText(envelopeDetail.getAward_name_middle());
                    }
                }
            } else {
                /** 空的提示语 */
                moneyView.setVisibility(View.GONE);
                awardNameMiddleView.setVisibility(View.GONE);
                otherAwardView.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountView.setVisibility(View.GONE);
                expireView.setVisibility(View.VISIBLE);
                expireView.setText(envelopeDetail.getAward_empty_notice());
            }
        }
        if (!StringUtils.isEmpty(envelopeDetail.getFoot())) {
            replyAwardView.setVisibility(View.VISIBLE);
            replyAwardView.setText(envelopeDetail.getFoot());
        } else {
            replyAwardView.setVisibility(View.GONE);
        }

        // The history row appears only when a link exists; tapping it opens that link in onClick.
        if (!StringUtils.isEmpty(envelopeDetail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }


        // Drives the cover transition: alpha values follow the move progress, and the banner loop
        // runs only while the group is open.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onStartMove() {
                bottomBodyLayout.setAlpha(1f);
            }

            @Override
            public void onMoveProgress(float progress) {
                // The background and brand row fade in while the banner and indicator fade out,
                // e.g. progress 0.25 gives background 0.25 and banner 0.75.
                bgImage.setAlpha(progress);
                storyBanner.setAlpha(1 - progress);
                storyIndicator.setAlpha(1 - progress);
                brandNameLayout.setAlpha(progress);
            }

            @Override
            public void close() {
                bottomBodyLayout.setAlpha(1f);
                // Showing the brand row on close gives the user a target to reopen the group
                // through onClick.
                brandNameLayout.setVisibility(View.VISIBLE);
                storyBanner.stopLoop();
            }

            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                storyBanner.startLoop();
            }
        });
        // The cover is loaded asynchronously as a bitmap, then drawn with matrix scaling and
        // bottom alignment once it arrives.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bgImage.setImageBitmap(resource);
                bgImage.setScaleType(ImageView.ScaleType.MATRIX);
                bgImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });


        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        goToAccountView.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // Called last, after all views, listeners and the cover request are set up.
        getData();
    }

    /**
     * 设置是基于宽还是高
     *
     * @return true：基于宽度进行适配; false：基于高度进行适配
     */
    @Override
    public boolean isBaseOnWidth() {
        // Tells AutoSize to adapt this screen by height instead of width.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * Called only from the story branch of init. Story type 2 makes the banner full height, and
     * type 1 uses a banner band with a blurred copy of the first image behind it; any other type
     * keeps the layout's margins but still builds the banner.
     */
    public final void setupStoryLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) storyBanner.getLayoutParams();

        if (envelopeDetail.getStory_type() == 2) {
            layoutParams.topMargin = 0;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            storyBanner.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams brandNameLayoutParams = (RelativeLayout.LayoutParams) storyIndicator.getLayoutParams();
            // The indicator sits 17.7% of the screen above the bottom, e.g. 354 px on a 2000 px
            // screen.
            brandNameLayoutParams.bottomMargin = (int) (screenHeight * 0.177f);
            storyIndicator.setLayoutParams(brandNameLayoutParams);

            RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) storyDescView.getLayoutParams();
            // The description margin is 5.6% of the screen without a link and 10% with one, e.g.
            // 112 px or 200 px on a 2000 px screen, since a link also shows the history row.
            if (StringUtils.isEmpty(envelopeDetail.getLink())) {
                descLayoutParams.bottomMargin = (int) (screenHeight * 0.056f);
            } else {
                descLayoutParams.bottomMargin = (int) (screenHeight * 0.1f);
            }
            storyDescView.setLayoutParams(descLayoutParams);
        }

        if (envelopeDetail.getStory_type() == 1) {
            RelativeLayout.LayoutParams brandNameLayoutParams = (RelativeLayout.LayoutParams) storyIndicator.getLayoutParams();
            brandNameLayoutParams.bottomMargin = (int) (screenHeight * 0.177f);
            storyIndicator.setLayoutParams(brandNameLayoutParams);
            /** 图片 */
            layoutParams.topMargin = (int) (screenHeight * 0.19f);

            layoutParams.height = (int) (screenHeight * 0.346f);
            storyBanner.setLayoutParams(layoutParams);


            // Blurs the first story image with radius 25 and sampling 8; index 0 exists because
            // this method runs only for a non-empty list.
            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(blueImage);

            RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) storyDescView.getLayoutParams();
            descLayoutParams.bottomMargin = (int) (screenHeight * 0.1f);
            storyDescView.setLayoutParams(descLayoutParams);
        }


        // Keeps every page loaded by setting the limit to the item count.
        storyBanner.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        // Casts mContext to BaseActivity to tie the banner to this activity's lifecycle; each page
        // is bound by bindHistoryItem.
        storyBanner.create(((BaseActivity) mContext).getLifecycle(), envelopeDetail.getStory_items(),
                R.layout.red_packet_history_item, (itemView, item, position) -> bindHistoryItem(itemView,
                        item, position))
                .setIndicator(storyIndicator);

        // The indicator is shown only when there is more than one story item.
        if (envelopeDetail.getStory_items().size() > 1) {
            storyIndicator.setVisibility(View.VISIBLE);
        } else {
            storyIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the url of the story item at the given position into the page's iv_pic image.
     */
    public final void bindHistoryItem(View itemView, EnvelopeDetail.MyImage item, int position) {
        ImageView historyItemView = itemView.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(historyItemView);

    }


    /**
     * Puts the detail in the "data" extra that init reads, and replaces the static listener before
     * starting the screen.
     */
    public static void navToActivity(Context activityContext, EnvelopeDetail detail, GetDataListener<String> listener) {
        Intent intent = new Intent(activityContext, RewardRedPackDetailActivity.class);
        intent.putExtra("data", detail);
        dataListener = listener;
        activityContext.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Opens login for a logged-out user, otherwise the wallet detail screen.
                if (!UserManager.getInstance().isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.rl_brand_name:
                /** 点击封面内容*/
                moveGroupView.open();
                break;
            case R.id.rl_history:
                /** 点击历史长图 */
                ActivityMelsaNo.openUrl(mContext, envelopeDetail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                // A coupon award opens the coupon detail by its user_coupon_id; otherwise the
                // packet list opens with type 0.
                if (envelopeDetail.getAward_coupon() != null) {
                    intent = new Intent(mContext, CouponDesActivity.class);
                    intent.putExtra("coupon_id", envelopeDetail.getAward_coupon().getUser_coupon_id());
                    AppLaunchUtils.getCurrentActivity().startActivity(intent);
                } else {
                    intent = new Intent(mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    AppLaunchUtils.getCurrentActivity().startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面关闭时通知调用方，只通知一次
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }
}
