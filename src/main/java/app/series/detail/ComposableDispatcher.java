/*
 * Packs up to five arguments and an int into one Function2, then routes them by kind to a single
 * call when invoked. Every kind except 2 casts the first invoke argument to a Composer. These
 * kinds pass the stored slots, plus RecomposeScopeImplKt.a applied to the stored flags, to a
 * function that takes that Composer. Kind 2 is a purchase-error callback that takes a
 * PurchasesError and a Boolean. It reports the error to the paywall view model and, unless the
 * user cancelled, logs an UnsuccessfulPaid event. Each slot's meaning depends on kind, so the
 * constructor and the case must agree.
 */
package app.series.detail;

import app.foryou.ForYouLocalization;
import app.analytics.events.ScreenTracker;
import app.analytics.events.UnsuccessfulPaid;
import context.LoginScope;
import app.login.LoginScreenKt;
import app.login.LoginState;
import app.login.SignInScreenKt;
import app.model3.SeriesForYou;
import app.paywall.OnPurchaseError;
import app.paywall.PaywallAction;
import app.paywall.PaywallSheetViewModel;
import app.paywall.PayWallState;
import app.paywall.ProductUIModel;
import app.paywall.SharedPayWallViewModel;
import app.paywall.StartPaymentProcess;
import app.paywall2.PayWallComposables;
import app.player.Player2;

import conversion.ConversionFactory;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.revenuecat.purchases.PurchasesError;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

  /**
   * What each slot holds differs by kind: kind 2 keeps the view model here, kind 3 the LoginState,
   * kind 6 the ColorScheme.
   */
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  /**
   * In the composable kinds this value is passed through RecomposeScopeImplKt.a. Kind 2 reuses it
   * to carry the episode number, which is logged as text.
   */
  public final int flags;
  public final Object fourthArg;
  public final Object fifthArg;
  /**
   * Selects the invoke branch. The three typed constructors fix it at 4, 3 and 2, and the last
   * constructor takes it from the caller. Any value outside 0 to 7 reaches the default branch.
   */
  public final int kind;

  /**
   * LoginScreen receives thirdArg, firstArg, secondArg, fourthArg and fifthArg, which is exactly
   * this constructor's parameter order (fn3, loginScope, fn1, fn4, fn2).
   */
  public ComposableDispatcher(
          Function0 fn3,
          LoginScope loginScope,
          Function1 fn1,
          Function0 fn4,
          Function1 fn2,
          int flags) {
    this.kind = 4;
    this.thirdArg = fn3;
    this.firstArg = loginScope;
    this.secondArg = fn1;
    this.fourthArg = fn4;
    this.fifthArg = fn2;
    this.flags = flags;
  }

  /**
   * fn2 goes to fifthArg and fn4 to fourthArg. SignInContent reads them in that swapped order, so
   * its argument order again equals this constructor's parameter order.
   */
  public ComposableDispatcher(
          Function0 fn3,
          LoginState loginState,
          Function1 fn1,
          Function1 fn2,
          Function0 fn4,
          int flags) {
    this.kind = 3;
    this.thirdArg = fn3;
    this.firstArg = loginState;
    this.secondArg = fn1;
    this.fifthArg = fn2;
    this.fourthArg = fn4;
    this.flags = flags;
  }

  /**
   * episodeNumber is stored in the flags slot. The player supplies the slug, source page and
   * source category for the analytics event.
   */
  public ComposableDispatcher(
          PaywallSheetViewModel viewModel,
          PaywallAction action,
          Player2 player,
          int episodeNumber,
          SharedPayWallViewModel payWallVm,
          State payWallState) {
    this.kind = 2;
    this.firstArg = viewModel;
    this.secondArg = action;
    this.thirdArg = player;
    this.flags = episodeNumber;
    this.fourthArg = payWallVm;
    this.fifthArg = payWallState;
  }

  /**
   * Only this constructor can produce kinds 0, 1 and 5 to 7 or the default. Each value must sit in
   * the slot its case casts, or invoke throws ClassCastException.
   */
  public ComposableDispatcher(
          Object first, Object second, Object third,
          Object fourth, Object fifth, int flags, int kind) {
    this.kind = kind;
    this.firstArg = first;
    this.secondArg = second;
    this.thirdArg = third;
    this.fourthArg = fourth;
    this.fifthArg = fifth;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Object viewModel;
    Object payWallVm;
    Object payWallState;

    switch (kind) {
      case 2: {
        // Here the invoke arguments are an error and a Boolean rather than a Composer and flags. A
        // null Boolean throws NullPointerException on unboxing.
        PurchasesError error = (PurchasesError) o;
        boolean userCancelled = (Boolean) o1;
        viewModel = firstArg;
        PaywallAction action = (PaywallAction) secondArg;
        Player2 player = (Player2) thirdArg;
        int episodeNumber = flags;
        payWallVm = fourthArg;
        payWallState = (State) fifthArg;
        // secondArg must be a StartPaymentProcess. Its theme becomes the plan code sent both to
        // the view model and to the analytics event.
        StartPaymentProcess purchaseStart = (StartPaymentProcess) action;
        ProductUIModel product = purchaseStart.product;
        PaywallSheetViewModel viewModel2 = (PaywallSheetViewModel) viewModel;
        String planCode = purchaseStart.theme;
        // The view model hears about every failure, cancelled or not; only the analytics logging
        // below depends on userCancelled.
        viewModel2.onUiEvent(
                new OnPurchaseError(error, userCancelled, planCode, product));

        if (!userCancelled) {
          ScreenTracker tracker = ScreenTracker.INSTANCE;
          String planName = purchaseStart.product.productCode;
          // Null strings are replaced so the event gets non-null values. Only pageSource falls
          // back to player_page; the others fall back to an empty string.
          if (planName == null) {
            planName = "";
          }
          String price = purchaseStart.storeProduct.getPrice().getFormatted();
          String seriesSlug = player.slug;
          String episodeStr = String.valueOf(episodeNumber);
          String category = player.sourcePage;
          if (category == null) {
            category = "";
          }
          String errorMessage = error.getMessage();
          // The state is read when the callback runs, not when this object was built.
          PayWallState state = (PayWallState) ((State) payWallState).getValue();
          Iterable products = state.products;
          ArrayList list = new ArrayList();
          // Null product codes are skipped: products with codes A, null and B give the list [A,
          // B].
          for (Object obj : products) {
            String code = ((ProductUIModel) obj).productCode;
            if (code != null) {
              list.add(code);
            }
          }
          Function1 joinTransform = new ConversionFactory(11);
          String paymentProductList = CollectionsKt.W(list, null, null, null, joinTransform, 31);
          SharedPayWallViewModel payWallVm2 = (SharedPayWallViewModel) payWallVm;
          String country = payWallVm2.countryCode;
          if (country == null) {
            country = "";
          }
          String pageSource = player.sourceCategory;
          if (pageSource == null) {
            pageSource = "player_page";
          }
          // The arguments go in this order: plan name, price, country, page source, slug, episode,
          // category, plan code, product list, error message. Category comes from
          // player.sourcePage and page source from player.sourceCategory.
          tracker.logEvent(
                  new UnsuccessfulPaid(
                          planName, price, country, pageSource, seriesSlug, episodeStr,
                          category, planCode, paymentProductList, errorMessage));
        }
        return Unit.INSTANCE;
      }

      case 3: {
        Function0 onLoginWithGoogle = (Function0) thirdArg;
        viewModel = firstArg;
        payWallVm = secondArg;
        payWallState = fifthArg;
        Function0 onLoginWithFacebook = (Function0) fourthArg;
        Composer composer = (Composer) o;
        Number number = (Number) o1;
        // Only the null check matters here; the stored flags are passed on instead of this number.
        number.getClass();
        SignInScreenKt.SignInContent(
                onLoginWithGoogle, (LoginState) viewModel,
                (Function1) payWallVm, (Function1) payWallState,
                onLoginWithFacebook, composer, RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      case 4: {
        Function0 onDismiss = (Function0) thirdArg;
        viewModel = firstArg;
        payWallVm = secondArg;
        Function0 onLogin = (Function0) fourthArg;
        payWallState = fifthArg;
        Composer composer = (Composer) o;
        Number num = (Number) o1;
        // intValue only unboxes, so a null second argument throws NullPointerException.
        num.intValue();
        LoginScreenKt.LoginScreen(
                onDismiss,
                (LoginScope) viewModel,
                (Function1) payWallVm,
                (Function0) onLogin,
                (Function1) payWallState,
                composer,
                RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      case 0: {
        ForYouLocalization localization = (ForYouLocalization) secondArg;
        Function0 onPlay = (Function0) thirdArg;
        Function0 onAddOrRemove = (Function0) fourthArg;
        Function0 onDownload = (Function0) fifthArg;
        Composer composer = (Composer) o;
        Number num = (Number) o1;
        num.intValue();
        SeriesActionsKt.ActionRow(
                (SeriesForYou) firstArg, localization, onPlay, onAddOrRemove, onDownload,
                composer, RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      case 1: {
        SharedPayWallViewModel sharedViewModel = (SharedPayWallViewModel) firstArg;
        PayWallState sheetState = (PayWallState) secondArg;
        Function0 firstAction = (Function0) thirdArg;
        Function0 secondAction = (Function0) fourthArg;
        Function0 thirdAction = (Function0) fifthArg;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The three Function0 slots are passed on in slot order after the view model and the sheet
        // state.
        PayWallComposables.PayWallContent(
                sharedViewModel, sheetState, firstAction, secondAction, thirdAction,
                composer, RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      case 5: {
        Transition transition = (Transition) firstArg;
        Transition.TransitionAnimationState animationState =
                (Transition.TransitionAnimationState) secondArg;
        FiniteAnimationSpec spec = (FiniteAnimationSpec) fifthArg;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int changed = RecomposeScopeImplKt.a(flags | 1);
        // thirdArg and fourthArg are passed uncast; only the transition, the animation state and
        // the spec are checked by cast.
        TransitionKt.a(transition, animationState, thirdArg, fourthArg, spec, composer, changed);
        return Unit.INSTANCE;
      }

      case 6: {
        ColorScheme colorScheme = (ColorScheme) firstArg;
        MotionScheme motionScheme = (MotionScheme) secondArg;
        Shapes shapes = (Shapes) thirdArg;
        Typography typography = (Typography) fourthArg;
        ComposableLambdaImpl content = (ComposableLambdaImpl) fifthArg;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        MaterialThemeKt.a(colorScheme, motionScheme, shapes, typography, content, composer,
                RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      case 7: {
        PopupPositionProvider positionProvider = (PopupPositionProvider) firstArg;
        ComposableLambdaImpl tooltip = (ComposableLambdaImpl) secondArg;
        TooltipState tooltipState = (TooltipState) thirdArg;
        Modifier modifier = (Modifier) fourthArg;
        ComposableLambdaImpl content = (ComposableLambdaImpl) fifthArg;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        BasicTooltipKt.a(positionProvider, tooltip, tooltipState, modifier, content, composer,
                RecomposeScopeImplKt.a(flags | 1));
        return Unit.INSTANCE;
      }

      default: {
        ComposableLambdaImpl lambda = (ComposableLambdaImpl) firstArg;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Unlike the other cases, 1 is ORed onto the result of RecomposeScopeImplKt.a rather than
        // onto flags before the call.
        int changed = RecomposeScopeImplKt.a(flags) | 1;
        lambda.g(secondArg, thirdArg, fourthArg, fifthArg, composer, changed);
        return Unit.INSTANCE;
      }
    }
  }
}
