/*
 * Checks how RxRequestCallBack handles failed requests: an unknown token, a refused request and
 * transport errors, along with the certification gate on old-vehicle entry. Tests launch either
 * signed in or straight to Login, then watch for toasts and for which activity is on top. failWith
 * feeds a chosen error straight through RxUtil, bound to the Login activity, so no backend call
 * takes part.
 */
package com.calbero.ebike;

import android.app.Activity;

import com.calbero.ebike.activity.CertificationActivity;
import com.calbero.ebike.activity.LoginActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.result.HttpResult;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;

import ebike.backend.Store;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: session rules of RxRequestCallBack (401, 5002, other codes, network errors). */
public class SessionTest extends AppTest {

    @Test
    public void unknownTokenSendsBackToLogin() {
        Store.User u = user(false);
        signIn(u);
        // Removing every token of this user from the store makes the saved token unknown to the
        // backend.
        store.tokens.values().removeIf(id -> id == u.id);
        host.launch();
        host.until(() -> host.top() instanceof LoginActivity);
        assertEquals("请重新登录", toast());
        // The default "x" tells apart a token that was cleared to "" and a token key that is
        // missing.
        assertEquals("", SpUtil.getString(app, "token", "x"));
        // Backing out until nothing is left shows that only Login activities remain on the stack.
        while (host.top() != null) {
            assertTrue(host.top() instanceof LoginActivity);
            host.back();
        }
    }

    /**
     * user(false) is taken through the gate: after confirming the entry, the certification prompt
     * appears, and confirming it opens CertificationActivity.
     */
    @Test
    public void uncertifiedOldCarEntryAsksForCertification() {
        signIn(user(false));
        host.launch();
        host.until(() -> host.top() instanceof MainActivity && host.find("旧车录入") != null);
        host.tap("旧车录入");
        host.tap("确定");
        host.until(() -> host.find("请先实名认证") != null);
        host.run(300);
        host.tap("确定");
        host.until(() -> host.top() instanceof CertificationActivity);
    }

    @Test
    public void refusedRequestToastsTheBackendMessage() {
        SpUtil.putBoolean(app, "isFirst", false);
        host.launch();
        host.until(() -> host.top() instanceof LoginActivity);
        // phone() gives a number with no account, so the backend refuses the login and its message
        // is shown as the toast, unchanged.
        host.type("username", phone());
        host.type("password", "secret");
        host.tap("cb");
        host.tap("login");
        host.until(() -> "用户不存在".equals(toast()));
        host.run(100);
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void transportErrorsToastNetworkErrorOrSystemError() {
        SpUtil.putBoolean(app, "isFirst", false);
        host.launch();
        host.until(() -> host.top() instanceof LoginActivity);
        Activity login = host.top();
        // All three connection-level exceptions give the same toast. Any other error gives a fixed
        // prefix plus the exception's message, and the activity is not finished.
        for (Throwable e : new Throwable[]{new ConnectException(), new SocketTimeoutException(), new UnknownHostException()}) {
            failWith(login, e);
            assertEquals("网络错误", toast());
        }
        failWith(login, new IllegalStateException("boom"));
        assertEquals("系统错误-boom", toast());
        assertFalse(login.isFinishing());
    }

    private void failWith(Activity activity, Throwable e) {
        // Resets toasts first, so the wait below ends on this call's toast rather than an earlier
        // one; onSuccess stays empty because an error Observable never emits a value.
        ShadowToast.reset();
        RxUtil.getInstance().addActivitySubscribe(activity, Observable.<HttpResult<Object>>error(e), new RxRequestCallBack<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
            }
        });
        host.until(() -> toast() != null);
        // The loading dialog must be closed once the error has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
