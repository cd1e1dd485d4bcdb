/*
 * Checks MyCarActivity's paged vehicle list and MyCarInfoActivity's detail screen with its
 * batteries. Vehicles and insurance are added straight into the store before the screens ask for
 * them. Both tests open these screens from Home after sign-in. The list is driven through
 * AppTest's pull helpers on the SmartRefreshLayout and measured by the adapter's item count. Store
 * vehicles are keyed by Integer, while the app and the helpers pass ids as strings, so ids are
 * converted at each lookup.
 */
package com.calbero.ebike;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calbero.ebike.activity.BatterysActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.MyCarActivity;
import com.calbero.ebike.activity.MyCarInfoActivity;
import com.calbero.ebike.activity.MyCarInsuranceListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ebike.backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Jobs 13 and 14: my vehicles (pages, refresh, item, insurance entry) and vehicle detail with its batteries. */
public class MyCarTest extends AppTest {

    /**
     * With 12 vehicles the pages are 10 and then 2. The first load-more grows the list to 12, a
     * second one adds nothing, and a refresh drops back to the first page of 10.
     */
    @Test
    public void moreShowsPagesOfMyVehiclesAndOpensThem() throws Exception {
        Store.User u = user(true);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 12; i++) ids.add(vehicle(u, "MC" + u.phone + "-" + i));
        signIn(u);
        host.launch();
        host.until(() -> host.find(number(ids.get(0))) != null);
        host.tap("tv_car_more");
        host.until(() -> host.top() instanceof MyCarActivity);
        assertEquals(10, rows());

        failedLoadMore((SmartRefreshLayout) host.find("refreshLayout"));
        pull((SmartRefreshLayout) host.find("refreshLayout"), "mLoadMoreListener");
        host.until(() -> rows() == 12);
        // This pull finds no further rows, so no row count signals that it has finished; settle()
        // waits for the loading dialog to close instead.
        pull((SmartRefreshLayout) host.find("refreshLayout"), "mLoadMoreListener");
        settle();
        assertEquals(12, rows());
        pull((SmartRefreshLayout) host.find("refreshLayout"), "mRefreshListener");
        host.until(() -> rows() == 10);

        // Tapping the first vehicle's plate opens its detail; the serial ends in "-0" because
        // vehicles were created in loop order.
        host.tap(number(ids.get(0)));
        host.until(() -> host.top() instanceof MyCarInfoActivity);
        assertEquals("MC" + u.phone + "-0", text("tv_vehicleSerial"));
        host.back();
        host.until(() -> host.top() instanceof MyCarActivity);
        // Climbs from the plate text to the RecyclerView's direct child, so the insure button
        // clicked belongs to the same row as that plate.
        View row = host.find(number(ids.get(1)));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_insure).performClick();
        host.until(() -> host.top() instanceof MyCarInsuranceListActivity);
        assertEquals(ids.get(1), host.top().getIntent().getStringExtra("id"));
    }

    /**
     * Color and price are written into the vehicle's info before launch so the detail screen can
     * show them. The brand checked is the one the vehicle() helper gives. Copy is refused while
     * the vehicle has no insurance.
     */
    @Test
    public void detailCopiesPolicyNumberAndListsBatteries() {
        Store.User u = user(true);
        String id = vehicle(u, "MD" + u.phone);
        Store.Vehicle v = store.vehicles.get(Integer.valueOf(id));
        v.info.addProperty("color", "红色");
        v.info.addProperty("vehiclePrice", "2999");
        signIn(u);
        host.launch();
        host.until(() -> host.find(v.number) != null);
        host.tap("详情");
        host.until(() -> host.top() instanceof MyCarInfoActivity);
        assertEquals("雅迪", text("tv_brand"));
        assertEquals("红色", text("tv_color"));
        assertEquals("2999", text("tv_vehiclePrice"));
        assertEquals(v.number, text("tv_vehicleNumber"));
        assertEquals(v.registerDate, text("tv_registerDate"));
        host.tap("复制");
        assertEquals("请先购买保险", toast());

        host.tap("电池信息");
        host.until(() -> host.top() instanceof BatterysActivity && host.find("天能") != null);
        assertEquals("TN-48", text("tv_xinghao"));
        assertEquals("48", text("tv_dianya"));
        host.back();
        // Batteries are cleared in the store while the detail screen stays open, and the battery
        // screen is opened again. The empty message can only appear if the list is fetched on each
        // opening.
        v.batteries.clear();
        host.tap("电池信息");
        host.until(() -> host.top() instanceof BatterysActivity && host.find("暂无电池信息") != null);
        host.back();
        host.back();
        host.until(() -> host.top() instanceof MainActivity);

        // Once a policy exists for the vehicle, the detail screen is reopened from Main; copying
        // then puts exactly "PN" plus the phone number on the clipboard.
        store.addInsurance(u, json("vehicleId", id, "policyNo", "PN" + u.phone));
        host.tap("详情");
        host.until(() -> host.top() instanceof MyCarInfoActivity);
        host.tap("复制");
        assertEquals("保单号复制成功", toast());
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("PN" + u.phone, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String number(String id) {
        return store.vehicles.get(Integer.valueOf(id)).number;
    }

    private int rows() {
        return ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount();
    }

    /**
     * Captures the dialog shown most recently, which is taken to be the loading dialog of the last
     * pull, and waits until it is hidden.
     */
    private void settle() {
        Dialog loading = ShadowDialog.getLatestDialog();
        host.until(() -> !loading.isShowing());
    }
}
