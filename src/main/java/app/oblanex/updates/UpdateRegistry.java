/*
 * The handler is bound to the main looper, so anything posted through it runs on the main thread.
 */
package app.oblanex.updates;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers updates to listeners on its handler's thread, the main thread.
 */
public final class UpdateRegistry {

    public final Handler handler = new Handler(Looper.getMainLooper());
}
