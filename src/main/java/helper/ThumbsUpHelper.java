package helper;

import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

/** What the site says after a like: its tip (e.g. a reward for liking) is shown when it sent one. */
public class ThumbsUpHelper {

    public static void handle(ThumbsUpEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getTip()) || AppLaunchUtils.getContext() == null) {
            return;
        }
        Toast.makeText(AppLaunchUtils.getContext(), entity.getTip(), Toast.LENGTH_SHORT).show();
    }
}
