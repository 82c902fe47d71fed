/*
 * Packs one small deferred action into a single type that serves several callback interfaces, each
 * reading the two object slots and the long in its own way. dispatch records an event through a
 * provider. apply keeps a per-source, per-reason dropped-event tally in SQLite. execute stores a
 * timestamp offset from a clock. get builds a log message. invoke forwards analytics events, and
 * then continues a config fetch. Only invoke looks at kind; every other method ignores it and
 * depends on the caller having filled the slots with the types it casts to.
 */
package app.tasks;

import app.events.EventPayload;
import app.session.DropReason;
import app.purchase.EventData;
import app.dispatch2.TaskResult;
import app.deferred.DeferredHandler;
import app.deferred.DeferredProvider;
import app.guard.GuardedTask;
import app.recording.EventRecorder;
import app.store.DatabaseEventStore;
import app.store.EventStore;
import app.store.StoreOperation;
import app.store.TimestampUpdate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.HTTPDNSHosts;

import java.util.HashMap;

public final class TaggedAction implements Continuation, DeferredHandler, GuardedTask, StoreOperation, ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, AVMDLLog.LogMessageSupplier {

    public final int kind;
    public final Object first;
    /**
     * Used as an event count, a drop count, a millisecond offset or a plain argument, depending on
     * which interface method runs.
     */
    public final long count;
    public final Object second;

    /**
     * The two constructors differ only in parameter order; both store the same four fields.
     */
    public TaggedAction(Object a, long j, Object b, int kind) {
        this.kind = kind;
        this.first = a;
        this.count = j;
        this.second = b;
    }

    public TaggedAction(Object a, Object b, long j, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.count = j;
    }

    @Override
    public void dispatch(DeferredProvider provider) {
        // Calls provider.get on every dispatch and casts the result to EventRecorder before
        // recording.
        String TAG = (String)first;
        EventPayload tag = (EventPayload)second;
        ((EventRecorder)provider.get()).record(TAG, count, tag);
    }

    @Override
    public Object apply(Object arg1) {
        SQLiteDatabase db = (SQLiteDatabase)arg1;
        String[] selectionArgs = new String[2];
        selectionArgs[0] = (String)first;
        selectionArgs[1] = Integer.toString(((DropReason)second).code);
        // Checks whether a row already exists for this source and reason code; the code is bound
        // as text.
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", selectionArgs);

        int found;
        try {
            // The cursor is closed in finally so it is released even if getCount throws.
            found = cursor.getCount() > 0 ? 1 : 0;
        } finally {
            cursor.close();
        }

        // Insert a new row, or add to the drop count of the existing one
        if (found == 0) {
            ContentValues cv = new ContentValues();
            cv.put("log_source", (String)first);
            cv.put("reason", Integer.valueOf(((DropReason)second).code));
            cv.put("events_dropped_count", Long.valueOf(count));
            db.insert("log_event_dropped", null, cv);
        } else {
            // Only the source and reason are bind arguments; the helper puts count into the
            // statement text. For example, count 3 adds 3 to the stored total.
            db.execSQL(androidx.compose.material3.m.j(count, "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", " WHERE log_source = ? AND reason = ?"),
                    new String[]{(String)first, Integer.toString(((DropReason)second).code)});
        }

        return null;
    }

    @Override
    public final Object execute() {
        TaskResult _this = (TaskResult)first;
        EventData config = (EventData)second;
        EventStore store = _this.store;
        // The stored timestamp is the clock reading plus count; a reading of 1000 with count 500
        // gives 1500.
        long time = _this.clock.getTime() + count;
        ((DatabaseEventStore)store).run(new TimestampUpdate(time, config));
        return null;
    }

    @Override
    public String get() {
        // Builds the log text only when the supplier is asked for it.
        return HTTPDNSHosts.c(count, (String)first, (String)second);
    }

    @Override
    public void invoke(Object i) {
        // Kind 4 routes to the media3 analytics collector; any other kind routes to the exoplayer2
        // collector with the same argument order.
        switch (kind) {
            default:
                com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime legacyEventTime = (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)first;
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.O(legacyEventTime, second, count, (com.google.android.exoplayer2.analytics.AnalyticsListener)i);
                break;
            case 4:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)first;
                DefaultAnalyticsCollector.u(eventTime, second, count, (AnalyticsListener)i);
                break;
        }
    }

    @Override
    public Object then(Task task2) {
        // Passes the finished task, count and header map to the handler's continueFetch and
        // returns its result.
        return ((ComposableBlock)first).continueFetch(task2, count, (HashMap)second);
    }
}
