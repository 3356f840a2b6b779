package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.util.Size
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

object BitmapUtils {
    /**
     * Writes the bitmap to path, as PNG when the name ends in ".png" and as JPEG otherwise;
     * returns false when there is no bitmap or path, or the file cannot be written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String?): Boolean {
        if (bitmap == null || path == null) return false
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

    private const val MAX_IMAGE_SIDE = 1024

    /**
     * The size to load an image of width x height at: scaled down, keeping its aspect ratio, so
     * that its longer side is at most MAX_IMAGE_SIDE; an unknown size (0) loads at the original
     * size.
     */
    @JvmStatic
    fun resizeImage(width: Int, height: Int): Size {
        if (width <= 0 || height <= 0) {
            return Size(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }
        val longerSide = max(width, height)
        if (longerSide <= MAX_IMAGE_SIDE) {
            return Size(width, height)
        }
        val scale = MAX_IMAGE_SIDE.toFloat() / longerSide
        return Size(max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()))
    }

    /**
     * The largest power of two to sample an image whose bounds options holds, such that both
     * sides stay at least reqWidth x reqHeight.
     */
    @JvmStatic
    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, options: BitmapFactory.Options): Int {
        var inSampleSize = 1
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The bitmap turned upright for its EXIF orientation; the same bitmap when it needs no turn.
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
