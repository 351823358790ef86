package com.telbeza.testzapp;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part of JobScheduler for the app's JobIntentServices (catalogue, catalogue images, ...): Robolectric's
 * scheduler keeps a job but drops the work the app enqueues with it. A test names this shadow in its @Config and
 * calls forgetEarlierEnqueuers() before the app enqueues (JobIntentService keeps the scheduler of its first enqueue
 * in a static: an earlier test's bypasses this shadow); runWork then hands a service its work as the system does.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /**
     * Static, so it outlives a test; forgetEarlierEnqueuers empties it.
     */
    private static final List<Intent> work = new ArrayList<>();   // each work's intent, with its job's service

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        // The item's intent is copied with the job's service as component, which runWork matches
        // on.
        work.add(new Intent(item.getIntent()).setComponent(job.getService()));
        // Still recorded by Robolectric's scheduler as well.
        return super.enqueue(job, item);
    }

    public static void forgetEarlierEnqueuers() throws Exception {
        // Reads androidx's private field by name; if that name changes, this throws
        // NoSuchFieldException.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        work.clear();
    }

    /** Runs the work enqueued so far for the service, on this thread (the system runs it on the service's own). */
    public static void runWork(Class<? extends JobIntentService> service) throws Exception {
        // Invoked reflectively on the base class's declaration, so the service's own override
        // runs.
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        JobIntentService running = Robolectric.setupService(service);
        // Loops over a copy because entries are removed on the way. Work enqueued while it runs
        // stays for the next call.
        for (Intent intent : new ArrayList<>(work)) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                work.remove(intent);
                // An exception thrown by the service arrives wrapped in InvocationTargetException.
                onHandleWork.invoke(running, intent);
            }
        }
    }
}
