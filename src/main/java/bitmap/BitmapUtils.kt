package bitmap

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Writes the bitmap to path, as PNG when the name ends in ".png" and as JPEG otherwise;
     * returns false when the file cannot be written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
        val format = if (path.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    // Draws the drawable at its intrinsic size.
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
