/*
 * Abstract subclass of DeleteDialogType that declares no members of its own.
 */
package app.series.ui;

import dialog.DeleteDialogType;

public abstract class BaseComponent extends DeleteDialogType {
}
