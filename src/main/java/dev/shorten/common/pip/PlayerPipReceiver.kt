/*
 * Turns picture-in-picture button broadcasts into PipAction values and hands each one to the
 * single callback held in PipManager.onPipChanged. A broadcast with an unknown action, or one that
 * arrives while no callback is set, is only logged, so nothing happens on the player side.
 */
package dev.shorten.common.pip

import abbasi.android.filelogger.FileLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pip.PipAction
import pip.PipManager

/**
 * Receives broadcast actions from PIP notification buttons (PLAY, PAUSE, NEXT, PREVIOUS)
 * and forwards them to the [PipManager.onPipChanged] callback.
 */
class PlayerPipReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Logging whether a callback is present at arrival time shows whether a lost button press
        // came from a missing registration.
        FileLogger.d("PlayerPipReceiver", "onReceive: action=$action, onAction=${PipManager.onPipChanged != null}")
        val pipAction = when (intent.action) {
            "dev.shorten.pip.PLAY" -> PipAction.PLAY
            "dev.shorten.pip.PAUSE" -> PipAction.PAUSE
            "dev.shorten.pip.NEXT" -> PipAction.NEXT
            "dev.shorten.pip.PREVIOUS" -> PipAction.PREVIOUS
            else -> {
                // Returning here keeps unknown actions from reaching the callback at all.
                FileLogger.e("PlayerPipReceiver", "Unknown action: ${intent.action}")
                return
            }
        }
        // With no callback set, the safe call yields null and the elvis branch logs an error
        // instead of throwing.
        PipManager.onPipChanged?.invoke(pipAction)
            ?: FileLogger.e("PlayerPipReceiver", "onAction is null — PipManager callback not registered")
    }
}
