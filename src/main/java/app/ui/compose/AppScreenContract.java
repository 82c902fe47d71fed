/*
 * Marker interface that extends ViewContract and declares no members of its own.
 */
package app.ui.compose;

import app.ui.base.ViewContract;

public interface AppScreenContract extends ViewContract {}
