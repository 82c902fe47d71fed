/*
 * Mutable holder for optional tracking ids, attributions and advertising id.
 */
package com.teldetro.aresx.core.paywall

data class UserTrackingData(
    var trackerIds:Map<String, String>? =null,
    var attributions:Map<String, String>?=null,
    var gpsAdId:String? = null
)
