package app.billing

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.data.ProducerWrapper
import app.function.Mapper
import app.graphics.ShadowDefaults
import androidx.compose.ui.graphics.Shape
import app.prefs.PreferencesStoreDelegate
import app.suppliers.ValueSupplier
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.measurement.internal.zzfy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a preferences data store delegate for the file [name].
 * Its IO runs in a new scope on [Dispatchers.IO] with a [SupervisorJob].
 */
fun createDataStore(
    name: String,
    producerWrapper: ProducerWrapper? = null,
    produceMigrations: (Context) -> List<Any> = {
        listOf()
    }
): PreferencesStoreDelegate = PreferencesStoreDelegate(
    name, producerWrapper, produceMigrations, CoroutineScope(Dispatchers.IO + SupervisorJob())
)

/** Packs [x] into the high 32 bits and [y] into the low 32 bits of a long. */
fun packIntOffset(x: Int, y: Int): Long = (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)

/** Adds a packed int offset to a packed float offset and returns the packed float sum. */
fun addIntOffset(offset: Long, intOffset: Long): Long {
    // The high half holds x as float bits, and the int offset is added as a number. For example,
    // 1.5f + 2 gives 3.5f.
    val x = Float.fromBits((offset shr 32).toInt()) + (intOffset shr 32).toInt()
    val y = Float.fromBits((offset and 0xffffffffL).toInt()) + (intOffset and 0xffffffffL).toInt()
    // Masking y's raw bits stops a negative float's sign extension from overwriting the x half.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** Rounds both float halves of a packed offset and packs them as ints. */
fun roundOffset(offset: Long): Long {
    val x = Math.round(Float.fromBits((offset shr 32).toInt()))
    // Math.round rounds halves up: 2.5f gives 3 and -2.5f gives -2. Masking keeps a negative y out
    // of the x half.
    return (Math.round(Float.fromBits((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
        (x.toLong() shl 32)
}

/** Adds a shadow layer when [elevation] is positive or [clip] is set; otherwise returns this modifier. */
fun Modifier.shadow(
    elevation: Float,
    shape: Shape,
    clip: Boolean = elevation.compareTo(0f) > 0
): Modifier {
    val shadowColor = ShadowDefaults.COLOR
    return if (elevation.compareTo(0f) > 0 || clip) {
        // The default shadow color is passed for both color arguments.
        then(ShadowGraphicsLayerElement(elevation, shape, clip, shadowColor, shadowColor))
    } else {
        this
    }
}

/** Supplies a measurement flag value chosen by [type]; [apply] maps the same way for every type. */
class MeasurementFlagSupplier(@JvmField val type: Int) : Mapper, ValueSupplier {

    /**
     * Mapping ignores type. The input must be zzhe, or the cast throws.
     */
    override fun apply(input: Any?): Any? = (input as zzhe).zzc()

    override fun zza(): Any? {
        // Type 1 supplies zzpc.zzV(). Any other type supplies zzqp.zzh().
        when (type) {
            1 -> {
                val flags: List<*> = zzfy.a
                return zzpc.zzV()
            }
            else -> {
                val flags: List<*> = zzfy.a
                return zzqp.zzh()
            }
        }
    }
}

@JvmField
val PRIMARY_LISTS = MeasurementFlagSupplier(1)

@JvmField
val SECONDARY_LISTS = MeasurementFlagSupplier(2)
