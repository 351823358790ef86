package com.telbeza.testzapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the host's part of starting the app as Android would. It starts the
 * server stand-in, starts the launcher activity that the manifest names, lets the splash time pass,
 * taps Accept / OK on the dialogs a user meets on a first start, follows the activities the app
 * starts, plays the system's DownloadManager (HostDownloadManager), and prints each screen it reaches; the last one is also saved as target/start-screen.png.
 * Not part of the test suite: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The device comes first: the title service binding and content providers must exist when
        // the launcher's onCreate runs.
        SampleEdition.prepareDevice();
        // The launcher is the first MAIN/LAUNCHER activity the manifest declares in this package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        // At most six screens or taps, so dialogs that keep coming back cannot loop forever.
        for (int step = 0; step < 6; step++) {
            settle(3000);
            // Completing downloads sends their completion broadcasts. The second settle lets the
            // app react before the screen is printed.
            if (HostDownloadManager.completePending(activity) > 0) settle(3000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean dialogShown = dialog != null && dialog.isShowing();
            print(activity, dialogShown ? dialog : null);
            // A started activity is followed first; otherwise a shown dialog gets an Accept/OK
            // tap. With neither, or no such button, the walk ends.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else if (!dialogShown || !tap(dialog.getWindow().getDecorView(), "Accept", "OK")) {
                break;
            }
        }
        screenshot(activity.getWindow().getDecorView());
    }

    /** Idles the main looper while background work posts back to it. */
    private static void settle(long millis) throws InterruptedException {
        // Bounded by wall time: each round moves the looper clock 100 ms and sleeps 50 ms for real
        // threads. So settle(3000) runs about 60 rounds, some 6 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(Activity activity, Dialog dialog) {
        System.out.println("=== screen: " + activity.getClass().getName()
                + (dialog == null ? "" : " + dialog " + dialog.getClass().getSimpleName()));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
        for (String text : texts) System.out.println("  " + text);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped. Buttons are TextViews, so their labels print too, with
        // newlines as spaces.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the first enabled button labelled with one of the labels, as the user would. */
    private static boolean tap(View view, String... labels) {
        // Taps the first button in tree order that matches any label, ignoring case, and returns
        // performClick's result.
        if (view instanceof Button && view.isEnabled() && view.isShown()) {
            for (String label : labels) {
                if (label.equalsIgnoreCase(((Button) view).getText().toString())) return view.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), labels)) return true;
            }
        }
        return false;
    }

    private static void screenshot(View root) {
        try {
            // A view not yet laid out has size 0; a 320x480 bitmap is drawn then.
            int width = root.getWidth() > 0 ? root.getWidth() : 320, height = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory. If target/ is missing the write throws, and only
            // the message prints.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot (native graphics unavailable here): " + e);
        }
    }
}
