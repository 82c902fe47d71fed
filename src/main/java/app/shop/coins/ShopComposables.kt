/*
 * Builds the coin store screen in Compose. AddToCartScreen logs analytics, wires the back action
 * and a timer effect, and lays out a scaffold whose top bar, bottom links and two-column grid all
 * read the same PayWallState. The grid is filled by two GridContentLambda passes: membership cards
 * first, then the coin section. addBonusSection builds that section from a title item, one
 * CoinItemContent per coin product and a closing spacer. Clicks go to SharedPayWallViewModel
 * through the ProductActions, LinkClickHandler and AnalyticsClickHandler wrappers.
 */
@file:JvmName("ShopComposables")

package app.shop.coins

import dev.shorten.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import app.paywall.PaywallStateEffect
import app.paywall.ProductType
import app.paywall2.ProductActions
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.analytics.events.PaywallSeen
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.paywall.PayWallState
import app.paywall.ProductUIModel
import app.paywall.SharedPayWallViewModel
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.AnalyticsClickHandler
import app.config.onClickModifier
import app.paywall.sheet.ContentLambda
import app.paywall2.LinkClickHandler
import app.text.IconResource
import app.theme.AppColors
import app.theme.AppTypography
import com.facebook.appevents.AppEventsLogger
import dev.shorten.ui.paywal.Action
import search.TextItemContent

// Card for a single coin product: optional corner badges, amount with icon, name and price strip.
@Composable
fun CoinItemContent(
    modifier: Modifier,
    product: ProductUIModel,
    bonusTitle: String,
    staticKeys: Map<String, Any?>,
    onClick: () -> Unit,
) {
    // title2 is the line shown under the amount, and title3 is the corner badge text.
    val productName = product.title2
    val imageRes = product.imageResource
    val title3 = product.title3
    // Fixed card height; the weighted inner box takes whatever the price strip leaves of these
    // 132dp.
    val coinHeight = 132.dp
    // One 8dp shape is reused for the background, the border and the clip, so all three follow the
    // same rounded corners.
    val shape1 = RoundedCornerShape(8.dp)
    // Clickable with no interaction source and no indication, so taps show no ripple; the caller's
    // modifier is chained after all of this.
    Box(Modifier
        .background(Color(0x663D3D3D), shape1)
        .border(1.dp, Color(0x335D5D5D), shape1)
        .clip(shape1)
        .height(coinHeight)
        .clickable(interactionSource = null, indication = null, onClick = onClick)
        .then(modifier),

        contentAlignment = Alignment.TopStart) {
        // The red corner badge appears only when title3 is neither null nor empty.
        if (!title3.isNullOrEmpty()) {
            Box(Modifier.wrapContentSize()
                .background(
                    Color(0xFFFF3939),
                    RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .align(Alignment.TopEnd)) {
                Text(text = title3,
                    style = AppTypography.labels.small.copy(
                        color = AppColors.accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 14.sp,
                    ),
                    modifier=Modifier.padding(3.dp))
            }
        }
        Column (Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally){
            // Weight 1 lets this box fill the height left above the price strip, which keeps the
            // strip at the card's bottom edge.
            Box(Modifier.weight(1f)){
                Column (modifier=modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    // With no name line, the amount row is pushed down 10dp instead of 6dp.
                    if (productName.isNotBlank()) Spacer(Modifier.height(6.dp)) else Spacer(Modifier.height(
                        10.dp))
                    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                        // The icon is optional, but the 8dp spacer after it is added either way,
                        // so a card without an icon starts its amount 8dp in.
                        if (imageRes != null) {
                            IconResource(modifier = Modifier.size(24.dp), res = imageRes)
                        }
                        Spacer(Modifier.width(8.dp))
                        // The amount row shows product.title in large type.
                        Text(product.title.toString(), fontSize = 24.sp, fontWeight = FontWeight.W600, lineHeight = 36.sp)
                    }
                    // Item Name
                    if (productName.isNotBlank()) {
                        Text(
                            text = productName,
                            color = AppColors.subtitle,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700,
                            lineHeight = 18.sp,
                        )
                    }
                }
            }
            // Price
            Box(Modifier.fillMaxWidth(1f).background(Color(0x3DFF3939), RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp)).clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp))){
                // A null price is shown as an empty string, so the strip keeps its 12dp padding
                // and its height either way.
                Text(
                    text = product.price ?: "",
                    modifier = Modifier.align(Alignment.Center).padding(12.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300,
                    lineHeight = 16.sp,
                )
            }
        }
        // When discountedPrice is non-null, it is shown in a small box at the top-end corner. It
        // is drawn after the column and the title3 badge, so it sits on top of them where they
        // overlap.
        val oldPrice = product.discountedPrice
        if (oldPrice!=null) {
            Box(Modifier.align(Alignment.TopEnd).background(AppColors.surface, RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 4.dp)).padding(horizontal = 4.dp, vertical = 2.dp)){
                Text(
                    text = oldPrice,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 14.sp,
                )
            }
        }

    }
}

/**
 * Full coin store screen for the given state. source only feeds the analytics payloads, and navUp
 * is called both by the system back action and by the top bar arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToCartScreen(
    source: Action?,
    viewModel: SharedPayWallViewModel,
    appEventsLogger: AppEventsLogger,
    navUp: () -> Unit,
    state: PayWallState,
) {
    // Both screen events are logged from the composable body, so they run each time this function
    // recomposes. A null source logs empty placement and content names.
    ScreenTracker.logEvent(AnalyticsEvents.coinStoreScreen)
    ScreenTracker.logEvent(PaywallSeen(placement = source?.value ?: "", contentName = source?.value ?: ""))

    // Routes the system back action to navUp while this screen is composed.
    BackHandler {
        navUp()
    }
    val context = LocalContext.current
    // Sends an "Add to Cart" App Events entry whose content type is the source value, or null when
    // there is no source. It also runs on every recomposition.
    appEventsLogger.logEvent(
        "Add to Cart",
        bundleOf("Content Type" to source?.value)
    )

    // Keyed on timerDuration: a change cancels the running coroutine and relaunches the effect,
    // and a null duration starts nothing.
    LaunchedEffect(state.timerDuration) {
        // PaywallStateEffect is invoked with the launched coroutine scope, so its work is
        // cancelled together with this effect.
        state.timerDuration?.let { PaywallStateEffect(it, viewModel, 1)(this) }
    }

    Scaffold(
        topBar = {
            // The store's title, a back arrow that logs the close, and the coin balance.
            TopAppBar(
                title = { Text(state.storeLocalization.title) },
                navigationIcon = {
                    val onBack = remember(navUp) { AnalyticsClickHandler(12, navUp) }
                    Icon(painterResource(R.drawable.ic_nav_back), null, Modifier.clickable(onClick = onBack as () -> Unit))
                },
                actions = { ContentLambda(state, 13)(this) },
            )
        },
        bottomBar = {
            Column {
                // Premium users get no spacer above the links.
                if (!state.isUserPremium) {
                    Spacer(Modifier.height(8.dp))
                }
                // Terms, restore and privacy, each a third of the row, in the order the paywall's
                // links send them.
                Row(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 30.dp), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                    val links = listOf(state.storeLocalization.txtUserAgreement, state.storeLocalization.txtRestore, state.storeLocalization.txtPrivacyPolicy)
                    // Each link gets its own remembered LinkClickHandler with code 3 plus its
                    // index, so terms gets 3, restore 4 and privacy 5. Keying on viewModel means
                    // they are rebuilt only when the view model changes.
                    links.forEachIndexed { index, text ->
                        val onClick = remember(viewModel) { LinkClickHandler(viewModel, 3 + index) }
                        // onClickModifier wraps the equal-weight modifier with the handler, which
                        // is cast to () -> Any? to match that parameter.
                        Text(text, onClickModifier(14, Modifier.weight(1f), onClick as () -> Any?, false), Color(4286677377L),
                            fontSize = 9.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 14.sp)
                    }
                }
                // Adds 30dp beneath the row on top of its own 30dp bottom padding, 60dp in total
                // before the bar's edge.
                Spacer(Modifier.height(30.dp))
            }
        },
        content = { padding ->
            // A membership card starts its purchase, a coin card the coin purchase.
            val onClick = remember(viewModel) {
                { product: ProductUIModel -> ProductActions(viewModel, if (product.productType == ProductType.MEMBER_SHIP) 2 else 3)(product) }
            }
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.padding(padding).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both passes write into the same grid scope in this order. For premium users the
                // first pass adds nothing, so the grid opens with the coin title.
                GridContentLambda(state, onClick, 0)(this)
                GridContentLambda(state, onClick, 1)(this)
            }
        }
    )
}

// Adds the coin title, the coin products and a bottom padding item to the grid.
fun LazyGridScope.addBonusSection(title: String, bonusTitle: String, data: ArrayList<ProductUIModel>, staticKeys: Map<String, Any?>, onClick: (ProductUIModel)-> Unit) {
    // The title spans the full row of the two-column grid. Its contentType lets the lazy grid
    // reuse compositions between items of the same kind.
    item(span = { GridItemSpan(maxLineSpan) }, contentType = "coin_title") {
        TextItemContent(title, 3)(this)
    }
    // Coin items use the default one-cell span, so they pair up two per row; five coins, for
    // example, give three rows with the last one half filled.
    items(count = data.size) { index ->
        val product = data[index]
        // Each card's click closure captures its own product and forwards it to the section's
        // onClick.
        CoinItemContent(
            Modifier, product, bonusTitle, staticKeys, onClick = { onClick(product) } )
    }
    // A full-width 4dp spacer closes the section after the last coin row.
    item(span = { GridItemSpan(maxLineSpan) }, contentType = "coin_padding") {
        // Padding at bottom
        Spacer(Modifier.height(4.dp))

    }
}
