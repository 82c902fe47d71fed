/*
 * Rebuilds one of many Parcelable classes from a Parcel, choosing the class by the integer type
 * given at construction. createFromParcel and newArray switch on the same type, so each number
 * means the same class in both, and any number outside 0 to 28 falls to GeobFrame. Most branches
 * pass the Parcel to the target class's own constructor. The rest read fields themselves, so each
 * read order must match the order in which that class writes itself. The type is the only state,
 * and it never changes.
 */
package app.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.f_2
import android.support.v4.media.g_2
import android.support.v4.media.session.h
import com.facebook.C_2
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.k
import com.facebook.u
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.r
import com.google.firebase.messaging.q

/**
 * Only cases 0 through 28 are matched explicitly; negative or larger values reach the else
 * branches.
 */
class ParcelableCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        0 -> {
            // SavedState reads its part of the Parcel first, so the boxed Int read by readValue
            // next must be the value written after it.
            val state = SavedState(parcel)
            state.value = parcel.readValue(SavedState::class.java.classLoader) as Int?
            state
        }
        1 -> MediaBrowserCompat.MediaItem(parcel)
        2 -> {
            // A null framework description gives a null result for the whole branch.
            val src = MediaDescription.CREATOR.createFromParcel(parcel)
            if (src != null) {
                val mediaId = f_2.g(src)
                val title = f_2.i(src)
                val subtitle = f_2.h(src)
                val description = f_2.c(src)
                val iconBitmap = f_2.e(src)
                val iconUri = f_2.f(src)
                var extras: Bundle? = f_2.d(src)
                if (extras != null) {
                    extras = h.b(extras)
                }
                val mediaUri = if (extras != null) {
                    extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                } else {
                    null
                }
                // When the URI is present, both marker keys are stripped. For example, extras
                // holding MEDIA_URI, NULL_BUNDLE_FLAG and one user key keep only the user key.
                // Extras holding just those two keys become null.
                if (mediaUri != null) {
                    // The extras only carried the media URI and the null-bundle flag
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                        extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // If the extras held no media URI, the URI comes from g_2.a on the source
                // description instead.
                MediaDescriptionCompat(
                    mediaId, title, subtitle, description, iconBitmap, iconUri, extras,
                    mediaUri ?: g_2.a(src)
                ).apply {
                    j = src
                }
            } else {
                null
            }
        }
        3 -> MediaMetadataCompat(parcel)
        // The int is read before the float, in the order the constructor takes them.
        4 -> RatingCompat(
            parcel.readInt(),
            parcel.readFloat()
        )
        5 -> com.facebook.a_2(parcel)
        // Three ints and then four strings come from the Parcel. The last three arguments are
        // always null, null and false.
        6 -> k(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), null, null, false
        )
        7 -> u(parcel)
        8 -> C_2(parcel)
        9 -> DrmInitData(parcel)
        10 -> StreamKey(parcel)
        11 -> {
            // The three r values are read first, then d_2, then the int. The constructor receives
            // them as first, second, constraint, third, readInt, so the third value read is passed
            // fourth.
            val first = parcel.readParcelable<r>(r::class.java.classLoader)
            val second = parcel.readParcelable<r>(r::class.java.classLoader)
            val third = parcel.readParcelable<r>(r::class.java.classLoader)
            val constraint = parcel.readParcelable<com.google.android.material.datepicker.d_2>(
                com.google.android.material.datepicker.d_2::class.java.classLoader
            )
            val readInt = parcel.readInt()
            com.google.android.material.datepicker.b(first, second, constraint, third, readInt)
        }
        12 -> com.google.android.material.datepicker.d_2(parcel.readLong())
        13 -> r.a(parcel.readInt(), parcel.readInt())
        14 -> {
            var bundle: Bundle? = null
            // validateObjectHeader returns the Parcel position where this object ends, and the
            // loop reads field headers until it reaches that position.
            val validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = SafeParcelReader.readHeader(parcel)
                // Only field id 2 is kept. Every other id is skipped by its own length, so extra
                // fields do not shift the reads. If id 2 is absent, q receives a null bundle.
                when (SafeParcelReader.getFieldId(readHeader)) {
                    2 -> bundle = SafeParcelReader.createBundle(parcel, readHeader)
                    else -> SafeParcelReader.skipUnknownField(parcel, readHeader)
                }
            }
            // ensureAtEnd checks that reading stopped exactly at the end position reported by the
            // header.
            SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader)
            q(bundle)
        }
        15 -> {
            val receiver = g.d_2()
            // A null binder leaves the callback null on the returned receiver.
            val binder = parcel.readStrongBinder()
            var callback: g.b? = null
            if (binder != null) {
                // queryLocalInterface returns the local object when the binder lives in this
                // process. Otherwise the raw binder is wrapped in a g.a_2 proxy.
                val localInterface = binder.queryLocalInterface(g.b.T8)
                if (localInterface != null && localInterface is g.b) {
                    callback = localInterface
                } else {
                    val proxy = g.a_2()
                    callback = proxy
                    proxy.b = binder
                }
            }
            receiver.b = callback
            receiver
        }
        16 -> Metadata(parcel)
        17 -> WrappedParcelable(parcel)
        18 -> {
            // The string is read before the int, although AppInfoTable takes the int first.
            // checkNotNull rejects a null string.
            val str = Assertions.checkNotNull(parcel.readString())
            val readInt = parcel.readInt()
            AppInfoTable(readInt, str)
        }
        19 -> EventMessage(parcel)
        20 -> PictureFrame(parcel)
        21 -> VorbisComment(parcel)
        22 -> IcyHeaders(parcel)
        23 -> IcyInfo(parcel)
        24 -> ApicFrame(parcel)
        25 -> BinaryFrame(parcel)
        26 -> ChapterFrame(parcel)
        27 -> ChapterTocFrame(parcel)
        28 -> CommentFrame(parcel)
        else -> GeobFrame(parcel)
    }

    /**
     * Each array type must stay in step with the class built for the same number in
     * createFromParcel, so the arrays can hold what it returns. The arrays come back filled with
     * nulls.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<SavedState>(size)
            1 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            2 -> arrayOfNulls<MediaDescriptionCompat>(size)
            3 -> arrayOfNulls<MediaMetadataCompat>(size)
            4 -> arrayOfNulls<RatingCompat>(size)
            5 -> arrayOfNulls<com.facebook.a_2>(size)
            6 -> arrayOfNulls<k>(size)
            7 -> arrayOfNulls<u>(size)
            8 -> arrayOfNulls<C_2>(size)
            9 -> arrayOfNulls<DrmInitData>(size)
            10 -> arrayOfNulls<StreamKey>(size)
            11 -> arrayOfNulls<com.google.android.material.datepicker.b>(size)
            12 -> arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
            13 -> arrayOfNulls<r>(size)
            14 -> arrayOfNulls<q>(size)
            15 -> arrayOfNulls<g.d_2>(size)
            16 -> arrayOfNulls<Metadata>(size)
            17 -> arrayOfNulls<WrappedParcelable>(size)
            18 -> arrayOfNulls<AppInfoTable>(size)
            19 -> arrayOfNulls<EventMessage>(size)
            20 -> arrayOfNulls<PictureFrame>(size)
            21 -> arrayOfNulls<VorbisComment>(size)
            22 -> arrayOfNulls<IcyHeaders>(size)
            23 -> arrayOfNulls<IcyInfo>(size)
            24 -> arrayOfNulls<ApicFrame>(size)
            25 -> arrayOfNulls<BinaryFrame>(size)
            26 -> arrayOfNulls<ChapterFrame>(size)
            27 -> arrayOfNulls<ChapterTocFrame>(size)
            28 -> arrayOfNulls<CommentFrame>(size)
            else -> arrayOfNulls<GeobFrame>(size)
        }
    }
}
