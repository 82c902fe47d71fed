/*
 * Looks up the advertising-id info for the owner DebugViewModel's context as a two-argument
 * function body. invoke builds a fresh instance through create, stores its first argument in
 * coroutineScope, and then runs invokeSuspend on that instance.
 */
package app.analytics4;

import Q9.B_2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import f8.s;
import f8.t;
import f8.u;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdvertisingIdFetcher extends k8.i_2 implements Function2 {
    public Object coroutineScope;
    public final DebugViewModel owner;

    public AdvertisingIdFetcher(DebugViewModel debugViewModel, i8.c continuation) {
        super(2, continuation);
        this.owner = debugViewModel;
    }

    @Override
    public final i8.c create(Object obj, i8.c continuation) {
        // A new instance per call keeps each run's coroutineScope apart from this one.
        AdvertisingIdFetcher advertisingIdFetcher = new AdvertisingIdFetcher(this.owner, continuation);
        advertisingIdFetcher.coroutineScope = obj;
        return advertisingIdFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdvertisingIdFetcher) create((B_2) obj, (i8.c) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B_2 coroutineScope = (B_2) this.coroutineScope;
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        i8.e_2.x(obj);
        DebugViewModel debugViewModel = this.owner;
        Object result;
        try {
            s companion = u.c;
            // Catching Throwable sends errors as well as exceptions from the lookup down the
            // failure path that the final check turns into null.
            result = AdvertisingIdClient.getAdvertisingIdInfo(debugViewModel.context);
        } catch (Throwable th) {
            s companion = u.c;
            result = i8.e_2.h(th);
        }
        // A failed lookup yields null
        return result instanceof t ? null : result;
    }
}
