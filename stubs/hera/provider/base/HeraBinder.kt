// Stand-in for the maker's ad-mediation SDK native-ad view binder (hera.provider.base.HeraBinder),
// which no registry serves. The app only passes one on; the stand-in shows no native ads.
package hera.provider.base

interface HeraBinder
