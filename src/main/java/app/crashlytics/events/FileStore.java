/*
 * Creates four subfolders of one root on construction and exposes them as fixed fields. Any folder
 * that already exists is reused. Session files sit one level deeper, in a folder named by the
 * session id. The static helpers turn a possibly null listing into a list and delete a file.
 */
package app.crashlytics.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folders that Crashlytics keeps its sessions and reports in, under one root.
 */
public final class FileStore {

    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(File root) {
        sessionsDir = prepare(new File(root, "sessions"));
        reportsDir = prepare(new File(root, "reports"));
        priorityReportsDir = prepare(new File(root, "priority-reports"));
        nativeReportsDir = prepare(new File(root, "native-reports"));
    }

    /**
     * Returns the same File whether or not mkdirs made it, so calls can nest as getSessionFile
     * does.
     */
    private static File prepare(File dir) {
        dir.mkdirs();
        return dir;
    }

    /**
     * @return the file of that name in the session's folder, which is created if missing.
     */
    public File getSessionFile(String sessionId, String fileName) {
        return new File(prepare(new File(sessionsDir, sessionId)), fileName);
    }

    /**
     * @return a modifiable list of the files, empty for null.
     */
    public static List<File> safeList(File[] files) {
        // A listing such as File.listFiles yields null on failure. The ArrayList copy, unlike
        // Arrays.asList, supports add and remove.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
