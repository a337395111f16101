/*
 * Reverses the natural string order of names, so "report2" sorts before "report1".
 */
package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

/**
 * Orders report files by name, latest first.
 */
public final class ReportFileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
