/*
 * Runs the catalogue update job twice and checks the results through the title service binder and
 * the saved catalog.json. The first run is given "0" as the last-updated time. It must store the
 * catalogue and produce one broadcast. The second run is given the time read back from that
 * catalogue. It must leave the file's bytes and modification time unchanged and produce no further
 * broadcast. runCatalogJob enqueues through SkyscapeTitleManager, runs the enqueued work through
 * HostJobScheduler, then idles the main looper so that what the work posted is delivered before
 * the assertions.
 */
package com.telbeza.testzapp.repository.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telbeza.testzapp.HostJobScheduler;
import com.telbeza.testzapp.repository.ISkyscapeTitleService;
import com.telbeza.testzapp.repository.SkyscapeTitleManager;
import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.Product;
import com.telbeza.testzapp.repository.receiver.CatalogUpdateReceiver;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.standin.StandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The catalogue update job against the server stand-in (stubs/server): saved when changed, kept when not. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class CatalogContentsUpdateServiceTest {

    /**
     * Counts calls that reach the receiver registered in the test; JUnit builds a new test
     * instance per method, so the count starts at zero.
     */
    private int broadcasts;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Runs once before any test of the class, as @BeforeClass requires, so it must be static.
        StandIn.ensureStarted();
    }

    @Before
    public void forgetEarlierEnqueuers() throws Exception {
        // Runs before each test so enqueuers recorded by an earlier test are not carried into this
        // one.
        HostJobScheduler.forgetEarlierEnqueuers();
    }

    @Test
    public void catalogIsSavedWhenChangedAndKeptWhenNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Anonymous receiver that overrides setCatalogLastUpdatedTime to count calls, so each
        // broadcast that reaches it adds one to broadcasts.
        new CatalogUpdateReceiver() {
            @Override
            public void setCatalogLastUpdatedTime() {
                broadcasts++;
            }
        }.registerListener(app);
        // Binds TitleManagerService through Robolectric and wraps the binder with the AIDL Stub,
        // so getCatalog goes through the same interface a client uses.
        ISkyscapeTitleService titleService = ISkyscapeTitleService.Stub.asInterface(
                Robolectric.setupService(TitleManagerService.class).onBind(new Intent()));
        File catalogFile = new File(TitleSchemaHelper.getCatalogStorePath(app), "catalog.json");

        // never updated yet (PrefUtils.getCatalogLastUpdated's default)
        runCatalogJob(app, "0");
        assertEquals(1, broadcasts);
        Catalog catalog = titleService.getCatalog();
        List<String> names = new ArrayList<>();
        for (Product product : catalog.getProducts()) {
            names.add(product.getProductName());
        }
        assertEquals(List.of("TestZapp Pharmacology Review", "TestZapp Anatomy Review"), names);
        assertEquals("2024-03-18T14:30:00", catalog.getLastUpdatedDateTime());

        // up to date: the stand-in says nothing changed, so the saved file stays as it was
        byte[] saved = Files.readAllBytes(catalogFile.toPath());
        // An arbitrary old timestamp: if the second run rewrote the file, lastModified would no
        // longer read 1000.
        catalogFile.setLastModified(1000);
        // Passing the time read from the saved catalogue is what makes this run find nothing
        // newer.
        runCatalogJob(app, catalog.getLastUpdatedDateTime());
        assertEquals(1, broadcasts);
        assertArrayEquals(saved, Files.readAllBytes(catalogFile.toPath()));
        assertEquals(1000, catalogFile.lastModified());
    }

    /** Starts the job as the app does, then runs the work the app enqueued, as the system would. */
    private static void runCatalogJob(Application app, String catalogLastUpdated) throws Exception {
        // Enqueueing alone does not run the work; runWork executes the enqueued
        // CatalogContentsUpdateService, and idling the main looper delivers what it posted.
        SkyscapeTitleManager.downloadOrUpdateCatalogContents(app, app.getPackageName(), catalogLastUpdated);
        HostJobScheduler.runWork(CatalogContentsUpdateService.class);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
