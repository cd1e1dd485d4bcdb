package com.calbero.ebike;

import android.Manifest;

import com.calbero.ebike.activity.CertificationActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.event.RefreshEvent;

import ebike.backend.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: real-name certification, and its field checks in order. */
public class CertificationTest extends AppTest {

    /**
     * Collects every RefreshEvent posted on the default EventBus while registered, so the test can
     * count exactly how many the certification posted.
     */
    public static class Events {
        final List<RefreshEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent e) {
            got.add(e);
        }
    }

    private void openCertification(Store.User u) {
        signIn(u);
        // Camera permission is granted before the screen opens, so the camera choice used for the
        // second ID photo can be taken.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host.launch();
        host.until(() -> host.top() instanceof MainActivity);
        host.tap("我的");
        host.tap("实名认证");
        host.until(() -> host.top() instanceof CertificationActivity);
    }

    private void assertStored(String url) {
        // A stored URL must point into the backend's files/ path, and its last path segment must
        // be a key in store.files.
        assertTrue(url, url.startsWith(backend.baseUrl() + "files/"));
        assertTrue(url, store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void certifiesWithBothIdPhotos() throws IOException {
        Store.User u = user(false);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The subscriber is registered on the shared default bus, so the finally block removes it
        // even when an assertion fails.
        try {
            openCertification(u);
            photo("sfz1", "从相册选择");
            photo("sfz2", "拍照");
            host.tap("et_gender");
            host.tap("女");
            assertEquals("女", text("et_gender"));
            host.type("et_name", "王小红");
            host.type("et_idcard", "330106199202023456");
            host.type("et_address", "宁波市海曙区中山路2号");
            host.type("et_nowAddress", "杭州市西湖区文二路3号");
            host.type("et_emergency_name", "王大明");
            host.type("et_emergency_tel", "13600000001");
            host.tap("bt_commit");
            host.tap("确定");
            host.until(() -> host.top() instanceof MainActivity);
            assertEquals("实名认证成功", toast());
            assertEquals(1, events.got.size());
            assertTrue(events.got.get(0).isRefresh());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(u.real);
        assertEquals("王小红", u.name);
        // Picking the female option in the gender picker is stored as gender 0.
        assertEquals(0, u.gender);
        assertEquals("330106199202023456", u.idcNo);
        assertEquals("宁波市海曙区中山路2号", u.address);
        assertEquals("杭州市西湖区文二路3号", u.nowAddress);
        assertEquals("王大明", u.emergencyContact);
        assertEquals("13600000001", u.emergencyPhone);
        assertStored(u.frontPic);
        assertStored(u.backPic);
        // Front and back photos must be uploaded as two separate files.
        assertFalse(u.frontPic.equals(u.backPic));
    }

    @Test
    public void refusesMissingOrShortFieldsInOrder() throws IOException {
        Store.User u = user(false);
        openCertification(u);
        // Each row holds the field to fill (null fills nothing), its value, and the toast expected
        // on commit. Fields accumulate, so each toast names the next unmet check, and reordering
        // rows breaks the test. A 2-character address is refused and a 3-character one accepted; a
        // 1-character contact name is refused and a 2-character one accepted.
        String[][] steps = {
                {null, null, "请上传身份证头像面"},
                {"sfz1", null, "请上传身份证国徽面"},
                {"sfz2", null, "请输入姓名"},
                {"et_name", "王小红", "请选择性别"},
                {"et_gender", "男", "请输入身份证号码"},
                {"et_idcard", "330106199202023456", "请输入户籍地址"},
                {"et_address", "宁波", "请输入正确的户籍地址"},
                {"et_address", "宁波市", "请输入现联系地址"},
                {"et_nowAddress", "杭州", "请输入正确的现联系地址"},
                {"et_nowAddress", "杭州市", "请输入备用联系人姓名"},
                {"et_emergency_name", "王", "请输入正确的备用联系人姓名"},
                {"et_emergency_name", "王大", "请输入备用联系人电话"},
        };
        for (String[] s : steps) {
            // The sfz rows upload an ID photo from the album instead of typing.
            if (s[0] != null && s[0].startsWith("sfz")) photo(s[0], "从相册选择");
            else if ("et_gender".equals(s[0])) {
                host.tap("et_gender");
                host.tap(s[1]);
            } else if (s[0] != null) host.type(s[0], s[1]);
            host.tap("bt_commit");
            assertEquals(s[2], toast());
        }
        // No refused commit may certify the user.
        assertFalse(u.real);
    }
}
