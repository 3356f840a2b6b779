package apiserver

import app.push.AppState
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import config.RemoteConfig
import org.json.JSONObject

/**
 * Runs [block] with creators' subscriptions on, signed in as the account of [answer] (the server replacement's login
 * or register answer) as the e-mail sign-in leaves the app: that account the active one, its profile id one's own.
 * The earlier account, profile id and config come back after.
 */
fun signedInWithSubscriptions(answer: JsonObject, block: () -> Unit) {
    val config = AppContextHolder.appConfig
    val account = GlobalDataCache.getInstance().activeAccount
    val profileId = AppState.profileId
    LocalServerConfig.install(answer.get("cookie").asString)
    GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
    AppState.profileId = answer.get("profile_id").asString
    RemoteConfig.values["android_media_subscription"] = "true"
    try {
        block()
    } finally {
        RemoteConfig.values.remove("android_media_subscription")
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = profileId
        AppContextHolder.appConfig = config
    }
}
