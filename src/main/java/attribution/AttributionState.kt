/*
 * Shared attribution cache: a lock object plus volatile id and timestamp fields, with no id and a
 * timestamp of 0 until they are set.
 */
package attribution

import com.teldetro.aresx.core.helper.AresXUtils

class AttributionState(val utils: AresXUtils) {
    val lock = Object()

    @Volatile
    var cachedId: String? = null

    @Volatile
    var cachedTimestamp: Long = 0
}
