package app.paywall.sheet

import app.foryou.ForYouViewModel
import app.mapper.SeriesDetailMapper
import app.model2.SuccessResult
import app.paywall.PaywallSheetViewModel
import app.paywall.ProductUIModel
import app.paywall.StartPaymentProcess
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of the paywall sheet, selected by kind. Kind 8: asks the sheet's host to start
 * the store purchase of [product], tagged with the paywall's template. The emit waits until the
 * host's collector takes it. Kind 3, For You: loads the series detail of [slug] and hands it to
 * [callback]; a failed load calls nothing.
 */
class SuspendWorker(
    val viewModel: PaywallSheetViewModel?,
    val product: ProductUIModel?,
    val storeProduct: StoreProduct?,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    private var forYou: ForYouViewModel? = null
    private var slug: String = ""
    private var callback: ((Any?) -> Any?)? = null

    constructor(viewModel: ForYouViewModel, slug: String, callback: (Any?) -> Any?, completion: Any?, kind: Int) :
        this(null, null, null, completion, kind) {
        this.forYou = viewModel
        this.slug = slug
        this.callback = callback
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val forYou = forYou!!
                val response = (forYou.seriesDetail.getSeriesDetail(slug) as? SuccessResult)?.value as? app.model.SeriesDetail ?: return
                callback!!(SeriesDetailMapper.toSeriesDetail(response, response.title ?: "", forYou.deviceLanguage))
            }
            else -> viewModel!!.events.emit(
                StartPaymentProcess(product!!, storeProduct!!, viewModel.state.value.paywallTemplate ?: "")
            )
        }
    }
}
