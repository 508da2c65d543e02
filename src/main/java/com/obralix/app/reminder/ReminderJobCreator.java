/*
 * Creates the app's reminder jobs by tag for the job manager.
 */
package com.obralix.app.reminder;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ReminderJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case DrinkReminderJob.TAG:
                return new DrinkReminderJob();
            case StepReminderJob.TAG:
                return new StepReminderJob();
            default:
                return null;
        }
    }
}
