package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import app.colors.Styleables

/**
 * Loads the app's font files from assets by path. Each path is read once and kept, so text views
 * that share a font share one Typeface.
 */
object FontUtils {
    const val FONT_REGULAR = "fonts/DMSans-Regular.ttf"

    // Index of the font path in the font text view attributes, between supportFullFontScale (0)
    // and scalable (2).
    private const val FONT_ATTR_INDEX = 1

    private val typefaces = HashMap<String, Typeface>()

    /** The font path set in the view's attributes, or null when none is set. */
    @JvmStatic
    fun getFontName(context: Context, attrs: AttributeSet?, defStyleAttr: Int): String? {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.fontTextView, defStyleAttr, 0)
        val fontName = typedArray.getString(FONT_ATTR_INDEX)
        typedArray.recycle()
        return fontName
    }

    /** The typeface for the path, read from assets on first use; null when it can't be read. */
    @JvmStatic
    fun getTypeface(resources: Resources, fontPath: String?): Typeface? {
        if (fontPath.isNullOrEmpty()) return null
        synchronized(typefaces) {
            typefaces[fontPath]?.let { return it }
            val typeface = createTypeface(resources, fontPath) ?: return null
            typefaces[fontPath] = typeface
            return typeface
        }
    }

    @JvmStatic
    fun loadFont(resources: Resources, fontPath: String?): Typeface? = getTypeface(resources, fontPath)

    /** Reads the font file anew, without the shared cache. */
    @JvmStatic
    fun createTypeface(resources: Resources, fontPath: String?): Typeface? {
        if (fontPath.isNullOrEmpty()) return null
        return try {
            Typeface.createFromAsset(resources.assets, fontPath)
        } catch (e: RuntimeException) {
            null
        }
    }
}
