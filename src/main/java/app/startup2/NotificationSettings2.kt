/*
 * Restores the stored encryption key on module init and keeps the push token, key and app config
 * in sync. init copies the key fields from the "enc_info" preferences into EncryptionKeyManager,
 * registers that key in its map, and then calls syncKeys. syncKeys runs in a fixed order: Firebase
 * token binding, a key fetch when the key is old or invalid, then the config and PelriMex
 * requests. Each step is gated by a timestamp in PreferenceStore, and the companion functions are
 * static.
 */
package app.startup2

import pelrimex.PelriMexManager
import abtest.PelriMexReporter
import android.text.TextUtils
import app.callbacks2.SilentPushTopicSubscriber
import app.process.StringUtils
import app.push.AppState
import app.util.EncryptKey
import app.util.EncryptionKeyManager
import app.util.PreferenceStore
import app.util.SpUtils
import color.ColorParser
import com.google.firebase.messaging.FirebaseMessaging
import com.renteto.ParticleApplication
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.config.AppUpgradeApi
import com.renteto.api.push.PushBindGcmTokenApi
import com.renteto.api.security.GetKeyApi
import lifecycle.AppLifecycleModule

class NotificationSettings2 : AppLifecycleModule() {
    override fun init(application: ParticleApplication?) {
        val oldKey: String? = EncryptionKeyManager.currentKey
        try {
            // These preference reads take the default first and the key second: the algorithm type
            // defaults to 1 and both timestamps to -1 when absent.
            val instance: SpUtils = SpUtils.getInstanceWithAppContext("enc_info")
            EncryptionKeyManager.currentKey = instance.getString("kk", null)
            EncryptionKeyManager.currentKeyId = instance.getString("id", null)
            EncryptionKeyManager.currentIv = instance.getString("iv", null)
            EncryptionKeyManager.algoType = instance.getInt(1, "al_type")
            EncryptionKeyManager.expireTs = instance.getLong(-1L, "expire")
            EncryptionKeyManager.generateTs = instance.getLong(-1L, "ts")
            val currentKeyId: String? = EncryptionKeyManager.currentKeyId
            // Only a non-empty key id is registered, under that id; the key and iv themselves may
            // still be null.
            if (currentKeyId != null && !currentKeyId.isEmpty()) {
                EncryptionKeyManager.map.put(
                    currentKeyId, EncryptKey(
                        EncryptionKeyManager.currentKey,
                        currentKeyId,
                        EncryptionKeyManager.currentIv,
                        EncryptionKeyManager.expireTs,
                        EncryptionKeyManager.generateTs,
                        EncryptionKeyManager.algoType
                    )
                )
            }
        } catch (e1: Exception) {
            // Fields assigned before the failure keep their new values, and syncKeys still runs.
            e1.printStackTrace()
        }
        syncKeys(false)
    }

    companion object {
        @JvmStatic
        fun syncKeys(forceFetchToken: Boolean) {
            bindFcmToken(forceFetchToken)

            // With no stored time, the default of 0 makes the elapsed time huge, so a first run
            // always fetches a key; this method does not write last_sync_key itself.
            val lastSyncTime: Long = PreferenceStore.getLong(0L, "last_sync_key")
            // refresh the key once a week or when it is no longer valid
            if (System.currentTimeMillis() - lastSyncTime > 604800000L || !EncryptionKeyManager.isKeyValid()) {
                GetKeyApi(null).dispatch()
            }
            syncAppConfig()
        }

        @JvmStatic
        fun bindFcmToken(forceFetchToken: Boolean) {
            val lastBindTime: Long = PreferenceStore.getLong("last_bind_time")
            // rebind at most once a day unless forced
            if (System.currentTimeMillis() - lastBindTime > 86400000L || forceFetchToken) {
                // The token arrives asynchronously. On success, SilentPushTopicSubscriber receives
                // it along with the force flag, and failures are only printed.
                FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(SilentPushTopicSubscriber(forceFetchToken))
                    .addOnFailureListener { it.printStackTrace() }
                    .addOnCanceledListener(ColorParser())
            }
        }

        @JvmStatic
        fun bindGcmToken(token: String?, forceBind: Boolean) {
            if (!TextUtils.isEmpty(token)) {
                // The stored token is kept with the "GCPP" prefix, so the comparison uses the
                // prefixed form; a null or empty token binds nothing.
                val saveToken: String = StringUtils.wrapWithPrefix("GCPP", token)
                val lastToken: String? = PreferenceStore.getString("push_token_gcm", null)
                val lastBindTime: Long = PreferenceStore.getLong("last_bind_time")
                // Binds when the token changed, when more than 24 hours have passed since
                // last_bind_time, or when forced.
                if ((saveToken != lastToken)
                    || (System.currentTimeMillis() - lastBindTime > 86400000L)
                    || forceBind
                ) {
                    val pushBindGcmTokenApi: PushBindGcmTokenApi =
                        PushBindGcmTokenApi(PushTokenBindListener(), saveToken)
                    pushBindGcmTokenApi.setReason("bind_token")
                    pushBindGcmTokenApi.dispatch()
                }
            }
        }

        @JvmStatic
        fun subscribeToTopic(topic: String?) {
            if (topic.isNullOrEmpty()) return

            val firebaseMessaging: FirebaseMessaging =
                FirebaseMessaging.getInstance()

            val task = firebaseMessaging.subscribeToTopic(topic)
            task.addOnCompleteListener(StringUtils())
        }

        @JvmStatic
        fun syncAppConfig() {
            val lastConfigTime: Long = PreferenceStore.getLong(0L, "lastConfigTime")
            // request the app config at most every twelve hours
            if (System.currentTimeMillis() - lastConfigTime > 43200000L) {
                AppUpgradeApi(null).dispatch()
                // The timestamp is written right after dispatch, not on a response, so a failed
                // request is not retried for twelve hours.
                PreferenceStore.putLong(System.currentTimeMillis(), "lastConfigTime")
            }
            // Runs on every call, outside the twelve-hour gate, and reports
            // PelriMexManager.pelriMexInfo once all requests finish.
            PelriMexManager.requestPelriMex(
                ParticleApplication.instance,
                false,
                true,
                object : BaseAPIListener {
                    override fun onAllFinish(base: BaseAPI?) {
                        PelriMexReporter.report(PelriMexManager.pelriMexInfo)
                    }
                })
        }
    }
}
