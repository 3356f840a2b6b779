/*
 * Keeps one active AES key in memory and in the "enc_info" preferences, and uses it to decode
 * encrypted response fields. New keys arrive through parseKeyResponse, which unwraps the delivered
 * key with a key and IV derived from the response and hands it to storeKey. storeKey sets the
 * current-key fields and records the key by id in map. decrypt and encrypt work only while
 * isKeyValid holds, and getField falls back to map for fields tagged with an older key id. A
 * failed decrypt or an empty delivered key clears the current key, so later calls fail until a new
 * key is parsed.
 */
package app.util

import android.annotation.SuppressLint
import android.util.Base64
import analytics.AnalyticsManager
import com.renteto.data.GlobalDataCache
import appcontext.AppContextHolder
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@SuppressLint("MayBeConst")
object EncryptionKeyManager {
    /**
     * The key and its id must both be non-empty, together with currentIv, for isKeyValid to pass.
     */
    var currentKey: String? = null
    var currentKeyId: String? = null
    /**
     * Expiry in epoch seconds; clearKey sets it to -1, which makes isKeyValid false.
     */
    var expireTs: Long = -1
    var generateTs: Long = -1
    var currentIv: String? = null
    /**
     * decryptWith and encrypt accept only algorithm type 1.
     */
    var algoType = 1
    /**
     * Holds every key stored with a non-empty id, keyed by that id. A repeated id replaces the
     * earlier entry, and clearKey leaves entries in place, so getField can still decode fields
     * tagged with an older key id.
     */
    val map = HashMap<String, EncryptKey>()

    // clear key and (stored) key id
        fun clearKey() {
        try {
            // Writes nulls and -1 timestamps to both preferences and memory; the null id leaves
            // map untouched.
            storeKey(null, null, null, -1, -1, 0)
        } catch (e: Exception) {
            throw e
        }
    }

    @Throws(Exception::class)
    fun decrypt(data: String): String {
        // Fails at once when the key, id or IV is missing or when expireTs has passed.
        if (!isKeyValid()) throw Exception("key empty or expires")
        try {
            return decryptWith(algoType, data, currentKey!!, currentIv!!)
        } catch (e: Exception) {
            // Any failure drops the current key, so later decrypt and encrypt calls fail until
            // parseKeyResponse stores a new one.
            clearKey()
            throw e
        }
    }

    @Throws(Exception::class)
    fun decryptWith(algo: Int, data: String, encryptionKey: String, ivSpecString: String): String {
        // Type 1 means AES in CBC mode with PKCS7 padding; no other type is supported.
        if (algo != 1) {
            throw Exception("Algorithm type $algo not support!")
        }
        if (data.isEmpty() || encryptionKey.isEmpty() || ivSpecString.isEmpty()) {
            throw Exception("Parameters not qualified. Raw / Key / IVSpec string is null ")
        }
        // The key's UTF-8 bytes are used directly, so they must be 16, 24 or 32 bytes long for
        // AES, or cipher.init throws.
        val keySpec = SecretKeySpec(encryptionKey.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val blockSize = cipher.blockSize
        var ivBytes: ByteArray
        // An IV string of up to 16 characters is used whole, and a longer one is cut to blockSize
        // - 1 characters, which is 15 for AES. For example, an 11-character ASCII string gives 11
        // bytes, and the array below pads them with 5 zero bytes.
        if (ivSpecString.length <= 16) {
            ivBytes = ivSpecString.toByteArray(Charsets.UTF_8)
        } else {
            val truncatedString = ivSpecString.substring(0, blockSize - 1)
            ivBytes = truncatedString.toByteArray(Charsets.UTF_8)
        }
        var iv = ByteArray(blockSize)
        for (i in 0 until blockSize) {
            iv[i] = 0
        }
        // Copies the IV bytes to the front of the zeroed block; if there are more bytes than
        // blockSize, which multi-byte UTF-8 characters can cause, arraycopy throws.
        System.arraycopy(ivBytes, 0, iv, 0, ivBytes.size)
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, keySpec, IvParameterSpec(iv))
        // data is Base64-decoded with default flags before decryption; a wrong key or IV usually
        // makes doFinal throw on the padding.
        val decrypted = cipher.doFinal(Base64.decode(data, 0)) ?: throw Exception("decrypt failed")
        return String(decrypted, Charsets.UTF_8)
    }

    fun encrypt(raw: String): String {
        // Uses the same checks and IV derivation as decryptWith, but with the current key, so
        // output from here decodes with decryptWith given the same key and IV.
        if (!isKeyValid()) throw Exception("key empty or expires")
        val encryptionKey = currentKey!!
        val algo = algoType
        val ivSpecString = currentIv!!
        if (algo != 1) {
            throw Exception("Algorithm type $algo not support!")
        }
        if (raw.isEmpty() || encryptionKey.isEmpty() || ivSpecString.isEmpty()) {
            throw Exception("Parameters not qualified. Raw / Key / IVSpec string is null ")
        }
        val keySpec = SecretKeySpec(encryptionKey.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val blockSize = cipher.blockSize
        var ivBytes: ByteArray
        if (ivSpecString.length <= 16) {
            ivBytes = ivSpecString.toByteArray(Charsets.UTF_8)
        } else {
            val truncatedString = ivSpecString.substring(0, blockSize - 1)
            ivBytes = truncatedString.toByteArray(Charsets.UTF_8)
        }
        var iv = ByteArray(blockSize)
        for (i in 0 until blockSize) {
            iv[i] = 0
        }
        System.arraycopy(ivBytes, 0, iv, 0, ivBytes.size)
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, keySpec, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(raw.toByteArray(Charsets.UTF_8))
        // Uses the default Base64 flags, matching the decoding in decryptWith; the default flag
        // breaks long output into lines.
        return Base64.encodeToString(encrypted, 0)
    }

    /**
     * Check if a key, key id and IV exist and the key has not expired
     *
     * @return true if all are present and the key is still valid
     */
    fun isKeyValid(): Boolean {
        // expireTs is in seconds, hence the factor of 1000; the cleared value -1, for example,
        // gives -1000, which is always below the current time.
        return (!currentKey.isNullOrEmpty() && !currentKeyId.isNullOrEmpty() && !currentIv.isNullOrEmpty() && expireTs * 1000 >= System.currentTimeMillis())
    }

    fun parseKeyResponse(callback: JSONObject) {
        var keyJson: JSONObject? = null
        try {
            var keyId = ""
            var keyExpires: Long = -1
            var keyTs: Long = -1
            var encryptedKey: String? = null
            var algo = 0
            // Takes the key object from "get_key_resp", or else the response itself when it has a
            // non-empty "key"; with neither, nothing changes.
            keyJson = callback.optJSONObject("get_key_resp")
            if (keyJson == null) {
                val directKey = callback.optString("key", "")
                keyJson = if (directKey == null || directKey.isEmpty()) {
                    null
                } else {
                    callback
                }
            }
            if (keyJson == null) return
            keyId = keyJson.optString("key_id", "")
            encryptedKey = keyJson.optString("key", "")
            // A missing key_expires or key_ts reads as 0, and an expiry of 0 makes isKeyValid
            // false.
            keyExpires = keyJson.optLong("key_expires")
            keyTs = keyJson.optLong("key_ts")
            val rand = keyJson.optString("random_number", "")
            algo = keyJson.optInt("algo_type")
            // Without random_number no unwrapping key can be derived, so the current key stays as
            // it is.
            if (rand == null || rand.isEmpty()) {
                return
            }
            // The unwrapping key is the first 16 hex characters of the SHA-256 of "nbs" plus
            // random_number, which gives 16 ASCII bytes for AES-128; the length check fails only
            // when sha256Hex returned an empty string.
            val keyIV = EncryptionKeyManager.sha256Hex("nbs$rand")
            if (keyIV.length < 16) {
                return
            }
            // The IV string is "nbs" plus the last 8 characters of key_id, so id
            // "abcdef0123456789" gives "nbs23456789"; an id shorter than 8 characters is used
            // whole.
            var ivString = "nbs$keyId"
            if (keyId != null && keyId.length >= 8) {
                ivString = "nbs${keyId.substring(keyId.length - 8, keyId.length)}"
            }
            try {
                // optString with a default never yields null here; an empty key makes decryptWith
                // throw, and the catch below handles it.
                val rawKey = EncryptionKeyManager.decryptWith(algo, encryptedKey!!, keyIV.substring(0, 16), ivString)
                if (rawKey.isEmpty()) {
                    EncryptionKeyManager.clearKey()
                } else {
                    storeKey(rawKey, keyId, ivString, keyExpires, keyTs, algo)
                    // Records when a key was last stored, as epoch milliseconds under
                    // "last_sync_key".
                    PreferenceStore.putLong(
                        System.currentTimeMillis(),
                        "last_sync_key"
                    )
                }
            } catch (e: Exception) {
                val data = JSONObject()
                data.put("error", e.message)
                // Reports the failure only when an app context exists and the event name is not in
                // the block list.
                if (AppContextHolder.appContext != null && (GlobalDataCache.getInstance().blockEvents == null || !GlobalDataCache.getInstance().blockEvents.contains("parse_encrypt_key_failed"))) {
                    AnalyticsManager.getInstance().logEvent(data, "parse_encrypt_key_failed", false)
                }
                e.printStackTrace()
                // A failed unwrap also removes any earlier current key.
                EncryptionKeyManager.clearKey()
            }
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getField(field: String, callback: JSONObject): String {
        // A plain value wins; only when the field is missing or empty is its "enc_" variant tried,
        // so "phone" falls back to "enc_phone".
        var str: String = callback.optString(field, "")
        if (str.isEmpty()) {
            val encryptString = callback.optString("enc_$field", "")
            val tmpKeyId = callback.optString("key_id", "")
            if (encryptString != null && !encryptString.isEmpty()) {
                val decryptedString: String?
                try {
                    // A key_id that matches the current key goes through decrypt, which also
                    // checks expiry and clears the key on failure.
                    if (tmpKeyId == EncryptionKeyManager.currentKeyId) {
                        decryptedString = EncryptionKeyManager.decrypt(encryptString)
                        str = decryptedString
                    } else {
                        // Other ids are looked up in map and decrypted with no expiry check; an
                        // unknown id leaves the result empty.
                        val k = EncryptionKeyManager.map.get(tmpKeyId)
                        if (k != null) {
                            val key = k.key!!
                            val algo = k.algo_type
                            val iv = k.iv!!

                            decryptedString = EncryptionKeyManager.decryptWith(algo, encryptString, key, iv)
                            str = decryptedString
                        }
                    }
                } catch (exception: Exception) {
                    val data = JSONObject()
                    data.put("parse_field", field)
                    // Decryption errors are reported unless blocked and are then swallowed, so the
                    // caller gets an empty string.
                    if (AppContextHolder.appContext != null && (GlobalDataCache.getInstance().blockEvents == null || !GlobalDataCache.getInstance().blockEvents.contains("decrypt_failed"))) {
                        AnalyticsManager.getInstance().logEvent(data, "decrypt_failed", false)
                    }
                    exception.printStackTrace();
                }
            }
        }
        return str
    }

    // Transfer the sha256 algorithm to Hex string
    fun sha256Hex(input: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            return StringBuilder().apply {
                // Each byte becomes two lowercase hex digits, so 0x0a gives "0a" and a 32-byte
                // digest gives 64 characters; the result is empty if SHA-256 is unavailable.
                for (byte in digest) {
                    ((byte.toInt() and 0xff).toString(16)).let { append(if (it.length == 1) "0$it" else it) }
                }
            }.toString()
        } catch (unused: NoSuchAlgorithmException) {
            return ""
        }
    }

    /**
     * Writes preferences first and memory second; a preferences failure is only printed, and the
     * in-memory fields are still updated.
     */
    fun storeKey(key: String?, keyId: String?, ivSpecString: String?, expireTs: Long, generateTs: Long, algoType: Int) {
        try {
            val prefs = SpUtils.getInstanceWithAppContext("enc_info")
            prefs.putString("kk", key)
            prefs.putString("id", keyId)
            prefs.putString("iv", ivSpecString)
            // putInt and putLong take the value before the name, unlike putString.
            prefs.putInt(algoType, "al_type")
            prefs.putLong(expireTs, "expire")
            prefs.putLong(generateTs, "ts")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentKey = key
        currentKeyId = keyId
        this.currentIv = ivSpecString
        this.expireTs = expireTs
        this.generateTs = generateTs
        // Only keys with a non-empty id go into map.
        if (keyId != null && !keyId.isEmpty()) {
            map.put(keyId, EncryptKey(key, keyId, ivSpecString, expireTs, generateTs, algoType))
        }
    }
}
