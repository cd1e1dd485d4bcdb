/*
 * Tests the start of the app: the first-run policy popup, the checks Login makes in order, and a
 * successful login that saves the token and phone. A user who is already signed in goes straight
 * to Main.
 */
package com.calbero.ebike;

import com.calbero.ebike.activity.LoginActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.util.SpUtil;

import ebike.backend.Store;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: launch, first-run policy popup, login. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesToPolicyThenLogsIn() {
        Store.User u = user(false);
        host.launch();
        host.run(200);
        assertTrue(host.find("同意并使用") != null);
        host.tap("同意并使用");
        host.until(() -> host.top() instanceof LoginActivity);
        // Agreeing writes isFirst = false; the default true would be returned if nothing had been
        // written.
        assertFalse(SpUtil.getBoolean(app, "isFirst", true));

        host.tap("login");
        assertEquals("请输入手机号", toast());
        host.type("username", u.phone);
        host.tap("login");
        assertEquals("请输入密码", toast());
        host.type("password", "secret");
        host.tap("login");
        // The agreement checkbox is checked only after the phone and password checks pass.
        assertEquals("请阅读并同意用户协议和隐私条款", toast());
        host.tap("cb");
        host.tap("login");
        host.until(() -> host.top() instanceof MainActivity);
        // The saved token must resolve in the store to this same user.
        assertEquals(u.id, (int) store.byToken(SpUtil.getString(app, "token", "")).id);
        assertEquals(u.phone, SpUtil.getString(app, "phone", ""));
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        signIn(user(false));
        host.launch();
        host.until(() -> host.top() instanceof MainActivity);
    }
}
