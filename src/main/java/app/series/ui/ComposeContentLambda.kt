/*
 * Packs one of four composable calls into a single two-argument function object. Each secondary
 * constructor stores a variant number, two Boolean flags and four captured values. invoke switches
 * on the variant, casts the captured values back to their types and forwards them with the
 * Composer from its first argument. Variants 0, 1 and 3 delegate to EpisodeCard,
 * ExpandableDescription and a TextFieldDefaults member, while variant 2 builds a column layout
 * inline. The changed argument that some constructors take is not stored.
 */
package app.series.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.selection.SelectableKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import app.model2.DownloadedEpisode
import T6.ExpandableDescription

/**
 * The primary constructor is private, so only the four secondary constructors create instances:
 * variant is always 0 to 3, and each slot holds the type invoke casts it to. enabled and selected
 * mean different things per variant, for example autoPlay and showDescription for variant 0.
 */
class ComposeContentLambda private constructor(
    @JvmField val variant: Int, @JvmField val enabled: Boolean, @JvmField val selected: Boolean,
    @JvmField val captured1: Any?, @JvmField val captured2: Any?, @JvmField val captured3: Any?,
    @JvmField val captured4: Any?
) : (Any?, Any?) -> Any? {

    constructor(
        defaults: TextFieldDefaults,
        enabled: Boolean,
        selected: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape,
        changed: Int
    ) : this(3, enabled, selected, defaults, interactionSource, colors, shape)

    constructor(
        modifier: Modifier,
        enabled: Boolean,
        indication: IndicationNodeFactory,
        selected: Boolean,
        onClick: Function0<*>,
        content: ComposableLambdaImpl
    ) : this(2, enabled, selected, modifier, indication, onClick, content)

    constructor(
        episode: DownloadedEpisode,
        seriesTitle: String,
        autoPlay: Boolean,
        showDescription: Boolean,
        onClick: () -> Unit,
        onToggleDescription: () -> Unit,
        changed: Int
    ) : this(0, autoPlay, showDescription, episode, seriesTitle, onClick, onToggleDescription)

    /**
     * secondaryText goes into the first slot and text into the second, the reverse of the
     * parameter order. Variant 1 in invoke reads them back from those same slots, so the two must
     * change together.
     */
    constructor(
        enabled: Boolean,
        text: String,
        secondaryText: String,
        tertiaryText: String,
        selected: Boolean,
        onClick: Function0<*>,
        changed: Int
    ) : this(1, enabled, selected, secondaryText, text, onClick, tertiaryText)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val episode = captured1 as DownloadedEpisode
                val seriesTitle = captured2 as String
                val onClick = captured3 as Function0<*>
                val onToggleDescription = captured4 as Function0<*>
                val composer = p1 as Composer
                // This cast only checks that the argument is an Int and throws ClassCastException
                // otherwise. The value itself is unused, because EpisodeCard gets
                // RecomposeScopeImplKt.a(1) instead.
                p2 as Int
                EpisodeCard(episode, seriesTitle, enabled, selected, onClick, onToggleDescription, composer, RecomposeScopeImplKt.a(1))
            }

            1 -> {
                val text = captured2 as String
                val secondaryText = captured1 as String
                val tertiaryText = captured4 as String
                val onClick = captured3 as Function0<*>
                val composer = p1 as Composer
                p2 as Int
                ExpandableDescription(enabled, text, secondaryText, tertiaryText, selected, onClick, composer, RecomposeScopeImplKt.a(1))
            }

            2 -> {
                val modifier = captured1 as Modifier
                val indication = captured2 as IndicationNodeFactory
                val onClick = captured3 as Function0<*>
                val content = captured4 as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                // changed and 3 keeps the low two bits, so changed 2 passes false and changed 1 or
                // 3 passes true. When composer.z returns false, no layout is built and only
                // composer.k() runs.
                if (composer.z(1 and changed, (changed and 3) != 2)) {
                    val role = Role(4)
                    // SelectableKt.a wraps the caller's modifier with enabled, selected,
                    // indication, role and onClick, and SizeKt.e is then applied to that result
                    // with 1.0f.
                    val columnModifier = SizeKt.e(SelectableKt.a(modifier, enabled, null, indication, selected, role, onClick), 1.0f)
                    val measurePolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composer, 54)
                    val compositeKeyHash = composer.K()
                    val localMap = composer.e()
                    val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // A null from composer.w() ends the call with a NullPointerException before
                    // composer.j() runs, so nothing is left open on this path.
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(nodeFactory)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.d(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The composite key hash is written only when composer.u() is true or
                    // composer.F() differs from the hash read earlier, so an unchanged hash skips
                    // the write.
                    if (composer.u() || composer.F() != compositeKeyHash) {
                        androidx.appcompat.graphics.drawable.a_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.d(composer, materializedModifier, ComposeUiNode.Companion.d)
                    // Content runs after every Updater write and before composer.g(), which pairs
                    // with the composer.j() above.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    composer.g()
                } else {
                    composer.k()
                }
            }

            else -> {
                val defaults = captured1 as TextFieldDefaults
                val interactionSource = captured2 as InteractionSource
                val colors = captured3 as TextFieldColors
                val shape = captured4 as Shape
                val composer = p1 as Composer
                p2 as Int
                defaults.a(enabled, selected, interactionSource, colors, shape, composer, RecomposeScopeImplKt.a(114822145))
            }
        }
        return Unit
    }
}
