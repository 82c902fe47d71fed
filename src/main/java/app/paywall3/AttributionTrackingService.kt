package app.paywall3

import android.content.Context
import app.analytics2.AnalyticsTracker
import com.teldetro.aresx.core.paywall.PayWall
import com.teldetro.aresx.core.paywall.UserTrackingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AttributionTrackingService(
    private val attributes: AnalyticsTracker,
    private val googleAdInfo: AppContextHolder
) : PayWall.TrackingService(), CoroutineScope {

    override val coroutineContext: CoroutineContext =
        Job() + Dispatchers.Main

    override fun initService(context: Context) {}

    override fun loadAttributionData(result: (UserTrackingData) -> Unit) {
        launch {
            // first() takes the single emission and then cancels the open flow; the id is read off
            // the main thread, and a null id (none to be had) still hands on the attribution.
            googleAdInfo.fetchAdvertisingIdInfo().flowOn(Dispatchers.IO).first().let { result(UserTrackingData(gpsAdId = it?.id)) }
        }
    }

}
