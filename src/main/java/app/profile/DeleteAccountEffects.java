/*
 * Carries one boolean into one of twenty-one targets, with the int variant choosing the target
 * type and the action. The variant field also splits the instances into two groups. State variants
 * (0, 2, 4, 5, 8–13, 15, 16) take the boolean from the invoke argument and write it into the
 * target's state object through a retry loop. Event variants (the rest) take the boolean given at
 * construction and, only when it is true, send an event, pause a player, launch a coroutine or set
 * a PipManager field. Each call runs invoke, then create, which builds a fresh instance, then
 * invokeSuspend on that instance.
 */
package app.profile;

import app.ui.compose.BonusState;
import app.ui.compose.BonusViewModel;

import app.carousel.PayloadEvent;
import app.carousel.SlideViewModel;

import app.series.ui.DownloadsState;
import app.series.ui.DownloadsViewModel;

import app.foryou.ForYouState;
import app.foryou.ForYouViewModel;

import home.HomeViewModel;
import home.MultiStepCoroutine;

import app.paywall.SharedPayWallViewModel;

import app.player.EpisodeActions;
import app.player.VideoState;

import app.season.ui.AppSettingsEvent;
import app.season.ui.AppSettingsUseCase;
import app.season.ui.ValueProvider;

import app.compose.lambda.DeleteAccountState;
import app.compose.lambda.DeleteAccountViewModel;

import trending.LanguageEvent;
import trending.TrendingViewModel;

import app.invite.InviteState;
import app.invite.InviteViewModel;

import app.localization.LanguageState;
import app.localization.LanguageViewModel;

import app.paywall.PaywallSheetViewModel;
import app.paywall.PayWallState;

import search.SearchState;
import search.SearchViewModel;

import continuewatching.ContinueWatchingViewModel;
import continuewatching.ReviewPromptEvent;

import app.dubbed.DubbedViewModel;
import app.dubbed.SubscriptionEvent;

import app.exclusive.ExclusiveViewModel;
import app.exclusive.NotificationEvent;

import newreleases.NewReleasesViewModel;
import newreleases.TrackingEvent;

import pip.PipManager;

import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is fixed to one variant and one target. Calling it never changes the instance
 * itself, because create copies the variant and target into a new object before any work runs.
 */
public final class DeleteAccountEffects extends k8.i_2 implements Function2 {
    /**
     * Selects the behaviour; 0 to 19 have their own cases. Any other value is rebuilt by create as
     * 20, so it ends in the NewReleasesViewModel branch.
     */
    public final int getVariant;
    /**
     * The object acted on, typed Object because some variants hold a MutableState, MutableIntState
     * or AppSettingsUseCase rather than a view model. Its real type must match the variant, or the
     * casts in create and invokeSuspend throw ClassCastException.
     */
    public final Object target;
    /**
     * Not final, because create sets it on state-variant copies after construction. Event variants
     * get it from the second constructor and keep it across every copy.
     */
    public boolean flag;

    /**
     * Used for state variants and leaves flag at its default false; create assigns the real value
     * right after calling it.
     */
    public DeleteAccountEffects(ViewModel model, i8.c completion, int variant) {
        super(2, completion);
        this.getVariant = variant;
        this.target = model;
    }

    /**
     * Used for event variants, whose boolean is known when the instance is built and is not taken
     * from the invoke argument.
     */
    public DeleteAccountEffects(boolean flag, Object target, i8.c completion, int variant) {
        super(2, completion);
        this.getVariant = variant;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Always returns a new instance with the same variant and target, so state is never shared
     * between runs. For example, variant 4 called with Boolean.TRUE gives a copy with flag true.
     * Variant 6 ignores arg and copies this.flag, so an instance built with false stays false on
     * every call. For state variants, arg must be a Boolean; a null arg throws
     * NullPointerException on unboxing.
     */
    @Override
    public final i8.c create(Object arg, i8.c completion) {
        boolean value;
        switch (this.getVariant) {
            // State variant: the boolean comes from arg, so each call can carry a different value.
            case 0: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((ProfileViewModel) this.target, completion, 0);
                effects.flag = value;
                return effects;
            }
            // Event variant: arg is ignored and the value set at construction is carried forward.
            case 1:
                value = this.flag;
                return new DeleteAccountEffects(value, (AppSettingsUseCase) this.target, completion, 1);
            case 2: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((BonusViewModel) this.target, completion, 2);
                effects.flag = value;
                return effects;
            }
            case 3:
                value = this.flag;
                return new DeleteAccountEffects(value, (SlideViewModel) this.target, completion, 3);
            case 4: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((DeleteAccountViewModel) this.target, completion, 4);
                effects.flag = value;
                return effects;
            }
            case 5: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((DownloadsViewModel) this.target, completion, 5);
                effects.flag = value;
                return effects;
            }
            case 6:
                value = this.flag;
                return new DeleteAccountEffects(value, (TrendingViewModel) this.target, completion, 6);
            case 7:
                value = this.flag;
                return new DeleteAccountEffects(value, (MutableState) this.target, completion, 7);
            case 8: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((ForYouViewModel) this.target, completion, 8);
                effects.flag = value;
                return effects;
            }
            case 9: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((HomeViewModel) this.target, completion, 9);
                effects.flag = value;
                return effects;
            }
            case 10: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((InviteViewModel) this.target, completion, 10);
                effects.flag = value;
                return effects;
            }
            case 11: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((LanguageViewModel) this.target, completion, 11);
                effects.flag = value;
                return effects;
            }
            case 12: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((PaywallSheetViewModel) this.target, completion, 12);
                effects.flag = value;
                return effects;
            }
            case 13: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((SharedPayWallViewModel) this.target, completion, 13);
                effects.flag = value;
                return effects;
            }
            case 14:
                value = this.flag;
                return new DeleteAccountEffects(value, (MutableIntState) this.target, completion, 14);
            case 15: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((EpisodeActions) this.target, completion, 15);
                effects.flag = value;
                return effects;
            }
            case 16: {
                value = ((Boolean) arg).booleanValue();
                DeleteAccountEffects effects = new DeleteAccountEffects((SearchViewModel) this.target, completion, 16);
                effects.flag = value;
                return effects;
            }
            case 17:
                value = this.flag;
                return new DeleteAccountEffects(value, (ContinueWatchingViewModel) this.target, completion, 17);
            case 18:
                value = this.flag;
                return new DeleteAccountEffects(value, (DubbedViewModel) this.target, completion, 18);
            case 19:
                value = this.flag;
                return new DeleteAccountEffects(value, (ExclusiveViewModel) this.target, completion, 19);
            // Also catches any variant outside 0–19. For example, variant 42 yields a copy with
            // variant 20, so the copy and its later calls follow the NewReleasesViewModel path.
            default:
                value = this.flag;
                return new DeleteAccountEffects(value, (NewReleasesViewModel) this.target, completion, 20);
        }
    }

    /**
     * Entry point for callers. It builds a fresh copy through create, runs it with Unit.INSTANCE
     * as the result, and returns what invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object arg, Object continuation) {
        switch (this.getVariant) {
            // State variants unbox arg and rebox it before passing it on, so arg must be a
            // non-null Boolean.
            case 0: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            // Event variants cast arg to Q9.B_2 only to pass it into create, which ignores it. An
            // argument of another type still fails here with ClassCastException.
            case 1:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 3:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 6:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 9: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 12: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 13: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 14:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 16: {
                Boolean boxed = Boolean.valueOf(((Boolean) arg).booleanValue());
                boxed.booleanValue();
                return ((DeleteAccountEffects) create(boxed, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 17:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
            // Matches the default in create, so unknown variants are handled as the
            // NewReleasesViewModel case here too.
            default:
                return ((DeleteAccountEffects) create((Q9.B_2) arg, (i8.c) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Reads target and flag into locals once, then branches on the variant. Every branch calls
     * i8.e_2.x(result) before doing anything else and ends by returning Unit.INSTANCE. No branch
     * returns the COROUTINE_SUSPENDED value read just below.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        Object target = this.target;
        boolean flag = this.flag;
        switch (this.getVariant) {
            // Logs the boolean, then writes it into the ProfileViewModel's AppSettingsState while
            // every other field keeps its current value.
            case 0: {
                i8.e_2.x(result);
                Log.i("AppSettingsViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((ProfileViewModel) target).uiState;
                // Re-reads the current value on each pass and builds the copy from that fresh
                // read. It repeats until stateFlow.j, given the value read and the new copy,
                // returns true. The same loop shape is used by every state variant below.
                while (true) {
                    Object value = stateFlow.getValue();
                    AppSettingsState appSettingsState = (AppSettingsState) value;
                    if (stateFlow.j(value, AppSettingsState.copy$default(appSettingsState, null, false, flag, null, null, null, 123))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // The event is sent only when the flag is true; when it is false this branch does
            // nothing but return.
            case 1:
                i8.e_2.x(result);
                if (flag) {
                    ((AppSettingsUseCase) target).onEvent(AppSettingsEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Same read-copy-retry loop as variant 0, applied to BonusViewModel.uiState, with the
            // flag placed in its own BonusState argument.
            case 2: {
                i8.e_2.x(result);
                Log.i("BonusViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((BonusViewModel) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    BonusState bonusState = (BonusState) value;
                    if (stateFlow.j(value, BonusState.copy$default(bonusState, null, 0, false, false, null, null, 0, 0, null, false, flag, null, null, null, null, null, null, null, 0, false, null, 4192255))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Sends PayloadEvent to the SlideViewModel only when the construction-time flag is
            // true.
            case 3:
                i8.e_2.x(result);
                if (flag) {
                    ((SlideViewModel) target).onEvent(PayloadEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Writes the flag into the DeleteAccountViewModel's DeleteAccountState through the
            // same retry loop, after logging it.
            case 4: {
                i8.e_2.x(result);
                Log.i("DeleteAccountViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((DeleteAccountViewModel) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    DeleteAccountState deleteAccountState = (DeleteAccountState) value;
                    if (stateFlow.j(value, DeleteAccountState.copy$default(deleteAccountState, null, false, false, flag, 7))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Updates DownloadsViewModel.mutableState rather than a uiState field, and logs
            // nothing, unlike the neighbouring state variants.
            case 5: {
                i8.e_2.x(result);
                T9.B0_2 stateFlow = ((DownloadsViewModel) target).mutableState;
                while (true) {
                    Object value = stateFlow.getValue();
                    DownloadsState downloadsState = (DownloadsState) value;
                    if (stateFlow.j(value, DownloadsState.copy$default(downloadsState, null, null, null, null, false, 0L, false, null, flag, 511))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Uses process rather than onEvent to deliver LanguageEvent, and only when the flag is
            // true.
            case 6:
                i8.e_2.x(result);
                if (flag) {
                    ((TrendingViewModel) target).process(LanguageEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // The target is a Compose MutableState holding a TTVideoEngine, or null before one is
            // set.
            case 7:
                i8.e_2.x(result);
                if (flag) {
                    // The held value must be a TTVideoEngine or null. A null value skips the
                    // pause, so a true flag before the engine exists does nothing.
                    TTVideoEngine engine = (TTVideoEngine) ((MutableState) target).getValue();
                    if (engine != null) {
                        engine.pause();
                    }
                }
                return Unit.INSTANCE;
            // Logs with a shorter message than the other state variants, then stores the flag in
            // ForYouState through the retry loop.
            case 8: {
                i8.e_2.x(result);
                Log.i("ForYouViewModel", ": isPremiumUseCase " + flag);
                T9.B0_2 stateFlow = ((ForYouViewModel) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    ForYouState forYouState = (ForYouState) value;
                    if (stateFlow.j(value, ForYouState.copy$default(forYouState, null, flag, null, null, null, null, null, null, null, null, 1021))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // When true, starts a MultiStepCoroutine for the HomeViewModel. This branch returns
            // right after starting it and does not wait for it to finish.
            case 9:
                i8.e_2.x(result);
                if (flag) {
                    // The coroutine is launched in the view model's viewModelScope, which ties its
                    // lifetime to that HomeViewModel.
                    Q9.D_2.B(ViewModelKt.getViewModelScope((HomeViewModel) target), null, null, new MultiStepCoroutine((HomeViewModel) target, null, 12), 3);
                }
                return Unit.INSTANCE;
            // Stores the flag in InviteState through the retry loop.
            case 10: {
                i8.e_2.x(result);
                Log.i("InviteViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((InviteViewModel) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    InviteState inviteState = (InviteState) value;
                    if (stateFlow.j(value, InviteState.copy$default(inviteState, null, 0, null, null, false, flag, false, 191))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Writes the flag into the LanguageViewModel's state field, not a uiState, through the
            // same retry loop.
            case 11: {
                i8.e_2.x(result);
                Log.i("LanguageViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((LanguageViewModel) target).state;
                while (true) {
                    Object value = stateFlow.getValue();
                    LanguageState languageState = (LanguageState) value;
                    if (stateFlow.j(value, LanguageState.copy$default(languageState, null, null, null, false, flag, 15))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Cases 12 and 13 build identical PayWallState copies with the flag as the first
            // field. They differ only in which view model's flow they update.
            case 12: {
                i8.e_2.x(result);
                T9.B0_2 stateFlow = ((PaywallSheetViewModel) target).state;
                while (true) {
                    Object value = stateFlow.getValue();
                    PayWallState payWallState = (PayWallState) value;
                    if (stateFlow.j(value, PayWallState.copy$default(payWallState, flag, false, null, null, null, 0, null, null, false, false, null, 0L, null, null, null, null, null, null, null, null, false, 0L, null, 16777214))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Same update as case 12, applied to SharedPayWallViewModel.stateFlow.
            case 13: {
                i8.e_2.x(result);
                T9.B0_2 stateFlow = ((SharedPayWallViewModel) target).stateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    PayWallState payWallState = (PayWallState) value;
                    if (stateFlow.j(value, PayWallState.copy$default(payWallState, flag, false, null, null, null, 0, null, null, false, false, null, 0L, null, null, null, null, null, null, null, null, false, 0L, null, 16777214))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // When true, replaces PipManager.pendingOtpEvent with a ValueProvider that wraps the
            // target MutableIntState. A false flag leaves any earlier value in place.
            case 14:
                i8.e_2.x(result);
                if (flag) {
                    T9.B0_2 pipFlow = PipManager.pipEnterFailed;
                    // Overwrites rather than queues, so only the most recent true call's provider
                    // is kept in the static field.
                    PipManager.pendingOtpEvent = new ValueProvider((MutableIntState) target, 25);
                }
                return Unit.INSTANCE;
            // Puts the flag in VideoState's first field for the EpisodeActions target, logging it
            // under the player tag first.
            case 15: {
                i8.e_2.x(result);
                Log.i("PlayerViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((EpisodeActions) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    VideoState videoState = (VideoState) value;
                    if (stateFlow.j(value, VideoState.copy$default(videoState, flag, null, null, false, null, null, null, null, 0, null, null, null, false, null, false, null, null, 0, 0, null, null, 0, 1073741819))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Stores the flag in SearchState through the retry loop; all the other search fields
            // are carried over from the value just read.
            case 16: {
                i8.e_2.x(result);
                Log.i("SearchViewModel", ": isPremiumUseCase collectLatest " + flag);
                T9.B0_2 stateFlow = ((SearchViewModel) target).uiState;
                while (true) {
                    Object value = stateFlow.getValue();
                    SearchState searchState = (SearchState) value;
                    if (stateFlow.j(value, SearchState.copy$default(searchState, null, null, null, null, null, null, false, null, null, null, null, null, flag, null, null, null, 122879))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Uses process to deliver ReviewPromptEvent to ContinueWatchingViewModel only when the
            // flag is true.
            case 17:
                i8.e_2.x(result);
                if (flag) {
                    ((ContinueWatchingViewModel) target).process(ReviewPromptEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Sends SubscriptionEvent to DubbedViewModel only when the construction-time flag is
            // true.
            case 18:
                i8.e_2.x(result);
                if (flag) {
                    ((DubbedViewModel) target).onEvent(SubscriptionEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Sends NotificationEvent to ExclusiveViewModel only when the flag is true.
            case 19:
                i8.e_2.x(result);
                if (flag) {
                    ((ExclusiveViewModel) target).onEvent(NotificationEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Handles variant 20 and, by way of create's default, any variant number outside 0–19.
            default:
                i8.e_2.x(result);
                // the event is sent only when the flag is true
                if (flag) {
                    ((NewReleasesViewModel) target).onEvent(TrackingEvent.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
