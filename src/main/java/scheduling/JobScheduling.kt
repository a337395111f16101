/*
 * Registers and cancels one periodic update job under a fixed id, so schedule and cancel must use
 * the same id; scheduling again with that id replaces the job already there.
 */
package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

/**
 * The periodic database update, job 89, run by UpdateJobService.
 */
object JobScheduling {
    @JvmStatic
    fun schedule(context: Context, period: Long) {
        // The period is in milliseconds and the platform raises one below its minimum;
        // NETWORK_TYPE_ANY keeps the job waiting until some connection exists.
        val job = JobInfo.Builder(89, ComponentName(context, UpdateJobService::class.java))
            .setPeriodic(period)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build()
        scheduler(context).schedule(job)
    }

    @JvmStatic
    fun cancel(context: Context) = scheduler(context).cancel(89)

    private fun scheduler(context: Context) = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
}
