/*
 * Helpers on Context for messaging and device country detection. The notification and telephony
 * getters return null instead of failing, and the country detectors build on the telephony getter.
 * Both broadcast helpers send one action limited to the app's own package, and the "action" extra
 * tells a new message from a new token. Bundles are turned into flat JSON strings and read back as
 * string-only bundles. mobileCountryCode tries SIM, network and locale in that order; each
 * detector turns an exception or a blank ISO code into null.
 */
package com.teldetro.hermes.common

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import com.teldetro.hermes.common.model.RemoteMessage
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

val Context.notificationManager: NotificationManager?
    get() {
        // A lookup that returns null or an object of another type gives null here rather than a
        // failed cast.
        val notificationService = getSystemService(Context.NOTIFICATION_SERVICE)
        return if (notificationService is NotificationManager)
            notificationService
        else null
    }

val Context.telephonyManager: TelephonyManager?
    get() = getSystemService(TelephonyManager::class.java)

fun Context.broadcastNotification(remoteMessage: RemoteMessage) {
    // setPackage limits delivery to receivers in this app's own package, and the "action" extra
    // "new_message" marks the payload under "notification".
    Intent("hermes.action.MESSAGING_EVENT").apply {
        setPackage(packageName)
        putExtra("action", "new_message")
        putExtra("notification", remoteMessage)
        sendBroadcast(this)
    }
}

fun Context.broadcastNotificationToken(token: String) {
    // Uses the same intent action as broadcastNotification; receivers check "action" for
    // "new_token" and read the value under "token".
    Intent("hermes.action.MESSAGING_EVENT").apply {
        setPackage(packageName)
        putExtra("action", "new_token")
        putExtra("token", token)
        sendBroadcast(this)
    }
}

/**
 * Only top-level keys are copied, so an empty bundle gives "{}".
 */
fun bundleToJson(extras: Bundle): String {
    val jsonObject = JSONObject()
    for (k in extras.keySet()) {
        // values that cannot be stored in JSON are skipped
        try { jsonObject.put(k, extras.get(k)) } catch (e: JSONException) { }
    }
    return jsonObject.toString()
}

/**
 * Every value comes back through getString, so numbers and booleans arrive as strings. If parsing
 * fails, the error is logged and the keys copied so far are returned, which is an empty bundle
 * when the text is not valid JSON.
 */
fun jsonToBundle(text: String): Bundle {
    val bundle = Bundle()
    try {
        val jsonObject = JSONObject(text)
        for (k in jsonObject.keys()) {
            bundle.putString(k, jsonObject.getString(k))
        }
    } catch (e: Exception) {
        Log.e("HERMES", e.message, e)
        return bundle
    }
    return bundle
}

private fun Context.detectNetworkCountry(): String? {
    return try {
        // CDMA phones use the home operator property; other types use the network ISO. An empty
        // result becomes null, so mobileCountryCode moves on to the next source.
        val networkCountry = if (telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCDMACountryIso()
        } else telephonyManager?.networkCountryIso

        networkCountry?.takeUnless { it.isEmpty() }?.uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Suppress("ComplexMethod")
private fun getCDMACountryIso(): String? {
    // Reads a hidden system property by reflection, and each listed reflection failure returns
    // null. The first three characters are parsed as an integer: "330…" gives 330 and then "PR",
    // while an unlisted code gives null.
    return try {
        // try to get country code from SystemProperties private class
        val systemProperties = Class.forName("android.os.SystemProperties")
        val get = systemProperties.getMethod(
            "get",
            String::class.java
        )
        // get homeOperator that contain MCC + MNC
        val homeOperator = get.invoke(
            systemProperties,
            "ro.cdma.home.operator.numeric"
        ) as? String ?: return null

        // first 3 chars (MCC) from homeOperator represents the country code
        when (Integer.parseInt(homeOperator.substring(0, 3))) {
            310, 311, 312, 316 ->  "US" //U.S.
            330 ->  "PR" //Puerto Rico
            232 ->  "AT" //Austria
            255 ->  "UA" //Ukraine
            204 ->  "NL" //The Netherlands
            262 ->  "DE" //Germany
            247 ->  "LV" //Latvia
            455 ->  "MO" //Macau
            460 ->  "CN" //China
            450 ->  "KR" //South Korea
            634 ->  "SD" //Sudan
            434 ->  "UZ" //Uzbekistan
            414 ->  "MM" //Myanmar
            619 ->  "SL" //Sierra Leone
            283 -> "AM" //Armenia
            else -> null
        }
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: NoSuchMethodException) {
        null
    } catch (e: IllegalAccessException) {
        null
    } catch (e: InvocationTargetException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

private fun Context.detectSIMCountry(): String? {
    return try {
        val simCountry = telephonyManager?.simCountryIso
        simCountry?.takeUnless { it.isEmpty() }?.uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun Context.detectLocaleCountry(): String? {
    return try {
        // Only the first configured locale is used; a locale with no country gives "" and not
        // null.
        resources.configuration.locales[0].country.uppercase(Locale.US)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// SIM country first, then network country, then locale country, else "0"
fun Context.mobileCountryCode(): String {
    // The locale step returns "" rather than null when there is no country, so "0" appears only
    // when that lookup throws.
    return detectSIMCountry()
        ?: detectNetworkCountry()
        ?: (detectLocaleCountry() ?: "0")
}
