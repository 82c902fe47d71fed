/*
 * Enumerates ad formats: interstitial, rewarded and banner, plus UNSPECIFIED.
 */
package app.ads3;

public enum AdType {
    UNSPECIFIED,
    INTERSTITIAL,
    REWARDED,
    BANNER
}
