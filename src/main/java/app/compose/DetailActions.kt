package app.compose

import androidx.annotation.DrawableRes
import app.model.Dubbing
import app.model3.SeriesDetail
import app.player.ValueCallbackThunk
import app.player.VideoLocalization
import app.series.detail.ComposableCaller
import app.shared.ActionCallback
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt

object DetailActions {

    fun actionButton(@DrawableRes icon: Int, label: String, modifier: Modifier, composer: Composer, i: Int) {
        val impl = composer.v(968643154)
        // Each parameter fills its own bit slot with one of two values, the higher one when the
        // check on it returns true: icon 4 or 2, label 32 or 16, modifier 256 or 128. The caller's
        // i is ORed in unchanged.
        val change = i or (if (impl.s(icon)) 4 else 2) or (if (impl.o(label)) 32 else 16) or (if (impl.o(modifier)) 256 else 128)

        // 0x93 keeps bits 0, 1, 4 and 7. It equals 146 (2+16+128) only when every slot holds its
        // lower value and bit 0 is clear. In that case the second argument is false.
        if (impl.z(change and 1, (change and 0x93) != 146)) {
            val centerHorizontally = Alignment.Companion.n

            val measurePolicy = ColumnKt.a(Arrangement.c, centerHorizontally, impl, 48)
            val keyHash = impl.T.hashCode()
            val localMap = impl.P()
            val materializedModifier = ComposedModifierKt.c(impl, modifier)

            val constructor = ComposeUiNode.Companion.b
            impl.j()
            if (impl.S) {
                impl.J(constructor)
            } else {
                impl.f()
            }

            // These pair measurePolicy, localMap, keyHash and materializedModifier with
            // ComposeUiNode.Companion members. actionRow repeats the same pairing and order.
            Updater.d(impl, measurePolicy, ComposeUiNode.Companion.f)
            Updater.d(impl, localMap, ComposeUiNode.Companion.e)
            Updater.a(impl, keyHash, ComposeUiNode.Companion.g)
            Updater.c(impl, ComposeUiNode.Companion.h)
            Updater.d(impl, materializedModifier, ComposeUiNode.Companion.d)

            val companion = Modifier.Companion.b
            val iconModifier = SizeKt.l(companion, 32f)
            // `change and 0xe` passes on only the icon's slot (bits 1-3).
            val iconVector = PainterResources_androidKt.a(icon, change and 0xe, impl)
            ImageKt.a(iconVector, null, iconModifier, null, null, 0.0f, impl, 440, 120)

            SpacerKt.a(impl, SizeKt.g(companion, 2f))
            // Shifting right by 3 moves the label's slot (bits 4-6) down to bits 1-3, the slot of
            // the callee's first parameter.
            TextKt.b(label, null, 0L, TextUnitKt.d(12), FontWeight.c, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, null, impl, ((change shr 3) and 0xe) or 0x186000, 0, 261038)

            impl.U(true)
        } else {
            impl.k()
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            // This stores the caller's i, not change, so a repeated call rebuilds the mask from
            // scratch.
            scopeUpdate.d = ComposableCaller(icon, label, modifier, i, 1)
        }
    }

    fun actionRow(detail: SeriesDetail, localization: VideoLocalization, selectedEpisode: Int, process: (Int) -> Unit, dubbing: Dubbing?, loading: Boolean, composer: Composer, i: Int) {
        val impl = composer.v(375216742)
        // Slots are detail 4/2, localization 32/16, selectedEpisode 256/128, process 2048/1024 and
        // dubbing 16384/8192.
        val change = i or (if (impl.H(detail)) 4 else 2) or (if (impl.o(localization)) 32 else 16) or (if (impl.s(selectedEpisode)) 256 else 128) or (if (impl.H(process)) 2048 else 1024) or (if (impl.o(dubbing)) 16384 else 8192)

        // 9362 = 2+16+128+1024+8192, which is every slot at its lower value with bit 0 clear.
        if (impl.z(change and 1, (change and 0x2493) != 9362)) {
            val companion = Modifier.Companion.b
            val columnModifier = SizeKt.p(companion, 64f)
            val centerHorizontally = Alignment.Companion.n

            val measurePolicy = ColumnKt.a(Arrangement.c, centerHorizontally, impl, 48)
            val keyHash = impl.T.hashCode()
            val localMap = impl.P()
            val materializedModifier = ComposedModifierKt.c(impl, columnModifier)

            val constructor = ComposeUiNode.Companion.b
            impl.j()
            if (impl.S) {
                impl.J(constructor)
            } else {
                impl.f()
            }

            Updater.d(impl, measurePolicy, ComposeUiNode.Companion.f)
            Updater.d(impl, localMap, ComposeUiNode.Companion.e)
            Updater.a(impl, keyHash, ComposeUiNode.Companion.g)
            Updater.c(impl, ComposeUiNode.Companion.h)
            Updater.d(impl, materializedModifier, ComposeUiNode.Companion.d)

            // Bits of the process parameter and of the episode parameter in the change mask
            val processBits = change and 0x1c00
            // Bits 7-9 hold selectedEpisode's slot. A value of 256 there means its check returned
            // true, and in the same way 2048 means true for process.
            val episodeBits = change and 0x380
            val empty = Composer.Companion.a

            // Button 1: Dubbing
            val icon1 = if (dubbing != null) 2131234249 else 2131234248
            val text1 = localization.txtDubbing
            var click1 = impl.F()
            // The callback is rebuilt when process's slot reads 2048 or the slot is identical to
            // `empty`. Otherwise the stored ActionCallback keeps the process it was built with.
            if (processBits == 2048 || click1 === empty) {
                click1 = ActionCallback(26, process)
                impl.A(click1)
            }
            // The cast requires the stored slot value to be a () -> Unit.
            val tag1 = TestTagKt.a(ClickableKt.b(companion, null, null, false, null, click1 as () -> Unit, 28), "dubbingButton")
            actionButton(icon1, text1, tag1, impl, 0)

            // Spacer
            SpacerKt.a(impl, SizeKt.g(companion, 24f))

            // Button 2: Favorites
            val icon2 = if (detail.isFavorite) 2131234321 else 2131234322
            // favoriteCount non-empty ? count : txtMyList
            val finalText2 = detail.favoriteCount?.takeIf { it.isNotEmpty() } ?: localization.txtMyList

            // A non-short-circuit `or` is used, so impl.H(detail) runs every time, even when
            // processBits already matched.
            val favoritesChanged = (processBits == 2048) or impl.H(detail)
            var click2 = impl.F()
            // StateActionRunner captures process, detail and selectedEpisode, so a change in any
            // of them rebuilds it.
            if (((episodeBits == 256) or favoritesChanged) || click2 === empty) {
                click2 = StateActionRunner(process, detail, selectedEpisode, 0)
                impl.A(click2)
            }
            val tag2 = TestTagKt.a(ClickableKt.b(companion, null, null, false, null, click2 as () -> Unit, 28), "favoritesButton")
            actionButton(icon2, finalText2, tag2, impl, 0)

            // Spacer
            SpacerKt.a(impl, SizeKt.g(companion, 24f))

            // Button 3: Episodes
            val text3 = localization.txtEpisodes
            var click3 = impl.F()
            if (processBits == 2048 || click3 === empty) {
                click3 = ActionCallback(27, process)
                impl.A(click3)
            }
            val tag3 = TestTagKt.a(ClickableKt.b(companion, null, null, false, null, click3 as () -> Unit, 28), "episodesButton")
            actionButton(2131234320, text3, tag3, impl, 0)

            // Spacer
            SpacerKt.a(impl, SizeKt.g(companion, 24f))

            // Button 4: Download
            val text4 = localization.txtDownload
            var click4 = impl.F()
            if (processBits == 2048 || click4 === empty) {
                click4 = ActionCallback(28, process)
                impl.A(click4)
            }
            val tag4 = TestTagKt.a(ClickableKt.b(companion, null, null, false, null, click4 as () -> Unit, 28), "downloadButton")
            actionButton(2131234246, text4, tag4, impl, 0)

            // Spacer
            SpacerKt.a(impl, SizeKt.g(companion, 24f))

            // Button 5: Share
            val text5 = localization.txtShare
            var click5 = impl.F()
            // Share captures selectedEpisode but not detail, so only episode and process changes
            // rebuild it.
            if (((episodeBits == 256) or (processBits == 2048)) || click5 === empty) {
                click5 = ValueCallbackThunk(process, selectedEpisode, 2)
                impl.A(click5)
            }
            val tag5 = TestTagKt.a(ClickableKt.b(companion, null, null, false, null, click5 as () -> Unit, 28), "shareButton")
            actionButton(2131234323, text5, tag5, impl, 0)

            // Final Spacer
            SpacerKt.a(impl, SizeKt.g(companion, 24f))

            impl.U(true)
        } else {
            impl.k()
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            // This passes i, not change, and carries loading through unchanged.
            scopeUpdate.d = SheetContentLambda(detail, localization, selectedEpisode, process, dubbing, loading, i)
        }
    }
}
