/*
 * File.list returns null for a missing folder, so no folder and an empty folder both mean a full
 * download is needed.
 */
package scheduling

import android.content.Context
import java.io.File

class DatabaseStatus(@JvmField val context: Context) {
    /** True until a full database, a non-empty filesDir/zzdata, is installed. */
    fun needsFullDownload() = File(context.filesDir, "zzdata").list().isNullOrEmpty()
}
