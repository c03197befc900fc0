package com.pelmevex.app126437.activity.Chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

import audio.AudioPlayer;

/**
 * A tap on a voice message of the chat list: plays the clip (its downloaded file, else its url),
 * or stops it when it is the one playing. While it plays the adapter knows it as the playing clip
 * (its id is the adapter's target, whose row animates). A received clip played for the first time
 * is marked listened, and when it ends the next unheard received clip plays.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    private final QfMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final ChatActivityAdapter adapter;
    private final boolean unheard;
    private boolean playing;
    private boolean stopRequested;

    /**
     * @param unreadIcon the unheard dot of a received clip (a sent clip's status icon)
     * @param unheard    whether the received clip has not been listened to yet
     */
    public VoicePlayClickListener(QfMessage message, ImageView voiceIcon, ImageView unreadIcon,
                                  ChatActivityAdapter adapter, boolean unheard) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.unheard = unheard;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public QfMessage getMessage() {
        return message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isVoicePlaying && message.getId().equals(adapter.getTargetName())) {
            stop();
            return;
        }
        play();
    }

    /** Plays the clip, stopping any other. */
    public void play() {
        String path = path();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        playing = true;
        stopRequested = false;
        adapter.isVoicePlaying = true;
        adapter.playingVoiceHolder = this;
        adapter.setCopyTargetText(message.getId());
        if (message.getDirect() == 0) {
            markListened();
            if (unreadIcon != null) {
                unreadIcon.setVisibility(View.INVISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
        final boolean wasUnheard = unheard;
        boolean started = AudioPlayer.getInstance(voiceIcon.getContext()).play(path, new AudioPlayer.Listener() {
            @Override
            public void onStop() {
                voiceIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        stopped(wasUnheard);
                    }
                });
            }
        });
        if (!started) {
            playing = false;
        }
    }

    /** Stops the clip. */
    public void stop() {
        stopRequested = true;
        AudioPlayer.getInstance(voiceIcon.getContext()).stop();
    }

    private void stopped(boolean playNext) {
        playing = false;
        if (adapter.playingVoiceHolder == this) {
            adapter.isVoicePlaying = false;
            adapter.playingVoiceHolder = null;
            adapter.setCopyTargetText(null);
            adapter.notifyDataSetChanged();
        }
        if (playNext && !stopRequested && adapter.unlistenedVoices != null) {
            List<QfMessage> unheardClips = adapter.unlistenedVoices;
            int index = unheardClips.indexOf(message);
            if (index >= 0 && index + 1 < unheardClips.size()) {
                VoicePlayClickListener next = adapter.downloadTasks.get(unheardClips.get(index + 1).getId());
                if (next != null && !adapter.isVoicePlaying) {
                    next.play();
                }
            }
        }
    }

    private String path() {
        JSONObject content = content();
        String local = content.optString("local_path", "");
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            return local;
        }
        return content.optString("url", "");
    }

    private JSONObject content() {
        try {
            return TextUtils.isEmpty(message.getContent()) ? new JSONObject() : new JSONObject(message.getContent());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void markListened() {
        JSONObject content = content();
        try {
            content.put("listened", true);
            message.setContent(content.toString());
        } catch (JSONException ignored) {
            // the content stays as it was
        }
    }
}
