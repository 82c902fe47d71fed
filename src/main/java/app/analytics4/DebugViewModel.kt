/*
 * Gathers diagnostic sections into DebugItem entries for display: app and device details, a stored
 * user record, the user profile, localization keys, utility values and the advertising id. In
 * init, six coroutines each build a section, turning maps into HTML with toHtml where needed. Each
 * then appends to the shared items list and pushes a fresh copy into state. Sections appear in
 * whatever order their coroutines finish, not in launch order. The two flow collectors keep
 * running for the ViewModel's lifetime and add another item on every emission.
 */
package app.analytics4

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.localdata.CacheRepository
import data.repository.UserRepository

class DebugViewModel(
    @JvmField val context: Context,
    private val userRepository: UserRepository,
    @JvmField val localization: AresXLocalization,
    @JvmField val dataStore: AresXDataStore,
    private val aresXUtils: AresXUtils
) : ViewModel() {

    /**
     * Shared by every init coroutine, which all resume on viewModelScope's main dispatcher, so
     * appends don't overlap; it only grows, so a section emitted twice shows twice.
     */
    @JvmField val items = arrayListOf<DebugItem>()
    /**
     * Items stay null until the first section lands.
     */
    val state: MutableStateFlow<DebugState> = MutableStateFlow(DebugState(null))


    init {
        viewModelScope.launch {
            val sdkInfoMap = createSDKInfoMap()
            val htmlContent = toHtml(sdkInfoMap)
            val debugItem = DebugItem("App Information", htmlContent)
            items.add(debugItem)

            // A copy is published because StateFlow drops values equal to the current one, so
            // handing it the same mutable list would look unchanged.
            state.update {
                it.copy(items = items.toList())
            }

        }

        viewModelScope.launch {
            // The cast throws ClassCastException if the repository's dependency is not a
            // CacheRepository, which ends this coroutine with no item.
            val userDataFlow = (userRepository.dependency as CacheRepository).dataStore.getData("user", "")
            // Each stored JSON string is parsed into a map and reformatted as text, giving one new
            // item per emission.
            userDataFlow.map {
                JsonToMapParser.toMap(it).toReadableFormat()
            }.collect {
                val debugItem = DebugItem("aresx_dataStore_user", it)
                items.add(debugItem)
                state.update {
                    it2 -> it2.copy(items = items.toList())
                }
            }
        }

        viewModelScope.launch {
            // The profile's toString is shown as is, without HTML formatting.
            userRepository.profileFlow().map {
                it.toString()
            }.collect {
                val debugItem = DebugItem("user_profile", it)
                items.add(debugItem)
                state.update {
                    it2 ->
                    it2.copy(items = items.toList())
                }
            }
        }

        viewModelScope.launch {
            val map =createLocalizationMap()
            val htmlMap = toHtml(map)
            val debugItem = DebugItem("Localization Info", htmlMap)
            items.add(debugItem)
            state.update {
                it2 ->
                it2.copy(items = items.toList())
            }
        }

        viewModelScope.launch {
            val map = createUtilsInfoMap()
            val htmlMap = toHtml(map)
            val debugItem = DebugItem("AResX Utilities Info", htmlMap)
            items.add(debugItem)
            state.update {
                it2 ->
                it2.copy(items = items.toList())
            }
        }

        viewModelScope.launch {
            // The Play services lookup blocks and is not allowed on the main thread, so it runs on
            // IO; the add below resumes on the main dispatcher.
            val adRes = withContext(Dispatchers.IO) { getInfoFetcher() }

            // A null result, for example when Play services can't answer, shows both fields as
            // unavailable.
            val advertisingInfoMap = mapOf(
                "IDFA" to (adRes?.id ?: "unavailable"),
                "Limit Ad Tracking" to (adRes?.isLimitAdTrackingEnabled?.toString() ?: "unavailable"),

                )
            val htmlMap = toHtml(advertisingInfoMap)

            val debugItem = DebugItem("Advertising ID", htmlMap)
            // Appends to the shared items list like the other sections.
            items.add(debugItem)
            state.update {
                it2 ->
                it2.copy(items = items.toList())
            }
        }
    }

    /**
     * Device reads as manufacturer then model joined by a space, e.g. "Google Pixel 7".
     */
    private fun createSDKInfoMap(): Map<String, String> = mapOf(
        "Package" to context.packageName,
        "App version" to aresXUtils.appVersion,
        "Android SDK" to Build.VERSION.SDK_INT.toString(),
        "Device" to "${Build.MANUFACTURER} ${Build.MODEL}",
    )

    private fun createLocalizationMap(): Map<String, String> = localization.getStaticKeysSync()

    private fun createUtilsInfoMap(): Map<String, String> = mapOf(
        "Device UDID" to aresXUtils.readDeviceUDID(),
        "Language" to aresXUtils.getLanguage(),
        "Country" to aresXUtils.mobileCountryCode(),
        "Region" to aresXUtils.getDeviceRegion(),
        "Time zone" to aresXUtils.getTimeZone(),
        "Premium" to aresXUtils.readIsPremium().toString(),
    )

    // The advertising id, or null when Play services can't give one.
    private fun getInfoFetcher(): AdvertisingIdClient.Info? =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
}
