/*
 * Stores session events as one file each inside per-session directories supplied by EventWriter,
 * and reads, lists and prunes those files. writeEvent serialises an event, writes it under a
 * counter-numbered name, then trims that session's directory down to the configured event limit.
 * listAllFiles and listSessionIds walk the directories that EventWriter exposes, while readFile
 * and writeFile do the UTF-8 file I/O.
 */
package app.sessions;

import app.comparators.FileNameComparator;

import app.filters.SessionFileFilter;

import app.sdk.Clock;

import app.settings.AppSettingsState;

import app.events.SessionEvent;

import app.serialization.EventTransform;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionEventStore {
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final int MAX_EVENT_FILES = 15;
  public static final EventTransform eventTransform = new EventTransform();
  public static final FileNameComparator FILE_NAME_COMPARATOR = new FileNameComparator(8);
  public static final SessionFileFilter FILE_FILTER = new SessionFileFilter(6);
  public final EventWriter fileStore;
  public final AppSettingsState settings;
  /**
   * Shared by all sessions in this store and increased atomically, so concurrent writers get
   * distinct numbers; it starts at 0 for each instance.
   */
  public final AtomicInteger eventCounter = new AtomicInteger(0);
  public final Clock clock;

  public static void deleteFiles(List<File> files) {
    for (File file : files) {
      file.delete();
    }
  }

  /**
   * Active and closed files are sorted together, then orphaned files are sorted on their own and
   * appended, so orphans always come last.
   */
  public final ArrayList<File> listAllFiles() {
    ArrayList<File> files = new ArrayList<>();
    files.addAll(EventWriter.toList(((File) fileStore.activeSessionFiles).listFiles()));
    files.addAll(EventWriter.toList(((File) fileStore.closedSessionFiles).listFiles()));
    Collections.sort(files, FILE_NAME_COMPARATOR);
    List<File> orphaned = EventWriter.toList(((File) fileStore.orphanedSessionFiles).listFiles());
    Collections.sort(orphaned, FILE_NAME_COMPARATOR);
    files.addAll(orphaned);
    return files;
  }

  public final NavigableSet<String> listSessionIds() {
    // Names are sorted in natural order and the view is reversed: entries b, a and c come back as
    // c, b, a.
    return new TreeSet<>(EventWriter.toList(((File) fileStore.sessionsDir).list())).descendingSet();
  }

  public static String readFile(File file) throws IOException {
    byte[] buffer = new byte[8192];
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    FileInputStream stream = new FileInputStream(file);
    try {
      int read;
      // The loop ends when read returns -1 at end of file.
      while ((read = stream.read(buffer)) > 0) {
        output.write(buffer, 0, read);
      }
      return new String(output.toByteArray(), UTF_8);
    } finally {
      stream.close();
    }
  }

  public static void writeFile(File file, String content) throws IOException {
    // FileOutputStream truncates any existing file, and closing the writer in finally flushes the
    // encoded text.
    OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
    try {
      writer.write(content);
    } finally {
      writer.close();
    }
  }

  public SessionEventStore(EventWriter writer, AppSettingsState settings, Clock clock) {
    this.fileStore = writer;
    this.settings = settings;
    this.clock = clock;
  }

  public final void writeEvent(SessionEvent event, String sessionId, boolean isNativeEvent) {
    int maxEvents = this.settings.getSettings().sessionData.maxEvents;
    String data = EventTransform.serializer.encode(event);
    Object[] objArr = new Object[1];
    // Example: a counter value of 42 formats as 0000000042 under Locale.US; the padding makes text
    // order match numeric order.
    objArr[0] = Integer.valueOf(this.eventCounter.getAndIncrement());
    String eventFileName = androidx.appcompat.graphics.drawable.a_2.o("event", String.format(Locale.US, "%010d", objArr),
        isNativeEvent ? "_" : "");
    // A failed write is only logged, and the trimming below still runs.
    try {
      writeFile(this.fileStore.sessionFile(sessionId, eventFileName), data);
    } catch (IOException e) {
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }
    File sessionDir = new File((File) this.fileStore.sessionsDir, sessionId);
    sessionDir.mkdirs();
    List<File> files = EventWriter.toList(sessionDir.listFiles(new SessionFileFilter(7)));
    Collections.sort(files, new FileNameComparator(9));
    // Delete event files until no more than maxEvents remain
    int excessCount = files.size();
    // Example: with 12 files and maxEvents 10, the first two files in FileNameComparator(9) order
    // are deleted; a maxEvents of 0 or below deletes every listed file, including the new event.
    for (File file : files) {
      if (excessCount <= maxEvents) {
        break;
      }
      EventWriter.deleteFile(file);
      excessCount--;
    }
  }
}
