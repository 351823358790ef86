package com.telbeza.testzapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.telbeza.testzapp.models.DownloadEntity;
import com.telbeza.testzapp.repository.service.TitleManagerService;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.standin.StandIn;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.TitleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * A device after the first start: licence and purchase information accepted, the title manifest
 * and the sample edition of stubs/title where a download leaves them (as TitleDataLayerTest places
 * them), the title service bindable, the server stand-in running.
 */
public final class SampleEdition {

    private static final String EDITION = "tz_sample.ed1.sample";

    private SampleEdition() {
    }

    /**
     * Sets up everything a finished download of the sample edition leaves. Run it once per test,
     * since the copies refuse existing files.
     */
    public static void install() throws Exception {
        prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.markEulaAccepted(true);
        PrefUtils.markPurchaseInformationAccepted(app, true);
        copySampleTitle();
        // what the finished download leaves besides the content: the edition's timestamp and a completed entity
        File edition = new File(stubTitleDir(), EDITION);
        File store = new File(TitleSchemaHelper.getTitleStorePath(app, PrefUtils.getSkyscapeCustomerId(), false));
        long timestamp;
        // The newest lastModified among the edition's files and folders; for example, 1000 and
        // 2500 give "2500". The walk includes the folder itself, so there is always a value.
        try (Stream<Path> files = Files.walk(edition.toPath())) {
            timestamp = files.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
        // copySampleTitle has created the store folder by now. The timestamp is written as decimal
        // text.
        Files.writeString(new File(store, EDITION + ".manifest").toPath(), String.valueOf(timestamp));
        // The title is read from the manifest copied above, so this must come after
        // copySampleTitle.
        PrefUtils.setCurrentDownloadEntity(new DownloadEntity(0, TitleUtils.getTitle(app, "tz_sample"), 2));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The host's part of a device running the app: the server stand-in, an ANDROID_ID as a device has
     * one, the title service's binder handed to Robolectric's bindService as Android binds it, and the
     * manifest's content providers created as Android creates them when the app starts (Robolectric
     * creates one only when a resolver first asks for its authority).
     */
    public static void prepareDevice() throws Exception {
        // StandIn starts first, so anything started below can reach it.
        StandIn.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d1e2b4a67");
        ComponentName titleService = new ComponentName(app, TitleManagerService.class);
        // One TitleManagerService is set up here, and every bindService for its component gets
        // this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(titleService,
                Robolectric.setupService(TitleManagerService.class).onBind(new Intent().setComponent(titleService)));
        PackageManager packages = app.getPackageManager();
        // Every provider in the manifest is created now. A provider class missing from the
        // classpath makes Class.forName throw.
        for (ProviderInfo provider : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** The title manifest and the sample edition of stubs/title where a download leaves them. */
    public static void copySampleTitle() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File stubs = stubTitleDir();
        // Neither copy replaces: an existing manifest or edition file throws
        // FileAlreadyExistsException.
        Files.copy(new File(stubs, "tz_sample.manifest").toPath(),
                new File(TitleSchemaHelper.getTitleManifestStorePath(app), "tz_sample.manifest").toPath());
        copyDir(new File(stubs, EDITION),
                new File(TitleSchemaHelper.getTitleStorePath(app, PrefUtils.getSkyscapeCustomerId(), false), EDITION));
    }

    /** stubs/title, found from the module the tests run in. */
    public static File stubTitleDir() {
        // Climbs from the working directory to the first folder holding stubs/title. If the root
        // is passed without finding one, the assertion fails.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null && !new File(dir, "stubs/title").isDirectory()) {
            dir = dir.getParentFile();
        }
        assertNotNull("stubs/title not found above " + System.getProperty("user.dir"), dir);
        return new File(dir, "stubs/title");
    }

    /** Idles the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moves the looper clock 100 ms a round, so delayed posts run too, unlike
            // HomeFixture.waitFor's idle().
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets delayed main-looper work and short background work run. */
    public static void settle() {
        // 10 rounds of 200 ms give 2 s of looper time against about 0.3 s of real sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void copyDir(File from, File to) throws IOException {
        Path source = from.toPath();
        try (Stream<Path> paths = Files.walk(source)) {
            // Files.walk visits a folder before its entries, so each folder exists before its
            // files are copied. Existing folders are kept; existing files throw.
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Resolved through the relative path's text, so source and target may be on
                // different file systems.
                Path target = to.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
    }
}
