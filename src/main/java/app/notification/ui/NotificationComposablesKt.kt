package app.notification.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.main.MainActivityState
import app.main.ShortenViewModel
import app.model3.InAppNotification
import app.profile.ComposeLambda
import app.profile.PaywallComposableLambda
import app.text.IconKt2
import app.theme.AppTypography
import app.ui.state.FlowStates
import kotlin.text.z_2

/**
 * Shows the card for the current in-app notification, and nothing when that notification is null.
 */
fun showNotificationScreen(viewModel: ShortenViewModel, composer: Composer, inputState: Int) {
    val composerImpl = composer.v(-200736191)
    // Bit 4 means H reported viewModel as changed, and bit 2 that it did not. The second argument
    // to z is false only when the low two bits are exactly 2.
    val currentState = inputState or (if (composerImpl.H(viewModel)) 4 else 2)
    if (composerImpl.z(currentState and 1, (currentState and 3) != 2)) {
        val collectAsState = FlowStates.collectAsState(viewModel.uiState, composerImpl, 0)
        val notification = SnapshotStateKt.b(viewModel.currentNotificationState, composerImpl, 0).value as InAppNotification?
        if (notification == null) {
            // The null and non-null branches open different group keys and share the closing
            // U(false) below, so the two branches never share a group.
            composerImpl.p(-1537192113)
        } else {
            composerImpl.p(-1537192112)
            showNotificationCard(notification, collectAsState.value as MainActivityState, composerImpl, 0)
        }
        composerImpl.U(false)
    } else {
        composerImpl.k()
    }
    // When W returns a scope, it gets a lambda that calls this again with the original inputState,
    // not the bits computed above.
    val nextState = composerImpl.W()
    if (nextState != null) {
        nextState.d = ComposeLambda(inputState, 22, viewModel)
    }
}

fun showNotificationCard(notification: InAppNotification, state: MainActivityState, composer: Composer, i: Int) {
    val resolvedTitle = notification.title
    val currentState = composer.v(1910916444)
    // notification sets bit 4 or 2 and state sets bit 32 or 16. Mask 19 keeps bits 16, 2 and 1, so
    // the result equals 18 only when both inputs report unchanged and bit 1 is clear.
    val newState = i or (if (currentState.H(notification)) 4 else 2) or (if (currentState.H(state)) 32 else 16)
    if (currentState.z(newState and 1, (newState and 19) != 18)) {
        val staticKeys = state.staticKeys
        val message = notification.message
        // Title and message are looked up as keys in staticKeys, and a missing key shows the raw
        // text instead.
        val resolvedTitle2 = staticKeys.get(resolvedTitle) ?: resolvedTitle
        val resolvedMessage = state.staticKeys.get(message) ?: message
        var finalMessage = resolvedMessage
        // Template arguments are applied one entry at a time in map order to the looked-up
        // message, not to its key.
        for (entry in notification.templateArgs.entries) {
            finalMessage = z_2.q(finalMessage, entry.key, entry.value, false)
        }

        val modifier = Modifier.Companion.b
        val topSafeAreaPaddingModifier = PaddingKt.h(modifier, 16f, 0f, 2).let { WindowInsetsPadding_androidKt.d(it) }
        val backgroundShimmerModifier = SizeKt.e(topSafeAreaPaddingModifier, 1.0f)
        val positionModifier = SizeKt.b(backgroundShimmerModifier, 0.0f, 60f, 1)

        val boxLayout = BoxKt.d(Alignment.Companion.e, false)
        val boxPositionKey = java.lang.Long.hashCode(currentState.T)
        val boxCompositionLocalMap = currentState.P()
        val boxFinalModifier = ComposedModifierKt.c(currentState, positionModifier)
        val boxSetup = ComposeUiNode.Companion.b
        // Every layout node below repeats this sequence. It calls j(), then J or f depending on S,
        // then sets the layout, local map, position key and modifier through Updater, in that
        // order.
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        val setLayout = ComposeUiNode.Companion.f
        Updater.d(currentState, boxLayout, setLayout)
        val setLocalMap = ComposeUiNode.Companion.e
        Updater.d(currentState, boxCompositionLocalMap, setLocalMap)
        val setPlacement = ComposeUiNode.Companion.g
        Updater.a(currentState, boxPositionKey, setPlacement)
        val setContentSize = ComposeUiNode.Companion.h
        Updater.c(currentState, setContentSize)
        val setModifier = ComposeUiNode.Companion.d
        Updater.d(currentState, boxFinalModifier, setModifier)

        // This value goes to SizeKt.e, the call given 1.0f elsewhere, so wide layouts pass 0.7
        // where others pass 1.0.
        var fadeAlpha = 1.0f
        if (IconKt2.isWideLayout(currentState)) {
            fadeAlpha = 0.7f
        }

        val innerWidthModifier = BackgroundKt.b(ClipKt.a(SizeKt.e(modifier, fadeAlpha), RoundedCornerShapeKt.a(12f)), ColorKt.d(4063178543L), RectangleShapeKt.a)
        val innerBackgroundModifier = PaddingKt.f(innerWidthModifier, 16f)

        val innerBoxLayout = BoxKt.d(Alignment.Companion.a, false)
        val innerBoxPositionKey = java.lang.Long.hashCode(currentState.T)
        val innerBoxCompositionLocalMap = currentState.P()
        val innerBoxFinalModifier = ComposedModifierKt.c(currentState, innerBackgroundModifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, innerBoxLayout, setLayout)
        Updater.d(currentState, innerBoxCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(innerBoxPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, innerBoxFinalModifier, setModifier)

        val contentLayout = ColumnKt.a(Arrangement.c, Alignment.Companion.m, currentState, 0)
        val contentPositionKey = java.lang.Long.hashCode(currentState.T)
        val contentCompositionLocalMap = currentState.P()
        val contentFinalModifier = ComposedModifierKt.c(currentState, modifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, contentLayout, setLayout)
        Updater.d(currentState, contentCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(contentPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, contentFinalModifier, setModifier)

        val widthModifier = SizeKt.e(modifier, 1.0f)
        val iconLayout = RowKt.a(Arrangement.a, Alignment.Companion.j, currentState, 0)
        val iconPositionKey = java.lang.Long.hashCode(currentState.d())
        val iconCompositionLocalMap = currentState.P()
        val iconFinalModifier = ComposedModifierKt.c(currentState, widthModifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, iconLayout, setLayout)
        Updater.d(currentState, iconCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(iconPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, iconFinalModifier, setModifier)
        currentState.p(451395436)
        currentState.U(false)

        val textContentModifier = RowScopeInstance.a.a(modifier, 1.0f)
        val textLayout = ColumnKt.a(Arrangement.c, Alignment.Companion.m, currentState, 0)
        val textPositionKey = java.lang.Long.hashCode(currentState.d())
        val textCompositionLocalMap = currentState.P()
        val textFinalModifier = ComposedModifierKt.c(currentState, textContentModifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, textLayout, setLayout)
        Updater.d(currentState, textCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(textPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, textFinalModifier, setModifier)

        val verticalAlignmentLayout = RowKt.a(Arrangement.a, Alignment.Companion.k, currentState, 48)
        val verticalAlignmentPositionKey = java.lang.Long.hashCode(currentState.d())
        val verticalAlignmentCompositionLocalMap = currentState.P()
        val verticalAlignmentFinalModifier = ComposedModifierKt.c(currentState, modifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, verticalAlignmentLayout, setLayout)
        Updater.d(currentState, verticalAlignmentCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(verticalAlignmentPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, verticalAlignmentFinalModifier, setModifier)
        currentState.p(14714400)
        val iconId = notification.icon
        // Without an icon the 8f spacer is skipped too, so nothing comes before the title column
        // in this row.
        if (iconId == null) {
            currentState.p(456146401)
            currentState.U(false)
        } else {
            currentState.p(456146402)
            currentState.p(1039594224)
            val iconPainter = PainterResources_androidKt.a(iconId.toInt(), 0, currentState)
            IconKt.a(iconPainter, null, SizeKt.l(modifier, 24f), Color.i, currentState, 3512, 0)
            currentState.U(false)
            SpacerKt.a(currentState, SizeKt.p(modifier, 8f))
            currentState.U(false)
        }
        currentState.U(false)

        val titleColumnLayout = ColumnKt.a(Arrangement.c, Alignment.Companion.m, currentState, 0)
        val titleColumnPositionKey = java.lang.Long.hashCode(currentState.d())
        val titleColumnCompositionLocalMap = currentState.P()
        val titleColumnFinalModifier = ComposedModifierKt.c(currentState, modifier)
        currentState.j()
        if (currentState.S) {
            currentState.J(boxSetup)
        } else {
            currentState.f()
        }
        Updater.d(currentState, titleColumnLayout, setLayout)
        Updater.d(currentState, titleColumnCompositionLocalMap, setLocalMap)
        androidx.appcompat.graphics.drawable.a_2.y(titleColumnPositionKey, currentState, setPlacement, currentState, setContentSize)
        Updater.d(currentState, titleColumnFinalModifier, setModifier)
        // The title passes 1 in the slot where the message passes 3. Apart from that, the two
        // calls differ only in style.
        TextKt.b(resolvedTitle2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, TextStyle.a(AppTypography.typography.titleMedium, Color.e, 0L, FontWeight.l, null, 0L, 0, 0L, null, null, 16777210), currentState, 0, 24576, 114686)
        TextKt.b(finalMessage, null, 0L, 0L, null, 0L, null, 0L, 0, false, 3, 0, null, TextStyle.a(AppTypography.typography.bodyMedium, Color.e, 0L, null, null, 0L, 0, 0L, null, null, 16777214), currentState, 0, 24576, 114686)
        // Seven U(true) calls, split around the p/U pair below, match the seven j() calls above.
        // Adding or removing a layout node means changing both counts.
        currentState.U(true)
        currentState.U(true)
        currentState.U(true)
        currentState.U(true)
        currentState.p(-991449112)
        currentState.U(false)
        currentState.U(true)
        currentState.U(true)
        currentState.U(true)
    } else {
        currentState.k()
    }

    // As in showNotificationScreen, the restart lambda receives the caller's i, not newState.
    val nextState = currentState.W()
    if (nextState != null) {
        nextState.d = PaywallComposableLambda(notification, state, i, 27)
    }
}
