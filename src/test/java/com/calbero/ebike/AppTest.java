package com.calbero.ebike;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UserUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ebike.backend.BackendServer;
import ebike.backend.Store;
import ebike.host.Host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The app on the host, against the backend replacement started once on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static final BackendServer backend = BackendServer.start(0);
    protected static final Store store = backend.store();
    private static int phones = 0;

    static {
        System.setProperty("ebike.baseUrl", backend.baseUrl());
    }

    protected final Host host = new Host();
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Ends the app; FileProvider keeps its paths in a static cache that would outlive this test's app dirs. */
    @After
    public void closeApp() throws ReflectiveOperationException {
        host.close();
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    protected static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonObject || v instanceof JsonArray) o.add((String) kv[i], (com.google.gson.JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    /** A new phone number, unique in this run. */
    protected static synchronized String phone() {
        return String.format("139%08d", ++phones);
    }

    /** A user registered through the backend in Hangzhou (330100), certified if asked. */
    protected static Store.User user(boolean certified) {
        String phone = phone();
        String uuid = (String) store.sendSms(phone, "REGISTER").get("uuid");
        store.register(json("username", phone, "password", "x", "code", store.lastSmsCode(phone), "uuid", uuid, "cityKey", "330100"));
        Store.User u = store.byPhone(phone);
        if (certified) {
            store.realName(u, json("realName", "张三" + phone.substring(9), "gender", 1, "idCard", "330106199001011234",
                    "address", "杭州市西湖区文三路1号", "nowAddress", "杭州市西湖区文三路1号", "emergencyName", "李四",
                    "emergencyTel", "13700000000", "frontPicUrl", "f", "backPicUrl", "b"));
        }
        return u;
    }

    /** Leaves the app signed in as `u`, as LoginActivity does, past the first-run popup. */
    protected void signIn(Store.User u) {
        Map<String, Object> bean = store.login(json("username", u.phone, "password", "x"));
        SpUtil.putBoolean(app, "isFirst", false);
        SpUtil.putString(app, "token", "Bearer " + bean.get("token"));
        SpUtil.putString(app, "phone", u.phone);
        UserUtil.saveUserLoginJson(app, JSON.toJSONString(bean));
    }

    /** A vehicle of `u` registered through the backend; returns its id. */
    protected static String vehicle(Store.User u, String serial) {
        JsonArray batteries = new JsonArray();
        batteries.add(json("brand", "天能", "batModel", "TN-48", "batVoltage", "48V"));
        JsonArray images = new JsonArray();
        images.add("f");
        images.add("b");
        return store.oldRegister(u, json("vehicle", json("vehicleSerial", serial, "brand", "雅迪"), "batteryList", batteries,
                "imageList", images, "salesId", "1"));
    }

    /** Taps `view`, then 拍照 or 从相册选择, answers as the camera or gallery would with a small image, and waits for its upload. */
    protected void photo(String view, String source) throws java.io.IOException {
        int stored = store.files.size();
        host.tap(view);
        host.tap(source);
        host.until(() -> !host.external.isEmpty());
        android.net.Uri out = host.external.get(0).intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(app.getFilesDir(), "photo.png");
        try (java.io.OutputStream os = out != null ? app.getContentResolver().openOutputStream(out) : new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        host.answer(android.app.Activity.RESULT_OK, out != null ? null : new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        host.until(() -> store.files.size() > stored && host.find("加载中...") == null);
    }

    /** Pulls the refresh layout as a finger would: its screen's refresh or load-more listener (no gestures under Robolectric). */
    protected static void pull(SmartRefreshLayout layout, String listenerField) throws ReflectiveOperationException {
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(listenerField);
        f.setAccessible(true);
        Object listener = f.get(layout);
        if (listener instanceof OnLoadMoreListener) ((OnLoadMoreListener) listener).onLoadMore(layout);
        else ((OnRefreshListener) listener).onRefresh(layout);
    }

    /** Pulls to load more while the backend can't be reached (connection refused), as on a network error. */
    protected void failedLoadMore(SmartRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field holder = Class.forName("com.calbero.ebike.net.client.HttpClient$SingletonHolder").getDeclaredField("INSTANCE");
        java.lang.reflect.Field retrofit = com.calbero.ebike.net.client.HttpClient.class.getDeclaredField("retrofit");
        holder.setAccessible(true);
        retrofit.setAccessible(true);
        Object client = holder.get(null);
        retrofit2.Retrofit online = (retrofit2.Retrofit) retrofit.get(client);
        retrofit.set(client, online.newBuilder().baseUrl("http://127.0.0.1:1/").build());
        try {
            ShadowToast.reset();
            pull(layout, "mLoadMoreListener");
            host.until(() -> "网络错误".equals(toast()));
        } finally {
            retrofit.set(client, online);
        }
    }

    protected String text(String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
