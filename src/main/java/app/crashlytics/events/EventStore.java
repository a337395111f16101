package app.crashlytics.events;

import android.util.Log;

import com.google.firebase.crashlytics.internal.model.l_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.crashlytics.serialization.ReportJsonTransform;
import app.crashlytics.settings.SettingsController;
import app.crashlytics.settings.SettingsProvider;
import app.encoders.json.JsonDataEncoder;
import app.util.text.StringUtil;

/**
 * Stores Crashlytics event files on disk.
 */
public final class EventStore {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final int MAX_CACHED_EVENTS = 15;
    public static final ReportJsonTransform EVENT_ENCODER;
    public static final ReportFileComparator EVENT_COMPARATOR;
    public static final SessionFileFilter SESSION_FILTER;
    public final FileStore fileStore;
    public final SettingsProvider settings;
    /**
     * Gives each persisted event a distinct, increasing number within this instance; it restarts
     * at 0 with every new EventStore.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    /**
     * @param finalFiles the {@link FileStore} in which the events are persisted.
     * @param settings   supplies the per-session event limit.
     */
    public EventStore(FileStore finalFiles, SettingsController settings) {
        this.fileStore = finalFiles;
        this.settings = settings;
    }

    static {
        EVENT_ENCODER = new ReportJsonTransform();
        EVENT_COMPARATOR =
                new ReportFileComparator();
        SESSION_FILTER = new SessionFileFilter();
    }

    /**
     * File.delete's result is ignored, so a file that cannot be removed simply stays.
     */
    public static void deleteFiles(List<File> oldestEventFiles) {
        for (final File current : oldestEventFiles) {
            current.delete();
        }
    }

    /**
     * Reads the content of the provided {@link File} as UTF-8 text.
     *
     * @param fileToRead the {@link File} to read the contents from.
     * @return the file's content.
     */
    public static String readFile(File fileToRead) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int numBytes;

        byte[] byteData = new byte[8192];

        try (FileInputStream input = new FileInputStream(fileToRead)) {

            // read returns -1 at end of stream; the loop stops on any count that is not positive.
            while ((numBytes = input.read(byteData)) > 0) {

                bytes.write(byteData, 0, numBytes);
            }
        }
        // The whole file is decoded at once, so a multi-byte character split across two 8192-byte
        // reads still decodes correctly.
        return new String(bytes.toByteArray(), UTF_8);
    }

    public static void writeFile(File file, String data) throws IOException {

        // Opening the stream truncates an existing file, and the writer is closed even when write
        // throws.
        try (final OutputStreamWriter fileWriter =
                     new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {

            fileWriter.write(data);
        }
    }

    /**
     * Collects the report files of the store: the regular and priority reports sorted together,
     * followed by the sorted native reports.
     *
     * @return A {@link List} of the report {@link File}s.
     */
    public final ArrayList<File> listAllFiles() {
        final ArrayList<File> events = new ArrayList<>();

        events.addAll(FileStore.safeList(fileStore.reportsDir.listFiles()));
        events.addAll(FileStore.safeList(fileStore.priorityReportsDir.listFiles()));

        // Regular and priority reports are sorted as one list; native reports always follow them,
        // however the comparator would order them.
        Collections.sort(events, EVENT_COMPARATOR);
        final List<File> filteredFiles = FileStore.safeList(fileStore.nativeReportsDir.listFiles());
        Collections.sort(filteredFiles, EVENT_COMPARATOR);
        events.addAll(filteredFiles);

        return events;
    }

    /**
     * Serializes an event to a file of its session.
     *
     * @param event the {@link l_2} being persisted to disk.
     * @param sessionId the id of the session the event belongs to.
     * @param endOfSession whether this session has ended.
     */
    public final void persistEvent(
            l_2 event,
            String sessionId,
            boolean endOfSession) {
        // The limit is read once per call, so a settings change applies from the next persisted
        // event.
        final int maxEvents = settings.getSettings().sessionSettings.maxEvents;

        final JsonDataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        final StringWriter writer = new StringWriter();
        try {
            encoder.encode(event, writer);
        } catch (IOException e) {
            // an encoding failure persists whatever was written so far
        }
        String serialized = writer.toString();

        // Taken before the write, so a failed write still uses up a number.
        final int countForId = eventCounter.getAndIncrement();

        // %010d pads to ten digits, e.g. 42 becomes 0000000042, so text order matches numeric
        // order for non-negative counts; an ended session adds "_".
        final String fileName = StringUtil.concat("event",
                String.format(Locale.US, "%010d", countForId), endOfSession ? "_" : "");

        try {
            final File eventFile = fileStore.getSessionFile(sessionId, fileName);
            writeFile(eventFile, serialized);
        } catch (IOException e) {
            // A write failure is only logged; trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Trim the session's oldest event files down to the configured limit.
        final File sessionDir = new File(fileStore.sessionsDir, sessionId);
        // Makes sure the directory exists before listing; the result of mkdirs is not checked.
        sessionDir.mkdirs();
        final List<File> filteredFiles = FileStore.safeList(sessionDir.listFiles(new EventFileFilter()));
        Collections.sort(filteredFiles, new EventFileComparator());

        int numExistingEvents = filteredFiles.size();

        // Deletes from the front of the sorted list until at most maxEvents remain, e.g. 12 files
        // with a limit of 10 removes the first two; a limit of 0 or less removes all, the new file
        // included.
        for (final File file : filteredFiles) {
            if (numExistingEvents <= maxEvents) {
                break;
            }
            FileStore.deleteFile(file);
            numExistingEvents--;
        }
    }
}
