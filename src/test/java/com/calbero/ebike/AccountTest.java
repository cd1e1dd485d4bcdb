package com.calbero.ebike;

import android.Manifest;
import android.app.Activity;

import com.calbero.ebike.activity.CancellationActivity;
import com.calbero.ebike.activity.ConfirmCancellationActivity;
import com.calbero.ebike.activity.FeedBackActivity;
import com.calbero.ebike.activity.LoginActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.PersonalActivity;
import com.calbero.ebike.activity.SelectCityActivity;
import com.calbero.ebike.util.SpUtil;
import com.google.gson.JsonObject;

import ebike.backend.Store;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-21: personal info and avatar, feedback, account cancellation, default city. */
public class AccountTest extends AppTest {

    private void openFromMine(Store.User u, String row, Class<? extends Activity> screen) {
        signIn(u);
        host.launch();
        host.until(() -> host.top() instanceof MainActivity);
        host.tap("我的");
        host.tap(row);
        host.until(() -> screen.isInstance(host.top()));
    }

    @Test
    public void personalInfoShowsMaskedDataAndChangesAvatar() throws IOException {
        Store.User u = user(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        openFromMine(u, "个人信息", PersonalActivity.class);
        host.until(() -> !text("tv_username").isEmpty());
        assertEquals("张***", text("tv_username"));
        assertEquals(u.phone.substring(0, 3) + "****" + u.phone.substring(7), text("tv_tel"));
        assertEquals("3301**********1234", text("tv_identity"));
        assertEquals("杭州市西湖区*****", text("tv_address"));
        assertEquals("李*", text("tv_emergencyContact"));
        assertEquals("137****0000", text("tv_emergencyPhone"));

        photo("roundImageView", "从相册选择");
        assertTrue(u.avatar, u.avatar.startsWith(backend.baseUrl() + "files/avatar-"));
        assertTrue(store.files.containsKey(u.avatar.substring(u.avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void feedbackChecksFieldsInOrder() {
        openFromMine(user(false), "意见反馈", FeedBackActivity.class);
        String[][] steps = {
                {null, null, "标题不能为空"},
                {"et_feed_back_title", "刹车", "请输入您的意见和建议"},
                {"et_feed_back_content", "刹车失灵", "您的意见和建议不少于5个字"},
                {"et_feed_back_content", "刹车有点失灵", "手机号不能为空"},
                {"et_phone", "12812345678", "手机号格式错误"},
        };
        int before = store.suggestions.size();
        for (String[] s : steps) {
            if (s[0] != null) host.type(s[0], s[1]);
            host.tap("btn_confirm");
            assertEquals(s[2], toast());
        }
        assertEquals(before, store.suggestions.size());
    }

    @Test
    public void feedbackIsStoredAndScreenCloses() {
        Store.User u = user(false);
        openFromMine(u, "意见反馈", FeedBackActivity.class);
        host.type("et_feed_back_title", "充电");
        host.type("et_feed_back_content", "希望增加充电桩地图");
        host.type("et_phone", "15812345678");
        host.tap("btn_confirm");
        host.until(() -> host.top() instanceof MainActivity);
        assertEquals("感谢您的反馈", toast());
        JsonObject s = store.suggestions.stream().filter(x -> x.get("userId").getAsInt() == u.id).findFirst().orElse(null);
        assertNotNull(s);
        assertEquals("充电", s.get("title").getAsString());
        assertEquals("希望增加充电桩地图", s.get("content").getAsString());
        assertEquals("15812345678", s.get("phone").getAsString());
    }

    @Test
    public void cancellationNeedsSentCodeThenRemovesAccount() {
        Store.User u = user(false);
        String masked = "注销账号：" + u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        openFromMine(u, "注销账号", CancellationActivity.class);
        assertEquals(masked, text("tv_account"));
        host.tap("btn_confirm");
        host.until(() -> host.top() instanceof ConfirmCancellationActivity);
        assertEquals(masked, text("tv_phone"));
        host.tap("btn_confirm");
        assertEquals("验证码无效", toast());

        host.tap("cv_code");
        host.until(() -> store.lastSmsCode(u.phone) != null && host.find("加载中...") == null);
        host.type("et_code", store.lastSmsCode(u.phone));
        host.tap("btn_confirm");
        host.until(() -> host.top() instanceof LoginActivity);
        assertEquals("账号注销成功", toast());
        assertNull(store.byPhone(u.phone));
        assertEquals("", SpUtil.getString(app, "token", "x"));
    }

    @Test
    public void defaultCityChangesHomeCityAndReloads() {
        Store.User u = user(true);
        vehicle(u, "CITY-" + u.phone);
        signIn(u);
        host.launch();
        host.until(() -> host.top() instanceof MainActivity && host.find("ll_car_info") != null);
        assertNotNull(host.find("杭州市"));
        host.tap("我的");
        host.tap("默认城市");
        host.until(() -> host.top() instanceof SelectCityActivity && host.find("温州市") != null);
        assertNotNull(host.find("杭州市"));
        host.tap("确定");
        assertEquals("请选择城市", toast());
        assertTrue(host.top() instanceof SelectCityActivity);
        host.tap("宁波市");
        host.tap("确定");
        host.until(() -> host.top() instanceof MainActivity);
        assertEquals("默认城市修改成功", toast());
        assertEquals("330200", u.cityKey);
        host.tap("首页");
        host.until(() -> host.find("ll_car_info") == null && host.find("ll_nodata") != null);
        assertNotNull(host.find("宁波市"));
        assertNull(host.find("杭州市"));
    }
}
