/*
 * Holds an immutable set of fonts, text styles and colors for theming, created only through the
 * nested Builder. The Builder's setters each store one value and return the same builder, so calls
 * can be chained before build(). build() passes the builder to the private constructor, which
 * copies every value into read-only properties once, so later setter calls do not change a theme
 * already built. Fonts left unset stay null and every Int left unset stays 0.
 */
package com.instabug.library.model

import android.graphics.Typeface

/**
 * Private, so the nested Builder's build() is the only way to create an instance.
 */
class IBGTheme private constructor(builder: Builder) {

    val primaryTextFont: Typeface? = builder.primaryTextFont
    val secondaryTextFont: Typeface? = builder.secondaryTextFont
    val ctaTextFont: Typeface? = builder.ctaTextFont

    /**
     * The TextStyle marker only tags the Int as a style value; it has no members and does no
     * checking of the number.
     */
    @TextStyle
    val ctaTextStyle = builder.ctaTextStyle
    @TextStyle
    val primaryTextStyle = builder.primaryTextStyle
    val primaryTextColor = builder.primaryTextColor
    @TextStyle
    val secondaryTextStyle = builder.secondaryTextStyle
    val secondaryTextColor = builder.secondaryTextColor
    val titleTextColor = builder.titleTextColor
    val backgroundColor = builder.backgroundColor
    val primaryColor = builder.primaryColor

    class Builder {
        /**
         * Builder fields are public vars, so they can be assigned directly as well as through the
         * chained setters.
         */
        var primaryTextFont: Typeface? = null
        var secondaryTextFont: Typeface? = null
        var ctaTextFont: Typeface? = null

        @TextStyle
        var ctaTextStyle: Int = 0

        @TextStyle
        var primaryTextStyle: Int = 0
        var primaryTextColor: Int = 0

        @TextStyle
        var secondaryTextStyle: Int = 0
        var secondaryTextColor: Int = 0
        var titleTextColor: Int = 0
        var backgroundColor: Int = 0
        var primaryColor: Int = 0


        fun setPrimaryTextFont(typeface: Typeface):Builder {
            this.primaryTextFont = typeface
            return this
        }

        fun setSecondaryTextFont(typeface: Typeface) :Builder{
            this.secondaryTextFont = typeface
            return this
        }

        fun setCtaTextFont(typeface: Typeface):Builder {
            this.ctaTextFont = typeface
            return this
        }

        fun setCtaTextStyle( @TextStyle style: Int):Builder {
            this.ctaTextStyle = style
            return this
        }

        fun setPrimaryTextStyle( @TextStyle style: Int):Builder {
            this.primaryTextStyle = style
            return this
        }

        fun setPrimaryTextColor(color: Int):Builder {
            this.primaryTextColor = color
            return this
        }

        fun setSecondaryTextStyle( @TextStyle style: Int) :Builder{
            this.secondaryTextStyle = style
            return this
        }

        fun setSecondaryTextColor(color: Int):Builder {
            this.secondaryTextColor = color
            return this
        }

        fun setTitleTextColor(color: Int):Builder {
            this.titleTextColor = color
            return this
        }

        fun setBackgroundColor(color: Int):Builder {
            this.backgroundColor = color
            return this
        }


        fun setPrimaryColor(color: Int):Builder {
            this.primaryColor = color
            return this
        }


        /**
         * Each call makes a new theme from the current field values, so one builder can produce
         * several themes.
         */
        fun build(): IBGTheme {
            return IBGTheme(this)
        }


    }

    /**
     * Runtime retention keeps the marker visible to reflection on parameters, types and
     * properties.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TextStyle
}
