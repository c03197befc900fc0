/*
 * Fetches a chat message's remote file with OkHttp and records its state in the message's own JSON
 * content. download parses that content once, reuses an existing local file, or else names a
 * target file from the message id and the url's tail and streams the body to disk on OkHttp's
 * thread. setStatus writes into that same JSONObject and serializes it back onto the message. All
 * listener calls are posted to a main-looper handler.
 */
package chatfile;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.http.download.DownloadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.brivivex.BriviVexPaths;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file of a received chat message (a voice clip into the IM voice folder, others
 * into the IM image folder). While it runs the message's content says download_status 1; when
 * the file is there, 2 with its local_path; on failure 3. The listener is told on the main thread.
 */
public final class ChatFileDownloader {

    public static final ChatFileDownloader INSTANCE = new ChatFileDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ChatFileDownloader() {
    }

    public void download(final QfMessage message, final DownloadListener listener) {
        final JSONObject content = content(message);
        String url = content.optString("url", "");
        String local = content.optString("local_path", "");
        // A file already at local_path is reported as success without a request, and the status is
        // left as it was.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            main.post(() -> listener.onSuccess(local));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            main.post(() -> listener.onFailure("no file url"));
            return;
        }
        String dir = message.getType() == QfMessage.TYPE_VOICE ? BriviVexPaths.INSTANCE.getVoiceDir() : BriviVexPaths.INSTANCE.getImageDir();
        // The name is the text after the last slash; when that is empty or holds a query, the
        // url's hash in hex is used instead, e.g. .../a.amr?x=1 gives a hex name rather than
        // "a.amr?x=1".
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name) || name.contains("?")) {
            name = Integer.toHexString(url.hashCode());
        }
        // The message id prefix keeps two messages with the same file name apart.
        final File file = new File(dir, message.getId() + "_" + name);
        setStatus(message, content, 1, null);
        main.post(listener::onStart);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setStatus(message, content, 3, null);
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases the connection even when the body is not fully
                // read; a non-success status becomes an IOException so it takes the same failure
                // path, which deletes the partial file and sets status 3.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = r.body().contentLength();
                    long read = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            read += n;
                            // contentLength is -1 when unknown, so progress is posted only for a
                            // known length; e.g. 4096 of 8192 bytes gives 50.
                            if (total > 0) {
                                final int progress = (int) (read * 100 / total);
                                main.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    setStatus(message, content, 2, file.getPath());
                    main.post(() -> listener.onSuccess(file.getPath()));
                } catch (IOException e) {
                    file.delete();
                    setStatus(message, content, 3, null);
                    main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static JSONObject content(QfMessage message) {
        try {
            return TextUtils.isEmpty(message.getContent()) ? new JSONObject() : new JSONObject(message.getContent());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Synchronized because OkHttp callbacks run on another thread than the caller of download; a
     * failed put leaves the message content unchanged.
     */
    private static synchronized void setStatus(QfMessage message, JSONObject content, int status, String localPath) {
        try {
            content.put("download_status", status);
            if (localPath != null) {
                content.put("local_path", localPath);
            }
        } catch (JSONException e) {
            return;
        }
        message.setContent(content.toString());
    }
}
