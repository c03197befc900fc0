package com.pelmevex.app126437.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app126437.activity.Pai.LocationMapHelper;
import com.pelmevex.app126437.util.LatLng;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.FastClickUtils;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * Adapter for the chat list. It declares one ViewHolder type per kind of row, split into sent,
 * received and group notice rows. It also holds the hosting activity, a selection flag and a map
 * of named timers.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once at construction and kept for the adapter's lifetime.
     */
    public final AppCompatActivity activity;
    /**
     * Starts false; being public and mutable, it can be flipped from outside between binds.
     */
    public boolean isSelectMode = false;
    /**
     * Hashtable locks each single get or put, but a check followed by a put is not atomic as a
     * pair. It throws NullPointerException on a null key or a null Timer. A java.util.Timer keeps
     * its background thread alive until cancel() is called, so removing an entry from this map
     * does not stop the timer it held.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();

    /**
     * This is a static nested holder, so it keeps no reference to the adapter. In every holder
     * here, a field stays null when the inflated layout lacks its id. The view at each id must
     * also be assignable to the declared field type, because findViewById casts at the assignment
     * and throws ClassCastException otherwise.
     */
    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder
    {
        public TextView receiverName;
        public TextView timestamp;
        public ImageView userHead;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public ReceivedLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            locationText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_location);
            locationLayout = itemView.findViewById(com.pelmevex.app126437.R.id.rel_location);
        }
    }
    /**
     * This is an inner class, not a static one. Each listener keeps a reference to its enclosing
     * adapter and must be created through an adapter instance, as adapter.new
     * LocationClickListener(...), even though onClick only makes a static call on the adapter
     * class.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng location;
        public String address;
        /**
         * Stores both references as given and checks neither, so a null location fails only when
         * the view is clicked.
         */
        public LocationClickListener(LatLng location, String address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // When isFastClick returns true the tap is dropped before openMap runs, so the map
            // opens only for taps the utility accepts.
            if(FastClickUtils.isFastClick()){
                return;
            }
            // The coordinates become strings through concatenation, which follows Java's toString
            // for the field type. For a double, 31.2304 gives "31.2304" but 0.0005 gives "5.0E-4".
            // A null location throws NullPointerException here, while a null address is passed on
            // unchanged. The callback body is empty, so any MapAddressResultData handed back is
            // dropped.
            LocationMapHelper.openMap(ChatActivityAdapter.getAppContext(), location.latitude + "", location.longitude + "", address, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    /* SENT */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
        }

    }

    /**
     * Time and avatar come from tv_time and sdv_head rather than timestamp and iv_userhead. The
     * picture comes from iv_sendPicture, not the iv_send_Picture used by SentGiftViewHolder. The
     * layout must carry these exact ids. pictureLayout is declared LinearLayout, so the view at
     * rl_picture must be one.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timeText;
        public ImageView sendPicture;
        public LinearLayout sentMessageLayout;
        public ImageView headImage;
        public ImageView statusIcon;
        public TextView deliveredText;
        public TextView ackText;
        public TextView percentageText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_sent_message);
            timeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_time);
            headImage = itemView.findViewById(com.pelmevex.app126437.R.id.sdv_head);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.rl_picture);
            sendPicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_sendPicture);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.progressBar);
            percentageText = itemView.findViewById(com.pelmevex.app126437.R.id.percentage);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
        }
    }

    /**
     * Binds the same ids into the same fields as SentTextViewHolder. As a separate class, an
     * instanceof check for one never matches the other.
     */
    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
        }

    }

    /**
     * Progress here comes from pb_sending, while the picture holders read progressBar. The two ids
     * are not interchangeable across layouts.
     */
    public static class SentMessageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView userNameText;
        public TextView messageText;
        public ImageView avatarImage;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public SentMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            avatarImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_avatar);
            userNameText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_user_name);
        }
    }

    /**
     * Shares row_sent_pic and pb_sending with the message, share and gift holders. It adds
     * tv_status and the cl_bg_packet ConstraintLayout, so the view at that id must be a
     * ConstraintLayout.
     */
    public static class SentPacketViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView messageText;
        public TextView statusText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public ConstraintLayout packetBackground;
        public SentPacketViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            statusText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_status);
            packetBackground = itemView.findViewById(com.pelmevex.app126437.R.id.cl_bg_packet);

        }
    }

    public static class SentShareViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public SentShareViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            shareTitle = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_title);
            shareContent = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_content);
            shareImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_image);
        }
    }

    /**
     * The detail_line view is typed as a plain View, so any view class at that id is accepted.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView sendPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMoreText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public View detailLine;
        public SentGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            sendPicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_send_Picture);
            giftName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_name);
            giftHot = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_hot);
            giftValue = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_send_more);
            detailLine = itemView.findViewById(com.pelmevex.app126437.R.id.detail_line);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
        }
    }

    /**
     * Like SentPictureViewHolder, this holder reads tv_time and sdv_head. It binds no msg_status
     * icon; a failed send has its own view at imv_send_fail.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timeText;
        public ImageView userHead;
        public TextView contentText;
        public TextView deliveredText;
        public TextView ackText;
        public ProgressBar progressBar;
        public ImageView sendFailImage;
        public FrameLayout referenceLayout;

        public SentReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_time);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.sdv_head);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            sendFailImage = itemView.findViewById(com.pelmevex.app126437.R.id.imv_send_fail);
            referenceLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_chat_reference);
        }
    }

    /* RECEIVED */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ReceivedTextViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
        }
    }

    /**
     * Uses the progressBar and percentage ids that SentPictureViewHolder also reads, but takes
     * timestamp and iv_userhead for time and avatar.
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public TextView receiverName;
        public ImageView userHead;
        public ImageView receivePicture;
        public ProgressBar progressBar;
        public TextView percentageText;
        public ReceivedPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receivePicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.progressBar);
            percentageText = itemView.findViewById(com.pelmevex.app126437.R.id.percentage);
        }
    }
    /**
     * Binds the same ids into the same fields as ReceivedTextViewHolder, yet it is a distinct type
     * for instanceof checks.
     */
    public static class ReceivedTextStatusViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ReceivedTextStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
        }
    }

    /**
     * Binds both iv_userhead and smv_avatar as ImageViews, so a layout may hold either or both;
     * any that are absent stay null.
     */
    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView userNameText;
        public ImageView avatarImage;
        public TextView receiverName;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public ReceivedMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            avatarImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_avatar);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            userNameText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_user_name);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
        }
    }

    /**
     * Binds row_rec_pic, while the message, gift and reference holders bind row_recv_pic. The
     * packet layout must use this spelling or pictureLayout stays null.
     */
    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public TextView statusText;
        public ConstraintLayout packetBackground;
        public ReceivedPacketViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_rec_pic);
            statusText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_status);
            packetBackground = itemView.findViewById(com.pelmevex.app126437.R.id.cl_bg_packet);
        }
    }

    /**
     * Uses row_rec_pic like ReceivedPacketViewHolder, not the row_recv_pic of the message holder.
     */
    public static class ReceivedShareViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public LinearLayout pictureLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public ReceivedShareViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_rec_pic);
            shareTitle = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_title);
            shareContent = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_content);
            shareImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_image);

        }
    }

    /**
     * detailLine is bound as a plain View, like in SentGiftViewHolder. The view at fl_buy_gift
     * must be a FrameLayout.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView receivePicture;
        public TextView contentText;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView detailText;
        public LinearLayout messageLayout;
        public TextView buyGiftText;
        public LinearLayout pictureLayout;
        public View detailLine;
        public FrameLayout buyGiftLayout;
        public TextView receiverName;
        public ReceivedGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_received_message);
            receivePicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            giftName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_name);
            giftHot = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_hot);
            giftValue = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_value);
            detailText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_detail);
            buyGiftText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_buy_gift);
            detailLine = itemView.findViewById(com.pelmevex.app126437.R.id.detail_line);
            buyGiftLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_buy_gift);
        }
    }

    /**
     * pictureLayout is declared RelativeLayout on row_recv_pic, where ReceivedMessageViewHolder
     * and ReceivedGiftViewHolder declare LinearLayout for the same id. Each layout's view at that
     * id must match the holder it is inflated for.
     */
    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public TextView contentText;
        public LinearLayout messageLayout;
        public RelativeLayout pictureLayout;
        public FrameLayout referenceLayout;
        public ReceivedReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            messageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_received_message);
            referenceLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_chat_reference);
        }
    }


    /**
     * Holds only a time and the notice text; there is no avatar or sender field for group notices.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNoticeText;

        public GroupNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            groupNoticeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_group_notice);
        }
    }

    /**
     * Binds the same ids into the same fields as GroupNoticeViewHolder, yet it is a distinct type
     * for instanceof checks.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public TextView groupNoticeText;
        public GroupNoticeAltViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            groupNoticeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_group_notice);
        }
    }

    public interface ChatEventListener {
        void onResult(String paths);
    }

}
