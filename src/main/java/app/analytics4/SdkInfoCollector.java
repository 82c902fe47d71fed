/*
 * Packs three debug-info steps into one function class, picked by kind, and each run appends one
 * DebugItem to the owner's items list. Kind 0 adds the device id read from the data store, kind 1
 * adds the static localization keys as HTML and then publishes a new DebugState, and any other
 * kind adds Facebook SDK initialization and auto app events settings. invoke makes a copy through
 * create and runs invokeSuspend on that copy.
 */
package app.analytics4;

import Q9.B_2;

import T9.B0_2;

import com.facebook.F_2;
import com.facebook.n_2;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.X_2;
import kotlin.jvm.functions.Function2;

// kind selects the block: 0 device id, 1 static keys, otherwise Facebook SDK state
public final class SdkInfoCollector extends k8.i_2 implements Function2 {
    public final int kind;
    public final DebugViewModel owner;

    public SdkInfoCollector(DebugViewModel debugViewModel, i8.c continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = debugViewModel;
    }

    @Override
    public final i8.c create(Object obj, i8.c continuation) {
        // The copy keeps kind 0 or 1 and maps any other value to 2, which invokeSuspend handles in
        // the same default branch; the first argument is not kept.
        switch (this.kind) {
            case 0:
                return new SdkInfoCollector(this.owner, continuation, 0);
            case 1:
                return new SdkInfoCollector(this.owner, continuation, 1);
            default:
                return new SdkInfoCollector(this.owner, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        B_2 coroutineScope = (B_2) obj;
        i8.c continuation = (i8.c) obj2;
        // All three branches are identical, so the switch does not change what invoke returns.
        switch (kind) {
            case 0:
                return ((SdkInfoCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SdkInfoCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SdkInfoCollector) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        DebugViewModel owner = this.owner;
        switch (kind) {
            case 0:
                {
                    j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
                    i8.e_2.x(obj);
                    // This branch and the default one only add to items, without publishing a new
                    // DebugState as kind 1 does.
                    owner.items.add(new DebugItem("DeviceId", owner.dataStore.getSyncData("deviceUdID", "")));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
                    i8.e_2.x(obj);
                    String staticKeys = HtmlMapFormatter.toHtml(owner.localization.getStaticKeysSync());
                    ArrayList arrayList = owner.items;
                    arrayList.add(new DebugItem("StaticKeys", staticKeys));
                    // Publish the updated list with a compare-and-set loop
                    B0_2 mutableStateFlow = owner.state;
                    Object expected;
                    do {
                        // Re-reads the current value on each pass so j is retried against the
                        // latest state until it succeeds; getClass makes a null current state
                        // throw NullPointerException.
                        Object value;
                        expected = value = mutableStateFlow.getValue();
                        ((DebugState) value).getClass();
                    } while (!mutableStateFlow.j(expected, new DebugState(arrayList)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
                    i8.e_2.x(obj);
                    ArrayList arrayList = owner.items;
                    Pair initialized = new Pair("Initialized: ", String.valueOf(n_2.l.get()));
                    // str is a space, the value from F_2.c() and a fixed suffix, while the Pair
                    // labels carry their own trailing colon and space.
                    String str = " " + F_2.c() + " (install, purchase, etc)";
                    arrayList.add(new DebugItem("Facebook", HtmlMapFormatter.toHtml(X_2.h(initialized, new Pair("Auto app events enabled: ", str)))));
                    return Unit.INSTANCE;
                }
        }
    }
}
