/*
 * Combines Describable and ProjectServices into one interface and adds no members.
 */
package compose.stability;

import app.metadata.Describable;

public interface ModuleContract extends Describable, ProjectServices {
}
