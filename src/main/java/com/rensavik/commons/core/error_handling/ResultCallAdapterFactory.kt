package com.rensavik.commons.core.error_handling

import com.rensavik.commons.net.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service methods return [Response] (a suspend function's `Response<T>`, or `Call<Response<T>>`):
 * the call runs through [ResultCall], so a failed request arrives as [Response.Error] instead of
 * an exception. Any other return type is left to the next factory.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Response::class.java || callType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, callType)
        return ResultCallAdapter<Any>(bodyType)
    }

    private class ResultCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Call<Response<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<Response<T>> = ResultCall(call)
    }
}
