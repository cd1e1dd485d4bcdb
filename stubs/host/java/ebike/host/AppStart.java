/*
 * The start command's host (a stand-in for the phone, see Host): starts the backend replacement on
 * 127.0.0.1 unless -Debike.baseUrl points elsewhere, launches the app's launcher activity under
 * Robolectric, plays the user's steps from -Dapp.steps and leaves a PNG of the screen after each.
 * Steps, ';'-separated: "tap <text or id>", "type <id> <text>", "sms <id> <phone>" (the SMS the phone
 * received), "wait <ms>", "back".
 */
package ebike.host;

import ebike.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = null;
        if (System.getProperty("ebike.baseUrl") == null) {
            backend = BackendServer.start(Integer.getInteger("backend.port", 8089));
            System.setProperty("ebike.baseUrl", backend.baseUrl());
        }
        Host host = new Host();
        host.launch();
        host.run(500);
        int n = 0;
        report(host, n);
        for (String step : System.getProperty("app.steps", "").split(";")) {
            String[] s = step.trim().split(" ", 3);
            switch (s[0]) {
                case "tap": host.tap(step.trim().substring(4)); break;
                case "type": host.type(s[1], s[2]); break;
                case "sms": host.type(s[1], backend.store().lastSmsCode(s[2])); break;
                case "wait": host.run(Long.parseLong(s[1])); break;
                case "back": host.back(); break;
                default: continue;
            }
            host.run(1500);
            report(host, ++n);
        }
        if (backend != null) backend.stop();
    }

    private static void report(Host host, int n) throws Exception {
        File png = host.screenshot(new File("target/screens/screen-" + n + ".png"));
        System.out.println("screen " + n + ": " + host.describe() + " -> " + png.getPath());
    }
}
