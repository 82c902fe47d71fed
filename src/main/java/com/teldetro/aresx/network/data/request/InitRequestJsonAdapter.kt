/*
 * Converts InitRequest to and from a JSON object with nine snake_case keys. At construction, a
 * Moshi instance supplies one String adapter and one Boolean adapter. fromJson walks the object
 * key by key, matches each name against a fixed option list and collects values into local
 * nullable slots. It builds the request only once the object is closed. toJson writes the same
 * nine keys in a fixed order. Keys may arrive in any order and unknown keys are skipped, but a
 * null or absent value for any known key throws.
 */
package com.teldetro.aresx.network.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JsonClass annotation on InitRequest lets Moshi find this class by its name beside
 * InitRequest, and Moshi passes itself to the constructor.
 */
class InitRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InitRequest>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches 0 to 8 in fromJson rely on it, so device_id is 0 and device_region is 8. Inserting
     * or reordering a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "device_id",
            "secret",
            "app_platform",
            "app_version",
            "lang_file_updated_date",
            "time_zone",
            "device_language",
            "downloaded_from_store",
            "device_region",
        )

    /**
     * The name argument mentions deviceId only, yet this one adapter reads and writes all eight
     * String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "deviceId",
        )

    /**
     * Reads and writes the single Boolean property, downloaded_from_store.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java,
            emptySet(),
            "downloadedFromStore",
        )

    /**
     * Each local starts as null and is set from each occurrence of its key, so a duplicated key
     * keeps its later value. A local that is still null after the loop means the key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): InitRequest {
        var deviceId: String? = null
        var secret: String? = null
        var appPlatform: String? = null
        var appVersion: String? = null
        var langFileUpdatedDate: String? = null
        var timeZone: String? = null
        var deviceLanguage: String? = null
        var downloadedFromStore: Boolean? = null
        var deviceRegion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known key and returns its index; for a key not in options it
            // returns -1 without consuming the name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key, for example an extra "build": {"n": 1}, is dropped whole:
                    // first the name, then its entire value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for device_id makes the String adapter return null. That null is
                // turned into a thrown exception naming both the Kotlin property and the JSON key,
                // and the same rule holds for every branch below.
                0 -> {
                    deviceId =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceId",
                                "device_id",
                                reader,
                            )
                }

                1 -> {
                    secret =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "secret",
                                "secret",
                                reader,
                            )
                }

                2 -> {
                    appPlatform =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appPlatform",
                                "app_platform",
                                reader,
                            )
                }

                3 -> {
                    appVersion =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appVersion",
                                "app_version",
                                reader,
                            )
                }

                4 -> {
                    langFileUpdatedDate =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "langFileUpdateDate",
                                "lang_file_updated_date",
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
                    deviceLanguage =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceLanguage",
                                "device_language",
                                reader,
                            )
                }

                // Same rule as the String keys, but through the Boolean adapter; for example
                // "downloaded_from_store": null fails here rather than defaulting to false.
                7 -> {
                    downloadedFromStore =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "downloadedFromStore",
                                "downloaded_from_store",
                                reader,
                            )
                }

                8 -> {
                    deviceRegion =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceRegion",
                                "device_region",
                                reader,
                            )
                }
            }
        }
        // The object is closed before validation, so required-key errors are raised only after the
        // whole object has been read.
        reader.endObject()
        // Each still-null local means its key was absent. missingProperty throws for the first
        // such property in argument order, so an object with only device_id and secret fails on
        // appPlatform.
        return InitRequest(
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
            appPlatform =
                appPlatform
                    ?: throw Util.missingProperty(
                        "appPlatform",
                        "app_platform",
                        reader,
                    ),
            appVersion =
                appVersion
                    ?: throw Util.missingProperty(
                        "appVersion",
                        "app_version",
                        reader,
                    ),
            langFileUpdateDate =
                langFileUpdatedDate
                    ?: throw Util.missingProperty(
                        "langFileUpdateDate",
                        "lang_file_updated_date",
                        reader,
                    ),
            timeZone =
                timeZone
                    ?: throw Util.missingProperty(
                        "timeZone",
                        "time_zone",
                        reader,
                    ),
            deviceLanguage =
                deviceLanguage
                    ?: throw Util.missingProperty(
                        "deviceLanguage",
                        "device_language",
                        reader,
                    ),
            downloadedFromStore =
                downloadedFromStore
                    ?: throw Util.missingProperty(
                        "downloadedFromStore",
                        "downloaded_from_store",
                        reader,
                    ),
            deviceRegion =
                deviceRegion
                    ?: throw Util.missingProperty(
                        "deviceRegion",
                        "device_region",
                        reader,
                    ),
        )
    }

    /**
     * Writes all nine keys in one fixed order, whatever order they were read in; since every
     * property is non-null, no key is left out.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: InitRequest?,
    ) {
        // A null request is rejected before beginObject, so nothing is written to the writer in
        // that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write, which the paired adapter
        // call provides.
        writer.beginObject()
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
        writer.name("app_platform")
        this.stringAdapter.toJson(
            writer,
            value_.appPlatform,
        )
        writer.name("app_version")
        this.stringAdapter.toJson(
            writer,
            value_.appVersion,
        )
        writer.name("lang_file_updated_date")
        this.stringAdapter.toJson(
            writer,
            value_.langFileUpdateDate,
        )
        writer.name("time_zone")
        this.stringAdapter.toJson(
            writer,
            value_.timeZone,
        )
        writer.name("device_language")
        this.stringAdapter.toJson(
            writer,
            value_.deviceLanguage,
        )
        writer.name("downloaded_from_store")
        this.booleanAdapter.toJson(
            writer,
            value_.downloadedFromStore,
        )
        writer.name("device_region")
        this.stringAdapter.toJson(
            writer,
            value_.deviceRegion,
        )
        writer.endObject()
    }

    /**
     * Returns a fixed label. The builder capacity 33 equals the label's length: 21 characters for
     * the prefix and opening parenthesis, 11 for InitRequest and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(
            33,
        ).apply(fun StringBuilder.() { this.append("GeneratedJsonAdapter(InitRequest)") }).toString()
}
