/*
 * Labeled type that redeclares getLabel so that callers receive a String.
 */
package compose.stability;

import app.metadata.Labeled;

public interface Identifiable extends Labeled {
    String getLabel();
}
