/*
 * Keeps any name that begins with "event", whatever follows, and ignores the folder argument.
 */
package app.crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the event files of a session folder.
 */
public final class EventFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
