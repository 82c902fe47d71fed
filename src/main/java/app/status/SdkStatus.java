package app.status;

/** The state SdkConfig starts in; no other state is named by the code. */
public enum SdkStatus {
    DEFAULT
}
