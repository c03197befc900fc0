package upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.activity.My.wallet.PayActivity;
import com.pelmevex.app126437.newforum.utils.FakeDataManager;
import com.pelmevex.app126437.util.ToastUtils;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ThreadUtils;

import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import draft.DraftDbHelper;
import draft.DraftManager;
import network.RetrofitManager;
import retrofit2.Response;

/**
 * A post of the publish screen (NewForumPublish2Activity) being published in the background. Each
 * picture, video and attachment of the post is uploaded as soon as it is added (one upload a file,
 * getFileUploadTasks); startPublish waits for those uploads, puts the files' addresses into the
 * post in place of the device paths, and sends the post to the site. While it runs the task is in
 * {@link UploadTaskManager#uploadTasks} (the drafts box's uploading list); when the site has the
 * post the draft is deleted and UploadPublishForumSuccessEvent is posted; when the upload or the
 * site fails, the draft is kept as a failed one and UploadForumFailedEvent is posted. A paid post
 * (the site answers with an order) goes to the payment screen.
 */
public class PublishForumTask extends UploadTask {

    /** The draft state of a post that could not be published. */
    public static final int DRAFT_STATE_FAILED = 2;
    /** The draft kind of the publish screen's posts. */
    private static final int DRAFT_TYPE = 1;

    public PublishForumPageData pageData;

    private final String taskId;
    private final List<FileUploadTask> fileUploadTasks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean needPay;
    private volatile int enterFrom;
    private volatile boolean cancelled;
    private volatile long draftId = DraftManager.NEW_DRAFT_ID;

    public PublishForumTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    /** How the publish screen was entered (ForumPublicEnterFrom). */
    public void setEnterFrom(int enterFrom) {
        this.enterFrom = enterFrom;
    }

    public int getEnterFrom() {
        return enterFrom;
    }

    public void setForumPageData(PublishForumPageData pageData) {
        this.pageData = pageData;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    /** Starts the upload of a file the post got (a picture, a video, an attachment). */
    public void addEveryUploadFileTask(final FileEntity fileEntity) {
        if (fileEntity == null) {
            return;
        }
        for (FileUploadTask task : fileUploadTasks) {
            if (task.getFileEntity() == fileEntity) {
                return;
            }
        }
        fileEntity.setTaskId(taskId);
        final FileUploadTask task = new FileUploadTask(fileEntity);
        fileUploadTasks.add(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload(task);
            }
        });
    }

    /** Stops the upload of a file the post no longer has. */
    public void removeUploadTask(FileEntity fileEntity) {
        for (FileUploadTask task : fileUploadTasks) {
            if (task.getFileEntity() == fileEntity) {
                task.stopUpload();
                fileUploadTasks.remove(task);
            }
        }
    }

    /**
     * Publishes the post (kept as the draft draftId): after the uploads of its files, it is sent to
     * the site. isNew: whether the task is new to the uploading list.
     */
    public void startPublish(boolean isNew, long draftId, PublishForumPageData pageData) {
        this.pageData = pageData;
        this.draftId = draftId;
        cancelled = false;
        for (FileUploadTask task : fileUploadTasks) {
            if (task.isStopped()) {
                fileUploadTasks.set(fileUploadTasks.indexOf(task), new FileUploadTask(task.getFileEntity()));
            }
        }
        setTaskState(STATE_UPLOADING);
        totalProgress = fileUploadTasks.size() + 1;
        currentProgress = 0;
        if (isNew || !UploadTaskManager.getInstance().uploadTasks.contains(this)) {
            UploadTaskManager.getInstance().uploadTasks.add(this);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                publish();
            }
        });
    }

    /** Gives the publishing up: the post is not sent, and it stays in the drafts box. */
    public void cancel() {
        cancelled = true;
        for (FileUploadTask task : fileUploadTasks) {
            task.stopUpload();
        }
        setTaskState(STATE_FAILED);
        UploadTaskManager.getInstance().uploadTasks.remove(this);
        if (pageData != null) {
            draftId = DraftDbHelper.saveDraft(draftId, DRAFT_TYPE, JSON.toJSONString(pageData), 0).getDraftId();
        }
    }

    private void publish() {
        if (cancelled || pageData == null) {
            return;
        }
        // The files of the post still to upload (those added before the task existed, or failed).
        for (FileUploadTask task : fileUploadTasks) {
            if (cancelled) {
                return;
            }
            if (task.getFileEntity().getUploadState() != 2) {
                task.getFileEntity().setUploadState(0);
                upload(task);
            }
            if (task.getFileEntity().getUploadState() != 2 && !task.isStopped()) {
                fail("文件上传失败");
                return;
            }
            currentProgress = Math.min(currentProgress + 1, totalProgress - 1);
        }
        if (cancelled) {
            return;
        }
        putUploadedAddresses();
        try {
            Response<BaseEntity<ForumPublishResultData>> response = RetrofitManager.getInstance().create(ForumService.class)
                    .addForum(pageData).execute();
            BaseEntity<ForumPublishResultData> entity = response.body();
            if (!response.isSuccessful() || entity == null) {
                fail("发布失败，请稍后再试");
                return;
            }
            if (entity.getRet() != 0) {
                fail(TextUtils.isEmpty(entity.getText()) ? "发布失败" : entity.getText());
                return;
            }
            succeed(entity.getData());
        } catch (IOException e) {
            fail("网络异常，发布失败");
        }
    }

    private void succeed(final ForumPublishResultData result) {
        currentProgress = totalProgress;
        setTaskState(STATE_SUCCESS);
        UploadTaskManager.getInstance().uploadTasks.remove(this);
        int tid = result == null ? 0 : result.id;
        pageData.target_id = tid;
        if (draftId != DraftManager.NEW_DRAFT_ID) {
            DraftManager.deleteDraft(draftId);
        }
        final FakeDataManager fake = FakeDataManager.getInstance();
        if (fake.fakeData == pageData) {
            fake.tid = tid;
            fake.mSendStatus = 1;
        }
        final UploadPublishForumSuccessEvent event = new UploadPublishForumSuccessEvent(tid, pageData.target_fid, pageData.title);
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DefaultBus.post(event);
                if (result != null && result.order_id > 0) {
                    Activity activity = UploadTaskManager.getInstance().getVisibleActivity();
                    Context context = activity != null ? activity : AppLaunchUtils.getContext();
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("pay_info", result.order_id);
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.show("发布成功", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void fail(final String reason) {
        LogUtils.e("PublishForumTask", reason);
        setTaskState(STATE_FAILED);
        UploadTaskManager.getInstance().uploadTasks.remove(this);
        draftId = DraftDbHelper.saveDraft(draftId, DRAFT_TYPE, JSON.toJSONString(pageData), DRAFT_STATE_FAILED).getDraftId();
        FakeDataManager fake = FakeDataManager.getInstance();
        if (fake.fakeData == pageData) {
            fake.mSendStatus = 2;
        }
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DefaultBus.post(new UploadForumFailedEvent());
                ToastUtils.show(reason + "，已保存至草稿箱", Toast.LENGTH_SHORT);
            }
        });
    }

    /** The post's body names its pictures and video covers by their device paths: they become the uploaded addresses. */
    private void putUploadedAddresses() {
        List<String[]> replacements = new ArrayList<>();
        for (FileUploadTask task : fileUploadTasks) {
            FileEntity file = task.getFileEntity();
            FileResponse uploaded = file.getFileResponse();
            if (uploaded == null) {
                continue;
            }
            if (file.getType() == 2) {
                if (!TextUtils.isEmpty(file.getCoverImage()) && !TextUtils.isEmpty(uploaded.poster)) {
                    replacements.add(new String[]{file.getCoverImage(), uploaded.poster});
                }
            } else if (!TextUtils.isEmpty(file.getPath())) {
                replacements.add(new String[]{file.getPath(), addressOf(uploaded)});
            }
        }
        for (ForumItemEntity item : pageData.items_data) {
            if (item == null || item.content == null) {
                continue;
            }
            for (String[] replacement : replacements) {
                item.content = item.content.replace(replacement[0], replacement[1]);
            }
        }
    }

    private static String addressOf(FileResponse uploaded) {
        return (uploaded.host == null ? "" : uploaded.host) + (uploaded.name == null ? "" : uploaded.name);
    }

    /** Uploads one file to the site's storage (a video with its cover); its upload state says how it went. */
    private void upload(FileUploadTask task) {
        FileEntity file = task.getFileEntity();
        if (task.isStopped() || file.getUploadState() == 2) {
            return;
        }
        file.setUploadState(1);
        postFileState(file);
        try {
            String name = !TextUtils.isEmpty(file.getFileName()) ? file.getFileName() : nameOf(file.getPath());
            FileResponse uploaded = send(name, file.getType(), read(file));
            if (file.getType() == 2 && !TextUtils.isEmpty(file.getCoverImage())) {
                FileResponse cover = send(nameOf(file.getCoverImage()), 0, readPath(file.getCoverImage()));
                uploaded.poster = addressOf(cover);
            }
            if (task.isStopped()) {
                file.setUploadState(0);
                return;
            }
            if (uploaded.w == 0) {
                uploaded.w = file.getWidth();
                uploaded.h = file.getHeight();
            }
            file.setFileResponse(uploaded);
            file.setOrigin_url(addressOf(uploaded));
            file.setUploadState(2);
        } catch (IOException e) {
            LogUtils.e("PublishForumTask", "upload failed: " + e.getMessage());
            file.setUploadState(task.isStopped() ? 0 : 3);
        }
        postFileState(file);
    }

    private static FileResponse send(String name, int type, byte[] bytes) throws IOException {
        Response<BaseEntity<FileResponse>> response = RetrofitManager.getInstance().create(ForumService.class)
                .uploadFile(name, type, Base64.encodeToString(bytes, Base64.NO_WRAP)).execute();
        BaseEntity<FileResponse> entity = response.body();
        if (!response.isSuccessful() || entity == null || entity.getRet() != 0 || entity.getData() == null) {
            throw new IOException(entity == null ? "http " + response.code() : entity.getText());
        }
        return entity.getData();
    }

    private static byte[] read(FileEntity file) throws IOException {
        if (!TextUtils.isEmpty(file.getPath()) && new File(file.getPath()).exists()) {
            return readPath(file.getPath());
        }
        if (!TextUtils.isEmpty(file.getFileUri())) {
            Uri uri = Uri.parse(file.getFileUri());
            InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                    : AppLaunchUtils.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return readAll(in);
        }
        return readPath(file.getPath());
    }

    private static byte[] readPath(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no file");
        }
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String nameOf(String path) {
        if (TextUtils.isEmpty(path)) {
            return "file";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The publish screen hears how a file's upload stands (it keeps its draft up to date). */
    private static void postFileState(final FileEntity file) {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DefaultBus.post(file);
            }
        });
    }
}
