/*
 * Runs the periodic update off the main thread, with no UI. It resolves through nsLookup, checks
 * whether a full database is installed, picks the archive and downloads it into filesDir. Only
 * after that does it tell the scheduler the job is done.
 */
package scheduling

import android.app.job.JobParameters
import android.app.job.JobService
import app.core.UpdateScheduler
import app.core.nsLookup
import callfilter.app.ui.status.DatabaseDownload
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt
import java.util.Locale

/**
 * Job 89: the periodic update, the same lookup, download and unpack as the update button, with nothing shown.
 */
class UpdateJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val helper = UpdateScheduler(this)
        GlobalScope.launch {
            nsLookup(helper)
            val status = DatabaseStatus(this@UpdateJobService)
            val full = status.needsFullDownload()
            // With no installed database a full archive is fetched, otherwise a delta, each in a
            // premium form for subscribers; e.g. a subscriber who already has data gets
            // deltapremium.
            val archive = when {
                full -> if (helper.isSubscribed) "mainpremium" else "iidata6"
                else -> if (helper.isSubscribed) "deltapremium" else "dddata"
            }
            val key = getSharedPreferences("Security", MODE_PRIVATE).getString("key", "") ?: ""
            val locale = Locale.getDefault().language + "-" + Locale.getDefault().country
            // The full flag also picks the target folder name, so a full download fills the folder
            // DatabaseStatus checks on its next run.
            DatabaseDownload(
                "https://api.dataserver.example:61980/$archive.zip", "$cacheDir/", "tempData" + Random.nextInt(0..10000),
                1088, "$key--$locale", null, null, null, null, filesDir, if (full) "zzdata" else "dddata",
                filesDir.toString(), full, status, null
            ).download()
            // false asks for no retry; the periodic schedule still brings the next run.
            jobFinished(params, false)
        }
        // true tells the scheduler work goes on after this returns, so the job stays active until
        // jobFinished is called.
        return true
    }

    /**
     * true asks the scheduler to run the job again when it stops it early.
     */
    override fun onStopJob(params: JobParameters?) = true
}
