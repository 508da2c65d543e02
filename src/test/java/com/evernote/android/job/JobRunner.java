package com.evernote.android.job;

import android.content.Context;
import android.os.Bundle;

/** Runs a scheduled job of the app the way the job manager does when its time comes. */
public final class JobRunner {

    public static Job.Result runScheduled(Context context, String tag, Job job) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        return job.setRequest(request, new Bundle()).setContext(context).runJob();
    }

    private JobRunner() {
    }
}
