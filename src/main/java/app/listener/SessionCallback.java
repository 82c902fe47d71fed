/*
 * Single-method listener handed an AdInfo2 through onReady.
 */
package app.listener;

public interface SessionCallback {
    void onReady(AdInfo2 info);
}
