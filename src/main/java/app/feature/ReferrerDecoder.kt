/*
 * Decrypts a referrer payload. The referrer is a query-style string whose utm_content value is
 * URL-decoded into JSON, and that JSON holds hex data and a hex nonce under "source". Both are
 * decrypted with AES-GCM, using a hex key read from a string resource.
 */
package app.feature

import com.renteto.ParticleApplication
import com.renteto.R
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.net.URLDecoder

object ReferrerDecoder {
    fun decryptReferrer(referrer: String): String {
        // Each &-separated pair is split on =; when a name repeats, associate keeps the last
        // value.
        val referrerParams = referrer.split("&").associate {
            val split = it.split("=")
            split[0] to split[1]
        }
        val encryptedDetails = URLDecoder.decode(referrerParams["utm_content"], "UTF-8")
        val encryptedDetailsJson = JSONObject(encryptedDetails)
        val ciphertext = encryptedDetailsJson.getJSONObject("source").getString("data")
        val nonce = encryptedDetailsJson.getJSONObject("source").getString("nonce")

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the GCM tag length in bits; doFinal throws if the tag check fails, and the
        // caller's catch handles that.
        val spec = GCMParameterSpec(128, hexToBytes(nonce))
        val privateKeyString = ParticleApplication.instance.getString(R.string.long_lived_secret_key)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(hexToBytes(privateKeyString), "AES"), spec)
        return String(cipher.doFinal(hexToBytes(ciphertext)))
    }

    fun hexToBytes(hex: String): ByteArray {
        val output = ByteArray(hex.length / 2)
        for (i in output.indices) {
            // Each byte joins two hex digits, high nibble first: "a3" gives 10 shl 4 or 3 = 163,
            // stored as the signed byte -93.
            output[i] = (Character.digit(hex[i * 2], 16) shl 4 or Character.digit(hex[i * 2 + 1], 16)).toByte()
        }
        return output
    }
}
