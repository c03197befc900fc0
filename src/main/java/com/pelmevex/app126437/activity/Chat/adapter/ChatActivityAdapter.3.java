package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.i0_2;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import fileuri.FileUriUtils;

import imageloader.DisplayOptions;
import imageloader.ImageLoaderUtil;

import imageurl.ImageUrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_TEXT_SEND = 2;
    public static final int VIEW_TYPE_TEXT_RECEIVE = 2;
    public static final int VIEW_TYPE_PICTURE_SEND = 4;
    public static final int VIEW_TYPE_PICTURE_RECEIVE = 3;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 5;
    public static final int VIEW_TYPE_CLASSIFY = 6;
    public static final int VIEW_TYPE_CLASSIFY_37 = 37;
    public static final int VIEW_TYPE_TEXT = 7;
    public static Context appContext;
    public static final int PAGE_SIZE = 10;
    public final AppCompatActivity activity;
    public final QfConversation conversation;
    public final String chatUserId;
    public final Handler handler;
    public final String chatName;
    public final String avatarUrl;
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public boolean isSelectMode;
    public String pendingText;
    public final String appKey;
    public List<QfMessage> messages = new ArrayList<>();
    public final String avatarUrl2;
    public final Drawable placeholderDrawable = ContextHolder.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final ClipboardManager clipboardManager;
    public final float maxBubbleWidth;
    public final float maxBubbleHeight;
    public final LayoutInflater inflater;
    public Custom2btnDialog confirmDialog;
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public static final int MSG_REFRESH = 22;
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public final String avatarUrl3;
    /**
     * "#00000000" is ARGB with zero alpha. As the sayHi picture placeholder, it shows nothing
     * while the image loads.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public ProgressDialog progressDialog;

    /**
     * On tap, the picture URL given to the constructor is passed to callShowText.
     */
    public class SaveImageItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public SaveImageItem(String picUrl) {
            this.content = picUrl;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callShowText(ChatActivityAdapter.this, content);
                }
            };
        }
    }

    /**
     * Refreshes the select-text helpers before the message is handed to the callback. When no
     * callback is set, the tap only does that refresh.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshSelectTextHelpers();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

    /**
     * Recall uses the single-chat call for conversation type 1 and the group call for any other
     * type. Nothing happens when the conversation is null.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.Companion.recallSingleMessage(message);
                        } else {
                            ImCore.Companion.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    public static class PictureReceiveViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveNameView;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentageText;

        public PictureReceiveViewHolder(View inflate) {
            super(inflate);
            timestamp = (TextView) inflate.findViewById(R.id.timestamp);
            receiveNameView = (TextView) inflate.findViewById(R.id.tv_receive_name);
            avatarView = (ImageView) inflate.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) inflate.findViewById(R.id.iv_receive_Picture);
            progressBar= inflate.findViewById(R.id.progressBar);
            percentageText=inflate.findViewById(R.id.percentage);
        }
    }

    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNoticeText;
        public GroupNoticeAltViewHolder(View inflate) {
            super(inflate);
            timestamp = (TextView) inflate.findViewById(R.id.timestamp);
            groupNoticeText = (TextView) inflate.findViewById(R.id.tv_group_notice);

        }
    }

    /**
     * Coalesces refreshes. If a what-0 message is already queued, nothing more is posted, so a
     * burst of calls yields a single refresh.
     */
    public void scheduleNotifyUpdate(){
        if (refreshHandler.hasMessages(0)) {
            return;
        }
        Message obtain = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(obtain);
    }

    /**
     * Unlike scheduleNotifyUpdate, this posts what 0 even when one is already queued. It then
     * posts what 2 with the adapter position in arg1.
     */
    public void sendProgressUpdate(int position) {
        refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
        Message message = refreshHandler.obtainMessage(2);
        message.arg1 = position;
        refreshHandler.sendMessage(message);
    }

  /**
   * Debounce: pending what-0 and what-1 messages are dropped before both are re-posted 50 ms out.
   * Repeated calls inside a 50 ms window therefore fire only once, 50 ms after the last call.
   */
  public void rescheduleHandlerMessages() {
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50L);
        refreshHandler.sendEmptyMessageDelayed(1, 50L);
    }




    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;
        String showData = message.getStringExt("showData");
        List<KeyWordReplyEntity> keyWordReplyEntities = JSON.parseArray(showData, KeyWordReplyEntity.class);
        bindTimestamp(receivedViewHolder.timeView, position);
        bindUserHead(message, receivedViewHolder.avatarView);
        bindNickname(message, receivedViewHolder.nameView);

        // A null or empty reply list leaves the keyword adapter untouched, so it keeps whatever
        // data and listener it last received.
        if(keyWordReplyEntities!=null && keyWordReplyEntities.size()>0){
            receivedViewHolder.keywordAdapter.setData(keyWordReplyEntities);
            receivedViewHolder.keywordAdapter.setOnItemClickListener(ChatActivityAdapter.this::notifyTextListener);
        }


    }

    /**
     * Any exception, including a ClassCastException from a holder of another type, is printed and
     * the row stays partly bound.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeAltViewHolder groupNoticeViewHolder = (GroupNoticeAltViewHolder) holder;
            bindTimestamp(groupNoticeViewHolder.timestamp, position);
            String content = message.getContent();
            groupNoticeViewHolder.groupNoticeText.setText(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void bindEmptyMessage(QfMessage message) {

    }


    /**
     * Binds two kinds of incoming picture. View type 3 reads QfImageMessageContent, using the
     * cover as the thumbnail or the full URL when the cover is empty. Any other type parses the
     * "showData" ext as a ServicePushImageEntity and uses its icon for both thumbnail and full
     * image.
     */
    public final void bindPictureReceive(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        PictureReceiveViewHolder pictureReceiveViewHolder = (PictureReceiveViewHolder) holder;
        try {
            bindTimestamp(pictureReceiveViewHolder.timestamp, position);
            bindUserHead(message, pictureReceiveViewHolder.avatarView);
            bindNickname(message, pictureReceiveViewHolder.receiveNameView);
            // Stores the bound adapter position on the progress bar, so the bar carries the row it
            // was last bound to.
            pictureReceiveViewHolder.progressBar.setTag(position);
            String url;
            String bigUrl;
            int width;
            int height;
            if (getItemViewType(position) == VIEW_TYPE_PICTURE_RECEIVE) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                url=imageMessageContent.getCover();
                bigUrl=imageMessageContent.getUrl();
                if (StringUtils.isEmpty(url)) {
                    url = bigUrl;
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                url=servicePushImageEntity.getIcon();
                bigUrl=servicePushImageEntity.getIcon();
            }
            ImageSize imageSize = new ImageSize();
            imageSize.width = width;
            imageSize.height = height;
            ImageSize displayedImageSize = fitImageSize(imageSize);
            // The params class must match the parent of pictureView, RelativeLayout here. Another
            // type fails with a ClassCastException when the parent lays it out, and the catch
            // below does not see that. bindPictureSend uses LinearLayout params for the same
            // reason.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) displayedImageSize.width, (int) displayedImageSize.height);
            pictureReceiveViewHolder.pictureView.setLayoutParams(params);
            // Prefixing "" turns a null url into the string "null", so Uri.parse never receives
            // null and cannot throw for it.
            Uri uri = Uri.parse("" + url);

            ImageLoaderUtil.INSTANCE.loadUri(pictureReceiveViewHolder.pictureView,uri, DisplayOptions.Companion.centerCrop().roundedCorners(3).placeholder(placeholderDrawable).failure(R.color.color_c3c3c3).build());
            String finalBigUrl = bigUrl;
            pictureReceiveViewHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callHandleImage(ChatActivityAdapter.this, finalBigUrl,message);
                }
            });
            pictureReceiveViewHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("setOnLongClickListener","iv_receive_Picture");
                    // Picture URLs containing "bigface" get the callShowMenu menu. All others get
                    // a popup with save, quote and delete, aligned with mode 1.
                    if(finalBigUrl.contains("bigface")) {
                        callShowMenu(ChatActivityAdapter.this, pictureReceiveViewHolder.pictureView, finalBigUrl, message);
                    } else {
                        ChatLongClickPopupWindow.create(getAppContext())
                                .setAlign(1)
                                .addItem(new SaveImageItem(finalBigUrl))
                                .addItem(new QuoteItem(message))
                                .addItem(new DeleteItem(message))
                                .show(pictureReceiveViewHolder.pictureView);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // open the image when the finger lifts.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentTextViewHolder2 sentTextViewHolder2 = (SentTextViewHolder2) holder;
        bindTimestamp(sentTextViewHolder2.timestamp, position);
        try {

            JSONObject jsonObject=null;
            // Without a "classify_temp" ext the row shows only its timestamp. Missing content or
            // image keys default to an empty string.
            if(message.containsKey("classify_temp")){
                jsonObject= message.getJsonObjectExt("classify_temp");
            }


            if(jsonObject!=null){

                String classify_info_content="";
                if(jsonObject.has("classify_info_content"))
                    classify_info_content=jsonObject.getString("classify_info_content");
                String classify_info_image="";
                if(jsonObject.has("classify_info_image"))
                    classify_info_image=jsonObject.getString("classify_info_image");
                if(jsonObject.has("classify_info_direct"))
                     jsonObject.getString("classify_info_direct");

                DisplayOptions options=DisplayOptions.Companion.placeholder(R.mipmap.bg_classify_noimage).failure(R.mipmap.bg_classify_noimage).fitCenter().build();

                sentTextViewHolder2.contentText.setText(""+classify_info_content);
                ImageLoaderUtil.INSTANCE.loadUrl(sentTextViewHolder2.contentImage,classify_info_image,options);
                sentTextViewHolder2.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped, so a burst of taps posts one
                        // SendClassifyEvent.
                        if(!FastClickUtils.isFastClick()){
                        MyApplication.getBus().post(new SendClassifyEvent());
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * All binding is inside the try, so a wrong holder type or a content object that is not
     * QfImageMessageContent is printed rather than thrown.
     */
    public final void bindPictureSend(RecyclerView.ViewHolder holder, int position, QfMessage message){
        try {
            SentPictureViewHolder pictureSendViewHolder = (SentPictureViewHolder) holder;
            bindTimestamp(pictureSendViewHolder.timeText, position);


            bindAvatar(pictureSendViewHolder.headImage);
            bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);

            QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
            String local_path = imageMessageContent.getLocal_path();

            // A local file that still exists takes priority. Its real pixel size from the file
            // header drives the bubble size, and the image loads from disk. Otherwise the size
            // comes from the message content and the image loads from the network.
            if(local_path!=null && (new File(local_path)).exists()){

                LogUtils.e("图片","文件存在");
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the header into
                // outWidth/outHeight and allocates no pixels; its return value is null here.
                options2.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(local_path, options2);

                ImageSize imageSize = new ImageSize();
                imageSize.width = Float.valueOf(options2.outWidth);
                imageSize.height = Float.valueOf(options2.outHeight);

                LogUtils.e("bitmap","bitmapWidth==>"+imageSize.width);
                LogUtils.e("bitmap","bitmapHeight==>"+imageSize.height);

                // BitmapFactory reports -1 for both sides when the file cannot be decoded. Any
                // non-positive side falls back to a fixed 200 x 200 px box instead of being passed
                // to fitImageSize.
                if(options2.outWidth>0 && options2.outHeight>0)
                    imageSize=fitImageSize(imageSize);
                else{

                    imageSize.width = 200;
                    imageSize.height=200;

                }


                // Right gravity keeps the outgoing picture against the sender's side of the row.
                pictureSendViewHolder.pictureLayout.setGravity(Gravity.RIGHT);

                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)imageSize.width,(int)imageSize.height);
                pictureSendViewHolder.sendPicture.setLayoutParams(layoutParams);

                Uri uri = FileUriUtils.fromPath(appContext, local_path);
                ImageLoaderUtil.INSTANCE.loadUri(pictureSendViewHolder.sendPicture,uri,DisplayOptions.Companion.centerCrop().failure(R.color.color_c3c3c3).roundedCorners(3).placeholder(placeholderDrawable).build());
                pictureSendViewHolder.sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callHandleImage(ChatActivityAdapter.this, local_path,message);
                    }
                });


                bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);


            }else{

                String url=imageMessageContent.getUrl();
                String cover=imageMessageContent.getCover();
                // The thumbnail uses the cover when it is non-empty, otherwise the full URL. The
                // click handler below always opens the full URL, not the cover.
                String cover_url=url;
                if(StringUtils.isEmpty(cover)){
                    cover_url=url;
                }else{
                    cover_url=cover;
                }

                ImageSize imageSize = new ImageSize();
                imageSize.width = imageMessageContent.getWidth();
                imageSize.height = imageMessageContent.getHeight();

                fitImageSize(imageSize);

                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)imageSize.width,(int)imageSize.height);
                pictureSendViewHolder.sendPicture.setLayoutParams(layoutParams);

                Uri uri=Uri.parse(cover_url);
                ((com.bumptech.glide.RequestBuilder) ((
                        com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(pictureSendViewHolder.sendPicture).load(uri).A0(placeholderDrawable)).z(R.color.color_c3c3c3))
                        .t1(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Once the remote image is ready, the ack and delivered views are
                                // bound again. Returning false still lets Glide put the drawable
                                // into the target.
                                callBindTextViews(ChatActivityAdapter.this, pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .Q0(
                                new r3.c_2<>(
                                        new n_2(),
                                        new i0_2(DensityUtils.dp2px(appContext, 3.0f)))))
                        .into(pictureSendViewHolder.sendPicture);

                String finalUrl = url;
                pictureSendViewHolder.sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callHandleImage(ChatActivityAdapter.this, finalUrl,message);
                    }
                });
            }

            // A sent picture offers delete, quote and recall, aligned with mode 2, whichever
            // branch loaded the image.
            pictureSendViewHolder.sendPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .addItem(new DeleteItem(message))
                            .addItem(new QuoteItem(message))
                            .addItem(new RecallItem(message))
                            .setAlign(2)
                            .show(pictureSendViewHolder.sendPicture);
                    return true;
                }
            });

            // Send status 1 means the upload is in progress, matching what resendMessage sets.
            // Only in that state is a progress listener attached and the percentage shown,
            // starting at "0%".
            bindSendStatus(position, pictureSendViewHolder.progressBar, pictureSendViewHolder.statusIcon);
            int msgDirect = message.getSend_status();
            if (msgDirect == 1) {
                pictureSendViewHolder.percentageText.setVisibility(View.VISIBLE);
                pictureSendViewHolder.percentageText.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Progress, success and error callbacks are posted through runOnUiThread,
                        // so every view change made here happens on the main thread.
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureSendViewHolder.percentageText.setText(progress+"%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureSendViewHolder.progressBar.setVisibility(View.GONE);
                                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On error the spinner and percentage are hidden and the status
                                // icon is shown, so the row displays the failed state.
                                pictureSendViewHolder.progressBar.setVisibility(View.GONE);
                                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
                                pictureSendViewHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            } else {
                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The "sayHi" ext must hold age, distance, height, image and msg. org.json getString throws
     * when any key is missing, and the outer catch then swallows it. By that point the timestamp,
     * send status and ack views are bound, but the avatar, picture and click handlers are not.
     */
    public final void bindPictureSend2(RecyclerView.ViewHolder holder, int position, QfMessage message){

        SentPictureViewHolder2 pictureSendViewHolder = (SentPictureViewHolder2) holder;
        try {
            bindTimestamp(pictureSendViewHolder.timestamp, position);

            bindSendStatus(position, pictureSendViewHolder.progressBar, pictureSendViewHolder.statusIcon);

            bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);


            String image = "";
            String redirect_url = "";

            JSONObject object = message.getJsonObjectExt("sayHi");

            if(object!=null){
                object.getString("age");
                object.getString("distance");
                object.getString("height");
                image = object.getString("image");
                object.getString("msg");
                if (object.has("redirect_url")) redirect_url = object.getString("redirect_url");
                if (image == null) image = "";
            }

            // The "" prefix keeps a null avatarUrl3 from reaching Uri.parse, which throws on null.
            ImageLoader.INSTANCE.loadAvatar(pictureSendViewHolder.userHead, Uri.parse("" + avatarUrl3));

            DisplayOptions options = DisplayOptions.Companion.centerCrop()
                    .placeholder(transparentDrawable)
                    .failure(R.mipmap.icon_pai_friend_failure)
                    .build();


            ImageLoaderUtil.INSTANCE.loadUrl(pictureSendViewHolder.picture, ImageUrlUtils.formatUrl(image), options);


            String finalRedirect_url1 = redirect_url;
            pictureSendViewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect_url opens PersonHomeActivity for the current user's
                        // uid with enter_type "enter_jiayou". Any other value is handed to
                        // ActivityMelsaNo.
                        if(StringUtils.isEmpty(finalRedirect_url1)) {
                            Intent imHomeIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                            imHomeIntent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));
                            imHomeIntent.putExtra("enter_type","enter_jiayou");

                            getAppContext().startActivity(imHomeIntent);
                        } else {
                            ActivityMelsaNo.openUrl(getAppContext(), finalRedirect_url1, false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the avatar always opens the current user's home page, since this row is the
            // user's own message.
            pictureSendViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imHomeIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                    imHomeIntent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));

                    getAppContext().startActivity(imHomeIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void resendMessage(QfMessage message, int position) {
        // mark the message as sending, then resend it by its message type
        message.setSend_status(1);
        // Types outside 1 to 5 match no case. Their status is still set to 1 and the list is still
        // refreshed, but nothing is sent.
        switch (message.getType()) {
            case 1:
                ImCore.Companion.getMessageSender().sendTextMessage(conversation.getType(),message,sendStatusListener);
                break;
            case 2:
                ImCore.Companion.getMessageSender().sendImageMessage(conversation.getType(),message,sendStatusListener);
                break;
            case 3:
                ImCore.Companion.getMessageSender().sendVoiceMessage(conversation.getType(),message,sendStatusListener);
                break;
            case 4:
                ImCore.Companion.getMessageSender().sendVideoMessage(conversation.getType(),message,sendStatusListener);
                break;
            case 5:
                ImCore.Companion.getMessageSender().sendFileMessage(conversation.getType(),message,sendStatusListener);
                break;
        }
        // Refreshes the list so the row shows the sending state, and passes the position on in the
        // what-2 message.
        sendProgressUpdate(position);
    }

    /**
     * Sizes are in pixels as floats and are truncated to int when layout params are built; 120.7
     * becomes 120.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Runs only in select mode. It matches a probe message that carries only the "meet_tips" =
     * "tips" ext, so removal depends on how QfMessage equality treats that probe. List.remove
     * drops only the first equal entry.
     */
    public void removeMeetTips() {
        if (!isSelectMode) return;
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        if (messages == null || !messages.contains(message)) return;
        messages.remove(message);
    }


}
