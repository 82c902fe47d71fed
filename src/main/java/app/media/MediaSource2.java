/*
 * Joins TaskListItem and Handle and adds a getter for a SecondaryProcessSheetRecomposer.
 */
package app.media;

import app.base.Handle;
import app.tasks.SecondaryProcessSheetRecomposer;
import app.tasks.TaskListItem;

public interface MediaSource2 extends TaskListItem, Handle {
    SecondaryProcessSheetRecomposer getRenderer();
}
