/*
 * Holds one composable lambda, built once at class load around ComposeLambda(6) with a fixed key.
 */
package app.series.detail;

import app.ui.compose.ComposeLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {

  public static final ComposableLambdaImpl lambda =
          new ComposableLambdaImpl(54391352, false, new ComposeLambda(6));
}
