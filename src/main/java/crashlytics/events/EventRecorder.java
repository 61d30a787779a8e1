/*
 * Writes serialized crash events to per-session files and lists stored report files. persistEvent
 * serializes an event, writes it as a numbered file for the session, then trims that session's
 * event files to the count from settings. getAllReportFiles sorts report and archive files
 * together and appends priority files, sorted on their own, at the end. readFile and writeFile
 * both use UTF-8.
 */
package crashlytics.events;

import android.util.Log;

import encoding.EventSerializer;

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

import util.FileComparator;

import filters.EventFilter;

import reports.Event;

import serialization.SerializerHolder;

import text.Checks;

import settings.CrashlyticsSettings;
import settings.SettingsProvider;

/** Persists serialized events and lists the stored report files. */
public final class EventRecorder {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static final int eventLimit = 15;
  public static final SerializerHolder serializer = new SerializerHolder();
  public static final FileComparator fileComparator = new FileComparator(5);
  public static final EventFilter eventFilter = new EventFilter(2);
  public final FileStore fileStore;
  public final SettingsProvider settings;
  public final AtomicInteger eventCounter = new AtomicInteger(0);

  public EventRecorder(FileStore fileStore, CrashlyticsSettings settings) {
    this.fileStore = fileStore;
    this.settings = settings;
  }

  // region Recording

  public final void persistEvent(Event event, String sessionId, boolean isFatal) {
    // The limit is read on every call, so a settings change applies from the next event.
    int maxLocalLogs = ((CrashlyticsSettings) settings).getSettings().sessionData.maxEventsPerSession;
    EventSerializer eventSerializer = SerializerHolder.eventSerializer;
    StringWriter writer = new StringWriter();
    try {
      // A serialization error is swallowed, and whatever was written so far is still stored.
      eventSerializer.serialize(event, writer);
    } catch (IOException e) {
      // ignored; whatever the writer holds is persisted
    }
    String serialized = writer.toString();
    // The counter starts at 0 for each recorder, and getAndIncrement gives each call a distinct
    // number across threads. %010d pads it to ten digits, so 7 becomes 0000000007 and the names
    // sort numerically as text. Fatal events pass "_" as the last name part.
    int eventNumber = eventCounter.getAndIncrement();
    String extension =
        Checks.buildFileName("event", String.format(Locale.US, "%010d", eventNumber), isFatal ? "_" : "");
    try {
      // A failed write is only logged, and trimming still runs afterwards.
      writeFile(fileStore.getEventFile(sessionId, extension), serialized);
    } catch (IOException e) {
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }
    EventFilter filter = new EventFilter(1);
    File sessionEventsDir = new File(fileStore.sessionsDir, sessionId);
    // Creates the session directory if needed, so it exists before its files are listed.
    sessionEventsDir.mkdirs();
    List<File> leastRecentFirst = FileStore.listFiles(sessionEventsDir.listFiles(filter));
    Collections.sort(leastRecentFirst, new FileComparator(4));
    int numEvents = leastRecentFirst.size();
    // Deletes from the front of the sorted list until at most maxLocalLogs remain; with 10 files
    // and a limit of 8, the first two are removed.
    for (File eventFile : leastRecentFirst) {
      if (numEvents <= maxLocalLogs) {
        break;
      }
      FileStore.deleteFile(eventFile);
      numEvents--;
    }
  }

  // endregion

  public static void deleteFiles(List<File> list) {
    // The result of each delete is ignored, so a file that cannot be removed is skipped silently.
    for (File f : list) {
      f.delete();
    }
  }

  // region Report files list

  public final ArrayList<File> getAllReportFiles() {
    ArrayList<File> reportFiles = new ArrayList<>();
    reportFiles.addAll(FileStore.listFiles(fileStore.reportsDir.listFiles()));
    reportFiles.addAll(FileStore.listFiles(fileStore.archiveDir.listFiles()));

    // Report and archive files share one sort, while priority files are sorted apart and always
    // placed after them.
    Collections.sort(reportFiles, fileComparator);

    List<File> priorityFiles = FileStore.listFiles(fileStore.priorityDir.listFiles());
    Collections.sort(priorityFiles, fileComparator);
    reportFiles.addAll(priorityFiles);

    return reportFiles;
  }

  // endregion

  // region Static file utils

  public static String readFile(File file) throws IOException {
    // Reads in 8 KB chunks until read returns no more bytes, and decodes only once all bytes are
    // gathered, so a multi-byte character split across chunks stays whole.
    byte[] b = new byte[8192];
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try (FileInputStream input = new FileInputStream(file)) {
      int n;
      while ((n = input.read(b)) > 0) {
        output.write(b, 0, n);
      }
      return new String(output.toByteArray(), UTF8);
    }
  }

  public static void writeFile(File file, String data) throws IOException {
    // Replaces any existing content; try-with-resources closes the writer even when the write
    // throws.
    try (OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
      output.write(data);
    }
  }

  // endregion
}
