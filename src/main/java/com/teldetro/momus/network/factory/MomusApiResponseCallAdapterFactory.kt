package com.teldetro.momus.network.factory

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets a suspend service method return MomusApiResponse<T>: the call runs through
 * MomusApiResponseCallAdapter, whose response type is T.
 */
class MomusApiResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != MomusApiResponse::class.java || callType !is ParameterizedType) return null
        return MomusApiResponseCallAdapter(getParameterUpperBound(0, callType))
    }
}
