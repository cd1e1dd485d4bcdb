package com.calbero.ebike;

import android.app.Dialog;
import android.webkit.WebView;

import com.calbero.ebike.activity.MyCarActivity;
import com.calbero.ebike.activity.MyCarInsuranceListActivity;
import com.calbero.ebike.activity.MyWebViewActivity;
import com.calbero.ebike.util.AESUtils;
import com.calbero.ebike.util.SpUtil;
import com.google.gson.JsonObject;

import ebike.backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: buying insurance for a vehicle through the insurer's page. */
public class InsuranceTest extends AppTest {
    /**
     * The same key decrypts what the page bridge returns and encrypts what the test sends back to
     * it.
     */
    private static final String KEY = "AES_KEY_PLACEHOLDER";

    @Test
    public void boughtPolicyReachesTheBackendAndTheList() throws Exception {
        Store.User u = user(true);
        String id = vehicle(u, "IN" + u.phone);
        Store.Vehicle v = store.vehicles.get(Integer.valueOf(id));
        signIn(u);
        host.launch();
        host.until(() -> host.find(v.number) != null);
        host.tap("tv_car_more");
        host.until(() -> host.top() instanceof MyCarActivity);
        host.tap("保险信息");
        // The list must show its empty state before the purchase, so the policy found later can
        // only come from this purchase.
        host.until(() -> host.top() instanceof MyCarInsuranceListActivity && host.find("暂无数据") != null);

        host.tap("购买保险");
        host.until(() -> host.top() instanceof MyWebViewActivity);
        WebView web = (WebView) host.find("webView");
        assertEquals("file:///android_asset/insure.html", shadowOf(web).getLastLoadedUrl());
        // Opening the purchase page stores the vehicle id in preferences.
        assertEquals(id, SpUtil.getString(app, "vehicleId", ""));
        MyWebViewActivity.AndroidJavaScript page = (MyWebViewActivity.AndroidJavaScript) shadowOf(web).getJavascriptInterface("android");
        // getUserInfo returns AES-encrypted JSON holding the applicant data.
        JSONObject applicant = new JSONObject(AESUtils.decrypt(KEY, page.getUserInfo()));
        assertEquals(u.nowAddress, applicant.getString("applicantAddress"));
        assertEquals(v.number, applicant.getString("carNumber"));
        // a page linked from there gets nothing from the bridge; the insurer's own page does
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/", null);
        assertEquals("", page.getUserInfo());
        // The insurer's page is loaded again before the response is sent through the bridge.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://act.tk.cn/channel/nprd/trace-calbero-h5/", null);

        String policy = "PL" + u.phone;
        // Dates arrive with dots and must be stored with dashes, e.g. 2025.01.01 becomes
        // 2025-01-01.
        page.insureResponse(AESUtils.encrypt(KEY, json("policyNo", policy, "productName", "电动车综合险",
                "startDate", "2025.01.01", "endDate", "2025.12.31").toString()));
        // The sending dialog closing marks the end of the upload, so the backend is queried only
        // after that.
        Dialog sending = ShadowDialog.getLatestDialog();
        host.until(() -> !sending.isShowing());
        List<JsonObject> policies = store.insurance(u, id);
        assertEquals(policy, policies.get(0).get("policyNo").getAsString());
        assertEquals("2025-01-01", policies.get(0).get("commenceDate").getAsString());
        assertEquals("2025-12-31", policies.get(0).get("terminalDate").getAsString());
        host.back();
        // Going back to the list must reload it and show the new policy number.
        host.until(() -> host.top() instanceof MyCarInsuranceListActivity && host.find("保险单号：" + policy) != null);
    }
}
