/*
 * Runs one video call screen through the EMClient call manager, for both a call this device places
 * and one it receives. onCreate reads the peer from the intent and binds the views, and it starts
 * initCall only when camera and microphone permission are both held; otherwise
 * onRequestPermissionsResult starts it later. initCall registers a state listener whose callbacks
 * move the UI through ringing, connecting, in-call and disconnected, and the disconnected case
 * closes the activity. Button taps send numbered messages to the inherited callHandler and set
 * flags such as isRefused, agreeBtnClicked and endCallTriggerByMe. The disconnected case reads
 * those flags to choose the final status text. A camera data processor clamps the luma bytes of
 * every captured frame.
 */
package com.pelmevex.app126437.activity.Chat;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoView.EMCallViewScaleMode;

import common.base.image.ImageLoader;
import common.base.util.StringUtil;
import common.app.core.CallStateHolder;
import common.app.core.permission.PermissionUtil;
import common.support.log.Logger;

import java.util.UUID;

/**
 * 音视频会话页面
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener{

	// 本地，对方视频显示控件
	private EMCallSurfaceView localSurface;

	private EMCallSurfaceView oppositeSurface;

	/**
	 * Set only by the answer button; the disconnected handler reads it to tell an answered call
	 * that ended from one that was never picked up.
	 */
	private boolean agreeBtnClicked;
	private boolean isMuteState = false;

	private int streamID;
	private boolean handsFreeState;
	/**
	 * Set when the local user hangs up, so the disconnected handler does not show the "other party
	 * hung up" text for a call this side ended.
	 */
	private boolean endCallTriggerByMe = false;
	private TextView tvCallState;
	private Button refuseBtn;
	private Button answerBtn;
	private Button hangupBtn;
	private ImageView muteImage;
	private ImageView handsFreeImage;
	private RelativeLayout rootContainer;
	private TextView tvNick;
	private Chronometer chronometer;//通话计时工具
	private LinearLayout llVoiceControl;
	
	// 摄像头数据处理器，对亮度分量做调整
	private BrightnessProcessor brightnessProcessor = new BrightnessProcessor();
	private LinearLayout llTopContainer;
	private RelativeLayout rlBottomContainer;
	//语音通话的按钮
	private LinearLayout llMute;
	private LinearLayout llHandfree;
	private ImageView ivHangUp;
	private Handler mHandler;
	private SimpleDraweeView swingCard;
	private SimpleDraweeView bgVideo;
	private boolean callStarted;
	private LinearLayout llComingCall;
	/**
	 * An instance restored from saved state finishes at once instead of rebuilding a call. The
	 * window flags let the screen turn on and show over the lock screen for an incoming call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			//被系统重建时直接关闭
			this.finish();
			return;
		}
		setContentView(R.layout.activity_video_call);
		
		// Shared flag marking that a call screen is active; onDestroy clears it.
		CallStateHolder.getInstance().inCall = true;
		
		audioMode = 1;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		tvCallState = (TextView) findViewById(R.id.tv_call_state);//通话状态
		llComingCall = (LinearLayout) findViewById(R.id.ll_coming_call);//来电控制容器
		rootContainer = (RelativeLayout) findViewById(R.id.root_layout);
		refuseBtn = (Button) findViewById(R.id.btn_refuse_call);//拒绝按钮
		answerBtn = (Button) findViewById(R.id.btn_answer_call);//应答按钮
		hangupBtn = (Button) findViewById(R.id.btn_hangup_call);//挂断按钮
		muteImage = (ImageView) findViewById(R.id.iv_mute);//静音
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);//免提
		tvNick = (TextView) findViewById(R.id.tv_nick);//昵称
		chronometer = (Chronometer) findViewById(R.id.chronometer);//计时器可以显示已经通话时长
		llVoiceControl = (LinearLayout) findViewById(R.id.ll_voice_control);
		RelativeLayout btnsLayout = (RelativeLayout) findViewById(R.id.ll_btns);//挂断,静音，免提按钮
		
		llTopContainer = (LinearLayout) findViewById(R.id.ll_top_container);//顶部容器
		rlBottomContainer = (RelativeLayout) findViewById(R.id.rl_bottom_container);//底部容器
		llMute = (LinearLayout) findViewById(R.id.ll_mute);//静音容器
		llHandfree = (LinearLayout) findViewById(R.id.ll_handfree);//免提容器
		ivHangUp = (ImageView) findViewById(R.id.iv_hangup);//挂断
		LinearLayout infoConainer  = (LinearLayout) findViewById(R.id.ll_info_container);
		swingCard = (SimpleDraweeView) findViewById(R.id.swing_card);
		bgVideo = (SimpleDraweeView) findViewById(R.id.bg_video);
		// 拒绝
		refuseBtn.setOnClickListener(this);
		// 接听
		answerBtn.setOnClickListener(this);
		hangupBtn.setOnClickListener(this);
		muteImage.setOnClickListener(this);
		handsFreeImage.setOnClickListener(this);
		rootContainer.setOnClickListener(this);
		ivHangUp.setOnClickListener(this);
		callId = UUID.randomUUID().toString();
		isComingCall = getIntent().getBooleanExtra("isComingCall", false);
		try {
			uid = getIntent().getStringExtra("uid")+"";
			nickname = getIntent().getStringExtra("nickname");
			headImageName = getIntent().getStringExtra("headimagename")+"";
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null or empty nickname falls back to showing the uid.
		if (nickname == null || StringUtil.isEmpty(nickname)) {
			tvNick.setText(uid+"");
		} else {
			tvNick.setText(nickname+"");
		}

		ImageLoader.loadImage(swingCard,headImageName+"",80,80);
		localSurface = (EMCallSurfaceView) findViewById(R.id.local_surface);
		localSurface.setZOrderMediaOverlay(true);//将此SurfaceView放置于窗口的顶部之上，（在opposite_surface的上面）

		oppositeSurface = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
		oppositeSurface
				.setScaleMode(EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
		// Both permissions must already be granted here; if either is missing no listener is
		// registered until onRequestPermissionsResult calls initCall.
		if (PermissionUtil.hasCameraPermission(this) && PermissionUtil.hasMicrophonePermission(this)){
			initCall();
		}
	}

	/**
	 * The flag is cleared before the surfaces are disposed. When onCreate finished early the
	 * surfaces are still null, and the catch absorbs the resulting exception.
	 */
	@Override
	protected void onDestroy() {
		CallStateHolder.getInstance().inCall = false;
		releaseResources();

		try{
			localSurface.getRenderer().dispose();
			localSurface = null;
			oppositeSurface.getRenderer().dispose();
			oppositeSurface = null;
		}catch(Exception e){}

		super.onDestroy();
	}

	/**
	 * 初始化通话流程
	 */
	void initCall(){
		// This handler is used only by the disconnected callback to post the delayed close, so
		// that callback depends on initCall having run first.
		mHandler = new Handler();
		//设置通话状态回调
		registerCallStateListener();

		if (!isComingCall) {// 拨打电话
			//加载拨打音效
			soundPool = new SoundPool(10,
					AudioManager.STREAM_RING, 0);
			outgoingSoundId = soundPool.load(this,
					R.raw.outgoing, 1);
            llComingCall.setVisibility(View.INVISIBLE);
			String st = getResources().getString(
					R.string.Are_connected_to_each_other);
			tvCallState.setText(st);

			//初始化通话surface
			EMClient.getInstance().callManager()
					.setSurfaceView(localSurface, oppositeSurface);
			// Message 0 is the dial request; the surfaces are attached just before it so video can
			// render as soon as media flows.
			callHandler.sendEmptyMessage(0);//拨打电话
			//计算流id
			callHandler.postDelayed(new Runnable() {
				public void run() {
					// The stream ID is read 300 ms after dialing and kept so the ACCEPTED case can
					// stop that sound stream.
					streamID = computeStreamId();
				}
			}, 300);

		} else {// 有电话拨入
			// An incoming call that is already idle or disconnected by the time this runs has
			// ended, so the screen closes without ringing.
			if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE ||
					EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
				//通话已结束
				finish();
				return;
			}
			llVoiceControl.setVisibility(View.INVISIBLE);
			//设置铃声
			Uri ringUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// The ringtone plays in ringtone mode with the speaker on; the answer button stops it.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();

			//设置通话surface，显示通话画面
			EMClient.getInstance().callManager()
					.setSurfaceView(localSurface, oppositeSurface);
		}
		// 启动超时计时
		callHandler.removeCallbacks(timeoutRunnable);
		// Removing any pending timeout first keeps a repeated initCall from stacking two timers;
		// the one posted fires after 50000 ms, which is 50 s, unless ACCEPTED or DISCONNECTED
		// removes it.
		callHandler.postDelayed(timeoutRunnable, 50000);
		EMClient.getInstance().callManager().getVideoCallHelper();
		// From here on every captured frame passes through BrightnessProcessor before it is sent.
		EMClient.getInstance().callManager().setCameraDataProcessor(brightnessProcessor);

	}

	/**
	 * Each action button disables itself before sending its message, so a second tap cannot send
	 * the same request twice.
	 */
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_refuse_call) {
			// The disconnected handler reads isRefused first, so an incoming call ended this way
			// shows the "refused" text.
			isRefused = true;
			refuseBtn.setEnabled(false);
			callHandler.sendEmptyMessage(3);
		} else if (i == R.id.btn_answer_call) {
			answerBtn.setEnabled(false);
			bgVideo.setVisibility(View.GONE);
			turnOnSpeaker();
			if (ringtone != null) {
				ringtone.stop();
			}
			tvCallState.setText("正在接听...");
			callHandler.sendEmptyMessage(2);
			handsFreeImage.setImageResource(R.mipmap.hand_free_open);
            // handsFreeState is kept in step with turnOnSpeaker here; the ACCEPTED callback later
            // turns the speaker off and sets it back to false.
            handsFreeState = true;
            agreeBtnClicked = true;
			llComingCall.setVisibility(View.INVISIBLE);
			llVoiceControl.setVisibility(View.VISIBLE);
		} else if (i == R.id.btn_hangup_call || i == R.id.iv_hangup) {
			hangupBtn.setEnabled(false);
			ivHangUp.setEnabled(false);
			chronometer.stop();
			endCallTriggerByMe = true;
			tvCallState.setText(getResources().getString(R.string.hanging_up));

			Logger.info("CallActivity", "btn_hangup_call");
			callHandler.sendEmptyMessage(4);

		} else if (i == R.id.iv_mute) {
			// The flag flips even when pause or resume throws, so the icon can disagree with the
			// real audio state after an error.
			if(isMuteState){
				//切换到静音为关闭状态
				muteImage.setImageResource(R.mipmap.mute_on_close);
				try {
					EMClient.getInstance().callManager().resumeVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = false;
			}else {
				//切换到为静音开启状态
				muteImage.setImageResource(R.mipmap.mute_on_open);
				try {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = true;
			}
		} else if (i == R.id.iv_handsfree) {
			if (handsFreeState) {
				//切换到免提是关闭状态
				handsFreeImage.setImageResource(R.mipmap.hand_free_close);
				turnOffSpeaker();
				handsFreeState = false;
			} else {
				handsFreeImage.setImageResource(R.mipmap.hand_free_open);
				//切换到免提为开启状态
				turnOnSpeaker();
				handsFreeState = true;
			}
		} else if (i == R.id.root_layout) {
			// Tapping the video toggles the top and bottom bars only once callingState is NORMAL,
			// which the ACCEPTED callback sets; both branches keep the same scale mode.
			if (callingState == CallActivity.CallingState.NORMAL) {
				if (rlBottomContainer.getVisibility() == View.VISIBLE) {
					rlBottomContainer.setVisibility(View.GONE);
					llTopContainer.setVisibility(View.GONE);
					oppositeSurface.setScaleMode(EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
				} else {
					rlBottomContainer.setVisibility(View.VISIBLE);
					llTopContainer.setVisibility(View.VISIBLE);
					oppositeSurface.setScaleMode(EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
				}
			}
		}

	}

	/**
	 * 退出
	 */
	@Override
	public void onBackPressed() {
		// The elapsed-time text is captured before the base class handles the back press.
		savedTimeText = chronometer.getText().toString();
		super.onBackPressed();
	}



	/**
	 * Call-state callbacks may arrive off the main thread, so every view change is wrapped in
	 * runOnUiThread. The timeout removals run directly because they only touch the handler.
	 */
	protected void registerCallStateListener() {
		callStateListener = new EMCallStateChangeListener() {
			@Override
			public void onCallStateChanged(final CallState callState, final CallError error) {
				Logger.debug("CallStateListener","callState="+callState+",error = "+error);
				switch (callState) {

					case CONNECTING: // 正在连接对方
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvCallState.setText(R.string.Are_connected_to_each_other);
							}
						});
						break;
					case CONNECTED: // 双方已经建立连接
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvCallState.setText(R.string.have_connected_with);
							}
						});
						break;
					case ACCEPTED: // 电话接通成功
						// Once the call is accepted the 50 s timeout must not end it.
						callHandler.removeCallbacks(timeoutRunnable);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bgVideo.setVisibility(View.GONE);
								try {
									if (soundPool != null)
										soundPool.stop(streamID);
								} catch (Exception e) {}
								//通话开始后关闭扬声器
								turnOffSpeaker();

								TextView msurface = (TextView) findViewById(R.id.tv_is_p2p);
								msurface.setText(EMClient.getInstance().callManager()
										.isDirectCall() ? R.string.direct_call
										: R.string.relay_call);
								//切换到免提为关闭状态
								handsFreeImage.setImageResource(R.mipmap.hand_free_close);
								handsFreeState = false;
								callStarted = true;
								chronometer.setVisibility(View.VISIBLE);
								// Setting the base to the current elapsed realtime makes the
								// chronometer count from zero at the moment of acceptance.
								chronometer.setBase(SystemClock.elapsedRealtime());
								// 开始记时
								chronometer.start();
								tvCallState.setText(R.string.In_the_call);
								// NORMAL marks an established call; onClick and the disconnected
								// fallback both test for it.
								callingState = CallActivity.CallingState.NORMAL;
								llMute.setVisibility(View.VISIBLE);
								llHandfree.setVisibility(View.VISIBLE);
								tvCallState.setVisibility(View.GONE);

							}
						});
						break;
					case NETWORK_DISCONNECTED:
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								tvCallState.setVisibility(View.VISIBLE);
								tvCallState.setText(R.string.network_unavailable);
							}

						});
						break;
					case NETWORK_UNSTABLE:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvCallState.setVisibility(View.VISIBLE);
								// An unstable network with ERROR_NO_DATA gets its own message; any
								// other error shows the generic unstable text.
								if(error == CallError.ERROR_NO_DATA){
									tvCallState.setText(R.string.no_call_data);
								}else{
									tvCallState.setText(R.string.network_unstable);
								}
							}

						});
						break;
					case DISCONNECTED: // 电话断了
						callHandler.removeCallbacks(timeoutRunnable);
						runOnUiThread(new Runnable() {
							// Closing waits 200 ms so the final status text is briefly visible;
							// the listener is removed before stopCall so no further callbacks
							// reach a finishing activity.
							private void postDelayedCloseMsg() {
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										unregisterCallStateListener();
										stopCall();
										finish();
									}
								}, 200);
							}

							@Override
							public void run() {
								chronometer.stop();
								// The elapsed-time text is captured before the views go away.
								savedTimeText = chronometer.getText().toString();
								String st = getResources().getString(R.string.The_other_party_refused_to_accept);
								String st1 = getResources().getString(R.string.Connection_failure);
								String st2 = getResources().getString(R.string.The_other_party_is_not_online);
								String st3 = getResources().getString(R.string.The_other_is_on_the_phone_please);
								String st4 = getResources().getString(R.string.The_other_party_did_not_answer);
								String st5 = getResources().getString(R.string.hang_up);
								String st6 = getResources().getString(R.string.The_other_is_hang_up);
								String st7 = getResources().getString(R.string.did_not_answer);
								String st8 = getResources().getString(R.string.Has_been_cancelled);
								String st9 = getResources().getString(R.string.Refused);

								// Errors reported by the call manager decide the status first;
								// only when no listed error matches does the code fall back to the
								// local flags.
								if (error == CallError.REJECTED) {
									callingState = CallActivity.CallingState.BEREFUSED;
									tvCallState.setText(st);
								} else if (error == CallError.ERROR_TRANSPORT) {
									tvCallState.setText(st1);
								} else if (error == CallError.ERROR_UNAVAILABLE) {
									callingState = CallActivity.CallingState.OFFLINE;
									tvCallState.setText(st2);
								} else if (error == CallError.ERROR_BUSY) {
									callingState = CallActivity.CallingState.BUSY;
									tvCallState.setText(st3);
								} else if (error == CallError.ERROR_NORESPONSE) {
									callingState = CallActivity.CallingState.NO_RESPONSE;
									tvCallState.setText(st4);
								}
								else if (error == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {
									callingState = CallActivity.CallingState.VERSION_NOT_SAME;
									tvCallState.setText(R.string.call_version_inconsistent);
								} else if (error == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
									callingState = CallActivity.CallingState.VERSION_NOT_SAME;
									tvCallState.setText(R.string.call_version_inconsistent);
								} else {
									// Fallback order: a local refusal, then an answered call, then
									// an unanswered incoming call, then an outgoing call. Example:
									// a caller who hangs up before ACCEPTED, with callingState not
									// yet NORMAL, ends as CANCELLED with the "cancelled" text.
									if(isRefused){
										callingState = CallActivity.CallingState.REFUSED;
										tvCallState.setText(st9);
									} else if (agreeBtnClicked) {
										callingState = CallActivity.CallingState.NORMAL;
										// If this side pressed hang up, the status keeps the
										// "hanging up" text set by onClick.
										if(!endCallTriggerByMe){
											tvCallState.setText(st6);
										}
									}else {
										if (isComingCall) {
											callingState = CallActivity.CallingState.UNANSWERED;
											tvCallState.setText(st7);
										} else {
											if (callingState != CallActivity.CallingState.NORMAL) {
												callingState = CallActivity.CallingState.CANCELLED;
												tvCallState.setText(st8);
											} else {
												tvCallState.setText(st5);
											}
										}
									}
								}
								postDelayedCloseMsg();
							}

						});
						break;

					default:
						break;
				}
			}
		};

		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}

	/**
	 * 注销通话状态监听
	 */
	protected void unregisterCallStateListener() {
		// The field is nulled after removal so the same listener is not removed twice.
		EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
		callStateListener = null;
	}

	void releaseResources(){
	}

	/**
	 * Each request code, when its first result is granted, still checks the other permission
	 * before calling initCall. A denied or empty result closes the screen and shows a toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 126){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				if (PermissionUtil.hasMicrophonePermission(this)){
					initCall();
				}
			}else{
				finish();
				Toast.makeText(this,"没有权限无法进行操作哦",Toast.LENGTH_SHORT).show();
			}

		}
		if (requestCode == 125){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				if (PermissionUtil.hasCameraPermission(this)) {
					initCall();
				}
			}else{
				finish();
				Toast.makeText(this,"没有权限无法进行操作哦",Toast.LENGTH_SHORT).show();
			}

		}


	}
	/**
	 * 处理摄像头采集到的视频数据
	 */
	private class BrightnessProcessor implements EMCallManager.EMCameraDataProcessor{

		/**
		 * Added to each luma byte before clamping; at 0 the only effect is the clamp.
		 */
		byte offset = 0;//亮度偏移量

		/**
		 * @param data 要处理的数据即，采集到的一帧图像数据
		 * @param parameters 相机
		 * @param width data中图片的宽
		 * @param height data中图片的高
		 * @param format 图像格式
		 */
		@Override
		public synchronized void onProcessData(byte[] data, Camera parameters, int width, int height, int format) {
			/**
			 * Y分量所占的长度
			 */
			final int yArrayLength = width * height;
			/**
			 * 调整y分量的亮度，值必须处于[16,235]之间， 小于16的按照16，大于235的按照235算
			 */
			for (int i = 0; i < yArrayLength; i++){
				// Bytes are signed in Java, so & 0xff restores 0..255 before adding the offset.
				// Only the first width*height bytes are changed, so any chroma data after them
				// keeps its value. Example with offset 0: byte -1 reads as 255 and is written as
				// 235, byte 5 is raised to 16, and 100 stays 100.
				final int value = ((int) data[i] & 0xff) + offset;
				int tmpValue = value;
				if (tmpValue < 16){
					tmpValue = 16;
				}
				if (tmpValue > 235){
					tmpValue = 235;
				}
				data[i] = (byte) tmpValue;
			}

		}
	}

	/**
	 * Video sending resumes only for a call that reached ACCEPTED, matching the pause in
	 * onUserLeaveHint.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(callStarted){
		try {
			EMClient.getInstance().callManager().resumeVideoTransfer();
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}
	}

	/**
	 * When the user leaves the screen, for example with the home key, outgoing video pauses so the
	 * camera feed stops being sent; onResume restarts it.
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if(callStarted) {
			try {
				EMClient.getInstance().callManager().pauseVideoTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}
}
