package com.obrovan.notification;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Build;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Robolectric's job scheduler, which also keeps the work that JobIntentService enqueues (Robolectric's own drops it),
 * so that a test can hand it to the job as the host does. Named in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false, minSdk = Build.VERSION_CODES.O)
public class JobWorkScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /** The work enqueued and not yet dequeued, in order, each with its job. Static: JobIntentService keeps its
     * scheduler across tests. */
    static final List<Map.Entry<JobInfo, JobWorkItem>> pending = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        // Recorded before the base class schedules the job, so the work is kept alongside the job.
        pending.add(new AbstractMap.SimpleEntry<>(job, work));
        // The job is still scheduled as usual, so the scheduler's own view of pending jobs stays
        // complete.
        return super.enqueue(job, work);
    }

    /**
     * Robolectric calls this between tests, so work left by one test is never dequeued by the
     * next.
     */
    @Resetter
    public static void reset() {
        pending.clear();
    }
}
