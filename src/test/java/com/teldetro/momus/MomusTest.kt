package com.teldetro.momus

import android.app.Activity
import androidx.databinding.ViewDataBinding
import com.sun.net.httpserver.HttpServer
import com.teldetro.momus.base.MomusActivity
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusScreenType
import com.teldetro.momus.data.model.MomusUserProperties
import com.teldetro.momus.event.MomusEventNotifier
import com.teldetro.momus.event.MomusListener
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J103 (Momus part): rate-us asks the Momus server for its config, opens the custom rating screen,
// then sends the chosen rating and hands the star's actions to the listeners.
@RunWith(RobolectricTestRunner::class)
class MomusTest {
    class RateScreen : MomusActivity<ViewDataBinding>() {
        override fun momusType() = MomusScreenType.DIALOG
        override fun dialogTheme() = 0
        override fun provideLayoutId() = 0
    }

    @Test
    fun customRateUsOpensTheScreenAndSendsTheRating() = runBlocking {
        val received = Collections.synchronizedList(mutableListOf<String>())
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/") { exchange ->
            received.add("${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("appkey")} ${exchange.requestBody.readBytes().decodeToString()}")
            val answer = when (exchange.requestURI.path) {
                "/api/config/fetch" -> """{"show":true,"type":"custom","rate_actions":[{"star":"5","actions":["store"]}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("momus.api.baseUrl", "http://127.0.0.1:${server.address.port}/api/")
        val results = mutableListOf<List<String>?>()
        val listener = object : MomusListener {
            override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
                if (isCompleted) results.add(actions)
            }
        }
        try {
            Momus.init("app-key-1", MomusEnvironment.STAGE)
            Momus.setUserProperties(MomusUserProperties("udid-1", mapOf("media_source" to "organic"), "TR"))
            MomusEventNotifier.addListener(listener)
            val activity = Robolectric.buildActivity(Activity::class.java).create().get()

            Momus.requestRateUs("landing", activity, RateScreen::class.java)
            assertEquals(RateScreen::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

            Momus.changeRatingBarRequest(5)
            assertEquals(listOf(listOf("store")), results)
            assertTrue(received[0], received[0].startsWith("/api/config/fetch app-key-1 "))
            assertTrue(received[1], received[1].startsWith("/api/rate app-key-1 ") &&
                "\"rate\":5" in received[1] && "\"action\":\"landing\"" in received[1] && "\"uuid\":\"udid-1\"" in received[1])
        } finally {
            MomusEventNotifier.removeListener(listener)
            server.stop(0)
        }
    }
}
