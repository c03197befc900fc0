/*
 * A dialog fragment that cannot be cancelled by the user, which starts a download in onViewCreated
 * and shows its course. The VideoDownloader listener is called off the main thread, so progress
 * and the end message are posted to a main-thread Handler before any view is touched. The OkHttp
 * call handed over in onStartDownload is kept so that onDestroyView can cancel it however the
 * dialog closes. The view fields are nulled there as well, which lets showProgress ignore progress
 * posts that arrive late.
 */
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.R;

import okhttp3.Call;

/**
 * Saves a video to the phone: show(manager, videoUrl) opens the dialog, which downloads the video
 * (VideoDownloader) with its progress, says when it is saved or failed, and closes. Cancel stops the
 * download.
 */
public class DownVideoDialog extends DialogFragment {

    private static final String TAG = "DownVideoDialog";

    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoUrl;
    private Call call;
    private TextView progressText;
    private ProgressBar progressBar;

    /** Opens the dialog and saves the video at videoUrl. */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String videoUrl) {
        // If the fragment is already added, a second show would add it again, so the call is
        // ignored and the first video keeps downloading.
        if (isAdded()) {
            return;
        }
        // The address is held only in a field, not in the arguments, so it is null when the system
        // recreates the fragment; onViewCreated checks for that.
        this.videoUrl = videoUrl;
        super.show(manager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_down_video, container, false);
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progressbar);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The back key and taps outside do not close the dialog; only the cancel button or the end
        // of the download does.
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (videoUrl == null) {
            // Recreated by the system without its video: nothing to save.
            dismissAllowingStateLoss();
            return;
        }
        // A total of -1 gives 0%, so the bar starts empty before the first bytes arrive.
        showProgress(0, -1);
        VideoDownloader.getInstance().download(videoUrl, new VideoDownloadListener() {
            @Override
            public void onStartDownload(Call c) {
                // The downloader calls this on the calling thread before it enqueues the request,
                // so the call is stored before any other callback can arrive.
                call = c;
            }

            @Override
            public void onDownloadSuccess(final String path) {
                finish("视频已保存到" + path);
            }

            @Override
            public void onDownloadProgress(final long progress, final long total, boolean done) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(progress, total);
                    }
                });
            }

            @Override
            public void onDownloadFailure(String msg) {
                finish(msg);
            }

            @Override
            public void onCancel() {
                // Clearing the call here means onDestroyView has nothing left to cancel.
                call = null;
            }
        });
    }

    private void showProgress(long progress, long total) {
        if (progressText == null) {
            return;
        }
        // progress is a long, so progress * 100 does not overflow: 5,000,000 of 20,000,000 bytes
        // gives 25. An unknown or zero total shows 0.
        int percent = total > 0 ? (int) (progress * 100 / total) : 0;
        progressBar.setProgress(percent);
        progressText.setText(getString(R.string.down_video_progress, percent));
    }

    /** Tells the user how it ended and closes the dialog. */
    private void finish(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before dismissing, so onDestroyView finds no call to cancel once the
                // download has ended.
                call = null;
                // The fragment may already be gone when this post runs: the toast needs a context,
                // and dismissing needs the fragment to still be added.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressText = null;
        progressBar = null;
        if (call != null) {
            // Closing the dialog stops an unfinished download; the downloader then deletes the
            // partial file and reports onCancel.
            call.cancel();
            call = null;
        }
    }
}
