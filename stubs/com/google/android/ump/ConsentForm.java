// Stand-in for Google's UMP consent SDK (not served): the consent form's dismiss callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** error is null when the user made a choice. */
        void onConsentFormDismissed(FormError error);
    }
}
