/*
 * Runs the REST client, assembled from the same module factories the app uses, against an
 * in-process HttpServer on a free loopback port that records every request. setUp starts the
 * server, points the shared config at it and builds the client, Retrofit service and repository.
 * Each test then calls one use case and checks both the parsed result and the recorded request.
 */
package com.teldetro.aresx.network

import android.content.Context
import com.sun.net.httpserver.HttpServer
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.di.NetworkModule
import com.teldetro.aresx.di.RepositoryModule
import com.teldetro.aresx.network.domain.GetStaticKeysUseCase
import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.repository.NetworkRepository
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// J127, J124, J125, J100: the AresX REST client as the app's graph builds it (NetworkModule ->
// NetworkRepositoryImpl -> use cases) against a loopback server.
@RunWith(RobolectricTestRunner::class)
class AresXNetworkTest {
    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread appends while the test thread reads. Each
     * entry is method, URI, Authorization header and body joined by spaces, so a missing header
     * appears as null.
     */
    private val received = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var utils: AresXUtils
    private lateinit var store: AresXDataStore
    private lateinit var repository: NetworkRepository

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back through server.address.port when
        // the base URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            received.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")} $body")
            val answer = when (exchange.requestURI.path) {
                "/api/init" -> """{"data":{"is_premium":0},"meta":{"api_token":"tok-9","soft_update":true}}"""
                else -> {
                    // Every path other than init also answers with a Premium-State header of 1,
                    // which the static-keys test expects to read back through readIsPremium.
                    exchange.responseHeaders.add("Premium-State", "1")
                    """{"HELLO":"Merhaba"}"""
                }
            }.toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // The config object is global, so each setUp overwrites it with this run's port.
        AresXConfigObject.configData = AresXConfigData(
            "device-7", "secure", baseApiUrl = "http://127.0.0.1:${server.address.port}/api/"
        )
        val context: Context = RuntimeEnvironment.getApplication()
        store = AresXDataStore(context)
        utils = AresXUtils(context, store)
        val network = NetworkModule()
        val client = network.providesOkHttpClient(
            network.provideCommonHeaderInterceptor(), network.provideHttpLoggingInterceptor(),
            network.provideResponseHeaderInterceptor(utils), network.provideAuthHeaderInterceptor(utils)
        )
        repository = RepositoryModule().provideNetworkRepository(
            network.providesNetworkApiService(network.providesRetrofit(network.provideMoshi(), client))
        )
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun initPostsTheDeviceAndParsesTheMetaWithoutAToken() = runBlocking {
        val state = InitUseCase(repository, Dispatchers.IO).invoke(
            InitUseCase.Params("device-7", "s3", "1.0", "", "UTC", "en", false, "US")
        ).single()

        assertEquals("tok-9", (state as DataState.Success).data.meta?.get("api_token"))
        val request = received.single()
        // The null in the prefix shows that no Authorization header was sent, because no token had
        // been stored yet.
        assertTrue(request, request.startsWith("POST /api/init null {"))
        assertTrue(request, request.contains("\"device_id\":\"device-7\"") && request.contains("\"app_platform\":\"Android\""))
    }

    @Test
    fun staticKeysCarryTheTokenStoreThePremiumStateAndTheTexts() = runBlocking {
        // The token is stored before the call so that it can appear as the Bearer header.
        utils.storeUserToken("tok-9")
        val localization = AresXLocalization(store)

        val state = GetStaticKeysUseCase(repository, Dispatchers.IO).invoke(GetStaticKeysUseCase.Params("tr")).single()
        localization.updateStaticKeys((state as DataState.Success).data)

        // The trailing space is the empty GET body, appended after the header.
        assertEquals("GET /api/statickeys?lang=tr Bearer tok-9 ", received.single())
        assertEquals(1, utils.readIsPremium())
        // A second AresXLocalization over the same store is used here, so the text must be found
        // through the store and not only in the instance that was updated.
        assertEquals("Merhaba", AresXLocalization(store).getStaticKeySync("HELLO"))
    }
}
