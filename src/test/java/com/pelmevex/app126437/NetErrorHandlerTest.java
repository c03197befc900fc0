/*
 * Calls NetErrorHandler.handleRet with a result code, the server's message and the request path,
 * then checks what the user would see. That is either the next activity started, or the text and
 * count of toasts shown. Because the handler's work is posted, each check idles the main looper
 * first so that anything posted to it has run.
 */
package com.pelmevex.app126437;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.basefunction.BaseFunctionSettingActivity;
import com.pelmevex.app126437.base.retrofit.NetErrorHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** NetErrorHandler's prompts for the site's error codes. */
@RunWith(RobolectricTestRunner.class)
public class NetErrorHandlerTest {
    /**
     * An activity is built before each test so that the handler's prompts and started screens have
     * a foreground screen to appear over.
     */
    @Before
    public void setUp() {
        // the prompts show over the screen in front
        Robolectric.buildActivity(BaseFunctionSettingActivity.class).setup();
    }

    /**
     * This drains the main looper before reading, so a start that the handler posted counts; it
     * returns null when none was started.
     */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginCodesOpenTheLoginScreenUnlessPublishing() {
        NetErrorHandler.handleRet(401, "请先登录", "user/info");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The same login text under code 2006 on the new-thread path must start nothing. If a
        // start had leaked from the first call, the earlier read would already have consumed it.
        NetErrorHandler.handleRet(2006, "请先登录", "forum/post-new-thread");
        assertNull(nextStarted());
    }

    @Test
    public void otherCodesToastTheServersTextExceptOnQuietPaths() {
        NetErrorHandler.handleRet(1, "密码错误", "user/login");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // The toast count is reset so that the zero below counts only the account-delete and
        // thread-detail calls.
        ShadowToast.reset();
        NetErrorHandler.handleRet(1, "删除失败", "user/account-del");
        NetErrorHandler.handleRet(404, "没有内容", "forum/thread-detail");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void codeFiveShowsTheTextInTheCentredToast() {
        NetErrorHandler.handleRet(5, "操作太频繁", "forum/reply");
        shadowOf(Looper.getMainLooper()).idle();
        // Code 5 uses a toast with its own layout, so the text is looked up in its toastTv view
        // rather than read as plain toast text.
        assertTrue(ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv) != null);
        assertEquals("操作太频繁", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toastTv)).getText().toString());
    }
}
