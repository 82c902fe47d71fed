/*
 * Holds a push message's fields and moves them across an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * back strictly in sequence. The nullable notification, sendMode and receiptMode are each preceded
 * by an int flag that marks whether a value follows, and the data map is preceded by its entry
 * count.
 */
package com.teldetro.hermes.common.model

import android.os.Parcel
import android.os.Parcelable

data class RemoteMessage(
    val priority: Int,
    val originalPriority: Int,
    val notification: Notification? = null,
    val ttl: Int,
    val sentTime: Long,
    val messageType: String? = null,
    val messageId: String? = null,
    val collapseKey: String? = null,
    val data: Map<String, String> = emptyMap(),
    val to: String? = null,
    val from: String? = null,
    val sendMode: Int? = null,
    val receiptMode: Int? = null,
    val token: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoteMessage> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RemoteMessage =
            RemoteMessage(
                priority = parcel.readInt(),
                originalPriority = parcel.readInt(),
                notification = parcel.readInt().let {
                    // A flag of 0 means no notification bytes follow; any other value reads a
                    // nested Notification from the current position.
                    if (it == 0) null else Notification.CREATOR.createFromParcel(parcel)
                },
                ttl = parcel.readInt(),
                sentTime = parcel.readLong(),
                messageType = parcel.readString(),
                messageId = parcel.readString(),
                collapseKey = parcel.readString(),
                data = parcel.readInt().let { size ->
                    val map = LinkedHashMap<String?, String?>(size)
                    // Reads the given number of key and value string pairs in written order, and
                    // LinkedHashMap keeps that order.
                    repeat(size) { _ ->
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                },
                to = parcel.readString(),
                from = parcel.readString(),
                sendMode = parcel.readInt().run {
                    // A flag of 0 gives null; otherwise the next int is the value, so flag 1
                    // followed by 3 yields sendMode 3.
                    if (this == 0) null else parcel.readInt()
                },
                receiptMode = parcel.readInt().run {
                    if (this == 0) null else parcel.readInt()
                },
                token = parcel.readString(),
            )

        override fun newArray(size: Int): Array<RemoteMessage?> =
            arrayOfNulls(size)
    }

    /**
     * The write order here defines the layout that createFromParcel reads back, so both sides must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        with(out) {
            writeInt(priority)
            writeInt(originalPriority)

            if (notification == null) {
                writeInt(0)
            } else {
                writeInt(1)
                notification.writeToParcel(this, flags)
            }

            writeInt(ttl)
            writeLong(sentTime)
            writeString(messageType)
            writeString(messageId)
            writeString(collapseKey)

            // The count goes first so the reader knows how many pairs to read; an empty map writes
            // only 0.
            writeInt(data.size)

            data.forEach {
                writeString(it.key)
                writeString(it.value)
            }

            writeString(to)
            writeString(from)

            // Writing 0 for null, or 1 and then the value, keeps a sendMode of 0 distinct from a
            // missing one.
            if (sendMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sendMode)
            }

            if (receiptMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(receiptMode)
            }
            writeString(token)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

}
