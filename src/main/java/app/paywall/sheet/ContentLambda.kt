package app.paywall.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mainscreen.CoinButton
import app.paywall.PayWallState

/**
 * Content lambdas for several screens, selected by [case]; case 13 is the coin store bar's balance
 * button (the other cases, which nothing creates, are in ContentLambdaLeftOut.kt).
 */
class ContentLambda(@JvmField val payload: Any?, @JvmField val case: Int) {

    /** The expected payload type depends on case; case 13 takes the store's PayWallState. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        when (case) {
        13 -> {
            val s = payload as PayWallState
            Box(Modifier.padding(start = 15.dp, top = 20.dp, end = 16.dp, bottom = 12.dp)) {
                // The balance is shown as its plain toString form, with no grouping or formatting.
                val text = s.coinBalance.toString()
                // The click handler has no key, so it is created once and never rebuilt for a new
                // balance.
                val onClick = remember { androidx.navigation.compose.h(22) }
                CoinButton(text, onClick as (Any?) -> Unit)
            }
        }
        }
    }
}
