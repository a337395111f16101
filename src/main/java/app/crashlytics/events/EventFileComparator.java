/*
 * Sorts files by comparing their names as plain text, after removing one trailing underscore from
 * either name.
 */
package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

/**
 * Orders event files oldest first by their number, whether or not the name ends with the "_" of an ended session.
 */
public final class EventFileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return number(first).compareTo(number(second));
    }

    /**
     * For example, "event0003_" becomes "event0003", which sorts before "event0010". A name
     * without the underscore is returned whole.
     */
    private static String number(File file) {
        final String name = file.getName();
        return name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
    }
}
