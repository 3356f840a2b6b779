package config

import appcontext.AppContextHolder
import org.json.JSONObject

/**
 * Reads the app's server table (assets/server_config.json): one block of server URLs per country
 * code, "US" being the fallback. The table points at the API server replacement on this machine.
 */
class ServerConfigLoader(private val id: Int) : () -> JSONObject {

    override fun invoke(): JSONObject {
        val text = AppContextHolder.context.assets.open("server_config.json").bufferedReader().use { it.readText() }
        return JSONObject(text)
    }
}
