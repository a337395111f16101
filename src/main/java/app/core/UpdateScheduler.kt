/*
 * Makes sure a periodic update job exists and registers the update receiver, taking the job
 * interval from the subscription state in the Settings preferences.
 */
package app.core

import android.app.job.JobScheduler
import android.content.Context
import scheduling.JobScheduling
import callfilter.app.receivers.UpdateReceiver

class UpdateScheduler(val context: Context?) {
    val isSubscribed: Boolean
        get() {
            val sp=context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            return sp?.getBoolean("isSubscribed", false) == true
        }

    fun scheduleUpdates () {
        if (context != null) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            var hasJob2Update = false
            // A pending job with id 89 counts as an existing update job, and then nothing new is
            // scheduled.
            for (job in scheduler.allPendingJobs) {
                if (job.id == 89) {
                    hasJob2Update = true
                    break
                }
            }
            if (!hasJob2Update) {
                if (isSubscribed) {
                val t = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)?.getInt("updateTime", 24) ?: 24
                    // Hours times 3,600,000 ms, so updateTime 24 gives 86,400,000 ms;
                    // non-subscribers get 8 hours.
                    JobScheduling.schedule(context, 3600000L*(t))
                } else {
                    JobScheduling.schedule(context, 3600000L*(8))
                }
            }
        }
        // Runs whether or not a job was just scheduled.
        if (context != null) {
            UpdateReceiver.schedule(context)
        }
    }
}
