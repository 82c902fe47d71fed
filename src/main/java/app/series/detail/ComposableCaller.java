/*
 * Adapts an icon-with-label composable call to a Function2 invoked with a Composer and an Integer.
 * The kind field picks which of two icon-label composables receives the stored icon, label and
 * modifier.
 */
package app.series.detail;

import app.compose.DetailActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCaller implements Function2 {
  public final String label;
  public final Modifier modifier;
  public final int value;
  public final int kind;

  public ComposableCaller(int icon, String label, Modifier modifier, int i, int kind) {
    this.kind = kind;
    this.value = icon;
    this.label = label;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer composer = (Composer) o;
    ((Integer) o1).getClass();
    switch (kind) {
      case 0: {
        int i = RecomposeScopeImplKt.a(1);
        SeriesActionsKt.IconLabel(value, label, modifier, composer, i);
        return Unit.INSTANCE;
      }
      default: {
        int i = RecomposeScopeImplKt.a(1);
        DetailActions.LabeledIcon(value, label, modifier, composer, i);
        return Unit.INSTANCE;
      }
    }
  }
}
