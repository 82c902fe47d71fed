/*
 * Runs the step of a configuration fetch that follows the installation lookups, and also serves as
 * a purchases-query callback. In then, the installation ID task and the auth token task must both
 * have succeeded. Their results go to the handler's backend fetch. A FetchResult with status 0 has
 * its config written through the cache client before the result is delivered; any other status is
 * returned at once. onQueryPurchasesResponse only forwards the same five stored values, cast to
 * other types, to a use-case helper.
 */
package app.tasks;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager;
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.input.ImeOptions;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase;

import app.errors.InstallationException;
import app.errors.FetchException;
import app.auth.AuthToken;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigFetchContinuation implements Continuation, PlatformTextInputMethodRequest, PurchasesResponseListener {

    /**
     * The five fields hold whatever the chosen constructor received, and each interface method
     * casts them to its own types. then expects a handler, two Tasks, a Date and a HashMap.
     * onQueryPurchasesResponse expects an AtomicBoolean, a use case, a String, a Date and a
     * listener. A value of another type fails with ClassCastException only when that method runs.
     */
    public final Object installations;
    public final Object installId;
    public final Object authToken;
    public final Object fetchDate;
    public final Object callback;

    public ConfigFetchContinuation(ImeOptions imeOptions, ReceiveContentConfiguration receiveContentConfiguration, ComposeInputMethodManager composeInputMethodManager, Function1 function1, CursorAnchorInfoController cursorAnchorInfoController, Function0 function0, ViewConfiguration viewConfiguration, Function1 function12) {
        this.installations = composeInputMethodManager;
        this.installId = function1;
        this.authToken = function0;
        this.fetchDate = viewConfiguration;
        this.callback = function12;
    }

    /**
     * Fills the fields in argument order. fetchDate is typed Date here because both then and
     * onQueryPurchasesResponse cast it to Date.
     */
    public ConfigFetchContinuation(Object a, Object b, Object c, Date date, Object e) {
        this.installations = a;
        this.installId = b;
        this.authToken = c;
        this.fetchDate = date;
        this.callback = e;
    }

    @Override
    public final InputConnection createInputConnection(EditorInfo editorInfo) {
        new MutableVector(new Function1[16], 0);
        throw null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Arguments are passed in field order, followed by the billing result and the purchase
        // list; changing the field order changes which value lands in which parameter.
        QueryPurchasesByTypeUseCase.a((AtomicBoolean)installations, (QueryPurchasesByTypeUseCase)installId, (String)authToken, (Date)fetchDate, (com.android.billingclient.api.PurchasesResponseListener) callback, billingResult, list);
    }

    @Override
    public final Object then(Task task) {
        ComposableBlock configFetchHandler = (ComposableBlock)installations;
        Task installIdTask = (Task)this.installId;
        Task authTokenTask = (Task)this.authToken;
        Date date = (Date)this.fetchDate;
        HashMap headers = (HashMap)this.callback;
        // The ID task is checked before the token task, so when both failed the returned exception
        // carries only the ID task's cause.
        if (!installIdTask.isSuccessful()) {
            return Tasks.forException(new InstallationException("Firebase Installations failed to get installation ID for fetch.", installIdTask.getException()));
        } else if (!authTokenTask.isSuccessful()) {
            return Tasks.forException(new InstallationException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        } else {
            String str1 = (String)installIdTask.getResult();
            String str2 = ((AuthToken)authTokenTask.getResult()).token;
            try {
                // Called only after both tasks succeeded, so getResult on them cannot raise the
                // task's failure.
                FetchResult fetchResponse = configFetchHandler.fetchFromBackend(str1, str2, date, headers);
                // A nonzero status skips every cache write and completes immediately with the
                // backend's result.
                if (fetchResponse.status != 0) {
                    return Tasks.forResult(fetchResponse);
                } else {
                    DeleteSeriesDialog configCacheClient = configFetchHandler.configCache;
                    DiskCache configContainer = fetchResponse.config;
                    Executor executor = configCacheClient.executor;
                    // Three chained steps: CacheCallable runs on the cache executor, then
                    // CacheContinuation on the same executor, then FetchResultContinuation on the
                    // handler's executor. onSuccessTask runs a step only if the previous one
                    // succeeded, so a failure skips the later steps and fails the returned task.
                    return Tasks.call(executor, new CacheCallable(0, configCacheClient, configContainer)).onSuccessTask(executor, new CacheContinuation(0, configCacheClient, configContainer)).onSuccessTask(configFetchHandler.executor,
                            new FetchResultContinuation(fetchResponse, 0));
                }
            } catch (FetchException fetchException) {
                // A FetchException from the backend call becomes a failed task instead of
                // propagating out of then.
                return Tasks.forException(fetchException);
            }
        }
    }
}
