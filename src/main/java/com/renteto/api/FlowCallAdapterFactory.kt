package com.renteto.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Lets a service method return Flow<ApiResponse<T>>: collecting the flow runs the call and emits
 * Success with the body, or Error with an HttpException for a non-2xx answer.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java || returnType !is ParameterizedType) {
            return null
        }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java || responseType !is ParameterizedType) {
            return null
        }
        return FlowCallAdapter<Any>(getParameterUpperBound(0, responseType))
    }

    private class FlowCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Flow<ApiResponse<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Flow<ApiResponse<T>> = flow {
            val response = call.clone().execute()
            if (response.isSuccessful) {
                emit(ApiResponse.Success(response.body()))
            } else {
                emit(ApiResponse.Error(HttpException(response)))
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): FlowCallAdapterFactory = FlowCallAdapterFactory()
    }
}
