/*
 * Renders paywall product cards with Jetpack Compose. drawPrice builds one styled price line, and
 * drawIconCard and drawCompactIconCard both place it between a bold title and a small description.
 * Each card sits inside a clickable box painted with a rounded gradient. PayWallItems turns each
 * ProductUIModel in the list into a full-width compact card, stacks the cards in a column and
 * sends the tapped item back to the caller. Null text fields are replaced with empty strings, so
 * every card still lays out all three text rows.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.paywall.PayWallLocalization
import app.paywall.ProductUIModel
import app.theme.AppColors
import java.util.ArrayList

/** The price line: [ComposeComponents.drawPrice]. */
@Composable
fun ComposeComponents(price: String, subtitle: String) = ComposeComponents.drawPrice(price, subtitle)

/**
 * Groups the card composables; the top-level ComposeComponents function only forwards to drawPrice
 * here.
 */
object ComposeComponents {
@Composable
fun drawPrice(price: String, subtitle: String) {

    // The price span is larger and heavier than the subtitle span, so the amount stands out within
    // a single Text.
    val priceStyle = SpanStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600

    )
    val subtitleStyle = SpanStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W300
    )
    // Neither SpanStyle sets a color, so both spans and the slash take AppColors.txtOrange from
    // this Text.
    Text(
        text = buildAnnotatedString {
            // Joins price, a literal slash and subtitle: price "4.99" and subtitle "month" give
            // "4.99/month". The slash is always appended, so an empty subtitle still leaves a
            // trailing "/".
            withStyle(priceStyle) { append(price) }
            append("/")
            withStyle(subtitleStyle) { append(subtitle) }
        },
        color = AppColors.txtOrange
    )
}


@Composable
fun drawIconCard(
    modifier: Modifier,
    iconRes: Int?,
    title: String?,
    price: String?,
    subtitle: String?,
    description: String?,
    onClick: () -> Unit
) {
    // background comes before padding, so the gradient fills the whole rounded box. clickable
    // comes after padding, so taps register only inside the 16dp inset.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF3939),
                        Color(0xFFFF9600)
                    )
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // When iconRes is null no image is drawn, but the 16dp spacer below is still placed,
            // which leaves a gap above the title.
            iconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title ?: "",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null price or subtitle becomes an empty string; if both are empty, the
                    // line shows only "/".
                    drawPrice(
                        price = price ?: "",
                        subtitle = subtitle ?: ""
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description ?: "",
                        color = Color(0xFFE7E7E7),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W300,
                        lineHeight = 13.sp
                    )
                }
            }
        }
    }
}

@Composable
fun drawCompactIconCard(
    modifier: Modifier,
    iconRes: Int?,
    title: String?,
    description: String?,
    subtitle: String,
    price: String?,
    onClick: () -> Unit
) {
    // A compact variant: the icon sits left of the text in a Row instead of above it, and vertical
    // padding is 12dp.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF3939),
                        Color(0xFFFF9600)
                    )
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart

    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
            }

            // This spacer is placed even when there is no icon, so the text is then indented by
            // 16dp.
            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title ?: "",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // subtitle is non-null in this variant, so only price needs the empty-string
                // fallback.
                drawPrice(price.orEmpty(), subtitle)
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description ?: "",
                    color = Color(0xFFE7E7E7),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W300,
                    lineHeight = 13.sp
                )
            }
        }
    }
}

@Composable
fun PayWallItems(
    localization: PayWallLocalization,
    data: ArrayList<ProductUIModel>,
    onClick: (ProductUIModel?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Cards keep list order and are 16dp apart through spacedBy. Each click lambda captures
        // its own item, so onClick receives a non-null model even though its parameter type is
        // nullable. A null period becomes an empty subtitle, so that card's price ends with a bare
        // "/".
        data.forEach { item ->
            drawCompactIconCard(
                modifier = Modifier.fillMaxWidth(),
                iconRes = item.imageResource,
                title = item.title,
                description = item.title2,
                subtitle = item.period.orEmpty(),
                price = item.price,
                onClick = { onClick.invoke(item) }
            )
        }
    }
}
}
