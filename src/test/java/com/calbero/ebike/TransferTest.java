package com.calbero.ebike;

import android.view.ViewGroup;

import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.SecondHandInfoConfirnActivity;
import com.calbero.ebike.activity.SelectCarActivity;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import ebike.backend.Store;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16: transferring a vehicle to another user (二手车交易). */
public class TransferTest extends AppTest {

    @Test
    public void vehicleBecomesTheBuyers() {
        Store.User seller = user(true), buyer = user(true);
        String id = vehicle(seller, "TR" + seller.phone);
        host.tap(openSelectCar(seller, id));
        askBuyer(buyer.phone);
        host.until(() -> host.top() instanceof SecondHandInfoConfirnActivity);
        assertEquals(buyer.name, text("tv_name"));
        assertEquals(buyer.phone, text("tv_phone"));
        assertEquals(buyer.idcNo, text("tv_idcNo"));
        host.tap("确认转让");
        host.tap("确定");
        host.until(() -> host.top() instanceof MainActivity);
        assertEquals("转让成功", toast());
        assertEquals(buyer.id, store.vehicles.get(Integer.valueOf(id)).ownerId);
        assertEquals(List.of(id), ids(buyer));
        assertEquals(List.of(), ids(seller));
    }

    @Test
    public void selectCarRefusesWithoutVehicleOrKnownBuyer() {
        Store.User seller = user(true);
        String id = vehicle(seller, "TX" + seller.phone);
        String number = openSelectCar(seller, id);
        host.tap("bt_commit");
        assertEquals("请选择过户车辆", toast());
        host.tap(number);
        askBuyer("");
        assertEquals("请输入对方用户名", toast());
        askBuyer(phone());
        host.until(() -> "用户不存在".equals(toast()));
        assertTrue(host.top() instanceof SelectCarActivity);
        assertEquals(seller.id, store.vehicles.get(Integer.valueOf(id)).ownerId);
    }

    private String openSelectCar(Store.User seller, String id) {
        signIn(seller);
        host.launch();
        host.until(() -> host.find("二手车交易") != null);
        host.tap("二手车交易");
        host.tap("确定");
        String number = store.vehicles.get(Integer.valueOf(id)).number;
        host.until(() -> host.top() instanceof SelectCarActivity && host.find(number) != null);
        return number;
    }

    private void askBuyer(String userName) {
        host.run(300);
        host.tap("bt_commit");
        ViewGroup decor = (ViewGroup) host.top().getWindow().getDecorView();
        ((InputConfirmPopupView) decor.getChildAt(decor.getChildCount() - 1)).getEditText().setText(userName);
        host.tap("确定");
    }

    private static List<Object> ids(Store.User u) {
        return ((List<?>) store.querySelf(u, "1", "10").get("content")).stream().map(m -> ((Map<?, ?>) m).get("id")).collect(Collectors.toList());
    }
}
