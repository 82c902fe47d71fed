package app.ads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J82: the native ad rows ask InMobi for an ad; with no ad served (no InMobi server here) the rows
// stay blank, and leaving the screen drops the request.
@RunWith(RobolectricTestRunner::class)
class NativeAdViewModelTest {
    @Test
    fun loadAsksInMobiAndStaysBlankWithoutAnAd() {
        val viewModel = NativeAdViewModel(NativeAdLoader(ApplicationProvider.getApplicationContext()))
        viewModel.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(viewModel.adState.nativeAd)
        assertNull(viewModel.adState.adView)
        viewModel.destroyAds()
        assertNull(viewModel.adState.nativeAd)
    }
}
