package app.series.detail

import Q9.B_2
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnitKt
import app.action.ActionLambda
import app.background.BackgroundKt
import app.block.ComposableBlock
import app.compose.NodeOutline
import app.config.ClickModifierKt
import app.login.IconTextButtonKt
import app.login.LegalLinkListener
import app.login.LoginState
import app.model2.Profile
import app.theme.AppColors
import app.lambda.n_2
import x.w_2

// Left out of the build: the login-body variant of ContentLambda (variant 1). Nothing creates it
// (no caller of this constructor); kept unchanged as the compiled source had it.
class ContentLambdaLeftOut {

    val variant: Int
    val model: Any?
    val detail: Any?
    val onAction: Function1<*, *>
    val extra: Any?
    val payload: Any?
    val onClick: Function0<*>
    val handler: Any?

    constructor(
        loginState: LoginState,
        context: Context,
        onGoogleLoginClick: Function1<*, *>,
        scope: B_2,
        email: MutableState<*>,
        onForgotPasswordClicked: Function0<*>,
        onLinkClick: Function1<*, *>
    ) {
        // Here onAction holds the Google login callback and onClick holds the forgot-password
        // callback.
        variant = 1
        model = loginState
        detail = context
        onAction = onGoogleLoginClick
        extra = scope
        payload = email
        onClick = onForgotPasswordClicked
        handler = onLinkClick
    }

    fun invoke(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val start = Alignment.Companion.m
        val emptyValue = Composer.Companion.a
        when (variant) {
            else -> {
                val loginState = model as LoginState
                val context = detail as Context
                val scope = extra as B_2
                val email = payload as MutableState<*>
                val onLinkClick = handler as Function1<*, *>
                // In this variant the receiver is read as the PaddingValues that inset the screen
                // box.
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                var flags = flagsArg as Int
                // If the caller left bits 1 and 2 of flags both clear, they are filled from
                // composer.o(padding): 4 when it returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.o(padding)) 4 else 2
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and the check is false only when the masked
                // value is exactly 18. Flags 16 whose padding check adds 2 becomes 18 and gives
                // false. If 4 is added instead, it becomes 20, masks to 16 and gives true.
                if (composer.z(flags and 1, (flags and 0x13) != 18)) {
                    val fillSize = SizeKt.c
                    // Background is emitted before the screen box and uses fillSize without
                    // padding. Only the box content is inset by padding.
                    BackgroundKt.Background(fillSize, composer, 6)
                    val screenModifier = PaddingKt.e(fillSize, padding)
                    val screenPolicy = BoxKt.d(Alignment.Companion.a, false)
                    val screenKeyHash = composer.d().hashCode()
                    val screenLocals = composer.e()
                    val screenMaterialized = ComposedModifierKt.c(composer, screenModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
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
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, screenPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, screenLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, screenKeyHash, setKeyHash)
                    val onNodeUpdate = ComposeUiNode.Companion.h
                    Updater.c(composer, onNodeUpdate)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, screenMaterialized, setModifier)
                    val base = Modifier.Companion.b
                    val logoModifier = PaddingKt.j(SizeKt.e(base, 1.0f), 0.0f, 75f, 0.0f, 0.0f, 13)
                    val centerArrangement = Arrangement.e
                    val centerHorizontally = Alignment.Companion.n
                    val logoPolicy = ColumnKt.a(centerArrangement, centerHorizontally, composer, 54)
                    val logoKeyHash = composer.d().hashCode()
                    val logoLocals = composer.e()
                    val logoMaterialized = ComposedModifierKt.c(composer, logoModifier)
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
                    Updater.d(composer, logoPolicy, setMeasurePolicy)
                    Updater.d(composer, logoLocals, setLocals)
                    NodeOutline.setKeyHash(logoKeyHash, composer, setKeyHash, composer, onNodeUpdate)
                    Updater.d(composer, logoMaterialized, setModifier)
                    val splashImage = 2131234277
                    val splashModifier = SizeKt.m(base, 56f, 102f)
                    val fit = ContentScale.Companion.b
                    w_2.a(splashImage, null, splashModifier, fit, composer, 1573296, 1976)
                    val smallGap = 8f
                    SpacerKt.a(composer, SizeKt.g(base, smallGap))
                    val localization = loginState.localization
                    val title = localization.title
                    val firstLinkText = localization.firstLinkText
                    val secondLinkText = localization.secondLinkText
                    val bold = FontWeight.f
                    TextKt.b(title, null, 0L, TextUnitKt.d(18), bold, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597440, 0, 262062)
                    SpacerKt.a(composer, SizeKt.g(base, smallGap))
                    val largeGap = 24f
                    val titleLogoModifier = SizeKt.m(base, 123f, largeGap)
                    w_2.a(2131234324, null, titleLogoModifier, fit, composer, 1573296, 1976)
                    composer.g()
                    val edge = 16f
                    val bottomPadding = PaddingKt.j(base, edge, 0.0f, edge, 52f, 2)
                    val boxScope = BoxScopeInstance.a
                    val bottomCenter = Alignment.Companion.h
                    val actionsModifier = boxScope.a(bottomPadding, bottomCenter)
                    val top = Arrangement.c
                    val actionsPolicy = ColumnKt.a(top, centerHorizontally, composer, 48)
                    val actionsKeyHash = composer.d().hashCode()
                    val actionsLocals = composer.e()
                    val actionsMaterialized = ComposedModifierKt.c(composer, actionsModifier)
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
                    Updater.d(composer, actionsPolicy, setMeasurePolicy)
                    Updater.d(composer, actionsLocals, setLocals)
                    NodeOutline.setKeyHash(actionsKeyHash, composer, setKeyHash, composer, onNodeUpdate)
                    Updater.d(composer, actionsMaterialized, setModifier)
                    val subtitle = localization.subtitle
                    val regular = FontWeight.d
                    TextKt.b(subtitle, null, 0L, TextUnitKt.d(14), regular, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            1597440, 0, 262062)
                    SpacerKt.a(composer, SizeKt.g(base, largeGap))
                    val buttonIcon = 2131234259
                    val buttonText = localization.buttonText
                    // This is the same non-short-circuit or, so all three checks run on each pass.
                    // The button action is rebuilt when context, onAction or scope changes.
                    val buttonChanged = composer.H(context) or composer.o(onAction) or composer.H(scope)
                    var buttonAction = composer.F()
                    if (buttonChanged || buttonAction == emptyValue) {
                        buttonAction = ActionLambda(10, context, scope, onAction)
                        composer.A(buttonAction)
                    }
                    // ActionLambda receives context, scope and onAction, which is the Google login
                    // callback.
                    IconTextButtonKt.IconTextButton(buttonIcon, buttonText, buttonAction as Function0<*>, composer, 0)
                    SpacerKt.a(composer, SizeKt.g(base, edge))
                    val optionsModifier = SizeKt.e(base, 1.0f)
                    val optionsPolicy = BoxKt.d(Alignment.Companion.e, false)
                    val optionsKeyHash = composer.d().hashCode()
                    val optionsLocals = composer.e()
                    val optionsMaterialized = ComposedModifierKt.c(composer, optionsModifier)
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
                    Updater.d(composer, optionsPolicy, setMeasurePolicy)
                    Updater.d(composer, optionsLocals, setLocals)
                    NodeOutline.setKeyHash(optionsKeyHash, composer, setKeyHash, composer, onNodeUpdate)
                    Updater.d(composer, optionsMaterialized, setModifier)
                    AnimatedVisibilityKt.d(false, null, EnterExitTransitionKt.d(null, 0.8f, 5),
                            EnterExitTransitionKt.e(), null,
                            ComposableLambdaKt.b(342163242, ComposableBlock(10, loginState, email), composer), composer,
                            1600566)
                    val innerPolicy = ColumnKt.a(top, start, composer, 0)
                    val innerKeyHash = composer.d().hashCode()
                    val innerLocals = composer.e()
                    val innerMaterialized = ComposedModifierKt.c(composer, base)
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
                    Updater.d(composer, innerPolicy, setMeasurePolicy)
                    Updater.d(composer, innerLocals, setLocals)
                    NodeOutline.setKeyHash(innerKeyHash, composer, setKeyHash, composer, onNodeUpdate)
                    Updater.d(composer, innerMaterialized, setModifier)
                    AnimatedVisibilityKt.d(true, null, EnterExitTransitionKt.d(null, 0.8f, 5),
                            EnterExitTransitionKt.e(), null,
                            ComposableLambdaKt.b(2011476768, ComposableBlock(11, loginState, onClick), composer), composer, 1600566)
                    // These three composer.g() calls close, in order, the inner column, the
                    // options box and the actions column. The screen box stays open for the
                    // agreement text and closes last.
                    composer.g()
                    composer.g()
                    composer.g()
                    // Each composer.p is matched by a composer.m. This one is matched by the m
                    // after builder.h(), and each branch below opens and matches its own, with
                    // different keys for the linked and plain paths.
                    composer.p(1500168536)
                    // Agreement text with the two link phrases turned into clickable links
                    val builder = AnnotatedString.Builder()
                    val agreementText = localization.agreementText
                    // indexOf finds only the first occurrence of each link text. A phrase that
                    // also appears earlier in the agreement is linked at that earlier spot.
                    val firstIndex = agreementText.indexOf(firstLinkText)
                    val secondIndex = agreementText.indexOf(secondLinkText)
                    // If either link text is missing, or the second does not follow the first, the
                    // whole agreement is shown as plain text. A single link text is not linked alone.
                    if (firstIndex != -1 && secondIndex >= firstIndex + firstLinkText.length) {
                        composer.p(-941802764)
                        val beforeFirst = agreementText.substring(0, firstIndex)
                        builder.c(beforeFirst)
                        val firstLinkUrl = localization.firstLinkUrl
                        val linkColor = AppColors.linkColor
                        val underline = TextDecoration.c
                        val firstStyles = TextLinkStyles(SpanStyle(linkColor, 0L, null, null,
                                null, null, null, 0L, null, null, null, 0L, underline, null, 61438),
                                null, null, null)
                        // Both link listeners depend on the same two values. The last argument of
                        // LegalLinkListener, 0 here and 1 below, is the only thing that tells them
                        // apart.
                        val firstChanged = composer.o(onLinkClick) or composer.o(loginState)
                        var firstListener = composer.F()
                        if (firstChanged || firstListener == emptyValue) {
                            firstListener = LegalLinkListener(onLinkClick, loginState, 0)
                            composer.A(firstListener)
                        }
                        val firstLink = builder.f(LinkAnnotation.Url(firstLinkUrl, firstStyles, firstListener as LinkInteractionListener))
                        // builder.e(firstLink) sits in finally, so it always pairs with builder.f
                        // even if appending throws. The annotation covers only firstLinkText.
                        try {
                            builder.c(firstLinkText)
                        } finally {
                            builder.e(firstLink)
                        }
                        // The text between the links starts right after the first link text and
                        // ends where the second begins (in order, by the check above). For example,
                        // with "By continuing you accept Terms and Privacy", "Terms" at 25 and
                        // "Privacy" at 35 give substring(30, 35) = " and ".
                        val between = agreementText.substring(firstLinkText.length + firstIndex, secondIndex)
                        builder.c(between)
                        val secondLinkUrl = localization.secondLinkUrl
                        val secondStyles = TextLinkStyles(SpanStyle(linkColor, 0L, null, null, null, null,
                                null, 0L, null, null, null, 0L, underline, null, 61438), null, null, null)
                        val secondChanged = composer.o(onLinkClick) or composer.o(loginState)
                        var secondListener = composer.F()
                        if (secondChanged || secondListener == emptyValue) {
                            secondListener = LegalLinkListener(onLinkClick, loginState, 1)
                            composer.A(secondListener)
                        }
                        val secondLink = builder.f(LinkAnnotation.Url(secondLinkUrl, secondStyles, secondListener as LinkInteractionListener))
                        // This uses the same pairing as the first link: the finally closes
                        // secondLink around secondLinkText alone.
                        try {
                            builder.c(secondLinkText)
                        } finally {
                            builder.e(secondLink)
                        }
                        // This is everything after the second link text. In the example it starts
                        // at 42, the end of the string, so nothing is appended.
                        val afterSecond = agreementText.substring(secondLinkText.length + secondIndex)
                        builder.c(afterSecond)
                        composer.m()
                    } else {
                        // This path calls composer.m() before appending the text, while the linked
                        // path calls it after both links. Either way, the outer
                        // composer.p(1500168536) is matched only by the m after builder.h().
                        composer.p(-939301157)
                        composer.m()
                        builder.c(agreementText)
                    }
                    val agreement = builder.h()
                    composer.m()
                    // The agreement is aligned to bottomCenter of the screen box, the same
                    // alignment as the actions column.
                    val agreementModifier = PaddingKt.j(boxScope.a(SizeKt.e(base, 1.0f), bottomCenter), 0.0f, 0.0f, 0.0f, edge, 7)
                    val footerSize = TextUnitKt.d(10)
                    val light = FontWeight.c
                    val footerLineHeight = TextUnitKt.d(14)
                    val footerColor = AppColors.footerText
                    TextKt.c(agreement, agreementModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            TextStyle(footerColor, footerSize, light, null, 0L, null, null, 3, 0, footerLineHeight, null, null, 16613368),
                            composer, 0, 0, 262140)
                    composer.g()
                } else {
                    composer.k()
                }
                return Unit
            }
        }
    }
}
