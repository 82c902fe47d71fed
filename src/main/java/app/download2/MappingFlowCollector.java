/*
 * Wraps a Room-built mapped flow so that collecting it passes each value through a FlowAdapter
 * built around the downstream collector. The adapter's second argument depends on mode: 9 for mode
 * 0, 11 for mode 1, and 12 for any other mode. collect returns the COROUTINE_SUSPENDED marker
 * unchanged when the source collection suspends, and returns Unit otherwise.
 */
package app.download2;

import androidx.room.coroutines.FlowUtil$createFlow$$inlined$map$1;

import app.season.ui.FlowAdapter;

import kotlin.Unit;

public final class MappingFlowCollector implements T9.i_2 {

    /**
     * Fixed at construction, and read on every collect call to pick the adapter argument. A value
     * of 5, for example, falls to the default branch and uses 12.
     */
    public final int mode;
    public final FlowUtil$createFlow$$inlined$map$1 source;

    public MappingFlowCollector(FlowUtil$createFlow$$inlined$map$1 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(T9.j collector, i8.c continuation) {
        final int branch = mode;
        // each mode wraps the collector in a differently configured adapter
        switch (branch) {

            case 0 -> {
                final FlowAdapter adapter;
                adapter = new FlowAdapter(collector, 9);
                final Object result;
                result = source.collect(adapter, continuation);
                final j8.a_2 suspended;
                suspended = j8.a_2.COROUTINE_SUSPENDED;
                // Passing the marker through lets the caller suspend. Any finished result from the
                // source is replaced by Unit, so its own return value is dropped.
                return result != suspended ? Unit.INSTANCE : result;
            }

            case 1 -> {
                final FlowAdapter adapter;
                adapter = new FlowAdapter(collector, 11);
                final Object result;
                result = source.collect(adapter, continuation);
                final j8.a_2 suspended;
                suspended = j8.a_2.COROUTINE_SUSPENDED;
                return result != suspended ? Unit.INSTANCE : result;
            }
            default -> {
                final FlowAdapter adapter;
                adapter = new FlowAdapter(collector, 12);
                final Object result;
                result = source.collect(adapter, continuation);
                final j8.a_2 suspended;
                suspended = j8.a_2.COROUTINE_SUSPENDED;
                return result != suspended ? Unit.INSTANCE : result;
            }
        }
    }
}
