/*
 * Holds helpers for one shared type. Its instances, selected by variant, return a measurement
 * value from zza. The companion adds a precondition check, an A/B flag lookup and a file-writer
 * factory. PRIMARY and SECONDARY are the two preset instances, with variants 4 and 5.
 */
package app.settings2

import R7.i0_2
import config.RemoteConfig
import flags.AdFeatureFlag
import com.google.android.gms.common.internal.zas
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.measurement.internal.zzfy

import io.ktor.utils.io.K_2

import java.io.File

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class SettingsProvider(@JvmField val variant: Int) : zas, i9.q_2 {
    override fun zza(): Any? {
        // Variant 4 returns zzpc.zzJ(). Every other variant, including SECONDARY's 5, returns
        // zzpu.zzc().
        when (variant) {
            4 -> {
                // Static read kept so that zzfy is initialized first.
                zzfy.a
                return zzpc.zzJ()
            }

            else -> {
                zzfy.a
                return zzpu.zzc()
            }
        }
    }

    companion object {
        @JvmField
        val PRIMARY = SettingsProvider(4)

        @JvmField
        val SECONDARY = SettingsProvider(5)

        @JvmStatic
        @Throws(i0_2::class)
        fun requireCondition(message: String, condition: Boolean) {
            // Returns normally when condition is true. Otherwise it throws the i0_2 built by
            // i0_2.a from a null first argument and the message.
            if (!condition) {
                throw i0_2.a(null, message)
            }
        }

        @JvmStatic
        fun isZestTabCardEnabled(): Boolean {
            val aBFlag = AdFeatureFlag.ZEST_TAB_CARD
            // Reads the ZEST_TAB_CARD A/B flag from the RemoteConfig singleton, falling back to
            // the flag's own default value.
            return RemoteConfig.instance.getAbFlag(aBFlag.key, aBFlag.defaultValue)
        }

        @JvmStatic
        fun createFileWriter(file: File): io.ktor.utils.io.m_2 {
            // The copy routine built for the file is launched in GlobalScope on Dispatchers.IO
            // under the coroutine name "file-writer", so its lifetime is not tied to any caller's
            // scope. The c field of the K_2.a result is what the caller receives.
            val copyRoutine = eg.b_2(file, null)
            return K_2.a(
                GlobalScope,
                CoroutineName("file-writer").plus(Dispatchers.IO),
                io.ktor.utils.io.a_2(true),
                true,
                copyRoutine
            ).c
        }
    }
}
