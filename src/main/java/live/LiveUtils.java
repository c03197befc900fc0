package live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app126437.activity.adapter.LiveBarrageAdapter;
import com.pelmevex.app126437.entity.gift.GiftDisplayEntity;
import com.pelmevex.app126437.entity.live.LiveBarrageEntity;
import com.pelmevex.app126437.entity.live.userBean;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.dialog.gift.GiftDisplayDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import config.UrlConfig;
import dialog.TipDialog;

/**
 * Helpers of the anchor's live screen: the chat list, the gift pop-ups, the leaderboard and the prompts.
 */
public final class LiveUtils {

    /** Line types of the chat list. */
    public static final int BARRAGE_TEXT = 0;
    public static final int BARRAGE_GIFT = 1;

    /** How long a gift pop-up stays, and how many show at once (one above the other). */
    private static final long GIFT_SHOW_MILLIS = 3000;
    private static final int GIFT_SLOTS = 3;
    private static int nextGiftSlot;

    /** Runs once after a delay (see {@link #postDelayed}). */
    public interface DelayCallback {
        void onDelay();
    }

    private LiveUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Runs callback on the view's thread after delayMillis. */
    public static void postDelayed(View view, long delayMillis, final DelayCallback callback) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onDelay();
            }
        }, delayMillis);
    }

    /** Tells the anchor the stream runs again (after the screen stream failed and the camera took over). */
    public static void onStreamRestarted(Context context) {
        Toast.makeText(context, "直播已恢复", Toast.LENGTH_SHORT).show();
    }

    /** Tells the anchor that the viewers see a pause while the app is in the background. */
    public static void showBackgroundTip(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), "直播已切到后台，观众将看到暂停画面", Toast.LENGTH_LONG).show();
    }

    /** Opens the site's page where the anchor manages the lives. */
    public static void openAdminPage(Activity activity) {
        ActivityMelsaNo.openUrl(activity, UrlConfig.getBaseUrl() + "store-view/live/admin", false);
    }

    /** A prompt with one button. */
    public static void showMessageDialog(Context context, String message) {
        TipDialog dialog = new TipDialog(context);
        dialog.showInfo("", message, "知道了");
    }

    /**
     * The user may not go live (type 2: no live permission yet, 3: the permission is being checked): the
     * message, and for type 2 a way to the page where the permission is asked for.
     */
    public static void showPermissionDialog(final Context context, String message, int type, final String permissionUrl) {
        if (type != 2 || TextUtils.isEmpty(permissionUrl)) {
            showMessageDialog(context, message);
            return;
        }
        final Custom2btnDialog dialog = new Custom2btnDialog(context);
        dialog.showInfo(message, "去申请", "取消");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityMelsaNo.openUrl(context, permissionUrl, false);
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The chat lines of one message: a barrage (content), or a gift when it has a picture (cover, num).
     */
    public static List<LiveBarrageEntity> createBarrageList(String id, String roomId, String username, String groupText,
                                                            String content, String num, String cover, Integer uid) {
        List<LiveBarrageEntity> list = new ArrayList<>();
        boolean gift = isNotEmpty(cover);
        Long count = null;
        if (isNotEmpty(num)) {
            try {
                count = Long.parseLong(num.trim());
            } catch (NumberFormatException e) {
                count = null;
            }
        }
        list.add(new LiveBarrageEntity(id, gift ? BARRAGE_GIFT : BARRAGE_TEXT, roomId, groupText, username, content,
                gift ? cover : "", "", count, uid));
        return list;
    }

    /** Adds the lines to the chat list and shows the newest. */
    public static void addBarrage(Activity activity, List<LiveBarrageEntity> lines, LiveBarrageAdapter adapter,
                                  final RecyclerView recyclerView, Handler handler) {
        if (adapter == null || lines == null || lines.isEmpty() || activity.isFinishing()) {
            return;
        }
        adapter.addData(lines);
        final int last = adapter.getItemCount() - 1;
        Runnable scroll = new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(last);
            }
        };
        if (handler != null) {
            handler.post(scroll);
        } else {
            recyclerView.post(scroll);
        }
    }

    /** Shows who sent which gift, for a few seconds, beside the live. */
    public static void showGiftAnimation(String avatar, String hint, String username, String cover, Integer num,
                                         FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        GiftDisplayEntity entity = new GiftDisplayEntity();
        entity.setAvatar(avatar == null ? "" : avatar);
        entity.setUserName(username == null ? "" : username);
        entity.setGiftName(hint == null ? "" : hint);
        entity.setGiftCover(cover == null ? "" : cover);
        entity.setGiftCount(num == null ? 1 : num);
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        dialog.setDisplayData(entity, nextGiftSlot);
        nextGiftSlot = (nextGiftSlot + 1) % GIFT_SLOTS;
        dialog.show(fragmentManager);
        new Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, GIFT_SHOW_MILLIS);
    }

    /**
     * Counts a gift sender in the leaderboard: the sender's total (gift_num, else one more gift) is kept by uid
     * and the board lists the senders from the biggest down.
     */
    public static void updateLeaderboard(Activity activity, userBean sender, final Map<Integer, Integer> amounts,
                                         LeaderboardAdapter adapter) {
        if (sender == null || sender.getUid() == null || adapter == null) {
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(sender.getGift_num());
        } catch (NumberFormatException e) {
            Integer before = amounts.get(sender.getUid());
            amount = (before == null ? 0 : before) + 1;
        }
        amounts.put(sender.getUid(), amount);
        List<userBean> users = new ArrayList<>();
        boolean listed = false;
        for (userBean user : adapter.getData()) {
            if (user.getUid() != null && user.getUid().equals(sender.getUid())) {
                users.add(sender);
                listed = true;
            } else {
                users.add(user);
            }
        }
        if (!listed) {
            users.add(sender);
        }
        Collections.sort(users, new Comparator<userBean>() {
            @Override
            public int compare(userBean a, userBean b) {
                return Integer.compare(amountOf(amounts, b), amountOf(amounts, a));
            }
        });
        adapter.setData(users);
    }

    private static int amountOf(Map<Integer, Integer> amounts, userBean user) {
        Integer amount = user.getUid() == null ? null : amounts.get(user.getUid());
        return amount == null ? 0 : amount;
    }
}
