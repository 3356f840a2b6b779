package apiserver

import android.content.ContentValues
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import config.AppConfig
import org.robolectric.RuntimeEnvironment

/** The app's config aimed at the server replacement (ApiServer on this machine), sending [cookie] as the signed-in user's. */
open class LocalServerConfig @JvmOverloads constructor(private val cookie: String? = null) : AppConfig() {
    override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
    override fun isDebugVersion() = false
    override fun enableLog() = false
    override fun isNBApi(url: String) = url.startsWith(getServerPath())
    override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
    override fun getCookie(): String? = cookie
    override fun getAuthorization(): String? = null
    override fun handleEncryptError(code: Int) {}
    override fun reportIssue(name: String, values: ContentValues) {}
    override fun reportNetworkError(params: JsonObject) {}

    companion object {
        /** Makes the app's context the test application's and its config one aimed at the server replacement, signed in with [cookie]. */
        @JvmStatic
        @JvmOverloads
        fun install(cookie: String? = null) {
            AppContextHolder.setContext(RuntimeEnvironment.getApplication())
            AppContextHolder.appConfig = LocalServerConfig(cookie)
            forgetEarlierScreens()
        }
    }
}
