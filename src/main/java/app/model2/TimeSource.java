/*
 * Supplies a start and an end time, each read as a long.
 */
package app.model2;

public interface TimeSource {
    long getStartMillis();

    long getEndMillis();
}
