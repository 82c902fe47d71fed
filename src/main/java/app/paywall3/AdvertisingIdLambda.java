/*
 * Suspend lambda of three arguments that copies the id from an AdvertisingIdClient.Info into a
 * DubbingLanguage holder and returns the holder. Each invoke builds a fresh instance holding the
 * first two arguments and runs invokeSuspend at once, which finishes without suspending.
 */
package app.paywall3;

import app.analytics2.DubbingLanguage;
import kotlin.jvm.functions.Function3;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Copies the advertising id into the holder, if there is one. */
public final class AdvertisingIdLambda extends SuspendLambda implements Function3 {

    public DubbingLanguage dataHolder;

    public AdvertisingIdClient.Info advertisingInfo;

    public AdvertisingIdLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        AdvertisingIdLambda lambda;
        (lambda = new AdvertisingIdLambda(3, (Continuation)p3)).dataHolder = (DubbingLanguage)p1;
        lambda.advertisingInfo = (AdvertisingIdClient.Info)p2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        DubbingLanguage holder = this.dataHolder;
        AdvertisingIdClient.Info advertisingInfo = this.advertisingInfo;
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
      if (holder != null) {
          // A null Info sets advertisingId to null, overwriting any earlier value.
          holder.advertisingId = advertisingInfo != null ? advertisingInfo.getId() : null;
          return holder;
      }

      // Without a holder nothing is written and null is returned.
      return null;
    }
}
