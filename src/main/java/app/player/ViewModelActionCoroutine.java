/*
 * Runs one of four suspend bodies on a PlayerViewModel, chosen by kind. invoke uses create to
 * build a fresh instance of the same kind and model, then runs its invokeSuspend with Unit. Kind 0
 * hands a SuspendWorker for the saved state id to Q9.D_2.B. Kinds 1 to 3 each replace uiState with
 * a VideoState copy, looping until uiState.j returns true for the value read and the new copy.
 */
package app.player;

import androidx.lifecycle.ViewModelKt;

import app.paywall.sheet.SuspendWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModelActionCoroutine extends k8.i_2 implements Function2 {
    /**
     * Any value other than 0, 1 or 2 takes the default branches; create turns it into 3.
     */
    public final int kind;
    public final PlayerViewModel viewModel;

    public ViewModelActionCoroutine(PlayerViewModel  viewModel, i8.c completion, int kind) {
        super(2, completion);
        this.kind=kind;
        this.viewModel = viewModel;
    }

    @Override
    public final i8.c create(Object value, i8.c completion) {
        switch (this.kind) {
            case 0:
                // The value argument is not kept; only the model, the completion and the kind
                // carry over.
                return new ViewModelActionCoroutine(this.viewModel, completion, 0);
            case 1:
                return new ViewModelActionCoroutine(this.viewModel, completion, 1);
            case 2:
                return new ViewModelActionCoroutine(this.viewModel, completion, 2);
            default:
                return new ViewModelActionCoroutine(this.viewModel, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((ViewModelActionCoroutine) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ViewModelActionCoroutine) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ViewModelActionCoroutine) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                // The last kind expects Unit as its first argument and the others a Q9.B_2; a
                // mismatch throws ClassCastException.
                return ((ViewModelActionCoroutine) this.create((Unit) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        j8.a_2 suspend$iv = j8.a_2.COROUTINE_SUSPENDED;
        PlayerViewModel model = this.viewModel;
        switch (this.kind) {
            case 0:
                i8.e_2.x($result);
                String savedStateValue = model.savedState.id;
                // Returns whatever Q9.D_2.B returns rather than Unit. The worker gets the model,
                // savedState.id, a null and 16, and ViewModelKt.a(model) is passed as the first
                // argument.
                return Q9.D_2.B(ViewModelKt.a(model), null, null, new SuspendWorker(model, savedStateValue, null, 16), 3);

            case 1:
                i8.e_2.x($result);
                T9.B0_2 $this$update$iv = model.uiState;
                while (true) {
                    Object value = $this$update$iv.getValue();
                    VideoState old$iv$iv = (VideoState) value;
                    // Kind 1 passes EmptyStateHolder.INSTANCE in one position of the copy; every
                    // other argument is a null, false or zero, and the final int is 1073217535.
                    VideoState updated = VideoState.copy(old$iv$iv, false, null, null, false, null, null,
                            null, null, 0, null, null,
                            null, false, null, false, EmptyStateHolder.INSTANCE, null, 0, 0, null, null, 0, 1073217535);
                    // The loop ends only when uiState.j returns true. Otherwise uiState is read
                    // again and the copy is rebuilt from the fresh value.
                    if ($this$update$iv.j(value, updated)) {
                        return Unit.INSTANCE;
                    }
                }

            case 2:
                i8.e_2.x($result);
                T9.B0_2 $this$update$iv2 = model.uiState;
                while (true) {
                    Object value = $this$update$iv2.getValue();
                    VideoState old$iv$iv = (VideoState) value;
                    // Kind 2 differs from kind 1 only in that it does not pass
                    // EmptyStateHolder.INSTANCE and its final int is 1073741807.
                    VideoState updated = VideoState.copy(old$iv$iv, false, null, null, false, null, null,
                            null, null, 0, null, null,
                            null, false, null, false, null, null, 0, 0, null, null, 0, 1073741807);
                    if ($this$update$iv2.j(value, updated)) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                i8.e_2.x($result);
                T9.B0_2 $this$update$iv3 = model.uiState;
                while (true) {
                    Object value = $this$update$iv3.getValue();
                    VideoState old$iv$iv = (VideoState) value;
                    // Kind 3 passes screenTime + 1 computed from the value read in this pass. A
                    // screenTime of 9 yields 10, and a retry recomputes it from the newly read
                    // state.
                    VideoState updated = VideoState.copy(old$iv$iv, false, null, null, false, null, null,
                            null, null, 0, null, null,
                            null, false, null, false, null, null, 0,
                            old$iv$iv.screenTime + 1, null, null, 0, 1069547519);
                    if ($this$update$iv3.j(value, updated)) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
