/*
 * Builds the paywall screen in Compose: a hero image, two titles, an optional store/web toggle,
 * the product list, a purchase button, a footer line and three legal links, all read from one
 * PayWallState snapshot. PayWallScreen starts navigation collection once, wraps everything in
 * AppTheme and wires the view model into PayWallContent. User input never changes local state:
 * selecting a product, flipping the toggle, buying and tapping links are all forwarded to
 * SharedPayWallViewModel. New state then comes back through the state parameter and redraws the
 * screen. When the product list first becomes non-empty, the view model is told the products have
 * loaded.
 */
@file:JvmName("PayWallComposables")

package app.paywall2

import app.R
import app.config.AppConfig
import app.config.clickable
import app.paywall.OnLoadRequested
import app.paywall.OnRefreshRequested
import app.paywall.OnSyncRequested
import app.paywall.PayWallState
import app.paywall.ProductUIModel
import kotlinx.coroutines.flow.update
import app.paywall.SharedPayWallViewModel
import app.paywall.ToggleRow
import app.text.parseAnnotatedString
import app.theme.AppColors
import app.ui.compose.AppTheme
import app.theme.AppTypography
import app.ui.image.RemoteImage
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable as foundationClickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.facebook.appevents.AppEventsLogger
import dev.shorten.ui.paywal.Action

@Composable
fun PayWallContent(
    sharedPayWallViewModel: SharedPayWallViewModel,
    state: PayWallState,
    viewModel: SharedPayWallViewModel,
    onBack: () -> Unit,
    onPlay: (String) -> Unit,
    onTerms: () -> Unit,
    onRestore: () -> Unit,
    onPrivacy: () -> Unit
) {
    // A null product list becomes an empty list, so the LazyColumn and the loaded check below
    // never see null; the value is recomputed whenever either key changes.
    val products by remember(state.useWebPackages, state.products) {
        derivedStateOf {
            state.products.orEmpty()
        }
    }
    // A null selection becomes an empty string; this value is only used as the purchase button's
    // label.
    val selectedProductId by remember(state.selectedProductId, state.products, state.useWebPackages, state.staticKeys) {
        derivedStateOf {
            state.selectedProductId.orEmpty()
        }
    }

    // The raw product id becomes the selection.
    val onSelect: (Any) -> Unit = { productId ->
        ProductActions(viewModel, 0).invoke(productId)
    }

    // The raw toggle state switches between store and web packages.
    val onWebPackagesToggle: (Boolean) -> Unit = { enabled ->
        viewModel.stateFlow.update { it.copy(useWebPackages = enabled) }
    }

    // The system back gesture calls the same onBack as the close icon, so both leave the screen
    // the same way.
    BackHandler(onBack = onBack)

    // Children of this Box stack in declaration order, so the image box drawn after the close icon
    // would cover it without the icon's zIndex of 2.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF121212), RectangleShape)
            // Swallows clicks on the background
            .foundationClickable(interactionSource = null, indication = null, onClick = {})
    ) {
        val isCloseVisible = state.isCloseButtonVisible
        // The close icon is composed only while the state asks for it, so back navigation by tap
        // exists only in that case; the system back handler above stays active either way.
        if (isCloseVisible) {
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = "Close",
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 16.dp)
                    .size(32.dp)
                    .zIndex(2f)
                    .foundationClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack
                    )
            )
        }

        // Height follows width at a 0.781 ratio: on a 360dp-wide screen the image area is about
        // 461dp tall.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.781f)) {
            val imageUrlSuffix = AppConfig.imageUrlSuffix
            // The image URL is chosen in order: an explicit paywallImageUrl, then the base URL
            // with the configured suffix appended (base "img/" and suffix "a.png" give
            // "img/a.png"), then the static key, and finally an empty string.
            val img = state.paywallImageUrl
                ?: (if (imageUrlSuffix != null) "${state.paywallImageBaseUrl}$imageUrlSuffix"
                else state.staticKeys["SHORTEN_PAYWALL_IMAGE_4"] ?: "")
            RemoteImage(
                url = img,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Aligned to the bottom of the outer Box, this column overlaps the lower part of the image
        // rather than following it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // StepBased auto-size tries sizes from 26sp down to 2sp in 1sp steps and keeps the
            // largest that fits on one line, so a long title shrinks instead of wrapping.
            BasicText(
                text = state.paywallTitle1 ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 2.sp, maxFontSize = 26.sp, stepSize = 1.sp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            BasicText(
                text = state.paywallTitle2 ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 2.sp, maxFontSize = 26.sp, stepSize = 1.sp)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The toggle row appears only when the custom parameter exists, its value parses as
            // true and there are products to switch to. toBoolean accepts only "true" in any case,
            // so "True" shows the row and "1" does not.
            val cpVzot = state.customParameters?.firstOrNull { it.key == "show_zotlo_products" }
            val showVzot = cpVzot != null
            if (showVzot && cpVzot!!.value.toBoolean() && state.zotloProducts.isNotEmpty()) {
                // Each missing text or logo parameter falls back to an empty string, so the row
                // still renders when some parameters are absent.
                val title1 = state.customParameters?.firstOrNull { it.key == "zotlo_enable_text" }?.value ?: ""
                val title2 = state.customParameters?.firstOrNull { it.key == "zotlo_disable_text" }?.value ?: ""
                val providerImg = state.customParameters?.firstOrNull { it.key == "zotlo_android_provider_logo_url" }?.value ?: ""
                ToggleRow(checked = state.useWebPackages, onCheckedChange = onWebPackagesToggle, checkedText = parseAnnotatedString(title1),
                    uncheckedText = parseAnnotatedString(title2), imageUrl = providerImg)
            }

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(top = 18.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Each product gets one row. Rows share the same onSelect, which forwards the
                // product code to the view model.
                items(products) { product ->
                    ProductItem(product = product, state = state, onSelect = onSelect)
                }
            }

            Spacer(modifier = Modifier.height(0.dp))

            // The gradient button hands onPlay to the view model, which decides when to call it.
            // The label is the selected product id, or empty when nothing is selected.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600))))
                    .clickable(onClick = { viewModel.onPurchaseClick(onPlay) })
            ) {
                Text(
                    text = selectedProductId,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // A missing footer key gives an empty line. Auto-size caps this text at 10sp, smaller
            // than the titles.
            val disclaimer = state.staticKeys["SHORTEN_PAYWALL_FOOTER_TEXT"] ?: ""
            BasicText(
                text = disclaimer,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFF818181),
                    fontWeight = FontWeight.Light,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = AppTypography.platformTextStyle
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 2.sp, maxFontSize = 10.sp, stepSize = 1.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Each legal link is only a forwarding lambda; the mapping from link to view model
            // event is set up in PayWallScreen.
            LegalLinksRow(sharedPayWallViewModel, state, onTerms, onRestore, onPrivacy)

            // The effect is keyed on a boolean, so it runs only when that boolean changes. It runs
            // at first composition and each time the list switches between empty and non-empty.
            // Changes to the contents of a non-empty list do not re-run it. The inner check stops
            // the call when the effect runs with an empty list.
            LaunchedEffect(products.isNotEmpty()) {
                if (products.isNotEmpty()) {
                    sharedPayWallViewModel.onProductsLoaded(state, products)
                }
            }
        }
    }
}

@Composable
fun PayWallScreen(
    action: Action?,
    viewModel: SharedPayWallViewModel,
    appEventsLogger: AppEventsLogger,
    navUp: () -> Unit,
    onInAppNotificationDismissed: () -> Unit,
    navigateToPlayer: (positionMs: String, episodeId: String) -> Unit,
    state: PayWallState
) {
    // Keyed on Unit, navigation collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.collectNavigation(navUp, navigateToPlayer)
    }
    AppTheme {
        // The same view model fills both view model parameters. onPlay always passes "0" as the
        // position, and each legal link sends one fixed event to the view model.
        PayWallContent(viewModel, state, viewModel, onBack = navUp, onPlay = { navigateToPlayer("0", it) },
            onTerms = { viewModel.onEvent(OnRefreshRequested) }, onRestore = { viewModel.onEvent(OnSyncRequested) },
            onPrivacy = { viewModel.onEvent(OnLoadRequested) })
    }
}

@Composable
fun BoxScope.DiscountBadge(text: String, modifier: Modifier) {
    // The offset comes before background, so the gradient moves with the text. The badge shifts
    // 12dp left and 10dp up from the top-right corner and so straddles the card's top edge.
    Text(
        text = text,
        modifier = modifier
            .offset(x = (-12).dp, y = (-10).dp)
            .background(Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9400))), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .zIndex(2f)
            .align(Alignment.TopEnd),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = AppColors.textPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 12.sp,
            platformStyle = AppTypography.platformTextStyle,
            lineHeightStyle = AppTypography.lineHeightStyle
        )
    )
}

/** One product of the list: its selection mark, title and price, the discount as a badge. */
@Composable
private fun ProductItem(product: ProductUIModel, state: PayWallState, onSelect: (Any) -> Unit) {
    // The item is compared with the raw selectedProductId, not the emptied copy, so a null
    // selection marks no item.
    val selected = product.productCode == state.selectedProductId
    // Clicks are taken on the outer Box, so tapping anywhere on the card, badge included, selects
    // it.
    Box(modifier = Modifier.fillMaxWidth().foundationClickable(onClick = { onSelect(product.productCode) })) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, if (selected) Color(0xFFFF3939) else Color(0xFF2E2E2E), RoundedCornerShape(8.dp))
                .background(Color(0xFF1E1E22), RoundedCornerShape(8.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SelectionIndicator(selected = selected)
            Spacer(Modifier.width(16.dp))
            // weight(1f) lets the title take all the width left after the indicator and price, so
            // the price stays flush right.
            Text(product.title ?: "", color = AppColors.textPrimary, fontSize = 14.sp, modifier = Modifier.weight(1f))
            Text(product.price ?: "", color = AppColors.textPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        }
        // A badge appears only when title3 is non-null. It is composed after the Row, so it draws
        // on top of the card.
        product.title3?.let { DiscountBadge(text = it, modifier = Modifier) }
    }
}

@Composable
fun SelectionIndicator(selected: Boolean, modifier: Modifier = Modifier) {
    // The ring is 24dp with a 1.5dp grey border.
    Box(modifier = modifier.size(24.dp).border(1.5.dp, Color(0xFF6D6D6D), CircleShape)) {
        if (selected) {
            // The inner dot is centred by padding alone: 4.5dp + 15dp + 4.5dp fills the 24dp ring
            // exactly.
            Box(modifier = Modifier.padding(4.5.dp).size(15.dp).background(Color(0xFFFF3939), CircleShape))
        }
    }
}

@Composable
private fun LegalLinksRow(
    sharedPayWallViewModel: SharedPayWallViewModel,
    state: PayWallState,
    onTerms: () -> Unit,
    onRestore: () -> Unit,
    onPrivacy: () -> Unit
) {
    // Each link text comes from its static key and becomes an empty, still clickable Text when the
    // key is missing. The links sit 32dp apart in the centre of the row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val term = state.staticKeys["SHORTEN_LANDING_TERMS_OF_USE"] ?: ""
        Text(text = term, color = Color(0xFF818181), fontSize = 10.sp, fontWeight = FontWeight.Normal, modifier = Modifier.clickable(onClick = onTerms))
        Spacer(modifier = Modifier.width(32.dp))
        val res = state.staticKeys["SHORTEN_LANDING_RESTORE_BUTTON"] ?: ""
        Text(text = res, color = Color(0xFF818181), fontSize = 10.sp, fontWeight = FontWeight.Normal, modifier = Modifier.clickable(onClick = onRestore))
        Spacer(modifier = Modifier.width(32.dp))
        val priv = state.staticKeys["SHORTEN_LANDING_PRIVACY_POLICY"] ?: ""
        Text(text = priv, color = Color(0xFF818181), fontSize = 10.sp, fontWeight = FontWeight.Normal, modifier = Modifier.clickable(onClick = onPrivacy))
    }
}
