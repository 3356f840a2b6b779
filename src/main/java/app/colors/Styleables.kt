package app.colors

import com.renteto.R

/**
 * The attribute sets the app's own widgets read from their XML attributes, by index in the order
 * res/values/attrs_appui.xml declares them.
 */
object Styleables {
    /** supportFullFontScale (0), fontPath (1), scalable (2). */
    @JvmField
    val fontTextView: IntArray = R.styleable.NBUIFontTextView

    /** btnClickable (0), btnPadding (1), btnSize (2), btnStyle (3), btnText (4). */
    @JvmField
    val NBUIButton2: IntArray = R.styleable.NBUIButton2

    /** scaleSize (0). */
    @JvmField
    val scaleImageView: IntArray = R.styleable.NBUIScaleImageView

    /** creepColor (0), wheelColor (1). */
    @JvmField
    val creepWheelProgress: IntArray = R.styleable.NBUICreepWheelProgress

    /** shaderColor (0), shadowColor (1). */
    @JvmField
    val shadowProgress: IntArray = R.styleable.NBUIShadowProgress
}
