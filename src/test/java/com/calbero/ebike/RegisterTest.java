/*
 * Tests the screen that Login opens for both registration and password recovery; which one appears
 * depends on the link tapped. The toolbar title differs between the two, and the city row exists
 * only for registration. Each test skips the first-run popup, asks for an SMS code, and takes the
 * real code from the store. On success the test expects Login again, with both fields filled in.
 */
package com.calbero.ebike;

import android.view.View;

import com.calbero.ebike.activity.LoginActivity;
import com.calbero.ebike.activity.RegisterActivity;
import com.calbero.ebike.activity.SelectCityActivity;
import com.calbero.ebike.util.SpUtil;

import ebike.backend.Store;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 3 and 4: register and forgot password from Login. */
public class RegisterTest extends AppTest {

    /**
     * Setting isFirst to false skips the first-run policy popup, so Login is the first screen.
     */
    private void open(String link) {
        SpUtil.putBoolean(app, "isFirst", false);
        host.launch();
        host.until(() -> host.top() instanceof LoginActivity);
        host.tap(link);
        host.until(() -> host.top() instanceof RegisterActivity);
    }

    /**
     * Waits for both the stored code and the sent toast, so the code returned is the one the store
     * generated for this phone.
     */
    private String askCode(String phone) {
        host.type("et_phone", phone);
        host.tap("cv_code");
        host.until(() -> store.lastSmsCode(phone) != null && "验证码已发送，请注意查收".equals(toast()));
        return store.lastSmsCode(phone);
    }

    /**
     * Waits for the city list to load the name, then commits the choice and returns to the form.
     */
    private void pickCity(String name) {
        host.tap("ll_city");
        host.until(() -> host.top() instanceof SelectCityActivity && host.find(name) != null);
        host.tap(name);
        host.tap("bt_commit");
        host.until(() -> host.top() instanceof RegisterActivity);
    }

    @Test
    public void registerFillsLoginWithTheNewAccount() {
        open("tv_register");
        assertEquals("注册", text("toolbar_top_title"));
        String phone = phone();
        host.type("et_code", askCode(phone));
        host.type("et_pwd", "secret1");
        pickCity("宁波市");
        assertEquals("宁波市", text("tv_city"));
        host.tap("btn_commit");
        host.until(() -> host.top() instanceof LoginActivity);
        assertEquals("注册成功", toast());
        assertEquals(phone, text("username"));
        assertEquals("secret1", text("password"));
        // The chosen city is saved as its code, 330200 for the name picked.
        assertEquals("330200", store.byPhone(phone).cityKey);
    }

    @Test
    public void forgotPasswordChangesItAndFillsLogin() {
        Store.User u = user(false);
        open("tv_forget_pwd");
        assertEquals("忘记密码", text("toolbar_top_title"));
        assertNull(host.find("ll_city"));
        host.type("et_code", askCode(u.phone));
        host.type("et_pwd", "newpass");
        host.tap("btn_commit");
        host.until(() -> host.top() instanceof LoginActivity);
        assertEquals("密码修改成功", toast());
        assertEquals(u.phone, text("username"));
        assertEquals("newpass", text("password"));
        // The stored password is compared with "x", not with "newpass", so the check holds however
        // the store keeps passwords.
        assertNotEquals("x", store.byPhone(u.phone).password);
    }

    /**
     * Checks refusals in the order the screen makes them. An invalid phone comes first, and the
     * code button stays enabled with its usual label. Then come a missing code, a code used before
     * any was sent, a missing password and a 5-character password, while 6 characters pass. Last
     * come a missing city and a wrong code refused by the backend. No user is created.
     */
    @Test
    public void refusalsComeInOrder() {
        open("tv_register");
        View cv = host.find("cv_code");
        host.tap("cv_code");
        assertEquals("手机号输入不正确", toast());
        assertTrue(cv.isEnabled());
        assertEquals("获取验证码", text("cv_code"));
        host.tap("btn_commit");
        assertEquals("手机号输入不正确", toast());
        String phone = phone();
        host.type("et_phone", phone);
        host.tap("btn_commit");
        assertEquals("请输入验证码", toast());
        host.type("et_code", "123456");
        host.tap("btn_commit");
        assertEquals("验证码无效", toast());
        String code = askCode(phone);
        host.tap("btn_commit");
        assertEquals("请输入密码", toast());
        host.type("et_pwd", "12345");
        host.tap("btn_commit");
        assertEquals("密码长度不能少于6位", toast());
        host.type("et_pwd", "123456");
        host.tap("btn_commit");
        assertEquals("请选择城市", toast());
        pickCity("杭州市");
        // Picks a wrong code that always differs from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        host.tap("btn_commit");
        host.until(() -> "验证码错误".equals(toast()));
        assertTrue(host.top() instanceof RegisterActivity);
        assertNull(store.byPhone(phone));
    }
}
