/*
 * Converts RegisterRequest to and from a JSON object of seven required string keys. One String
 * adapter from Moshi serves every property. fromJson matches each key against a fixed option list,
 * stores values in nullable locals, and constructs the request after the object closes. It throws
 * if any value is null or any key is absent. toJson writes the seven keys in option-list order.
 * Unknown keys are ignored on read and never produced on write.
 */
package com.teldetro.aresx.network.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterRequest>() {
    /**
     * Positions 0 to 6 are the indices selectName returns and the when branches expect, so
     * service_security_code is 0 and app_platform is 6. Reordering this list without renumbering
     * the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "service_security_code",
            "device_id",
            "secret",
            "country_code",
            "language_code",
            "time_zone",
            "app_platform",
        )

    /**
     * This is the only value adapter here, since all seven properties are strings; the name
     * serviceSecurityCode is just the one it was requested under.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "serviceSecurityCode",
        )

    /**
     * Reads one object. A repeated key overwrites the earlier value, and a local still null after
     * the loop marks a key that never appeared.
     */
    override fun fromJson(reader: JsonReader): RegisterRequest {
        var serviceSecurityCode: String? = null
        var deviceId: String? = null
        var secret: String? = null
        var countryCode: String? = null
        var languageCode: String? = null
        var timeZone: String? = null
        var appPlatform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key such as "extra": {"a": 1} is dropped whole, first the
                    // name and then the nested value.
                    reader.skipName()
                    reader.skipValue()
                }

                // Every branch follows the same rule: a JSON null, such as
                // "service_security_code": null, throws at once, naming the Kotlin property and
                // the JSON key.
                0 -> {
                    serviceSecurityCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "serviceSecurityCode",
                                "service_security_code",
                                reader,
                            )
                }

                1 -> {
                    deviceId =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceId",
                                "device_id",
                                reader,
                            )
                }

                2 -> {
                    secret =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "secret",
                                "secret",
                                reader,
                            )
                }

                3 -> {
                    countryCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countryCode",
                                "country_code",
                                reader,
                            )
                }

                4 -> {
                    languageCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "languageCode",
                                "language_code",
                                reader,
                            )
                }

                5 -> {
                    timeZone =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timeZone",
                                "time_zone",
                                reader,
                            )
                }

                6 -> {
                    appPlatform =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appPlatform",
                                "app_platform",
                                reader,
                            )
                }
            }
        }
        // All keys are read before any missing-key check, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()
        // Arguments are checked in the order written. An object holding only device_id and secret
        // throws for serviceSecurityCode, the first absent property, not for countryCode.
        return RegisterRequest(
            serviceSecurityCode =
                serviceSecurityCode
                    ?: throw Util.missingProperty(
                        "serviceSecurityCode",
                        "service_security_code",
                        reader,
                    ),
            deviceId =
                deviceId
                    ?: throw Util.missingProperty(
                        "deviceId",
                        "device_id",
                        reader,
                    ),
            secret =
                secret
                    ?: throw Util.missingProperty(
                        "secret",
                        "secret",
                        reader,
                    ),
            countryCode =
                countryCode
                    ?: throw Util.missingProperty(
                        "countryCode",
                        "country_code",
                        reader,
                    ),
            languageCode =
                languageCode
                    ?: throw Util.missingProperty(
                        "languageCode",
                        "language_code",
                        reader,
                    ),
            timeZone =
                timeZone
                    ?: throw Util.missingProperty(
                        "timeZone",
                        "time_zone",
                        reader,
                    ),
            appPlatform =
                appPlatform
                    ?: throw Util.missingProperty(
                        "appPlatform",
                        "app_platform",
                        reader,
                    ),
        )
    }

    /**
     * Writes keys in the same order as the option list, whatever the read order was; all values
     * are non-null, so each key is written.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RegisterRequest?,
    ) {
        // A null request throws before any output begins, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is paired with exactly one value write; dropping a value call would leave
        // a name with no value, which the writer rejects.
        writer.beginObject()
        writer.name("service_security_code")
        this.stringAdapter.toJson(
            writer,
            value_.serviceSecurityCode,
        )
        writer.name("device_id")
        this.stringAdapter.toJson(
            writer,
            value_.deviceId,
        )
        writer.name("secret")
        this.stringAdapter.toJson(
            writer,
            value_.secret,
        )
        writer.name("country_code")
        this.stringAdapter.toJson(
            writer,
            value_.countryCode,
        )
        writer.name("language_code")
        this.stringAdapter.toJson(
            writer,
            value_.languageCode,
        )
        writer.name("time_zone")
        this.stringAdapter.toJson(
            writer,
            value_.timeZone,
        )
        writer.name("app_platform")
        this.stringAdapter.toJson(
            writer,
            value_.appPlatform,
        )
        writer.endObject()
    }

    /**
     * Capacity 37 is the label's length: 21 for the prefix and opening parenthesis, 15 for
     * RegisterRequest and 1 for the closing one.
     */
    override fun toString(): String =
        StringBuilder(
            37,
        ).apply(fun StringBuilder.() { this.append("GeneratedJsonAdapter(RegisterRequest)") }).toString()
}
