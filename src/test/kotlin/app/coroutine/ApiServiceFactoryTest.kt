package app.coroutine

import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.google.gson.JsonParser
import com.renteto.api.APIException
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

@RunWith(RobolectricTestRunner::class)
class ApiServiceFactoryTest {

    /** A service as the app's API interfaces declare them, on a path the server replacement serves. */
    interface ContentService {
        @GET("contents/content")
        fun content(@Query("docid") docid: String): Call<ResponseBody>
    }

    /** The app's server setting: the server replacement on this machine. */
    @Test
    fun serviceCallsTheServerSettingWithTheAppsParameters() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        ApiServer.start()
        LocalServerConfig.install()

        val response = ApiServiceFactory.createService(ContentService::class.java).content("0aAAa001").execute()

        // The interceptors added the app's basic parameters and a request id on the way out.
        val sent = response.raw().request
        assertEquals("1", sent.url.queryParameter("platform"))
        assertFalse(sent.header("X-Request-ID").isNullOrEmpty())
        val document = JsonParser.parseString(response.body()!!.string()).asJsonObject
            .getAsJsonArray("documents")[0].asJsonObject
        assertEquals("City council approves new park on the riverfront", document.get("title").asString)
    }

    /** An article the server no longer holds: its status code fails the call, which gives its connection back. */
    @Test
    fun refusedCallGivesItsConnectionBack() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        ApiServer.start()
        LocalServerConfig.install()
        val client = ApiServiceFactory.newClientBuilder().build()
        val service = Retrofit.Builder().baseUrl(ApiServiceFactory.serverPathLazy.value!!).client(client).build()
            .create(ContentService::class.java)

        val failure = assertThrows(APIException::class.java) { service.content("0zZZz999").execute() }

        assertEquals(102, failure.errorCode)
        assertEquals(client.connectionPool.connectionCount(), client.connectionPool.idleConnectionCount())
    }
}
