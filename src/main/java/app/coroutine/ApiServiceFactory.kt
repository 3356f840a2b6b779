/*
 * Builds Retrofit service objects on two lazily created OkHttp clients that share one builder
 * setup: a background dispatcher, logging, tracking and common-header interceptors, and 15-second
 * timeouts. The flow client also adds NetworkInterceptor. createService and createFlowService each
 * keep one Retrofit per base URL in a concurrent map and build missing entries under a lock on the
 * class. createFlowService also wraps the service in a dynamic proxy, so thrown errors and failing
 * flows come out as emitted ApiResponse.Error values.
 */
package app.coroutine

import adapters.ApiCallAdapterFactory
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renteto.api.ApiResponse
import com.renteto.api.NetworkEventListener
import com.renteto.api.FlowCallAdapterFactory
import com.renteto.api.interceptor.TrackInterceptor
import com.renteto.net.ResponseDeserializer
import app.convert.RequestConverterFactory
import concurrent.BackgroundExecutor2
import net.landevex.CommonHeadersInterceptor
import net.landevex.LoggingInterceptor
import net.landevex.NetworkInterceptor
import net.landevex.ResponseAdapterFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory {

    private val TAG = CoroutineLauncher::class.java.simpleName

    /**
     * The path is read once, on first access, so later changes to the config are not seen. A null
     * path makes both create methods throw at their !! checks.
     */
    internal val serverPathLazy: Lazy<String?> = lazy {
        AppContextHolder.appConfig?.serverPath
    }

    /**
     * ResponseDeserializer is registered for ApiResponse, so the Gson converter in createRetrofit
     * parses those bodies through it.
     */
    internal val gsonLazy: Lazy<Gson> = lazy {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(ApiResponse::class.java, ResponseDeserializer())
        gsonBuilder.create()
    }

    private val baseHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = newClientBuilder()
        builder.build()
    }

    private val flowHttpClient: Lazy<OkHttpClient> = lazy {
        newClientBuilder()
            .addInterceptor(NetworkInterceptor())
            .build()
    }

    /**
     * Each call returns a fresh builder, so the two clients keep separate interceptor lists.
     * Interceptors run in the order they are added: logging, tracking, common headers, then the
     * debug ones, and for the flow client NetworkInterceptor last. A null config counts as not
     * debug.
     */
    internal fun newClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .dispatcher(Dispatcher(BackgroundExecutor2.executorService))
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(TrackInterceptor())
            .addInterceptor(CommonHeadersInterceptor())
            .eventListenerFactory { NetworkEventListener() }
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        if (AppContextHolder.appConfig?.isDebugVersion == true) {
            debugInterceptors.forEach {
                builder.addInterceptor(it)
            }
            debugNetworkInterceptors.forEach {
                builder.addNetworkInterceptor(it)
            }
        }

        return builder
    }

    private val serviceCache = ConcurrentHashMap<String, Retrofit>()

    @Volatile
    private var flowServiceCache = ConcurrentHashMap<String, Retrofit>()

    private val debugInterceptors = ArrayList<Interceptor>().apply {
        // The logger drops the lines, as the release build's does.
        val logger = HttpLoggingInterceptor { }
        logger.level = HttpLoggingInterceptor.Level.BODY
        add(logger)
    }

    private val debugNetworkInterceptors = ArrayList<Interceptor>()

    fun <T> createService(
        service: Class<T>,
        serverPath: String? = null
    ): T {
        // A null or blank argument falls back to the configured path. For example,
        // createService(Api::class.java, "") uses serverPathLazy.
        val target = if (serverPath.isNullOrBlank()) {
            serverPathLazy.value
        } else {
            serverPath
        }
        val key = target!!
        // This is a double-checked lookup. The unlocked read serves the common case, and the
        // second read inside the lock stops two threads from both building a Retrofit for the same
        // key.
        var retrofit = serviceCache[key]
        if (retrofit == null) {
            synchronized(ApiServiceFactory::class.java) {
                retrofit = serviceCache[key]
                if (retrofit == null) {
                    retrofit = createRetrofit(key)
                    serviceCache[key] = checkNotNull(retrofit)
                }
            }
        }
        // Only the Retrofit is cached; every call creates a new service implementation from it.
        return checkNotNull(retrofit).create(service)
    }

    /**
     * Converter factories are tried in the order they are added, so RequestConverterFactory gets
     * the first chance before Gson.
     */
    private fun createRetrofit(target: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(target)
            .client(baseHttpClient.value)
            .addConverterFactory(RequestConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gsonLazy.value))
        return builder.build()
    }

    fun <T> createFlowService(service: Class<T>): T {
        // There is no per-call path here, unlike createService; the configured path is always
        // used.
        val target = serverPathLazy.value
        val key = target!!
        var retrofit = flowServiceCache[key]
        if (retrofit == null) {
            synchronized(ApiServiceFactory::class.java) {
                retrofit = flowServiceCache[key]
                if (retrofit == null) {
                    retrofit = createFlowRetrofit(key)
                    flowServiceCache[key] = checkNotNull(retrofit)
                }
            }
        }
        // The proxy implements the same interface, so callers see the service type while every
        // call goes through FlowServiceProxy.
        return FlowServiceProxy(checkNotNull(retrofit).create(service)).let {
            Proxy.newProxyInstance(service.classLoader, arrayOf(service), it)
        } as T
    }

    private fun createFlowRetrofit(target: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(target)
            .client(flowHttpClient.value)
            .addConverterFactory(RequestConverterFactory())
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .addConverterFactory(ResponseAdapterFactory())
            .addConverterFactory(ApiCallAdapterFactory())
        return builder.build()
    }

    // Turns failures of service calls and of returned flows into emitted ApiResponse.Error values.
    private class FlowServiceProxy<T>(private val service: T) : InvocationHandler {

        /**
         * A Flow result gets a catch operator that emits the error instead of failing the
         * collector. If the reflective call throws, including the InvocationTargetException that
         * wraps a method's own exception, the result is a one-item error flow, whatever the
         * method's declared return type.
         */
        override fun invoke(proxy: Any, method: Method, os: Array<out Any?>?): Any {
            val proxied = try {
                val result = method.invoke(service, *os.orEmpty())
                if (result is Flow<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (result as Flow<Any?>).catch {
                        emit(ApiResponse.Error(error = it))
                    }
                } else {
                    result
                }
            } catch (e: Throwable) {
                flow {
                    emit(ApiResponse.Error(error = e))
                }
            }
            return proxied!!
        }
    }
}
