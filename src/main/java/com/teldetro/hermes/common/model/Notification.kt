/*
 * Holds one push notification's display and behavior settings as an immutable value that can be
 * passed between Android components through a Parcel. The array fields are handled by hand:
 * equals, hashCode and toString compare, hash and print them by content, not by reference.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order,
 * because the parcel carries no field names. Nullable numbers and booleans travel as a presence
 * int (0 for null, or 1 followed by the value), and non-null booleans travel as a single 1 or 0.
 */
package com.teldetro.hermes.common.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

/**
 * The suppression covers the class-loader overload of Parcel.readParcelable used in Creator, which
 * newer Android versions deprecate.
 */
@Suppress("DEPRECATION")
data class Notification(
    val title: String? = null,
    val titleLocalizationKey: String? = null,
    val titleLocalizationArgs: Array<String>? = null,
    val body: String? = null,
    val bodyLocalizationKey: String? = null,
    val bodyLocalizationArgs: Array<String>? = null,
    val icon: String? = null,
    val sound: String? = null,
    val tag: String? = null,
    val color: String? = null,
    val clickAction: String? = null,
    val channelId: String? = null,
    val link: Uri? = null,
    val imageUrl: Uri? = null,
    val ticker: String? = null,
    val notificationPriority: Int? = null,
    val intentUri: String? = null,
    val notifyId: Int? = null,
    val isSticky: Boolean = false,
    val isDefaultLight: Boolean? = null,
    val isDefaultSound: Boolean = true,
    val isDefaultVibrate: Boolean? = null,
    val eventTime: Long? = null,
    val lightSettings: IntArray? = null,
    val isLocalOnly: Boolean = false,
    val badgeNumber: Int? = null,
    val isAutoCancel: Boolean = false,
    val vibrateConfig: LongArray? = null,
    val visibility: Int? = null
) : Parcelable {

    /**
     * Checks fields in declaration order and returns false at the first difference. Two instances
     * whose arrays are different objects but hold equal elements are therefore equal, e.g.
     * arrayOf("x") against another arrayOf("x").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Uses an exact class match rather than an is check, so only another Notification can ever
        // be equal.
        if (null == other || javaClass != other.javaClass) return false

        val that = other as Notification

        if (title != that.title) return false
        if (titleLocalizationKey != that.titleLocalizationKey) return false
        // A null array equals only another null array; a null array never equals an empty one,
        // since Arrays.equals is reached only when both are non-null.
        if (titleLocalizationArgs != null) {
            if (that.titleLocalizationArgs == null) return false;
            if (!Arrays.equals(titleLocalizationArgs, that.titleLocalizationArgs))
                return false;
        } else if (that.titleLocalizationArgs != null) return false
        if (body != that.body) return false
        if (bodyLocalizationKey != that.bodyLocalizationKey) return false
        if (bodyLocalizationArgs != null) {
            if (that.bodyLocalizationArgs == null) return false
            if (!Arrays.equals(bodyLocalizationArgs, that.bodyLocalizationArgs))
                return false
        } else if (that.bodyLocalizationArgs != null) return false
        if (icon != that.icon) return false
        if (sound != that.sound) return false
        if (tag != that.tag) return false
        if (color != that.color) return false
        if (clickAction != that.clickAction) return false
        if (channelId != that.channelId) return false
        if (link != that.link) return false
        if (imageUrl != that.imageUrl) return false
        if (ticker != that.ticker) return false
        if (notificationPriority != that.notificationPriority) return false
        if (intentUri != that.intentUri) return false
        if (notifyId != that.notifyId) return false
        if (isSticky != that.isSticky) return false
        if (isDefaultLight != that.isDefaultLight) return false
        if (isDefaultSound != that.isDefaultSound) return false
        if (isDefaultVibrate != that.isDefaultVibrate) return false
        if (eventTime != that.eventTime) return false
        if (lightSettings != null) {
            if (that.lightSettings == null) return false
            if (!Arrays.equals(lightSettings, that.lightSettings))
                return false
        } else if (that.lightSettings != null) return false
        if (isLocalOnly != that.isLocalOnly) return false
        if (badgeNumber != that.badgeNumber) return false
        if (isAutoCancel != that.isAutoCancel) return false
        if (vibrateConfig != null) {
            if (that.vibrateConfig == null) return false
            if (!Arrays.equals(vibrateConfig, that.vibrateConfig))
                return false
        } else if (that.vibrateConfig != null) return false
        return visibility == that.visibility
    }

    /**
     * Builds the hash in the same field order as equals, multiplying the running result by 31
     * before adding each field, with null adding 0. Arrays.hashCode hashes by content and returns
     * 0 for null, so instances that equals treats as equal get the same hash. A field added to
     * equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (titleLocalizationKey?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(titleLocalizationArgs)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (bodyLocalizationKey?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(bodyLocalizationArgs)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (sound?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (ticker?.hashCode() ?: 0)
        // Int fields add their own value, so notificationPriority 2 adds 2 at this step and null
        // adds 0.
        result = 31 * result + (notificationPriority ?: 0)
        result = 31 * result + (intentUri?.hashCode() ?: 0)
        result = 31 * result + (notifyId ?: 0)
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so both values change
        // the result.
        result = 31 * result + isSticky.hashCode()
        result = 31 * result + (isDefaultLight?.hashCode() ?: 0)
        result = 31 * result + isDefaultSound.hashCode()
        result = 31 * result + (isDefaultVibrate?.hashCode() ?: 0)
        result = 31 * result + (eventTime?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(lightSettings)
        result = 31 * result + isLocalOnly.hashCode()
        result = 31 * result + (badgeNumber ?: 0)
        result = 31 * result + isAutoCancel.hashCode()
        result = 31 * result + Arrays.hashCode(vibrateConfig)
        return 31 * result + (visibility ?: 0)
    }

    /**
     * contentToString prints an array's elements, e.g. [a, b], and prints null for a null array,
     * where the default would print an identity string.
     */
    override fun toString(): String {
        return "Notification(title=$title, titleLocalizationKey=$titleLocalizationKey, " +
                "titleLocalizationArgs=${titleLocalizationArgs.contentToString()}, " +
                "body=$body, bodyLocalizationKey=$bodyLocalizationKey, " +
                "bodyLocalizationArgs=${bodyLocalizationArgs.contentToString()}, " +
                "icon=$icon, sound=$sound, tag=$tag, color=$color, clickAction=$clickAction, " +
                "channelId=$channelId, link=$link, imageUrl=$imageUrl, ticker=$ticker, " +
                "notificationPriority=$notificationPriority, intentUri=$intentUri, notifyId=$notifyId, " +
                "isSticky=$isSticky, isDefaultLight=$isDefaultLight, isDefaultSound=$isDefaultSound, " +
                "isDefaultVibrate=$isDefaultVibrate, eventTime=$eventTime, " +
                "lightSettings=${lightSettings.contentToString()}, isLocalOnly=$isLocalOnly, badgeNumber=$badgeNumber, " +
                "isAutoCancel=$isAutoCancel, vibrateConfig=${vibrateConfig.contentToString()}, " +
                "visibility=$visibility)"
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format that createFromParcel reads back by position.
     * Adding, removing or reordering a line without the same change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleLocalizationKey)
        // writeStringArray records a length before the elements, using -1 for null, so
        // createStringArray restores null and empty arrays as they were.
        dest.writeStringArray(titleLocalizationArgs)
        dest.writeString(body)
        dest.writeString(bodyLocalizationKey)
        dest.writeStringArray(bodyLocalizationArgs)
        dest.writeString(icon)
        dest.writeString(sound)
        dest.writeString(tag)
        dest.writeString(color)
        dest.writeString(clickAction)
        dest.writeString(channelId)
        // writeParcelable also records the Uri's class name, or a null marker, so readParcelable
        // can rebuild it or return null.
        dest.writeParcelable(link, flags)
        dest.writeParcelable(imageUrl, flags)
        dest.writeString(ticker)
        // Writes a presence flag before the value. notificationPriority 2 writes the ints 1 then
        // 2, and null writes a single 0 with nothing after it.
        if (notificationPriority == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(notificationPriority)
        }
        dest.writeString(intentUri)
        if (notifyId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(notifyId)
        }
        // isSticky cannot be null, so it takes a single int with no presence flag; the reader must
        // not expect one.
        dest.writeInt(if (isSticky) 1 else 0)
        if (isDefaultLight == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isDefaultLight) 1 else 0)
        }
        dest.writeInt(if (isDefaultSound) 1 else 0)
        if (isDefaultVibrate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isDefaultVibrate) 1 else 0)
        }
        // The flag is still an int even though the value that follows is a long.
        if (eventTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(eventTime)
        }
        // Like the string arrays, the int and long arrays carry their own length, or -1 for null,
        // so they need no separate flag.
        dest.writeIntArray(lightSettings)
        dest.writeInt(if (isLocalOnly) 1 else 0)
        if (badgeNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(badgeNumber)
        }
        dest.writeInt(if (isAutoCancel) 1 else 0)
        dest.writeLongArray(vibrateConfig)
        if (visibility == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(visibility)
        }
    }

    /**
     * Rebuilds a Notification by passing the values to the constructor by position. The read order
     * must therefore match both writeToParcel and the constructor's parameter order.
     */
    class Creator : Parcelable.Creator<Notification> {
        /**
         * Each constructor argument evaluates one read in turn, so a flag read always comes right
         * before the value it guards. The two forms of the flag test, == 0 giving null and != 0
         * giving the value, mean the same thing.
         */
        override fun createFromParcel(parcel: Parcel): Notification {
            // Nullable values are preceded by a presence flag, as written by writeToParcel
            return Notification(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArray(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArray(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Notification::class.java.classLoader),
                parcel.readParcelable(Notification::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createIntArray(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createLongArray(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill when it
         * unparcels arrays of Notification.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
