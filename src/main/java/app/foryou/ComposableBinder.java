/*
 * Packs the arguments of one of three composable calls so the call can be made again later from
 * just a Composer and a changed value: kind 0 redraws ForYouScreen.VideoPage, kind 1 an icon
 * button through IconButtonKt.a, and kind 2 a tooltip through TooltipKt.b. Each constructor fixes
 * kind and spreads its arguments over the shared untyped fields, and invoke casts them back by
 * kind. The int fields change meaning by kind, so each constructor and its branch in invoke must
 * be kept in step when either changes.
 */
package app.foryou;

import app.player.PlayerEvent;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableBinder implements Function2 {
    /**
     * Set to 0, 1 or 2 by whichever constructor is used; invoke treats every value other than 0
     * and 1 as the tooltip case.
     */
    public final int kind;
    /**
     * For kind 0 this is the page index handed to VideoPage; for kinds 1 and 2 it is the changed
     * mask from the original call.
     */
    public final int changedFlags1;
    public final Object anchor;
    public final Object content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Object state;
    /**
     * Holds the tap callback for kinds 0 and 1 but the tooltip content Function2 for kind 2, so
     * each branch casts it to the type its constructor stored.
     */
    public final f8.g_2 onClick;
    /**
     * For kind 0 this is the changed mask; for kinds 1 and 2 it is the defaults mask, passed
     * through unchanged as the last argument.
     */
    public final int changedFlags2;

    public ComposableBinder(int page, PlayerEvent player, TTVideoEngine engine, Modifier modifier, boolean enabled, Function1 onProgress, Function0 onTap, int changed) {
        this.kind = 0;
        this.changedFlags1 = page;
        this.anchor = player;
        this.content = engine;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = onProgress;
        this.onClick = onTap;
        this.changedFlags2 = changed;
    }

    public ComposableBinder(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Shape shape, ComposableLambdaImpl buttonContent, int changed, int defaults) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.anchor = colors;
        this.content = shape;
        this.state = buttonContent;
        this.changedFlags1 = changed;
        this.changedFlags2 = defaults;
    }

    public ComposableBinder(PopupPositionProvider positionProvider, ComposableLambdaImpl tooltip, TooltipState tooltipState, Modifier modifier, boolean enabled, Function2 tooltipContent, int changed, int defaults) {
        this.kind = 2;
        this.anchor = positionProvider;
        this.content = tooltip;
        this.state = tooltipState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = tooltipContent;
        this.changedFlags1 = changed;
        this.changedFlags2 = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                PlayerEvent player = (PlayerEvent)this.anchor;
                TTVideoEngine engine = (TTVideoEngine)this.content;
                Function1 onProgress = (Function1)this.state;
                Function0 onTap = (Function0)this.onClick;
                Composer pageComposer = (Composer)composer;
                ((Number)changed).intValue();
                // Sets bit 0 of the saved changed mask, which Compose reads as a forced
                // recomposition, and lets updateChangedFlags adjust it before the page is redrawn.
                int pageFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
                // For this kind the page index rides in changedFlags1, so it goes out as the first
                // argument rather than as a mask.
                ForYouScreen.VideoPage(this.changedFlags1, player, engine, this.modifier, this.enabled, onProgress, onTap, pageComposer, pageFlags);
                break;
            case 1:
                Function0 buttonClick = (Function0)this.onClick;
                IconButtonColors colors = (IconButtonColors)this.anchor;
                Shape shape = (Shape)this.content;
                ComposableLambdaImpl buttonContent = (ComposableLambdaImpl)this.state;
                Composer buttonComposer = (Composer)composer;
                ((Number)changed).intValue();
                // Here changedFlags1 is the mask and gets bit 0 set, while changedFlags2 goes
                // through untouched as the defaults mask.
                int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                IconButtonKt.a(buttonClick, this.modifier, this.enabled, colors, shape, buttonContent, buttonComposer, buttonFlags, this.changedFlags2);
                break;
            // Reached for kind 2: the anchor is the popup position provider, content the tooltip
            // lambda, state the TooltipState and onClick the tooltip content.
            default:
                PopupPositionProvider positionProvider = (PopupPositionProvider)this.anchor;
                ComposableLambdaImpl tooltip = (ComposableLambdaImpl)this.content;
                TooltipState tooltipState = (TooltipState)this.state;
                Function2 tooltipContent = (Function2)this.onClick;
                Composer tooltipComposer = (Composer)composer;
                ((Number)changed).intValue();
                int tooltipFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                TooltipKt.b(positionProvider, tooltip, tooltipState, this.modifier, this.enabled, tooltipContent, tooltipComposer, tooltipFlags, this.changedFlags2);
        }

        // Each branch draws by side effect on the composer, so invoke returns Unit whatever the
        // kind.
        return Unit.INSTANCE;
    }
}
