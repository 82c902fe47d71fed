// Stand-in for the maker's ad-mediation SDK entry (hera.Hera), which no registry serves. Its ad
// networks and mediation server can't be had, so it serves no ads: it keeps the API key, the debug
// flag and the user properties it is given, counts as ready once initialized with a key, and tells
// its observers (AdListener) so after init and after each user-properties change.
package hera

import hera.event.AdListener
import hera.models.HeraUserProperties
import java.util.concurrent.CopyOnWriteArrayList

object Hera {

    @Volatile
    var apiKey: String? = null
        private set

    @Volatile
    var debug: Boolean = false
        private set

    @Volatile
    var userProperties: HeraUserProperties? = null
        private set

    @Volatile
    var language: String? = null
        private set

    @Volatile
    var extraProperties: Map<String, Any?> = emptyMap()
        private set

    private val observers = CopyOnWriteArrayList<AdListener>()

    fun init(apiKey: String, debug: Boolean) {
        this.apiKey = apiKey
        this.debug = debug
        notifyReady()
    }

    fun isReady(): Boolean = !apiKey.isNullOrBlank()

    fun setUserProperties(properties: HeraUserProperties) {
        userProperties = properties
        notifyReady()
    }

    /** A null value leaves that setting as it was. */
    fun updateUserProperties(language: String?, extra: Map<String, Any?>?) {
        if (language != null) this.language = language
        if (extra != null) extraProperties = extraProperties + extra
        notifyReady()
    }

    fun addObserver(listener: AdListener) {
        observers.addIfAbsent(listener)
        if (isReady()) listener.onHeraReady()
    }

    fun removeObserver(listener: AdListener) {
        observers.remove(listener)
    }

    private fun notifyReady() {
        if (!isReady()) return
        observers.forEach { it.onHeraReady() }
    }
}
