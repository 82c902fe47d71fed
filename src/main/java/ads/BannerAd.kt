package ads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import dev.shorten.R

/**
 * The AppLovin banner at the bottom of a list for non-premium users, for the banner unit named in
 * res/values/ui2.xml. It loads once when it enters composition, if the AppLovin SDK has been
 * initialized (as the ad manager's loads are), and is destroyed when it leaves; until an ad has
 * loaded the strip stays empty.
 */
@Composable
fun BannerAd(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val adView = remember {
        MaxAdView(context.getString(R.string.applovin_banner_unit_id), MaxAdFormat.BANNER, context)
    }
    DisposableEffect(adView) {
        if (AppLovinSdk.getInstance(context).isInitialized) adView.loadAd()
        onDispose { adView.destroy() }
    }
    AndroidView(factory = { adView }, modifier = modifier.fillMaxWidth().height(50.dp))
}
