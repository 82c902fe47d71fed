/*
 * Declares the AresX calls as Retrofit suspend methods. AresXApiResponseCallAdapterFactory matches
 * their AresXApiResponse return types, so callers branch on the result with onSuccessSuspend,
 * onErrorSuspend and onExceptionSuspend.
 */
package com.teldetro.aresx.network.data.apiservice

import com.teldetro.aresx.network.base.AresXApiResponse
import com.teldetro.aresx.network.data.request.InitRequest
import com.teldetro.aresx.network.data.request.ReferralsRequest
import com.teldetro.aresx.network.data.request.RegisterRequest
import com.teldetro.aresx.network.data.response.InitResponse
import com.teldetro.aresx.network.data.response.ReferralsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The AresX API, relative to AresXConfigData.baseApiUrl.
 */
interface NetworkApiService {
    @POST(EndPoint.INIT)
    suspend fun init(@Body body: InitRequest): AresXApiResponse<InitResponse>

    /**
     * The Unit type means only success or failure is used; the response body is discarded.
     */
    @POST(EndPoint.REGISTER)
    suspend fun register(@Body body: RegisterRequest): AresXApiResponse<Unit>

    @POST(EndPoint.REFERRALS)
    suspend fun referrals(@Body body: ReferralsRequest): AresXApiResponse<ReferralsResponse>

    /**
     * lang is sent as a query parameter, and the answer is read as a flat map from key to text.
     */
    @GET(EndPoint.STATIC_KEYS)
    suspend fun staticKeys(@Query("lang") lang: String): AresXApiResponse<Map<String, String>>
}
