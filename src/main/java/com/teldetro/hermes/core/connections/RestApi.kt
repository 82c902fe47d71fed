/*
 * Declares the Retrofit endpoints of the Hermes backend and a shared client that is built once and
 * reused. Each method returns an unexecuted Call, which the caller must execute or enqueue.
 */
package com.teldetro.hermes.core.connections

import com.teldetro.hermes.core.models.RegisterRequest
import com.teldetro.hermes.core.models.RegisterResponse
import com.teldetro.hermes.core.models.SendingInfoResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT

interface RestApi {

    /**
     * Sends the device token to the Hermes backend.
     * @param request registration request model.
     * @return registration response model.
     */
    @PUT("devices/token")
    fun sendToken(@Body request: RegisterRequest): Call<RegisterResponse>

    /**
     * Sends taskId and uuid as form-encoded fields in a PUT to tasks/click.
     */
    @FormUrlEncoded
    @PUT("tasks/click")
    fun sendTasks(@Field("taskId") taskId: Int, @Field("uuid") uuid: String): Call<SendingInfoResponse>

    companion object {
        private var cachedInstance: RestApi? = null
        // The first read builds the client with newClientInstance and caches it, so later reads
        // return the same client.
        val instance: RestApi
            get() = cachedInstance ?: newClientInstance().also { cachedInstance = it }
    }
}
