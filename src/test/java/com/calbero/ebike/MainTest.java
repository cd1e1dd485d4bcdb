/*
 * Runs MainActivity through the host harness inherited from AppTest. Each test signs in a seeded
 * user and launches the app. It then waits until Home has filled its first information card, and
 * checks the pager position, Home texts, where Home's links lead and the app upgrade check. The
 * store seed is shared between tests, and the upgrade tests overwrite its appUpdate version, so
 * restoreVersion resets it after every test. home() finds the HomeFragment again on each call, so
 * views always come from the fragment that is current.
 */
package com.calbero.ebike;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.MyCarActivity;
import com.calbero.ebike.activity.MyCarInfoActivity;
import com.calbero.ebike.activity.MyWebViewActivity;
import com.calbero.ebike.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import ebike.backend.Store;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7 and 8: Main's tabs, Home, the app upgrade. */
public class MainTest extends AppTest {

    /**
     * Runs after every test, so each test starts from the same seeded appUpdate version (1.0.0)
     * whatever an earlier test wrote.
     */
    @After
    public void restoreVersion() {
        store.seed.getAsJsonObject("appUpdate").addProperty("version", "1.0.0");
    }

    /**
     * Looks through the top MainActivity's fragments for the HomeFragment and searches its view
     * for the id. Fails with AssertionError when no HomeFragment is attached, and with
     * ClassCastException when the top activity is not MainActivity.
     */
    private View home(int id) {
        for (androidx.fragment.app.Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * Searches inside the parent first because ids such as tv_title occur in more than one Home
     * card, for example info_1 and info_2.
     */
    private String homeText(int parent, int id) {
        return ((TextView) home(parent).findViewById(id)).getText().toString();
    }

    /**
     * Launch counts as done only when MainActivity is on top and info_1's title is non-empty,
     * which means Home's information data has arrived; tests read Home texts only after this.
     */
    private void launch(Store.User u) {
        signIn(u);
        host.launch();
        host.until(() -> host.top() instanceof MainActivity && !homeText(R.id.info_1, R.id.tv_title).isEmpty());
    }

    /**
     * Clicks the view itself rather than going through host.tap, then runs the host with zero
     * delay so work the click posted happens before the next assertion.
     */
    private void tap(View v) {
        v.performClick();
        host.run(0);
    }

    /**
     * The tabs map to pager items 0, 1 and 2, and Home's info "more" link also moves to item 1 and
     * updates the tab highlight.
     */
    @Test
    public void tabsSwitchThePagerAndHomeMoreOpensPolicies() {
        launch(user(false));
        ViewPager pager = (ViewPager) host.find("viewPager");
        host.tap("tv_service");
        assertEquals(1, pager.getCurrentItem());
        host.tap("tv_mine");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(host.find("tv_mine").isSelected());
        host.tap("tv_home");
        assertEquals(0, pager.getCurrentItem());
        tap(home(R.id.tv_info_more));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(host.find("tv_service").isSelected());
        assertFalse(host.find("tv_home").isSelected());
        // The page is changed without tapping a tab, to show that the tab highlight follows the
        // pager itself.
        pager.setCurrentItem(2);
        host.run(0);
        assertTrue(host.find("tv_mine").isSelected());
    }

    /**
     * The plate belongs to the vehicle created for this user with serial "MT" plus the phone
     * number; Home loads vehicles after the info card, so the test waits for the plate before
     * checking anything.
     */
    @Test
    public void homeShowsSeedCityAndFirstVehicle() throws Exception {
        Store.User u = user(true);
        String plate = store.vehicles.get(Integer.valueOf(vehicle(u, "MT" + u.phone))).number;
        launch(u);
        host.until(() -> plate.equals(homeText(R.id.ll_car_info, R.id.tv_vehicleNumber)));
        assertEquals("杭州市", ((TextView) home(R.id.toolbar_top_commit_btn)).getText().toString());
        assertEquals(store.seed.getAsJsonArray("information").get(0).getAsJsonObject().get("title").getAsString(), homeText(R.id.info_1, R.id.tv_title));
        assertEquals(store.seed.getAsJsonArray("news").get(0).getAsJsonObject().get("title").getAsString(), homeText(R.id.info_2, R.id.tv_title_policies));

        // The banner's real item count excludes any looping copies; the seed supplies two items.
        Banner<?, ?> banner = (Banner<?, ?>) home(R.id.banner);
        assertEquals(2, banner.getRealCount());
        // Moves to item 1 without animation and lays out the windows, so that item's view holder
        // exists in ViewPager2's inner RecyclerView (child 0) before it is clicked.
        banner.setCurrentItem(1, false);
        host.windows();
        tap(((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(1).itemView);
        host.until(() -> host.top() instanceof MyWebViewActivity);
        assertEquals(backend.baseUrl() + "pages/article-1.html", host.top().getIntent().getStringExtra("KEY_URL"));
        host.back();

        host.until(() -> host.top() instanceof MainActivity);
        // The detail link and the car "more" link both use the first vehicle; with only one
        // vehicle the list has exactly one row.
        tap(home(R.id.tv_detail));
        host.until(() -> host.top() instanceof MyCarInfoActivity);
        assertEquals(plate, text("tv_vehicleNumber"));
        host.back();
        host.until(() -> host.top() instanceof MainActivity);
        tap(home(R.id.tv_car_more));
        host.until(() -> host.top() instanceof MyCarActivity);
        assertEquals(1, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount());
        assertTrue(host.find(plate) != null);
    }

    /**
     * The versions are compared segment by segment as numbers: 10 is greater than 9, so 1.0.10 is
     * newer than 1.0.9, although it sorts lower as a plain string. Confirming the popup downloads
     * the file into external files as ebike.apk and starts an ACTION_VIEW intent through the app's
     * FileProvider.
     */
    @Test
    public void newerVersionDownloadsAndStartsTheInstaller() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.9";
        store.seed.getAsJsonObject("appUpdate").addProperty("version", "1.0.10");
        launch(user(false));
        host.until(() -> host.find("发现新版本") != null);
        assertTrue(host.find("最新版本：1.0.10，是否立即更新？") != null);
        host.tap("确定");
        host.until(() -> !host.external.isEmpty());
        Intent install = host.external.get(0).intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.calbero.ebike.fileprovider", install.getData().getAuthority());
        File apk = new File(app.getExternalFilesDir(null), "ebike.apk");
        // The saved bytes must equal the store's "ebike-1.0.0.apk" file.
        assertArrayEquals(store.files.get("ebike-1.0.0.apk").bytes(), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Checks two cases: first the seeded version 1.0.0 against the app's own version, then an
     * installed 1.0.10 against an offered 1.0.9. Each time, one second of host time is allowed for
     * the popup to appear.
     */
    @Test
    public void equalOrOlderVersionShowsNoPopup() throws Exception {
        launch(user(false));
        host.run(1000);
        assertNull(host.find("发现新版本"));
        host.close();

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.10";
        store.seed.getAsJsonObject("appUpdate").addProperty("version", "1.0.9");
        // Relaunches without signIn, reusing the session from the first launch, and then repeats
        // launch()'s wait.
        host.launch();
        host.until(() -> host.top() instanceof MainActivity && !homeText(R.id.info_1, R.id.tv_title).isEmpty());
        host.run(1000);
        assertNull(host.find("发现新版本"));
    }
}
