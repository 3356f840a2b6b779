/*
 * Binds one local-portal entry into a row inflated from XML. onFinishInflate caches the icon,
 * title and red-dot child views, and setItemData then fills them. setItemData must therefore run
 * after inflation; before that, every child is still null and the safe calls do nothing.
 */
package com.renteto.feature.newslist.cardWidgets.locationheader

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.LocalPortalItem
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager

// 本地入口 item
class LocalPortalCardItemView : ConstraintLayout {

    private var imgIcon: NBImageView? = null
    private var tvTitle: EllipsisIconTextView? = null
    private var redPoint: View? = null

    /**
     * Each shorter constructor passes null attrs and zero style values down to the four-argument
     * constructor, which asserts that the context is non-null.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context!!,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        imgIcon = findViewById(R.id.img_icon)
        tvTitle = findViewById(R.id.tv_title)
        redPoint = findViewById(R.id.red_point)
    }

    /**
     * The icon is picked from the app-wide night-mode state at bind time, so it changes only when
     * the row is bound again. The red dot uses GONE rather than INVISIBLE, so a hidden dot takes
     * no layout space.
     */
    fun setItemData(item: LocalPortalItem, smallSize: Boolean = false) {
        val isNightMode = ThemeManager.isNightMode(ParticleApplication.instance)
        if (isNightMode) {
            imgIcon?.loadImage(item.night_icon)
        } else {
            imgIcon?.loadImage(item.day_icon)
        }
        tvTitle?.text = item.short_name
        redPoint?.visibility = if (item.show_red_point) View.VISIBLE else View.GONE
    }
}
