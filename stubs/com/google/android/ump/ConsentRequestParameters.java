// Stand-in for Google's UMP consent SDK (not served): the parameters of a consent info update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final String adMobAppId;

    private ConsentRequestParameters(String adMobAppId) {
        this.adMobAppId = adMobAppId;
    }

    public static final class Builder {
        private String adMobAppId;

        public Builder setAdMobAppId(String adMobAppId) {
            this.adMobAppId = adMobAppId;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(adMobAppId);
        }
    }
}
