package app.init;

import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Holds the app-level component and an AppComponent that the injector interfaces work against.
 */
public final class TrackerConfigFactory implements GeneratedComponent {

    public final @NonNull ShortenComponent appComponent;
    public final @NonNull AppComponent provider;

    public TrackerConfigFactory(final @NonNull ShortenComponent appComponent, final @NonNull AppComponent provider) {
        this.appComponent = appComponent;
        this.provider = provider;
    }

    /**
     * Builds a class-key map of 39 string keys, each mapped to the same TRUE value.
     */
    public final @NonNull Map<Class<?>, Boolean> createTrackerConfig() {
        // 39 equals the number of puts below, so keep the two in step when adding or removing
        // keys.
        final MapBuilder<String, Boolean> entries = MapBuilder.newMapBuilder(39);
        final Boolean value = Boolean.TRUE;
        // All 39 keys below are distinct.
        entries.put("A6.z", value);
        entries.put("B6.v", value);
        entries.put("C6.u0", value);
        entries.put("i7.f", value);
        entries.put("j7.h", value);
        entries.put("k7.i", value);
        entries.put("u6.i", value);
        entries.put("D6.y", value);
        entries.put("E6.N", value);
        entries.put("l7.m", value);
        entries.put("F6.F", value);
        entries.put("n7.i", value);
        entries.put("O6.k", value);
        entries.put("G6.M", value);
        entries.put("I6.h", value);
        entries.put("P6.o", value);
        entries.put("J6.Y", value);
        entries.put("K6.o", value);
        entries.put("L6.m", value);
        entries.put("a7.o", value);
        entries.put("Z6.m", value);
        entries.put("v6.w", value);
        entries.put("M6.G", value);
        entries.put("F7.p", value);
        entries.put("N6.f", value);
        entries.put("r7.e", value);
        entries.put("s7.h", value);
        entries.put("b7.o", value);
        entries.put("Q6.q", value);
        entries.put("S6.z0", value);
        entries.put("X6.p", value);
        entries.put("Y6.z", value);
        entries.put("B7.o", value);
        entries.put("Q6.A", value);
        entries.put("C7.J", value);
        entries.put("c7.e", value);
        entries.put("e7.i", value);
        entries.put("E7.j", value);
        entries.put("c6.b", value);
        final Map<String, Boolean> entries1 = entries.build();
        // Built only after every put, so the map holds all entries.
        return LazyClassKeyMap.of(entries1);
    }
}
