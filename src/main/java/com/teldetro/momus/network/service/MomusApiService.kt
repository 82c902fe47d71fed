/*
 * Declares two suspend POST endpoints. Each sends the caller's token in the appkey header and a
 * request object as the body, and returns a MomusApiResponse wrapping the typed result.
 */
package com.teldetro.momus.network.service

import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.network.factory.MomusApiResponse
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MomusApiService {
    @POST("config/fetch")
    suspend fun fetch(
        @Header(value = "appkey") token: String,
        @Body body: FetchConfigRequest
    ): MomusApiResponse<ConfigResponse>

    /**
     * The result type is Unit, so a successful rating call hands back no data.
     */
    @POST("rate")
    suspend fun rate(
        @Header(value = "appkey") token: String,
        @Body body: RateRequest
    ): MomusApiResponse<Unit>
}
