package com.telbeza.testzapp.repository.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The catalogue update job against the server stand-in (stubs/server): saved when changed, kept when not. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogContentsUpdateServiceTest.WorkKeepingJobScheduler.class)
public class CatalogContentsUpdateServiceTest {

    /** The system's JobScheduler keeps the work enqueued with a job; Robolectric's drops it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    private int broadcasts;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.ensureStarted();
    }

    /** JobIntentService keeps the JobScheduler of its first enqueue in a static: an earlier test's bypasses the shadow. */
    @Before
    public void forgetEarlierEnqueuers() throws Exception {
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    @Test
    public void catalogIsSavedWhenChangedAndKeptWhenNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new CatalogUpdateReceiver() {
            @Override
            public void setCatalogLastUpdatedTime() {
                broadcasts++;
            }
        }.registerListener(app);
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
        catalogFile.setLastModified(1000);
        runCatalogJob(app, catalog.getLastUpdatedDateTime());
        assertEquals(1, broadcasts);
        assertArrayEquals(saved, Files.readAllBytes(catalogFile.toPath()));
        assertEquals(1000, catalogFile.lastModified());
    }

    /** Starts the job as the app does, then runs the work the app enqueued, as the system would. */
    private static void runCatalogJob(Application app, String catalogLastUpdated) {
        WorkKeepingJobScheduler.work.clear();
        SkyscapeTitleManager.downloadOrUpdateCatalogContents(app, app.getPackageName(), catalogLastUpdated);
        assertEquals(1, WorkKeepingJobScheduler.work.size());
        Robolectric.setupService(CatalogContentsUpdateService.class).onHandleWork(WorkKeepingJobScheduler.work.get(0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
