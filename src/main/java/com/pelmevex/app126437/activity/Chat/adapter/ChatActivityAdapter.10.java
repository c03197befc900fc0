package com.pelmevex.app126437.activity.Chat.adapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * RecyclerView adapter for the chat screen, with one view holder class per kind of message row.
 * Each holder looks up its child views once, when it is created, so binding a recycled row never
 * has to search the view tree again.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int VIEW_TYPE_TWO = 2;

	public boolean isSelectMode;
	/**
	 * Received voice row. findViewById returns null for any id missing from the inflated layout,
	 * and the cast lets that null through. A wrong layout therefore only shows up when a field is
	 * used. A view of a different type with a matching id throws ClassCastException here.
	 */
	public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView nameText;
		public ImageView userHead;
		public RelativeLayout voiceRow;
		public ImageView voiceIcon;
		public TextView lengthText;
		public ImageView unreadIcon;
		public ProgressBar sendingProgress;

		public ItemVoice_ReceivedViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			voiceRow = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
			voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
			lengthText = (TextView) itemView.findViewById(R.id.tv_length);
			unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {

		public TextView time;
		public ImageView headImage;
		public RelativeLayout voiceRow;
		public ImageView voiceIcon;
		public TextView lengthText;
		public ImageView statusIcon;
		/**
		 * Sent rows also carry ack and delivered labels, a status icon and a sending progress bar,
		 * which received rows do not have.
		 */
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;

		public SentVoiceViewHolder(@NonNull View itemView) {
			super(itemView);
			time = (TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			voiceRow = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
			voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
			lengthText = (TextView) itemView.findViewById(R.id.tv_length);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}
	/**
	 * Received media row: thumbnail, size, length, a status button and a cover image.
	 */
	public static class ReceivedMediaViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView timestamp;
		public ImageView userHead;
		public ImageView contentImage;
		public TextView sizeText;
		public TextView lengthText;
		public ImageView statusButton;
		public ImageView coverImage;

		public ReceivedMediaViewHolder(@NonNull View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
			sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
			lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
			statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
			coverImage = (ImageView) itemView.findViewById(R.id.sdv_cover);
		}
	}

	/**
	 * Sent media row. On top of the received media fields it has a progress bar with a percentage
	 * label and the ack and delivered status views.
	 */
	public static class SentMediaViewHolder extends RecyclerView.ViewHolder {
		public TextView time;
		public ImageView headImage;
		public ImageView contentImage;
		public TextView sizeText;
		public TextView lengthText;
		public ImageView statusButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ImageView coverImage;

		public SentMediaViewHolder(@NonNull View itemView) {
			super(itemView);
			time =(TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
			sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
			lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
			statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			coverImage = (ImageView) itemView.findViewById(R.id.sdv_cover);
		}
	}
	/**
	 * Received file row, with the file name, size and state shown inside ll_file_container.
	 */
	public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView nameText;
		public ImageView userHead;
		public LinearLayout fileContainer;
		public TextView fileName;
		public TextView fileSize;
		public TextView fileState;
		public ProgressBar sendingProgress;
		public ImageView gifImage;

		public ReceivedFileViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
			fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
			fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
			fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			gifImage = (ImageView) itemView.findViewById(R.id.sdv_gif);
		}
	}
	/**
	 * Sent file row. Besides the file container it has a separate GIF container and image, looked
	 * up from fl_gif and sdv_gif.
	 */
	public static class SentFileViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView userHead;
		public LinearLayout fileContainer;
		public TextView fileName;
		public TextView fileSize;
		public TextView fileState;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public TextView percentText;
		public LinearLayout gifContainer;
		public ImageView gifImage;

		public SentFileViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
			fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
			fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
			fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			// The view with id fl_gif must be a LinearLayout in this layout, otherwise this cast
			// throws.
			gifContainer = (LinearLayout) itemView.findViewById(R.id.fl_gif);
			gifImage = (ImageView) itemView.findViewById(R.id.sdv_gif);
		}
	}

	/**
	 * Unlike the holders above, this one and the ones below are non-static inner classes. They can
	 * only be created through an instance of ChatActivityAdapter, for example adapter.new
	 * ReceivedPictureViewHolder(view).
	 */
	public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView picture;
		public TextView nameText;
		public TextView contentText;
		public VariableStateButton viewButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public RelativeLayout picRow;

		public ReceivedPictureViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			viewButton = (VariableStateButton) itemView.findViewById(R.id.bt_view);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
		}
	}
	/**
	 * Sent picture row. Its picture id is iv_send_Picture and its row id is row_sent_pic, while
	 * the received picture holder uses iv_receive_Picture and row_recv_pic.
	 */
	public class SentPictureViewHolder2 extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView picture;
		public TextView deliveredText;
		public VariableStateButton viewButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView contentText;
		public RelativeLayout picRow;

		public SentPictureViewHolder2(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			picture = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			viewButton = (VariableStateButton) itemView.findViewById(R.id.bt_view);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	/**
	 * Received pair card row: two head images, age, height, a description and a divider line.
	 */
	public class ReceivedPairCardViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView myHeader;
		public ImageView heHeader;
		public TextView age;
		public TextView height;
		public TextView pairDesc;
		public RelativeLayout picRow;
		public View divider;

		public ReceivedPairCardViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			myHeader = (ImageView) itemView.findViewById(R.id.smv_my_header);
			heHeader = (ImageView) itemView.findViewById(R.id.smv_he_header);
			age = (TextView) itemView.findViewById(R.id.tv_age);
			divider = (View) itemView.findViewById(R.id.line1);
			height = (TextView) itemView.findViewById(R.id.tv_height);
			pairDesc = (TextView) itemView.findViewById(R.id.tv_pair_des);
			// Looks up row_sent_pic, the same row id used by the sent pair card and sent picture
			// holders.
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	public class SentPairCardViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView myHeader;
		public ImageView heHeader;
		public TextView age;
		public TextView height;
		public TextView pairDesc;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public RelativeLayout picRow;
		public View divider;

		public SentPairCardViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			myHeader = (ImageView) itemView.findViewById(R.id.smv_my_header);
			heHeader = (ImageView) itemView.findViewById(R.id.smv_he_header);
			age = (TextView) itemView.findViewById(R.id.tv_age);
			height = (TextView) itemView.findViewById(R.id.tv_height);
			pairDesc = (TextView) itemView.findViewById(R.id.tv_pair_des);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			divider = itemView.findViewById(R.id.line1);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	/**
	 * Received classify row. Its row container is a LinearLayout looked up from row_recv_classify.
	 */
	public static class ClassifyRecvViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView avatarView;
		public ImageView classifyImage;
		public TextView contentText;
		public LinearLayout classifyRow;

		public ClassifyRecvViewHolder(View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
			classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			classifyRow = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
		}
	}
	public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView userHead;
		public LinearLayout classifyRow;
		public ImageView classifyImage;
		public TextView contentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;

		public SentClassifyViewHolder(View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			classifyRow = (LinearLayout) itemView.findViewById(R.id.row_sent_classify);
			classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}
	/**
	 * Local classify info row. It has no avatar view, but it does have its own send button,
	 * btn_send.
	 */
	public static class LocalClassifyInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public ImageView contentImage;
		public TextView contentText;
		public Button sendButton;

		public LocalClassifyInfoViewHolder(View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			contentImage = (ImageView) itemView.findViewById(R.id.imageView);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			sendButton = (Button) itemView.findViewById(R.id.btn_send);
		}
	}
	/**
	 * Location row. It uses the sent-row ids tv_time and sdv_head together with the sent status
	 * views.
	 */
	public static class LocationViewHolder extends RecyclerView.ViewHolder {
		public TextView time;
		public ImageView headImage;
		public TextView locationText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public RelativeLayout locationRow;

		public LocationViewHolder(@NonNull View itemView) {
			super(itemView);
			time = (TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			locationText = (TextView) itemView.findViewById(R.id.tv_location);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText =(TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			locationRow = (RelativeLayout) itemView.findViewById(R.id.rel_location);
		}
	}
	/**
	 * Row that holds its own nested list. The nested RecyclerView and its adapter are set up once,
	 * in the constructor. A recycled holder keeps the same adapter, so binding should update that
	 * adapter's data rather than create a new one.
	 */
	public class TemplateViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView title;
		public TextView date;
		public RecyclerView recyclerView;
		public TextView contentText;
		public RelativeLayout detailLayout;
		public View divider;
		/**
		 * Final and created once per holder, so every row bound to this holder shares this one
		 * adapter instance.
		 */
		public final TemplateItemAdapter templateAdapter;

		public TemplateViewHolder(@NonNull View view) {
			super(view);
			timestamp = (TextView) view.findViewById(R.id.tv_timestamp);
			title = (TextView) view.findViewById(R.id.tv_title);
			date = (TextView) view.findViewById(R.id.tv_date);
			// Unlike the plain holders, this constructor uses the looked-up view straight away. If
			// the inflated layout has no R.id.recyclerView, construction fails here rather than at
			// bind time.
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
			contentText = (TextView) view.findViewById(R.id.tv_content);
			detailLayout = (RelativeLayout) view.findViewById(R.id.rl_detail);
			divider = (View) view.findViewById(R.id.divider);

			// The layout manager is set before the adapter, and both use the context from
			// getAppContext(). The constructor therefore depends on that context being available
			// when the holder is created.
			recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
			// Turning off nested scrolling stops this inner list from taking part in nested
			// scrolling with the chat list that contains it.
			recyclerView.setNestedScrollingEnabled(false);
			templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
			recyclerView.setAdapter(templateAdapter);
		}

		public TemplateItemAdapter getTemplateAdapter() {
			return templateAdapter;
		}

	}
	/**
	 * Row with a header image, two title texts and a nested list of mixed items. Like
	 * TemplateViewHolder, its nested list is wired up once per holder.
	 */
	public class MixedListViewHolder extends RecyclerView.ViewHolder{
		public TextView timestamp;
		public ImageView topImage;
		public TextView topInnerTitle;
		public TextView topOuterTitle;
		public RecyclerView recyclerView;
		public MixedItemAdapter mixedAdapter;

		public MixedListViewHolder(@NonNull View view) {
			super(view);
			timestamp = (TextView) view.findViewById(R.id.tv_timestamp);
			topImage = (ImageView) view.findViewById(R.id.sdv_top);
			topInnerTitle = (TextView) view.findViewById(R.id.tv_top_inner_title);
			topOuterTitle = (TextView) view.findViewById(R.id.tv_top_outer_title);
			// The view is used right after lookup, so the inflated layout must contain
			// R.id.recyclerView or the constructor fails.
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
			mixedAdapter = new MixedItemAdapter(getAppContext());
			// The divider decoration is added once, here. RecyclerView keeps every decoration it
			// is given, so adding it again when a recycled row is rebound would stack the
			// dividers.
			recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
			recyclerView.setNestedScrollingEnabled(false);
			// The adapter is attached after the layout manager and decoration are in place, so the
			// first layout pass already uses both.
			recyclerView.setAdapter(mixedAdapter);
		}
		public MixedItemAdapter getMixedAdapter() {
			return mixedAdapter;
		}

	}
}
