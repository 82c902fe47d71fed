/*
 * Converts each value emitted into it and passes the result on to the wrapped downstream
 * collector, using an integer mode fixed at construction. The value is cast to the type that the
 * mode expects, and a value of another type makes the cast throw. Most modes map Series lists into
 * another series form. The others map a user, an activity response, a number, a boolean or an
 * analytics event. Modes 0 and 2 do the same thing, and so do mode 6 and every mode outside 0 to
 * 8.
 */
package app.billing

import app.analytics2.AnalyticsEvent
import app.model.Series
import app.model.User
import app.model.YMLResponse
import app.model2.ActivitySummary
import app.model2.UserDomainModel
import app.model2.toSeries
import app.model2.toSeriesList
import com.teldetro.aresx.core.paywall.UserTrackingData
import favorites.ui.toScreenSeries
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both the downstream and the mode stay fixed for the life of the wrapper, so every value it
 * collects goes through the same branch.
 */
class FlowMapper(@JvmField val downstream: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The mode selects which mapping is applied before the value is forwarded downstream
        when (mode) {
            // Each Series is mapped on its own with toSeries(series, null), and list order is
            // kept.
            0 -> {
                val seriesList = value as List<Series>
                downstream.emit(
                    seriesList.map { series ->
                        toSeries(series, null)
                    }
                )
            }
            1 -> {
                val seriesList = value as List<Series>
                // The whole list goes to toSeriesList in one call, so that function sets the
                // output shape.
                downstream.emit(toSeriesList(seriesList, true))
            }
            2 -> {
                val seriesList = value as List<Series>
                downstream.emit(
                    seriesList.map { series ->
                        toSeries(series, null)
                    }
                )
            }
            3 -> {
                // A null user is forwarded as null rather than dropped, so downstream still
                // receives an emission.
                val user = value as User?
                val mappedUser = user?.let {
                    UserDomainModel(
                        apiToken = it.apiToken,
                        avatar = it.avatar,
                        email = it.email,
                        guestName = it.guestName,
                        identifier = it.identifier,
                        name = it.name,
                        username = it.username,
                        uuid = it.uuid,
                        resendTime = it.resendTime
                    )
                }
                downstream.emit(mappedUser)
            }
            4 -> {
                // All four lists in the response get the same per-item toSeries(it, null) mapping.
                val response = value as YMLResponse
                val activitySummary = ActivitySummary(
                    likes = response.likes.map { toSeries(it, null) },
                    listed = response.listed.map { toSeries(it, null) },
                    searched = response.searched.map { toSeries(it, null) },
                    watched = response.watched.map { toSeries(it, null) }
                )
                downstream.emit(activitySummary)
            }
            5 -> {
                // Any Number is accepted and truncated, so 1.9 becomes 1 and emits true, while 2
                // or 0 emits false.
                val intValue = (value as Number).toInt()
                downstream.emit(intValue == 1)
            }
            6 -> {
                val list = value as List<*>
                downstream.emit(list.map { toScreenSeries(it as Series, false) })
            }
            7 -> {
                val boolValue = value as Boolean
                // False values are swallowed, so downstream only ever receives true.
                if (boolValue) downstream.emit(boolValue)
            }
            8 -> {
                val event = value as AnalyticsEvent?
                val userTrackingData = event?.let {
                    // Map values become strings through toString, and a null map stays null in
                    // UserTrackingData.
                    val properties = it.properties?.map { entry -> entry.key to entry.value.toString() }?.toMap()
                    val parameters = it.parameters?.map { entry -> entry.key to entry.value.toString() }?.toMap()
                    UserTrackingData(
                        parameters,
                        properties,
                        it.eventName
                    )
                }
                downstream.emit(userTrackingData)
            }
            else -> {
                // Each element must be a Series, or the cast inside the map throws partway through
                // the list.
                val list = value as List<*>
                downstream.emit(list.map { toScreenSeries(it as Series, false) })
            }
        }
    }
}
