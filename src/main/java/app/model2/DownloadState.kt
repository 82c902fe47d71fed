/*
 * Sealed base that Queued, Downloading, Paused, Error and Completed extend as download states.
 */
package app.model2

sealed class DownloadState {

}
