/*
 * Holds string names for preference entries; the string value, not the constant name, is what
 * lookups use, so editing one points them at a different entry.
 */
package com.teldetro.aresx.core.helper.datamanger

/**
 * Preference Keys
 */

object PreferencesKey {
    const val MOMUS_APP_KEY = "momus_app_key"
    const val KAIROS_KEY = "kairos_key"
    const val DEVICE_ID = "deviceUdID"
    const val BASE_API_URL = "base_api_url"
    const val SERVICE_SECURE_CODE = "service_secure_code"
    const val IS_DEBUGGABLE = "is_debuggable"
    const val STATIC_KEYS = "static_keys"
    const val PAYMENT_INIT_EVENT_TOKEN = "payment_init_event_token"
    const val APP_VERSION = "app_version"
}
