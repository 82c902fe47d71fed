package com.teldetro.hermes.core

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target of a notification's image: posts the notification with the picture once it is
 * loaded, or without it when loading fails.
 */
class NotificationImage(
    private val builder: NotificationCompat.Builder,
    private val notifier: (Notification) -> Unit,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
        notifier(builder.build())
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        notifier(builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
