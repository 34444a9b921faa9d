package start;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.EcdcServer;

/**
 * The start command (see README): starts the server stand-in, launches the app's launcher activity
 * under Robolectric and follows the steps in -Dsteps, separated by ";": "tap:TEXT", "tap:@id_name",
 * "tap:@id_name#N" (the N-th view of that id), "hold:TEXT" (a long press), "type:@id_name=TEXT",
 * "slide:@id_name=N" (a slider moved to N), "back", "relaunch" (the app closed and opened again
 * from the launcher). After each step it prints the screen and saves
 * target/screens/step-N.png. Not a test: Surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Robolectric's MediaPlayer plays only the sources it is told of: every source is a
        // ten-second sound here.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0));
        EcdcServer server = Driver.startServer();
        try {
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(
                    System.getProperty("launch", "org.meldafen.ecdc.ui.main.SplashActivity"));
            Driver driver = new Driver().withJobs().launch(launcher, new Intent(Intent.ACTION_MAIN));
            report(driver, 0, "start");
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                n++;
                if (step.equals("back")) {
                    driver.back();
                } else if (step.equals("relaunch")) {
                    driver.relaunch();
                } else if (step.startsWith("tap:")) {
                    driver.tap(step.substring(4));
                } else if (step.startsWith("hold:")) {
                    driver.longTap(step.substring(5));
                } else if (step.startsWith("slide:")) {
                    int eq = step.indexOf('=');
                    driver.slide(step.substring(6, eq), Integer.parseInt(step.substring(eq + 1)));
                } else if (step.startsWith("type:")) {
                    int eq = step.indexOf('=');
                    driver.type(step.substring(5, eq), step.substring(eq + 1));
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                report(driver, n, step);
            }
        } finally {
            server.stop();
        }
    }

    private static int toasts;

    private static void report(Driver driver, int n, String step) throws Exception {
        File png = driver.screenshot(new File("target/screens/step-" + n + ".png"));
        // a toast is not drawn on the screen's view, so the step names it
        String toast = org.robolectric.shadows.ShadowToast.shownToastCount() > toasts
                ? "\ntoast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : "";
        toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        System.out.println("== step " + n + ": " + step + "\n" + driver.describe() + toast + "\nscreen: " + png.getAbsolutePath());
    }
}
