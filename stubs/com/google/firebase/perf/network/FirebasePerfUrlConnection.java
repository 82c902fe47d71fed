// Stand-in for Firebase Performance's URL-connection wrapper (com.google.firebase.perf.network.
// FirebasePerfUrlConnection); firebase-perf is not served by the registry. The app's downloads go
// through it; with no performance service to report to, it records nothing and hands the
// connection and stream on unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
