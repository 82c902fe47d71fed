/*
 * Holds the arguments of one composable call so it can be passed around as a function taking a
 * Composer and a changed value. Each constructor fixes kind. invoke uses kind to cast the six arg
 * slots back and forward them to the settings scaffold, the mission bind page, the series header,
 * a Scaffold helper, or a ComposableLambdaImpl. The slot order differs per kind, so each
 * constructor must stay in step with its invoke branch. Only kind 3 reads the changed argument;
 * the other kinds build their flags from the stored changedFlags or a constant.
 */
package app.profile;

import app.foryou.ForYouLocalization;
import app.flow.EffectFlow;
import app.model3.SeriesForYou;
import app.paywall.sheet.BindState;
import app.paywall.sheet.MissionBindPage;
import app.series.detail.SeriesHeader;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.internal.MutableWindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * For kinds 0 to 2 and 5 this is combined with 1 and run through updateChangedFlags. Kinds 3
     * and 4 pass it as the first argument of ScaffoldKt.b instead.
     */
    public final int changedFlags;
    public final int kind;
    public final Object arg0;

    /**
     * Used for kinds 0 and 2. The last callback (a Function1 for kind 0, a Function0 for kind 2)
     * lands in arg2, and the three actions land in arg3 to arg5.
     */
    public ComposeContentLambda(Object first, Object second, Function0 action1, Function0 action2, Function0 action3, Object lastCallback, int flags, int kind) {
        this.kind = kind;
        this.arg0 = first;
        this.arg1 = second;
        this.arg3 = action1;
        this.arg4 = action2;
        this.arg5 = action3;
        this.arg2 = lastCallback;
        this.changedFlags = flags;
    }

    /**
     * Always kind 1. The arguments are stored out of parameter order: code in arg2, instruction in
     * arg4, function in arg1, flow in arg5, action in arg3. invoke reads the same slots, so both
     * sides must change together.
     */
    public ComposeContentLambda(BindState state, String code, String instruction, Function1 function, EffectFlow flow, Function0 action, int i) {
        kind = 1;
        arg0 = state;
        arg2 = code;
        arg4 = instruction;
        arg1 = function;
        arg5 = flow;
        arg3 = action;
        changedFlags = i;
     }

    /**
     * Kind 3 keeps a MutableWindowInsets in arg4, which invoke casts back to that type.
     */
    public ComposeContentLambda(int changedFlags, ComposableLambdaImpl arg0, ComposableLambdaImpl arg1, Function2 arg2, Function2 arg3, MutableWindowInsets arg4, Function2 arg5) {
        this.kind = 3;
        this.changedFlags = changedFlags;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
     }

     /**
      * Kind 4 matches kind 3 except that arg4 holds a plain WindowInsets, and invoke casts to that
      * type.
      */
     public ComposeContentLambda(int param, ComposableLambdaImpl topBar, ComposableLambdaImpl content, Function2 snackbar, Function2 floatingButton, WindowInsets insets, Function2 bottomBar, int flags) {
        this.kind = 4;
        this.changedFlags = param;
        this.arg0 = topBar;
        this.arg1 = content;
        this.arg2 = snackbar;
        this.arg3 = floatingButton;
        this.arg4 = insets;
        this.arg5 = bottomBar;
     }



   /**
    * Kind 5: arg0 is the lambda to call and arg1 to arg5 are its first five arguments; arg2 must
    * be the Boolean.
    */
   public ComposeContentLambda(ComposableLambdaImpl impl, Object object, Boolean show, Object action, Object list, Object contentPadding, int i) {
    
    kind = 5;
    arg0 = impl;
    arg1 = object;
    arg2 = show;
    arg3 = action;
    arg4 = list;
    arg5 = contentPadding;
    changedFlags = i;
  
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
    
    int flags;
      switch (kind) {
        case 0:
          // 1 | changedFlags sets the lowest bit before updateChangedFlags; for example,
          // changedFlags 6 becomes 7.
          SettingsScreenKt.SettingsScaffold((AppSettingsState)arg0, (Function1)arg1, (Function0)arg3, (Function0)arg4, (Function0)arg5, (Function1)arg2, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags));
          break;
        case 1:
          MissionBindPage.showBindContent((BindState)arg0, (String)arg2, (String)arg4, (Function1)arg1, (EffectFlow)arg5, (Function0)arg3, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags));
          break;
        case 2:
          SeriesHeader.SeriesHeaderContent((SeriesForYou)arg0, (ForYouLocalization)arg1, (Function0)arg3, (Function0)arg4, (Function0)arg5, (Function0)arg2, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags));
          break;
        case 3:
          flags = (Integer)changed;
          float spacing = ScaffoldKt.a;
          // z gets bit 0 of changed and whether its low two bits differ from 2. For example,
          // changed 2 gives (0, false) and changed 3 gives (1, true). ScaffoldKt.b runs, with 0 as
          // its last argument, only when z returns true; otherwise k is called.
          if (((Composer)composer).z(1 & flags, (flags & 3) != 2)) {
            ScaffoldKt.b(changedFlags, (ComposableLambdaImpl)arg0, (ComposableLambdaImpl)arg1, (Function2)arg2, (Function2)arg3, (MutableWindowInsets)arg4, (Function2)arg5, (Composer)composer, 0);
          } else {
            ((Composer)composer).k();
          }
          break;
        case 4:
          // Kind 4 ignores both changed and changedFlags when building flags and always uses
          // updateChangedFlags(1); changedFlags goes in only as the first argument.
          flags = RecomposeScopeImplKt.updateChangedFlags(1);
          ScaffoldKt.b(changedFlags, (ComposableLambdaImpl)arg0, (ComposableLambdaImpl)arg1, (Function2)arg2, (Function2)arg3, (WindowInsets)arg4, (Function2)arg5, (Composer)composer, flags);
          break;
        default:
          // Here 1 is OR-ed in after updateChangedFlags, while kinds 0 to 2 OR it in before.
          int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
          ((ComposableLambdaImpl)arg0).invoke(arg1, (Boolean)arg2, arg3, arg4, arg5, (Composer)composer, updated);
      }
      return Unit.INSTANCE;
  
   }
}
