/*
 * Wraps each NetworkApiService call in a cold Flow that turns its outcome into DataState values
 * for callers. In each of the four operations, the response's success, error and exception
 * handlers each map to an emission: the payload or Unit as success, the server message as an
 * error, and a thrown exception as an error string, with IOException given its own prefix. Every
 * emission is paired with a log line under the "NetworkRepository" tag. init, referrals and
 * staticKeys send the request when the suspend function is called, while register sends it only
 * once the returned flow is collected.
 */
package com.teldetro.aresx.network.repository

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.network.base.message
import com.teldetro.aresx.network.base.onErrorSuspend
import com.teldetro.aresx.network.base.onExceptionSuspend
import com.teldetro.aresx.network.base.onSuccessSuspend
import com.teldetro.aresx.network.data.apiservice.NetworkApiService
import com.teldetro.aresx.network.data.request.InitRequest
import com.teldetro.aresx.network.data.request.ReferralsRequest
import com.teldetro.aresx.network.data.request.RegisterRequest
import com.teldetro.aresx.network.data.response.InitResponse
import com.teldetro.aresx.network.data.response.ReferralsResponse
import java.io.IOException

/**
 * The repository holds no state beyond apiService, and results reach callers only through the
 * returned flows.
 */
class NetworkRepositoryImpl(private val apiService: NetworkApiService) : NetworkRepository {

    /**
     * The request runs here, before the flow is built, so collecting the returned flow twice
     * replays the same response rather than calling the server again.
     */
    override suspend fun init(body: InitRequest): Flow<DataState<InitResponse>> {

        val dataResponse = apiService.init(body)

        return flow {

            // Only a non-null payload is emitted as success
            dataResponse.onSuccessSuspend {
                // When the payload is null, nothing is emitted and the flow completes empty, so a
                // collector waiting for a first value gets none.
                data?.let {
                    this@flow.emit(DataState.success(it))
                    Log.d("NetworkRepository", "${InitResponse::class.java.name} Success")
                }
            }
            // The value returned by onErrorSuspend receives the exception handler, so the error
            // and exception handlers are attached in a single chained expression.
            dataResponse.onErrorSuspend {
                    this@flow.emit(DataState.error(message()))
                    Log.e(
                        "NetworkRepository",
                        "${InitResponse::class.java.name} Error message: ${message()}"
                    )

                }
                .onExceptionSuspend {
                    // I/O failures get a fixed "Not Connection : " prefix plus their message, so a
                    // null message yields the text "Not Connection : null".
                    if (exception is IOException) {
                        this@flow.emit(DataState.error("Not Connection : ${exception.message}"))
                        Log.e("NetworkRepository", "${InitResponse::class.java.name} IOException")
                    } else {
                        // Throwable.toString includes the exception's class name, followed by ":
                        // message" only when a message exists, so callers see the failure type as
                        // well.
                        this@flow.emit(DataState.error(exception.toString()))
                        Log.e(
                            "NetworkRepository",
                            "${InitResponse::class.java.name} Exception : ${exception.message}"
                        )
                    }
                }
        }
    }

    /**
     * This follows init: the request is sent eagerly when this function is called, and a null
     * success payload produces no emission.
     */
    override suspend fun referrals(body: ReferralsRequest): Flow<DataState<ReferralsResponse>> {
        val dataResponse = apiService.referrals(body)

        return flow {

            // Only a non-null payload is emitted as success
            dataResponse.onSuccessSuspend {

                data?.let {
                    this@flow.emit(DataState.success(it))
                    Log.d("NetworkRepository", "${ReferralsResponse::class.java.name} Success")
                }

            }
            dataResponse.onErrorSuspend {
                    this@flow.emit(DataState.error(message()))
                    Log.e(
                        "NetworkRepository",
                        "${ReferralsResponse::class.java.name} Error message: ${message()}"
                    )

                }
                .onExceptionSuspend {
                    if (exception is IOException) {
                        this@flow.emit(DataState.error("Not Connection : ${exception.message}"))
                        Log.e(
                            "NetworkRepository",
                            "${ReferralsResponse::class.java.name} IOException"
                        )
                    } else {
                        this@flow.emit(DataState.error(exception.toString()))
                        Log.e(
                            "NetworkRepository",
                            "${ReferralsResponse::class.java.name} Exception : ${exception.message}"
                        )
                    }
                }

        }

    }

    /**
     * Unlike the other methods, the request is made inside the flow builder, so it runs on every
     * collection and never if the flow is not collected.
     */
    override suspend fun register(body: RegisterRequest): Flow<DataState<Unit>> {
        return flow {
            apiService.register(body).apply {
                this.onSuccessSuspend {
                    // The response payload is not read; any success is reported as Unit.
                    this@flow.emit(DataState.success(Unit))
                    Log.d("NetworkRepository", "AresX Register Success")
                }
                this.onErrorSuspend {
                    this@flow.emit(DataState.error(message()))
                    Log.e("NetworkRepository", "AresX Register Error message : ${message()}")

                }
                    .onExceptionSuspend {
                        if (exception is IOException) {
                            this@flow.emit(DataState.error("Not Connection : ${exception.message}"))
                            Log.e("NetworkRepository", "AresX Register IOException")
                        } else {
                            this@flow.emit(DataState.error(exception.toString()))
                            Log.e("NetworkRepository", "AresX Register Exception message : ${exception.message}")
                        }
                    }
            }
        }
    }

    /**
     * query is passed unchanged to apiService.staticKeys, and a non-null result is emitted as a
     * string-to-string map.
     */
    override suspend fun staticKeys(query: String): Flow<DataState<Map<String, String>>> {

        val dataResponse = apiService.staticKeys(query)

        return flow {

            // Only a non-null payload is emitted as success
            dataResponse.onSuccessSuspend {

                data?.let {
                    this@flow.emit(DataState.success(it))
                    // Map::class.java.name resolves to java.util.Map on the JVM, so these log
                    // lines name the interface, not the concrete map class.
                    Log.d("NetworkRepository", "${Map::class.java.name} Success")
                }

            }
            dataResponse.onErrorSuspend {
                    this@flow.emit(DataState.error(message()))
                    Log.e(
                        "NetworkRepository",
                        "${Map::class.java.name} Error message: ${message()}"
                    )

                }
                .onExceptionSuspend {
                    // Error handling here matches init: I/O failures are distinguished from other
                    // exceptions only by type, not by message.
                    if (exception is IOException) {
                        this@flow.emit(DataState.error("Not Connection : ${exception.message}"))
                        Log.e(
                            "NetworkRepository",
                            "${Map::class.java.name} IOException"
                        )
                    } else {
                        this@flow.emit(DataState.error(exception.toString()))
                        Log.e(
                            "NetworkRepository",
                            "${Map::class.java.name} Exception : ${exception.message}"
                        )
                    }
                }

        }

    }

}
