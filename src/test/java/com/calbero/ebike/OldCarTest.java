/*
 * Runs the old-vehicle registration wizard that starts from Home. Its steps are the first
 * information page, the battery list and battery detail, identity, review, photos and the choice
 * of a service point. Most typed values are the field id without its "et_" prefix, so saved fields
 * can be checked against known strings. For example, et_ratedLoad is typed as "ratedLoad". The
 * wizard keeps a draft in SpUtil under the DRAFT keys. The tests check that the draft is cleared
 * after a submit or a declined resume, and reloaded when the user resumes.
 */
package com.calbero.ebike;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.OldCarBatteryInfoActivity;
import com.calbero.ebike.activity.OldCarBatteryInfoDetailActivity;
import com.calbero.ebike.activity.OldCarIdentifyActivity;
import com.calbero.ebike.activity.OldCarInfoFirstActivity;
import com.calbero.ebike.activity.OldCarPhotoActivity;
import com.calbero.ebike.activity.OldCarReviewActivity;
import com.calbero.ebike.activity.ShopAddressActivity;
import com.calbero.ebike.data.bean.OldCar;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.SpUtil;
import com.google.gson.JsonObject;

import ebike.backend.Store;

import org.junit.Test;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: old vehicle registration, its form checks, battery list and saved draft. */
public class OldCarTest extends AppTest {
    /**
     * First-page text fields. Each is typed as id.substring(3), for example "et_tireSize" becomes
     * "tireSize"; only et_cjh gets the serial instead.
     */
    private static final String[] TEXTS = {"et_cjh", "et_cphgz", "et_zsbh", "et_djbh", "et_pp", "et_scqy", "et_xsqymc", "et_csys",
            "et_xhlc", "et_zdss", "et_csc", "et_csk", "et_csg", "et_zcz", "et_gmjg", "et_tireNumber", "et_tireSize",
            "et_vehicleModel", "et_wheelbase", "et_engineRating", "et_productName", "et_ratedLoad"};
    /**
     * Preference keys that hold the draft; every one must read "" after a successful submit or
     * after the user declines to resume.
     */
    private static final String[] DRAFT = {"oldCarInfo1", "oldCarInfo2", "oldCarInfo3", "clsyxz", "ssxq", "zgjg", "cllx"};
    /**
     * Confirming the date picker without changing it gives today's date, so the expected value
     * uses the same yyyy-MM-dd pattern.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void registersAnOldVehicleFromHomeToShop() throws IOException {
        Store.User u = user(true);
        openOldCar(u);
        fillFirstPage("OC" + u.phone);
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity);
        addBattery("B1");
        host.tap("bt_next");
        // The identity page is prefilled with the user's name, which is loaded rather than typed,
        // so the test waits for it.
        host.until(() -> host.top() instanceof OldCarIdentifyActivity && u.name.equals(text("et_name")));
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarReviewActivity);
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarPhotoActivity);
        // The camera permission is granted before the photo step so the camera option can run; the
        // second photo uses the album option.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        photo("iv_car1", "拍照");
        photo("iv_car2", "从相册选择");
        host.tap("bt_commit");
        host.until(() -> host.top() instanceof ShopAddressActivity && host.find("西湖区登记服务点") != null);
        host.tap("西湖区登记服务点");
        host.tap("bt_commit");
        host.tap("确定");
        host.until(() -> host.top() instanceof MainActivity);

        // After the commit the draft keys are empty and page 1 (size 10) of the user's vehicles
        // holds exactly one entry. Its battery model "dcxh" comes from the et_dcxh field.
        assertEquals("信息登记成功", toast());
        for (String key : DRAFT) assertEquals("", SpUtil.getString(app, key, ""));
        List<?> mine = (List<?>) store.querySelf(u, "1", "10").get("content");
        assertEquals(1, mine.size());
        String id = (String) ((Map<?, ?>) mine.get(0)).get("id");
        assertEquals("dcxh", store.batteries(u, id).get(0).get("batModel"));
        Store.Vehicle v = store.vehicles.get(Integer.valueOf(id));
        JsonObject info = v.info;
        assertEquals("OC" + u.phone, info.get("vehicleSerial").getAsString());
        assertEquals("ratedLoad", info.get("ratedLoad").getAsString());
        assertEquals(today, info.get("producingDate").getAsString());
        // Picker choices are saved as ids or codes rather than as their labels; the chosen
        // district is saved as 330106 for both region fields.
        assertEquals("1", info.get("vehicleTypeId").getAsString());
        assertEquals("1", info.get("useNatureId").getAsString());
        assertEquals("330106", info.get("regionOfficeCode").getAsString());
        assertEquals("330106", info.get("regionManageCode").getAsString());
        assertEquals("1", info.get("standard").getAsString());
        assertEquals(u.idcNo, v.customer.get("idcNo").getAsString());
        assertEquals(2, v.images.size());
        // Each image URL must end in the name of a file the store actually received.
        for (String image : v.images) assertTrue(store.files.containsKey(image.substring(image.lastIndexOf('/') + 1)));
        assertEquals("1", v.salesId);
    }

    /**
     * Fields are refused in form order. The chassis number is checked first, then the certificate
     * number. After et_zsbh and et_djbh are filled the next refusal is vehicle type, and then
     * brand, while the first page stays open.
     */
    @Test
    public void firstPageChecksFieldsInFormOrder() {
        openOldCar(user(true));
        host.tap("bt_next");
        assertEquals("请输入车架号", toast());
        host.type("et_cjh", "C1");
        host.tap("bt_next");
        assertEquals("请输入产品合格证书编号", toast());
        host.type("et_cphgz", "Q1");
        host.type("et_zsbh", "Z1");
        host.type("et_djbh", "M1");
        host.tap("bt_next");
        assertEquals("请输入车辆类型", toast());
        choose("et_cllx", "电动自行车");
        host.tap("bt_next");
        assertEquals("请输入品牌", toast());
        assertTrue(host.top() instanceof OldCarInfoFirstActivity);
    }

    /**
     * The list refuses to go on while it is empty and refuses a fifth battery. Editing B2 keeps
     * its place, and deleting B1 removes it. The draft passed on to the next page lists B2x, B3,
     * B4 in that order.
     */
    @Test
    public void batteriesAreAtMostFourAndCanBeEditedOrDeleted() {
        Store.User u = user(true);
        openOldCar(u);
        fillFirstPage("BT" + u.phone);
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity);
        host.tap("bt_next");
        assertEquals("请添加电池信息", toast());
        for (int i = 1; i <= 4; i++) addBattery("B" + i);
        host.tap("bt_add");
        assertEquals("最多可添加4块电池", toast());
        assertTrue(host.top() instanceof OldCarBatteryInfoActivity);

        host.tap("B2");
        host.until(() -> host.top() instanceof OldCarBatteryInfoDetailActivity);
        assertEquals("B2", text("et_dcxlh"));
        host.type("et_dcxlh", "B2x");
        host.tap("bt_save");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity);
        host.tap("B1");
        host.until(() -> host.top() instanceof OldCarBatteryInfoDetailActivity);
        host.tap("删除");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity);
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarIdentifyActivity);
        // The draft is read back from preferences as an OldCar to check the battery list that is
        // handed to the next step.
        OldCar draft = GsonUtils.getBean(SpUtil.getString(app, "oldCarInfo2", ""), OldCar.class);
        assertEquals(List.of("B2x", "B3", "B4"), draft.getBatteryList().stream().map(OldCar.OldCarSecondDTO::getBatSerial).collect(Collectors.toList()));
    }

    /**
     * Leaving after the first page keeps the draft. Re-entering then offers to resume it:
     * confirming refills the fields, including the default date, and cancelling opens an empty
     * form and clears every draft key.
     */
    @Test
    public void leftDraftIsOfferedAgainThenResumedOrCleared() {
        Store.User u = user(true);
        openOldCar(u);
        fillFirstPage("DR" + u.phone);
        host.tap("bt_next");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity);
        // One back leaves the battery list and a second leaves the first page.
        host.back();
        host.back();
        host.until(() -> host.top() instanceof MainActivity);

        offerDraft();
        host.tap("确定");
        host.until(() -> host.top() instanceof OldCarInfoFirstActivity);
        assertEquals("DR" + u.phone, text("et_cjh"));
        assertEquals("ratedLoad", text("et_ratedLoad"));
        assertEquals(today, text("et_scrq"));
        host.back();
        host.until(() -> host.top() instanceof MainActivity);

        offerDraft();
        host.tap("取消");
        host.until(() -> host.top() instanceof OldCarInfoFirstActivity);
        assertEquals("", text("et_cjh"));
        for (String key : DRAFT) assertEquals("", SpUtil.getString(app, key, ""));
    }

    private void openOldCar(Store.User u) {
        signIn(u);
        host.launch();
        host.until(() -> host.find("旧车录入") != null);
        // The entry asks for a confirmation before the form opens.
        host.tap("旧车录入");
        host.tap("确定");
        host.until(() -> host.top() instanceof OldCarInfoFirstActivity);
    }

    /**
     * Lets 300 ms of host time pass on Main, taps the entry, confirms it, and waits for the resume
     * prompt.
     */
    private void offerDraft() {
        host.run(300);
        host.tap("旧车录入");
        host.tap("确定");
        host.until(() -> host.find("继续上次信息录入？") != null);
    }

    /**
     * Fills every first-page field that the later tests rely on. The region row is clicked through
     * its AdapterView because an item click is dispatched by the AdapterView, not by the row view.
     * The region then reads as province, city and district joined with spaces.
     */
    private void fillFirstPage(String serial) {
        for (String id : TEXTS) host.type(id, id.equals("et_cjh") ? serial : id.substring(3));
        choose("et_cllx", "电动自行车");
        choose("et_clsyxz", "非营运");
        choose("et_zgjg", "西湖交警大队");
        choose("et_standard", "符合新标准GB17761-2018");
        host.tap("et_scrq");
        host.tap("确定");
        host.tap("et_ssxq");
        View row = host.find("西湖区");
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        host.tap("确定");
        assertEquals("浙江省 杭州市 西湖区", text("et_ssxq"));
    }

    /**
     * Fails unless the field then shows exactly the chosen row's text.
     */
    private void choose(String field, String row) {
        host.tap(field);
        host.until(() -> host.find(row) != null);
        host.tap(row);
        assertEquals(row, text(field));
    }

    /**
     * Fills six battery fields from their id suffixes, uses the given serial and the default date,
     * and saves. It waits until the list is back with that serial shown, so the next call starts
     * on the list.
     */
    private void addBattery(String serial) {
        host.tap("bt_add");
        host.until(() -> host.top() instanceof OldCarBatteryInfoDetailActivity);
        for (String id : new String[]{"et_dclx", "et_dcdy", "et_dcrl", "et_pp", "et_dcxh", "et_sccj"}) host.type(id, id.substring(3));
        host.type("et_dcxlh", serial);
        host.tap("et_scrq");
        host.tap("确定");
        host.tap("bt_save");
        host.until(() -> host.top() instanceof OldCarBatteryInfoActivity && host.find(serial) != null);
    }

}
