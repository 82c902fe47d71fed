/*
 * Calls a callback with a stored position, but skips the call when the episode at that position is
 * locked.
 */
package app.series.detail;

import java.util.List;

import app.model3.SeriesEpisode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
  public final List items;
  public final int index;
  public final Function1 callback;

  public IndexedCallback(int index, List items, Function1 callback) {
    this.items = items;
    this.index = index;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    int i = index;
    List list = items;
    // The index is 1-based, so index 3 checks list element 2. A null list or an out-of-range index
    // gives null, and the callback still runs.
    SeriesEpisode episode = list != null ? (SeriesEpisode) CollectionsKt.getOrNull(list, i - 1) : null;
    if (episode == null || !episode.getLocked()) {
      callback.invoke(Integer.valueOf(i));
    }
    return Unit.INSTANCE;
  }
}
