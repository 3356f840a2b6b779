/*
 * Binds one settings row to a recycled row layout, choosing what to show from the item's setting
 * type. setData works in passes. First comes a type-specific pass for switches, plain options, and
 * new or danger options. Then a shared pass sets the icon. Last, follow-up passes recolor the
 * status text, set the divider and style the switch label. Because holders are reused, most
 * branches set visibility in both directions rather than only showing views.
 */
package com.renteto.feature.settings

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.PreferenceStore
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontSwitch
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager

class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once per holder, and findViewById returns null when the inflated
     * layout has no such id, which is why every field is nullable.
     */
    private val mImageView: ImageView? = itemView.findViewById(R.id.iv_image)
    private val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    private val mSwitchView: SwitchCompat? = itemView.findViewById(R.id.switch_view)
    private val mRedDotView: View? = itemView.findViewById(R.id.red_dot_view)
    private val tvSelectedView: TextView? = itemView.findViewById(R.id.tv_selected)
    private val tagLayout: NBUIShadowLayout? = itemView.findViewById(R.id.tag_layout)
    private val tagTv: TextView? = itemView.findViewById(R.id.tv_tag)
    private val tvDesc: TextView? = itemView.findViewById(R.id.tv_desc)
    private val mProfileImageView: NBImageView? = itemView.findViewById(R.id.profile_image)
    private val mBottomLine: View? = itemView.findViewById(R.id.bottom_divider)

    /**
     * The same listener goes either on the switch or on the whole row, depending on type; a null
     * listener leaves whatever click handler the view already had.
     */
    fun setData(item: SettingItem, listener: View.OnClickListener?) {
        // Tagging the row, and for switches the switch too, with the item lets a click listener
        // read back which setting was clicked from the View it receives.
        itemView.tag = item
        if (SettingItem.SettingType.Switch == item.mSettingType) {
            // Switch state comes from the preference stored under the item's key, defaulting to on
            // when nothing is saved; dark mode ignores that preference and reflects the current
            // night-mode state instead.
            var isOn = PreferenceStore.getBoolean(item.key, true)
            if (SettingItem.SettingId.DarkMode == item.id) {
                isOn = ThemeManager.isNightMode(ParticleApplication.instance)
            }
            mSwitchView?.let {
                it.setText(item.nameId)
                it.isChecked = isOn
                it.tag = item
                listener?.let {
                    mSwitchView.setOnClickListener(listener)
                }
            }
        } else if (SettingItem.SettingType.Option == item.mSettingType) {
            listener?.let {
                itemView.setOnClickListener(listener)
            }
            if (tvTitle != null) {
                tvTitle.setText(item.nameId)
                tvTitle.visibility = View.VISIBLE
            }
            mRedDotView?.let {
                it.visibility = View.GONE
            }
            if (tvSelectedView != null) {
                // status is a string resource id, with 0 meaning no status, so a nonzero value is
                // shown through setText(Int).
                if (item.status == 0) {
                    tvSelectedView.visibility = View.GONE
                } else {
                    tvSelectedView.visibility = View.VISIBLE
                    tvSelectedView.setText(item.status)
                }
            }
        } else if (SettingItem.SettingType.Option_New == item.mSettingType || SettingItem.SettingType.Option_Danger == item.mSettingType) {
            listener?.let {
                itemView.setOnClickListener(listener)
            }
            // A literal nameString takes precedence over the nameId resource.
            if (item.nameString != null) {
                tvTitle!!.setText(item.nameString)
                tvTitle.visibility = View.VISIBLE
            } else if (tvTitle != null) {
                tvTitle.setText(item.nameId)
                tvTitle.visibility = View.VISIBLE
            }

            val textColor: Int = ContextCompat.getColor(tvTitle!!.context, R.color.textview_primary)
            tvTitle.setTextColor(textColor)

            // Description priority is the descId resource, then the descStr text, and otherwise
            // the description is hidden.
            if (tvDesc != null && item.descId != 0) {
                tvDesc.setText(item.descId)
                tvDesc.visibility = View.VISIBLE
            } else {
                if (tvDesc != null && item.descStr != null) {
                    tvDesc.setText(item.descStr)
                    tvDesc.visibility = View.VISIBLE
                } else {
                    tvDesc!!.visibility = View.GONE
                }
            }

            if (mRedDotView != null) {
                mRedDotView.visibility = View.GONE
            }
            if (tvSelectedView != null) {
                // A nonzero status resource wins; with status 0 the free-form info text is shown
                // if present, otherwise the field is hidden.
                if (item.status == 0) {
                    if (item.info != null) {
                        tvSelectedView.setText(item.info)
                        tvSelectedView.visibility = View.VISIBLE
                    } else {
                        tvSelectedView.visibility = View.GONE
                    }
                } else {
                    tvSelectedView.visibility = View.VISIBLE
                    tvSelectedView.setText(item.status)
                }
            }

            tagLayout?.let {
                // tag is a string resource id; 0 hides the whole tag badge.
                if (item.tag != 0) {
                    it.visibility = View.VISIBLE
                    tagTv?.setText(item.tag)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        mImageView?.let {
            // iconId 0 hides the image, but the resource is still applied in both cases.
            if (item.iconId == 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
            it.setImageResource(item.iconId)
        }
        if (SettingItem.SettingType.Option_New == item.mSettingType || SettingItem.SettingType.Option_Danger == item.mSettingType) {
            val divider: View = itemView.findViewById(R.id.bottom_divider)
            mProfileImageView?.let {
                it.visibility = View.GONE
            }

            if (item.id == SettingItem.SettingId.Notification) {
                val selectedView = tvSelectedView!!
                // The text compared here was set above from status or info, so a Notification row
                // showing the status_on string turns lavender and any other text gets the
                // secondary color.
                if (selectedView.text == ParticleApplication.instance.resources.getString(R.string.status_on)) {
                    selectedView.setTextColor(itemView.resources.getColor(R.color.page_default_lavender_color))
                } else {
                    selectedView.setTextColor(itemView.resources.getColor(R.color.page_default_content_second_color))
                }
            } else if (item.id == SettingItem.SettingId.Topics) {
                val topicSet = PreferenceStore.getStringSet("interest_set")
                val selectedView = tvSelectedView!!
                // The topic count comes from the stored interest_set. With no topics the row reads
                // "0 " plus topic_lowercase in lavender, and with one it reads "1 " plus
                // topic_lowercase2. With two or more, only the color changes and the text set
                // earlier stays.
                if (topicSet.size == 0) {
                    selectedView.setTextColor(itemView.resources.getColor(R.color.page_default_lavender_color))
                    selectedView.text = "0 " + ParticleApplication.instance.resources.getString(R.string.topic_lowercase)
                } else if (topicSet.size == 1) {
                    selectedView.setTextColor(itemView.resources.getColor(R.color.page_default_content_second_color))
                    selectedView.text = "1 " + ParticleApplication.instance.resources.getString(R.string.topic_lowercase2)
                } else {
                    selectedView.setTextColor(itemView.resources.getColor(R.color.page_default_content_second_color))
                }
            } else {
                tvSelectedView!!.setTextColor(itemView.resources.getColor(R.color.page_default_content_second_color))
            }

            // Help, FeedBack, About and SignOff rows hide their bottom divider; every other row of
            // these two types shows it.
            if (item.id == SettingItem.SettingId.Help || item.id == SettingItem.SettingId.FeedBack || item.id == SettingItem.SettingId.About || item.id == SettingItem.SettingId.SignOff) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
        // Switch rows show the bottom line and give the switch label the floating primary text
        // color.
        if (SettingItem.SettingType.Switch == item.mSettingType) {
            mBottomLine?.let {
                it.visibility = View.VISIBLE
            }
            val nbuiSwitch2: NBUIFontSwitch = itemView.findViewById(R.id.switch_view)
            nbuiSwitch2.setTextColor(itemView.resources.getColor(R.color.page_floating_content_primary_color))
        }
    }
}
