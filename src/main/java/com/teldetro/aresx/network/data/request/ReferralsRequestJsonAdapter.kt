/*
 * Converts ReferralsRequest to and from a JSON object with two keys. The first, attributions, is a
 * string-to-string map that must be present and non-null; the second, gps_adid, is an optional
 * string. Unknown keys are skipped when reading, and both keys are written on output.
 */
package com.teldetro.aresx.network.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReferralsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralsRequest>() {
    /**
     * Index 0 is attributions and index 1 is gps_adid, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributions", "gps_adid")

    /**
     * A parameterized type is needed so that Moshi returns an adapter for Map<String, String>
     * rather than for a raw Map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "attributions",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "gps_adid",
        )

    override fun fromJson(reader: JsonReader): ReferralsRequest {
        var attributions: Map<String, String>? = null
        var gps_adid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    attributions =
                        this.mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "attributions",
                                "attributions",
                                reader,
                            )
                }

                // No null check here: a JSON null and an absent key both leave gps_adid null,
                // which the constructor accepts.
                1 -> gps_adid = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only attributions is required, so an object such as {"gps_adid": "x"} throws here.
        return ReferralsRequest(
            attributions =
                attributions
                    ?: throw Util.missingProperty(
                        "attributions",
                        "attributions",
                        reader,
                    ),
            gps_adid = gps_adid,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReferralsRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributions")
        this.mapOfStringStringAdapter.toJson(
            writer,
            value_.attributions,
        )
        writer.name("gps_adid")
        // A null gps_adid is handed to the nullable adapter rather than having its name call
        // skipped.
        this.nullableStringAdapter.toJson(
            writer,
            value_.gps_adid,
        )
        writer.endObject()
    }

    /**
     * Capacity 38 is the label's length: 21 for the prefix and opening parenthesis, 16 for
     * ReferralsRequest and 1 for the closing one.
     */
    override fun toString(): String =
        StringBuilder(
            38,
        ).apply(fun StringBuilder.() { this.append("GeneratedJsonAdapter(ReferralsRequest)") }).toString()
}
