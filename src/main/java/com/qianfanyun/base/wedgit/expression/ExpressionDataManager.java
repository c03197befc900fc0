/*
 * Keeps the site's expression groups in one shared instance: the constructor loads the stored
 * index file, and downloadExpressions later replaces that list. A successful request starts a
 * background thread running store. store fetches each missing picture with download, records its
 * local path, rewrites the index and then swaps in the new list. The list is only ever replaced
 * whole, never changed in place, and both the swap and getClassifications hold this instance's
 * lock.
 */
package com.qianfanyun.base.wedgit.expression;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

/**
 * The site's expressions (smileys): {@link #downloadExpressions()} fetches the groups from the site
 * and stores each picture under {@link #LOCAL_PATH}; {@link #getClassifications()} gives the groups
 * kept on the device (each expression with its local picture path).
 */
public class ExpressionDataManager {

    /** Where the expression pictures are kept on the device. */
    public static final String LOCAL_PATH;

    /**
     * Holds the JSON of the last stored groups, local picture paths included, so the constructor
     * can restore them on the next start.
     */
    private static final String INDEX_FILE = "expressions.json";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile ExpressionDataManager instance;

    static {
        // When AppLaunchUtils gives no context, the JVM temp directory is used as the base
        // instead; LOCAL_PATH always ends with a separator.
        Context context = AppLaunchUtils.getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        LOCAL_PATH = new File(base, "expression").getAbsolutePath() + File.separator;
    }

    /**
     * Starts empty and stays empty when there is no index file, the file can't be read, or it
     * parses to null.
     */
    private List<ExpressionClassification> classifications = new ArrayList<>();

    public static ExpressionDataManager getInstance() {
        // The first check skips the lock once the instance exists; the second check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ExpressionDataManager.class) {
                if (instance == null) {
                    instance = new ExpressionDataManager();
                }
            }
        }
        return instance;
    }

    private ExpressionDataManager() {
        // The index is read once, at construction; any exception leaves the empty list in place.
        File index = new File(LOCAL_PATH, INDEX_FILE);
        if (index.exists()) {
            try {
                String json = new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8);
                List<ExpressionClassification> stored = JSON.parseArray(json, ExpressionClassification.class);
                if (stored != null) {
                    classifications = stored;
                }
            } catch (Exception ignored) {
                // a damaged index: the next download writes it anew
            }
        }
    }

    /** The expression groups kept on the device (empty until a download has ended). */
    public synchronized List<ExpressionClassification> getClassifications() {
        // A new list on each call, so callers can't change the kept one; the group objects inside
        // it are the same ones store filled.
        return new ArrayList<>(classifications);
    }

    /** Fetches the site's expression groups and stores their pictures (off the main thread). */
    public void downloadExpressions() {
        // Asynchronous; only onSuc acts, so failures and other return codes leave the kept groups
        // as they were.
        RetrofitManager.getInstance().create(HomeService.class).getExpressions()
                .enqueue(new ApiCallback<BaseEntity<List<ExpressionClassification>>>() {
                    @Override
                    public void onSuc(final BaseEntity<List<ExpressionClassification>> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        // store makes blocking network calls and writes files, so it runs on its
                        // own thread rather than in the callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                store(response.getData());
                            }
                        }, "expressions").start();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ExpressionClassification>> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ExpressionClassification>>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Runs on the background thread and fills local paths into the received objects, which then
     * become the kept list; if the folder can't be created, nothing changes.
     */
    private void store(List<ExpressionClassification> groups) {
        File dir = new File(LOCAL_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        for (ExpressionClassification group : groups) {
            for (EveryExpression expression : group.allExpression) {
                // Names the file from the group id and the absolute hash of the expression's name:
                // group 3 with a name hashing to -42 gives "3_42.png". A null name is hashed as
                // "null".
                File file = new File(dir, group.getId() + "_" + Math.abs(String.valueOf(expression.getName()).hashCode()) + ".png");
                // A picture already on the device is reused and not fetched again; an expression
                // without a url is skipped.
                if (!file.exists() && expression.getUrl() != null) {
                    download(expression.getUrl(), file);
                }
                // Only set when the file exists, so after a failed download the expression keeps
                // whatever path the server sent.
                if (file.exists()) {
                    expression.setLocalSmilePath(file.getAbsolutePath());
                }
            }
        }
        // Written after the paths are filled in, so the stored JSON carries them; if writing
        // fails, the new groups are kept in memory only.
        try (OutputStream out = new FileOutputStream(new File(dir, INDEX_FILE))) {
            out.write(JSON.toJSONString(groups).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // kept in memory only
        }
        // The same lock getClassifications takes, so a reader gets either the old list or the new
        // one.
        synchronized (this) {
            classifications = new ArrayList<>(groups);
        }
    }

    /**
     * Blocking call on the shared HTTP client; an unsuccessful response or an empty body returns
     * before any file is created.
     */
    private static void download(String url, File target) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = RetrofitManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            // Removes a partly written file, so the exists check in store doesn't take it as a
            // finished picture next time.
            target.delete();
        }
    }
}
