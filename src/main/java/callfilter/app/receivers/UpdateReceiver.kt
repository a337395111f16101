/*
 * Every broadcast it receives asks UpdateScheduler to schedule updates. schedule sets a daily
 * repeating alarm that sends this receiver such a broadcast.
 */
package callfilter.app.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.UpdateScheduler

/**
 * Makes sure the periodic update is scheduled: on boot and on a daily alarm.
 */
class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = UpdateScheduler(context).scheduleUpdates()

    companion object {
        // The first alarm fires one day after the call, so a call at T first fires at T +
        // 86,400,000 ms. RTC alarms do not wake a sleeping device.
        fun schedule(context: Context) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a repeat call
            // replaces the alarm instead of adding another. From Android 12 an explicit mutability
            // flag is required, here FLAG_IMMUTABLE.
            val intent = PendingIntent.getBroadcast(
                context, 0, Intent(context, UpdateReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setRepeating(
                AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, intent
            )
        }
    }
}
