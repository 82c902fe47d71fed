/*
 * Renders a full-screen paywall in Jetpack Compose and connects it to PaywallSheetViewModel.
 * showPayWallRoute is the entry point: it gets the view model from Hilt, collects its state,
 * starts initialization and event observation, and passes the current PayWallState and click
 * callbacks to showPayWall. showPayWall stacks a header image, titles, an optional provider
 * toggle, the package grid, an optional ad-unlock card, the purchase button and footer links. Text
 * comes from localization keys and backend custom parameters. Package picks, the toggle and ad
 * rewards go back to the view model, whose new state recomposes the screen.
 */
@file:JvmName("PayWallScreens")

package app.paywall2

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dev.shorten.ui.R
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import app.paywall3.EventSink
import androidx.compose.runtime.collectAsState as collectState
import image.AsyncImage
import app.ui.modifier.noRippleClickable
import app.paywall.PayWallState
import app.paywall.ProductUIModel
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.paywall.ToggleRow
import app.player.AdInfo2
import app.player.Player2
import app.model3.SeriesDetail
import app.text.htmlToAnnotatedString as toAnnotatedString
import app.theme.AppColors
import app.theme.AppTypography
import theme.ComposableHost

/**
 * Stateless layout of the whole paywall, driven only by the given PayWallState. Loading overlay
 * and close button come first in the outer Box, but their zIndex values place them above the image
 * and the bottom column.
 */
@Composable
private fun showPayWall(
    state: PayWallState,
    seriesDetail: SeriesDetail?,
    viewModel: PaywallSheetViewModel,
    onClose: () -> Unit,
    onPurchase: () -> Unit,
    onTerms: () -> Unit,
    onRestore: () -> Unit,
    onPrivacy: () -> Unit,
    adInfo: AdInfo2,
    requestToShowAd: (onRewarded: () -> Unit) -> Unit
) {
    val localization = state.payWallLocalization
    val parameters = state.backendCustomParameters
    // derivedStateOf sits inside a keyed remember, so the package list is rebuilt when
    // isZotloSelected or the packages list changes. This keeps the grid from filtering again on
    // every recomposition.
    val packages by remember(state.isZotloSelected, state.packages) {
        derivedStateOf { state.displayedPackages() }
    }
    // Recomputed when the selected package, package list, toggle or localization map changes,
    // because the label depends on all four.
    val purchaseButtonText by remember(state.selectedPackage, state.packages, state.isZotloSelected, localization) {
        derivedStateOf { state.purchaseButtonText() }
    }
    // Both handlers are remembered per view model, so the lambda instances stay the same across
    // recompositions and child composables taking them are not invalidated each time.
    val onZotloToggle = remember(viewModel) { { enabled: Boolean -> viewModel.onZotloToggle(enabled) } }
    val onPackageSelect = remember(viewModel) { { id: String -> viewModel.selectPackage(id) } }

    // Consumes clicks so they don't reach the content behind the paywall.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF121212))
        .clickable(interactionSource = null, indication = null) {}) {
        // The overlay is drawn above every other child while loading and takes their taps.
        if (state.isLoading) {
            showLoadingOverlay()
        }
        // The close button is pushed below the status bar and drawn above the header image, which
        // fills the same top-left area.
        if (state.showCloseButton) {
            Image(
                painter = painterResource(id = R.drawable.paywall_close),
                contentDescription = "Close",
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 16.dp)
                    .size(32.dp)
                    .zIndex(2f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClose
                    )
            )
        }
        // The header keeps a fixed width-to-height ratio of 0.781, so a 360dp-wide screen gives an
        // image about 461dp tall, cropped to fill.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.781f)) {
            // Relative image paths are resolved against the base URL; a blank path falls back to the localized image.
            var imageUrl = state.paywallImageUrl
            // The "http" prefix check also matches "https". A path such as "promo/a.png" becomes
            // imageBaseUrl followed by that path, while full URLs are used as they are.
            if (imageUrl != null && !imageUrl.isBlank()) {
                if (!imageUrl.startsWith("http")) {
                    imageUrl = state.imageBaseUrl + imageUrl
                }
            } else {
                imageUrl = localization["SHORTEN_PAYWALL_IMAGE_4"]
            }
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The content column is anchored to the bottom of the outer Box and lifted above the
        // navigation bar, so on short screens it overlaps the lower part of the header image.
        Column(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(horizontal = 16.dp)
            .navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The backend title wins over the localized one, and an empty string is shown when
            // both are missing. Auto-size starts at 26sp and steps down by 1sp, to no less than
            // 2sp, until the text fits on one line.
            BasicText(
                state.paywallTitle1 ?: localization["SHORTEN_PAYWALL_TITLE"] ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(2.sp, 26.sp, 1.sp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The second title has no localized fallback and shrinks between 16sp and 4sp to stay
            // on one line.
            BasicText(
                state.paywallTitle2 ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(4.sp, 16.sp, 1.sp)
            )
            Spacer(modifier = Modifier.height(32.dp))

            // The toggle needs three things: the show_zotlo_products entry must exist, its value
            // must read as "true" (case-insensitive, anything else counts as false), and
            // zotloProducts must not be empty.
            val showZotloProducts = parameters?.firstOrNull { it.key == "show_zotlo_products" }
            if (showZotloProducts != null) {
                // Missing text or logo entries become empty strings. The two texts are converted
                // from HTML into annotated strings before they reach ToggleRow.
                if (showZotloProducts.value.toBoolean() && state.zotloProducts.isNotEmpty()) {
                    val enableText = parameters.firstOrNull { it.key == "zotlo_enable_text" }?.value ?: ""
                    val disableText = parameters.firstOrNull { it.key == "zotlo_disable_text" }?.value ?: ""
                    val logoUrl = parameters.firstOrNull { it.key == "zotlo_android_provider_logo_url" }?.value ?: ""
                    val disabledText = disableText.toAnnotatedString()
                    val enabledText = enableText.toAnnotatedString()
                    ToggleRow(Modifier, state.isZotloSelected, onZotloToggle, enabledText, disabledText, logoUrl)
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }

            showPackageGrid(packages, state.selectedPackage, onPackageSelect)

            // The card appears whenever a watch_ad entry is present; its own value is not read
            // here. Missing title, description or button text entries become empty strings.
            val watchAd = parameters?.firstOrNull { it.key == "watch_ad" }
            if (watchAd != null) {
                val adTitle = parameters.firstOrNull { it.key == "watch_ad_title" }?.value ?: ""
                val adDescription = parameters.firstOrNull { it.key == "watch_ad_description" }?.value ?: ""
                val unlockText = parameters.firstOrNull { it.key == "watch_ad_unlock_button_text" }?.value ?: ""
                showAdUnlockCard(
                    title = adTitle,
                    description = adDescription,
                    unlockButtonText = unlockText,
                    adInfo = adInfo,
                    viewModel = viewModel,
                    requestToShowAd = requestToShowAd
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // A 48dp button with an orange-red gradient that calls onPurchase without a ripple.
            // Its label is the derived purchaseButtonText, so it changes with the selected package
            // and toggle.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600))))
                .noRippleClickable { onPurchase() }) {
                Text(
                    text = purchaseButtonText,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Footer text uses a localized string and shrinks from 10sp down to 2sp to fit one
            // line.
            BasicText(
                localization["SHORTEN_PAYWALL_FOOTER_TEXT"] ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFF818181),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(2.sp, 10.sp, 1.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The three footer links each trigger their own callback, passed in by the route.
            showFooterLinks(state, onTerms, onRestore, onPrivacy)
        }
    }
}


/**
 * A row with an icon, a one-line title and description, and an unlock button showing the watch
 * count. backgroundColor has a default but sits before required parameters, so callers pass the
 * later arguments by name, as showPayWall does.
 */
@Composable
fun showAdUnlockCard(
    title: String,
    description: String,
    unlockButtonText: String,
    backgroundColor: Color = Color(0xFF1E1E22),
    adInfo: AdInfo2,
    viewModel: PaywallSheetViewModel,
    requestToShowAd: (onRewarded: () -> Unit) -> Unit
) {
    // The row is 64dp tall with 12dp vertical padding, leaving 40dp for the two text lines and
    // their 8dp gap.
    Row(
        modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .background(backgroundColor, RoundedCornerShape(8.dp))
        .padding(horizontal = 16.dp, vertical = 12.dp),
       horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.paywall_ad_icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text column has weight 1, so it takes all width the icon and button leave, and long
        // titles or descriptions are cut with an ellipsis.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
        ) {
            BasicText(
                title,
                style = TextStyle.Default.copy(
                    color = AppColors.cardTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                    platformStyle = AppTypography.platformTextStyle
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = description,
                color = Color(0xFFB0B0B0),
                fontSize = 10.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Start,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The button label appends the counters, so "Unlock" with 1 of 3 watched reads "Unlock
        // (1/3)".
        val setting = adInfo.setting
        // The button is red, uses primary text, and accepts taps only while
        // setting.isLimitReached() returns true. Otherwise it uses the disabled colors and ignores
        // taps.
        val bg = if (setting.isLimitReached()) AppColors.textPrimary else AppColors.textDisabled
        // On a tap, requestToShowAd gets a callback that calls viewModel.onAdRewarded(). The
        // caller decides whether and when that callback runs.
        Text(
            text = "$unlockButtonText (${setting.watchedCount}/${setting.watchLimit})",
            modifier = Modifier
                .background(
                    if (setting.isLimitReached()) Color(0xFFFF3939) else AppColors.buttonDisabled,
                    RoundedCornerShape(8.dp)
                )
                .noRippleClickable(enabled = setting.isLimitReached()) { requestToShowAd { viewModel.onAdRewarded() } }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = bg,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Declared on BoxScope so the badge can align itself to the top center of the package cell it is
 * placed in.
 */
@Composable
private fun BoxScope.showGradientBadge(text: String, modifier: Modifier = Modifier) {
    val gradient = Brush.linearGradient(colors = listOf(Color(0xFFFF3939), Color(0xFFFF9400)))
    val style = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppTypography.fontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 10.sp,
        platformStyle = AppTypography.platformTextStyle,
        lineHeightStyle = AppTypography.lineHeightStyle
    )
    // The -8dp offset lifts the badge over the cell's top edge, and zIndex 1 draws it above the
    // cell's other children.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .zIndex(1f)
            .offset(0.dp, (-8).dp)
            .background(gradient, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 1.dp),
        maxLines = 1,
        style = style
    )
}

/**
 * A radio-style circle whose filled dot appears only when selected.
 */
@Composable
private fun showRadioIndicator(selected: Boolean, modifier: Modifier) {
    // 24dp outer size minus 4.5dp padding on each side leaves 15dp, exactly the inner dot's size,
    // so the dot fills the ring's interior.
    Box(
        modifier = modifier
            .size(24.dp)
            .border(1.5.dp, Color(0xFF6D6D6D), CircleShape)
            .padding(4.5.dp)
    ) {
        if (selected) {
            Box(
                modifier = Modifier
                    .size(15.dp)
                    .background(Color(0xFFFF3939), CircleShape)
            )
        }
    }
}

/**
 * Lays out packages two per row. A package is marked selected when its productCode equals
 * selected, so a null selection marks none.
 */
@Composable
fun showPackageGrid(
    packages: List<ProductUIModel>,
    selected: String?,
    onPackageSelect: (String) -> Unit
) {
    // Columns are 16dp apart, with 16dp padding above and below the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Tapping anywhere in a cell reports that cell's productCode. The view model changes the
        // selection, and the new state feeds back in as selected.
        items(packages) { pkg ->
            Box(modifier = Modifier.noRippleClickable { onPackageSelect(pkg.productCode) }) {
                showRadioIndicator(selected == pkg.productCode, Modifier)
                // The badge is drawn only for packages whose title2 is not null.
                pkg.title2?.let { showGradientBadge(it) }
            }
        }
    }
}

/**
 * Entry composable that builds the view model, starts its work, and connects UI callbacks to
 * actions and handlers.
 */
@Composable
fun showPayWallRoute(
    sharedPayWallViewModel: SharedPayWallViewModel,
    action: Action,
    param: Player2,
    listener: EventSink,
    seriesDetail: SeriesDetail?,
    finalPositionForIntent: Int,
    finalDurationForIntent: Any?,
    adInfo: AdInfo2,
    requestToShowAd: ((onRewarded: () -> Unit) -> Unit)?
) {
    // hiltViewModel() returns the instance scoped to the current ViewModelStoreOwner, so it
    // survives recomposition and configuration changes.
    val viewModel: PaywallSheetViewModel = hiltViewModel()
    // collectState returns a Compose State. Reading state.value below subscribes this composable,
    // so every new state recomposes the paywall.
    val state = viewModel.state.collectState()
    // The activity is null when the host is not a MainActivity, and observeEvents receives that
    // null.
    val activity = LocalActivity.current as? MainActivity

    // LaunchedEffect(Unit) runs only when this composable enters the composition, not on
    // recompositions, so initialization runs once per appearance.
    LaunchedEffect(Unit) {
        viewModel.initialize(seriesDetail, param, finalDurationForIntent, finalPositionForIntent, action, listener)
    }

    // Started in a separate effect, so observation runs alongside initialize instead of waiting
    // for it. It receives the State object rather than a value, so it can read the latest state
    // later.
    LaunchedEffect(Unit) {
        viewModel.observeEvents(finalPositionForIntent, sharedPayWallViewModel, param, state, activity, seriesDetail)
    }

    // ComposableHost wraps the paywall content around showPayWall.
    ComposableHost {
        // A new PurchaseClickAction is built on each recomposition, with the current context and
        // state holder, and only its invoke is passed on. Each footer link gets a
        // CloseClickHandler with its own integer code. If requestToShowAd is null, ad taps do
        // nothing and the reward callback never runs.
        showPayWall(
            state = state.value,
            seriesDetail = seriesDetail,
            viewModel = viewModel,
            onClose = {
               viewModel.closeSheet()

            },
            onPurchase = PurchaseClickAction(seriesDetail, finalPositionForIntent, param, sharedPayWallViewModel, LocalContext.current, viewModel, state)::invoke,
            onTerms = { CloseClickHandler(viewModel, 1).invoke() },
            onRestore = { CloseClickHandler(viewModel, 2).invoke() },
            onPrivacy = { CloseClickHandler(viewModel, 3).invoke() },
            adInfo = adInfo,
            requestToShowAd = { onRewarded -> requestToShowAd?.invoke(onRewarded) }
        )
    }
}

/**
 * Centered row of three 10sp grey links with 32dp gaps. A missing localization key gives an empty,
 * still clickable, text.
 */
@Composable
private fun showFooterLinks(state: PayWallState, onTerms: () -> Unit, onRestore: () -> Unit, onPrivacy: () -> Unit) {
    val localization = state.payWallLocalization
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = localization["SHORTEN_LANDING_TERMS_OF_USE"] ?: "",
            modifier = Modifier.noRippleClickable { onTerms() },
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF818181)
        )
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = localization["SHORTEN_LANDING_RESTORE_BUTTON"] ?: "",
            modifier = Modifier.noRippleClickable { onRestore() },
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF818181)
        )
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = localization["SHORTEN_LANDING_PRIVACY_POLICY"] ?: "",
            modifier = Modifier.noRippleClickable { onPrivacy() },
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF818181)
        )
    }
}

/**
 * matchParentSize lets the overlay cover the parent Box without changing its size. zIndex 4 places
 * it above the close button's 2, so close cannot be tapped while loading.
 */
@Composable
private fun BoxScope.showLoadingOverlay() {
    // Dims the screen and swallows clicks while loading.
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(Color(0x33000000))
            .zIndex(4f)
            .noRippleClickable {}
    ) {
        // The spinner is centered in the overlay. The overlay's 0x33 alpha dims the screen to
        // about 20% black.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White
        )
    }
}
