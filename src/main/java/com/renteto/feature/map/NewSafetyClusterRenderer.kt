/*
 * Draws Google Maps markers for safety points and their clusters by filling one of several
 * pre-inflated view bindings and turning it into a bitmap through a single shared IconGenerator.
 * The clustering base class first gets a blank 30dp placeholder icon. Once the marker exists,
 * renderClusterItemMarker or renderClusterMarker picks a layout: an aggregated area summary, a
 * radio point, or a V1 or V2 style chosen by comparing zoom with the view model's v1Zoom and
 * v2Zoom thresholds. Colours come from the view model's risk palette, and sex offender mode and
 * night mode swap tints and images. Because the generator and all bindings are shared, each render
 * sets the content view again right before makeIcon, and image-load callbacks set it once more.
 */
package com.renteto.feature.map

import com.google.maps.android.clustering.view.DefaultClusterRenderer
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import com.google.maps.android.ui.IconGenerator
import app.ui.binding.FrameBinding
import app.ui.binding.FrameCardBinding
import app.ui.binding.ImageCardBinding2
import app.ui.binding.ImageFrameBinding
import app.ui.binding.ImageTextFrameBinding
import app.ui.binding.DoubleFrameBinding
import app.ui.binding.MediaCardBinding
import app.ui.binding.MediaFrameBinding
import app.glide.GlideRequests
import com.bumptech.glide.request.transition.Transition
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.renteto.ParticleApplication
import com.renteto.infra.ui.ThemeManager

/**
 * The ClusterManager may be null and is passed straight to the base renderer; helper supplies the
 * view model, the map camera, the sex offender flag and the mutable clusterItemList that cluster
 * rendering trims.
 */
class NewSafetyClusterRenderer(
        private val context: Activity,
        val map: GoogleMap,
        clusterManager: ClusterManager<PointsItem>?,
        private val helper: NewSafetyMapHelper,
) : DefaultClusterRenderer<PointsItem>(context, map, clusterManager) {
    /**
     * makeIcon draws whatever view was last passed to setContentView, so every render path must
     * call setContentView with its own binding first, or it will draw another marker's layout.
     */
    private val mIconGenerator = IconGenerator(context)
    /**
     * Indexed by risk level: entry i is resolved from riskColorResList[i] in init, so a level is
     * valid only while it is below colorList.size.
     */
    private val colorList = ArrayList<ColorStateList>()

    /**
     * Heights of the aggregated label for one-line and two-line area names, chosen in
     * renderAggItem.
     */
    private val agg1LineHeight = DisplayUtils.dpToPx(61)
    private val agg2LinesHeight = DisplayUtils.dpToPx(70)
    /**
     * Width cap for the aggregated label: half the screen plus 24dp, e.g. 540 + 72 = 612 if
     * getScreenWidth returns 1080 and dpToPx(24) returns 72.
     */
    private val aggMaxWith = DisplayUtils.getScreenWidth() / 2 + DisplayUtils.dpToPx(24)
    /**
     * These colours are resolved once, when the renderer is built; the getters below only choose
     * among them and colorList.
     */
    private val whiteColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100022))
    private val aggR0BackTint = ColorStateList.valueOf(ContextCompat.getColor(context, 2131099780))
    private val aggR0SelectBackTint = ColorStateList.valueOf(ContextCompat.getColor(context, 2131101092))
    private val aggTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131101630))
    private val aggSelectedTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131101026))
    private val aggSelectDividerColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131099779))

    /**
     * Each binding is inflated once with no parent and reused for every marker, so any property a
     * render path does not set keeps the value from the previous render.
     */
    private val v1Binding = ImageTextFrameBinding.inflate(LayoutInflater.from(context))
    private val v2Binding = MediaCardBinding.inflate(LayoutInflater.from(context))
    private val aggBinding = FrameCardBinding.inflate(LayoutInflater.from(context))
    private val radioBinding = ImageFrameBinding.inflate(LayoutInflater.from(context))
    /**
     * Captured before any render changes the tint, so renderRadioItem can restore it for items
     * without a usable risk level.
     */
    private val radioDefaultTint = radioBinding.imageFrame.backgroundTintList
    private val radioSelectBinding = DoubleFrameBinding.inflate(LayoutInflater.from(context))
    private val v1SelectedItemBinding = MediaFrameBinding.inflate(LayoutInflater.from(context))
    private val v2SelectedItemBinding = ImageCardBinding2.inflate(LayoutInflater.from(context))
    private val targetBinding = FrameBinding.inflate(LayoutInflater.from(context))

    init {
        // Removes the generator's default bubble background, so the icon is only the inflated
        // layout.
        mIconGenerator.setBackground(null)
        // Fills colorList in the same order as the resource list, so palette indices line up with
        // risk levels.
        for (i in helper.viewModel.riskColorResList.indices) {
            colorList.add(ColorStateList.valueOf(ContextCompat.getColor(this.context, helper.viewModel.riskColorResList[i])))
        }
    }

    /**
     * Called before the marker is added; a blank 30dp bitmap lets the marker be created at once,
     * and onClusterItemRendered replaces it with the real icon.
     */
    override fun onBeforeClusterItemRendered(item: PointsItem, markerOptions: MarkerOptions) {
        // 先用空白图片占位，渲染完成后再设置实际图标
        val iconBitmap: Bitmap = Bitmap.createBitmap(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30), Bitmap.Config.ARGB_8888)
        markerOptions.position(item.position).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
    }

    override fun onClusterItemRendered(item: PointsItem, marker: Marker) {
        // Skips drawing once the activity is destroyed; otherwise the item is drawn in its
        // unselected form, unless defaultShow forces it selected.
        if (this.context?.isDestroyed == false) {
            renderClusterItemMarker(item, marker, false)
        }
    }

    /**
     * In sex offender mode every level counts as 0. For level 0 or null the selected and
     * unselected tints are used directly. For other levels, night mode uses aggR0BackTint when
     * selected and aggR0SelectBackTint otherwise. Day mode uses the palette colour only when
     * selected. For example, level 2 in day mode and selected gives colorList[2].
     */
    private fun getAggBackgroundColor(level: Int?, selected: Boolean): ColorStateList {
        val v = if (helper.isSexOffender) 0 else level
        return if (v == 0 || v == null) {
            if (selected) aggR0SelectBackTint else aggR0BackTint
        } else {
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                if (selected) aggR0BackTint else aggR0SelectBackTint
            } else {
                if (selected) colorList[v] else aggR0SelectBackTint
            }
        }
    }

    /**
     * Unlike the other getters, this one does not apply the sex offender override; renderAggItem
     * calls it only in the branch where that mode is off. For a nonzero level, the palette colour
     * is used except for a selected marker in day mode.
     */
    private fun getAggDividerColor(level: Int?, selected: Boolean): ColorStateList {
        return if (level == 0 || level == null) {
            if (selected) aggSelectedTextColor else aggSelectDividerColor
        } else {
            if (selected && !ThemeManager.isNightMode(ParticleApplication.instance)) aggSelectDividerColor else colorList[level]
        }
    }

    /**
     * Returns one of two drawable ids. For level 0 the second is used only when the marker is
     * selected and night mode is on. For other levels the first is used unless the marker is
     * selected and night mode is on, so the choice is reversed between level 0 and the other
     * levels.
     */
    private fun getAggShadowRes(level: Int?, selected: Boolean): Int {
        val v = if (helper.isSexOffender) 0 else level
        val night = ThemeManager.isNightMode(ParticleApplication.instance)
        return if (v == 0 || v == null) {
            if (selected && night) 2131232403 else 2131232402
        } else {
            if (!night || !selected) 2131232403 else 2131232402
        }
    }

    /**
     * For nonzero levels night mode always gives the palette colour. Day mode gives the palette
     * colour only when unselected, so a selected marker shows aggTextColor on its palette-coloured
     * background from getAggBackgroundColor.
     */
    private fun getAggTextColor(level: Int?, selected: Boolean): ColorStateList {
        val v = if (helper.isSexOffender) 0 else level
        return if (v == 0 || v == null) {
            if (selected) aggSelectedTextColor else aggTextColor
        } else {
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                colorList[v]
            } else {
                if (selected) aggTextColor else colorList[v]
            }
        }
    }

    /**
     * Background tint for V1 and V2 cluster bubbles; callers pass the risk filter's level, not an
     * item's own level.
     */
    private fun getScaBackgroundColor(level: Int?, selected: Boolean): ColorStateList {
        val v = if (helper.isSexOffender) 0 else level
        return if (v == 0 || v == null) {
            if (selected && !ThemeManager.isNightMode(ParticleApplication.instance)) aggR0SelectBackTint else aggR0BackTint
        } else {
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                if (selected) aggR0BackTint else colorList[v]
            } else {
                if (selected) aggR0SelectBackTint else colorList[v]
            }
        }
    }

    /**
     * Text colour for cluster count labels. For nonzero levels a selected bubble shows the palette
     * colour as text, and an unselected one shows a neutral colour chosen by night mode.
     */
    private fun getScaTextColor(level: Int?, selected: Boolean): ColorStateList {
        val v = if (helper.isSexOffender) 0 else level
        return if (v == 0 || v == null) {
            if (selected && !ThemeManager.isNightMode(ParticleApplication.instance)) aggSelectedTextColor else aggTextColor
        } else {
            if (selected) {
                colorList[v]
            } else {
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    aggSelectedTextColor
                } else {
                    aggTextColor
                }
            }
        }
    }

    /**
     * Loads the URL as a bitmap with Glide through the application context and hands it to
     * onReadyCallback. The callback fires only from onResourceReady, so a failed load leaves the
     * marker with whatever icon it already had. Delivery can come after other markers have been
     * rendered, which is why callers set the generator's content view again inside the callback.
     */
    private fun loadImage(url: String, onReadyCallback: ((icon: Bitmap) -> Unit)? = null) {
        (Glide.with(this.context!!.applicationContext) as GlideRequests)
                .asBitmap()
                .load(url)
                .into(
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                onReadyCallback?.invoke(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        }
                )
    }

    /**
     * Shows the aggregated count plus either the area name or a person icon in sex offender mode.
     * The label width is measured from the text. For example, with textWidth 40 and an area name
     * 300px wide under a 612px cap, 300 ≤ 572 gives one line of 61dp + 340px. A 600px name exceeds
     * 572, so the width is capped and the name wraps to two lines.
     */
    private fun renderAggItem(item: PointsItem, marker: Marker, selected: Boolean) {
        mIconGenerator.setContentView(aggBinding.rootView)
        val count = item.aggregatedPoint?.count.toString()
        val areaName = item.aggregatedPoint?.areaName

        aggBinding.titleView.text = count
        aggBinding.titleView.setTextColor(getAggTextColor(item.aggregatedPointsList?.riskLevel, selected))
        // Measured with the title's own paint, so the width follows the text size set on the view.
        val textWidth = aggBinding.titleView.paint.measureText(count)
        if (helper.isSexOffender) {
            aggBinding.collectionText.visibility = View.GONE
            aggBinding.lineView.visibility = View.GONE
            aggBinding.personIcon.visibility = View.VISIBLE
            val night = ThemeManager.isNightMode(ParticleApplication.instance)
            // One drawable when exactly one of "selected" and "night" holds, the other drawable
            // otherwise.
            val resId = if ((selected && !night) || (!selected && night)) 2131232376 else 2131232375
            aggBinding.personIcon.setImageResource(resId)
            // There is no area name in this mode, so the width is 65dp plus the count text.
            aggBinding.rootView.layoutParams.width = (DisplayUtils.dpToPx(65) + textWidth).toInt()
            aggBinding.rootView.layoutParams.height = agg1LineHeight
            aggBinding.collectionText.setLines(1)
        } else {
            aggBinding.collectionText.visibility = View.VISIBLE
            aggBinding.lineView.visibility = View.VISIBLE
            aggBinding.personIcon.visibility = View.GONE
            val areaNameWidth = aggBinding.collectionText.paint.measureText(areaName)
            // Compares against the cap minus the count width, because both texts share one row.
            if (areaNameWidth > aggMaxWith - textWidth) {
                aggBinding.rootView.layoutParams.width = aggMaxWith
                aggBinding.rootView.layoutParams.height = agg2LinesHeight
                aggBinding.collectionText.setLines(2)
            } else {
                aggBinding.rootView.layoutParams.width = (DisplayUtils.dpToPx(61) + textWidth + areaNameWidth).toInt()
                aggBinding.rootView.layoutParams.height = agg1LineHeight
                aggBinding.collectionText.setLines(1)
            }
            aggBinding.collectionText.text = areaName
            aggBinding.collectionText.setTextColor(getAggTextColor(item.aggregatedPointsList?.riskLevel, selected))
            aggBinding.lineView.backgroundTintList = getAggDividerColor(item.aggregatedPointsList?.riskLevel, selected)
        }
        // The shadow and icon tint are set for both modes; their getters fold sex offender mode to
        // level 0 themselves.
        aggBinding.storageIcon.setBackgroundResource(getAggShadowRes(item.aggregatedPointsList?.riskLevel, selected))
        aggBinding.collectionIcon.imageTintList = getAggBackgroundColor(item.aggregatedPointsList?.riskLevel, selected)
        val icon = mIconGenerator.makeIcon()
        // Any exception from setIcon is swallowed, so the marker keeps its previous icon.
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Tags the marker with the item so renderItemWithNewMarker can render it again later.
     * defaultShow is a one-shot flag: it forces the selected form on this render and is then
     * cleared. Aggregated points ignore zoom. Other items compare their own zoom field, not the
     * camera zoom, with v2Zoom. For example, with v2Zoom 15, an item at zoom 16 that is not a
     * radio item is drawn as V2, and at zoom 14 it is drawn as V1.
     */
    private fun renderClusterItemMarker(item: PointsItem, marker: Marker, selected: Boolean) {
        marker.setTag(item)

        var show = selected
        if (item.defaultShow) {
            show = true
        }
        item.defaultShow = false

        if (item.aggregatedPoint != null) {
            // 不需要判断缩放
            renderAggItem(item, marker, show)
        } else {
            if (item.zoom != null && item.zoom!! >= helper.viewModel.v2Zoom) {
                if (item.isRadio == true) {
                    renderRadioItem(item, marker, show)
                } else {
                    renderV2Item(item, null, marker, show)
                }
            } else {

                // Below the V2 threshold, a radio item keeps the radio look only when its
                // scattered point asks for the radio icon.
                if (item.isRadio == true && item.scatteredPoint?.showRadioIcon == true) {
                    renderRadioItem(item, marker, show)
                } else {
                    renderV1Item(item, null, marker, show)
                }
            }
        }
    }

    /**
     * Tags the marker with the cluster. Its items are removed from helper.clusterItemList because
     * they are now drawn only as this cluster. Clusters choose V1 or V2 from the current camera
     * zoom and never use the aggregated or radio layouts.
     */
    private fun renderClusterMarker(cluster: Cluster<PointsItem>, marker: Marker, selected: Boolean) {
        marker.setTag(cluster)

        // 把这些已经被折叠起来的 item 从 helper.clusterItemList 删除
        helper.clusterItemList.removeAll(cluster.items.toList())

        if (helper.map.cameraPosition.zoom >= helper.viewModel.v2Zoom) {
            renderV2Item(null, cluster, marker, selected)
        } else {
            renderV1Item(null, cluster, marker, selected)
        }
    }

    /**
     * The selected radio layout is static. The unselected one is tinted by risk level when that
     * level indexes colorList. Otherwise the captured default tint is restored so the shared
     * binding does not keep the previous item's colour.
     */
    private fun renderRadioItem(item: PointsItem, marker: Marker, selected: Boolean) {
        // 初始化 mIconGenerator
        mIconGenerator.setContentView(if (selected) radioSelectBinding.rootFrame else radioBinding.rootFrame)

        if (!selected) {
            // 动态设置颜色
            if (item.scatteredPoint?.riskLevel != null && item.scatteredPoint!!.riskLevel!! < colorList.size) {
                radioBinding.imageFrame.backgroundTintList = colorList[item.scatteredPoint!!.riskLevel!!]
            } else {
                radioBinding.imageFrame.backgroundTintList = radioDefaultTint
            }
        }
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
            // A z-index of 10 draws radio markers above markers left at the map's default z-index
            // of 0.
            marker.setZIndex(10f)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Expects the caller to have set the matching content view. When the risk level is missing or
     * outside the palette and sex offender mode is off, no binding is changed, so makeIcon draws
     * the binding as the last render left it.
     */
    private fun renderSingleV2Item(item: PointsItem?, marker: Marker, selected: Boolean, icon: Bitmap?, isSexOffender: Boolean) {
        item?.apply {
            if ((scatteredPoint?.riskLevel != null && scatteredPoint!!.riskLevel!! < colorList.size) || isSexOffender) {
                if (selected) {
                    v2SelectedItemBinding.captionText.visibility = View.GONE
                    v2SelectedItemBinding.rightImage.visibility = View.VISIBLE
                    if (isSexOffender) {
                        v2SelectedItemBinding.rightImage.setImageResource(2131232393)
                        v2SelectedItemBinding.rightImage.imageTintList = null
                    } else {
                        v2SelectedItemBinding.rightImage.setImageBitmap(icon)
                        v2SelectedItemBinding.rightImage.imageTintList = colorList[scatteredPoint?.riskLevel ?: 0]
                    }
                    v2SelectedItemBinding.leftImage.backgroundTintList = whiteColor
                } else {
                    v2Binding.durationText.visibility = View.GONE
                    v2Binding.image.visibility = View.VISIBLE
                    if (isSexOffender) {
                        v2Binding.image.imageTintList = null
                        // This branch runs only when the marker is not selected, so night mode
                        // alone picks the drawable.
                        val resId = if (ThemeManager.isNightMode(ParticleApplication.instance) && !selected) 2131232393 else 2131232392
                        v2Binding.image.setImageResource(resId)
                    } else {
                        v2Binding.image.imageTintList = whiteColor
                        v2Binding.image.setImageBitmap(icon)
                    }
                    v2Binding.coverImage.backgroundTintList = colorList[scatteredPoint?.riskLevel ?: 0]
                }
            }
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Exactly one of item and cluster is expected to be non-null. A selected item is drawn right
     * away in sex offender mode, or after its markIcon loads. With neither, no icon is set and the
     * marker keeps its placeholder. Cluster and unselected paths draw synchronously.
     */
    private fun renderV1Item(item: PointsItem?, cluster: Cluster<PointsItem>?, marker: Marker, selected: Boolean) {
        // 初始化 mIconGenerator
        mIconGenerator.setContentView(if (selected) v1SelectedItemBinding.rootFrame else v1Binding.rootFrame)
        if (selected) {
            item?.apply {
                if (helper.isSexOffender) {
                    renderV1SelectedItem(this, marker, true, null)
                } else if (scatteredPoint?.markIcon != null) {
                    loadImage(scatteredPoint!!.markIcon!!) {
                        mIconGenerator.setContentView(v1SelectedItemBinding.rootFrame)
                        renderV1SelectedItem(this, marker, false, it)
                    }
                }
            }
            cluster?.apply {
                val size = this.size

                v1SelectedItemBinding.durationText.visibility = View.VISIBLE
                // Counts above nine are shown as "9+", e.g. 7 shows "7" and 12 shows "9+".
                v1SelectedItemBinding.durationText.text = if (size <= 9) size.toString() else "9+"
                v1SelectedItemBinding.image.visibility = View.GONE

                // 动态设置颜色
                v1SelectedItemBinding.durationText.setTextColor(getScaTextColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, true))
                v1SelectedItemBinding.coverImage.backgroundTintList = getScaBackgroundColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, true)
                try {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
                } catch (ignored: Exception) {
                }
            }
        } else {
            item?.apply {
                v1Binding.captionText.visibility = View.GONE
                if (helper.isSexOffender) {
                    v1Binding.image.imageTintList = colorList[0]
                } else if (scatteredPoint?.riskLevel != null && scatteredPoint!!.riskLevel!! < colorList.size) {
                    v1Binding.image.imageTintList = colorList[scatteredPoint?.riskLevel ?: 0]
                }
                // 三层八卦设置
                v1Binding.image.layoutParams.width = DisplayUtils.dpToPx(11)
                v1Binding.leftImage.layoutParams.width = DisplayUtils.dpToPx(15)
                v1Binding.rightImage.layoutParams.width = DisplayUtils.dpToPx(27)
            }
            cluster?.apply {
                val size = this.size

                // More than nine items switches all three layers to the larger 18/22/34dp widths.
                val nineAndMoreIcon = size > 9
                v1Binding.captionText.visibility = View.VISIBLE
                v1Binding.captionText.text = if (nineAndMoreIcon) "9+" else size.toString()

                // 动态设置颜色
                v1Binding.captionText.setTextColor(getScaTextColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, false))

                // Sex offender mode uses the first palette colour; otherwise the filter's risk
                // level indexes the palette.
                if (helper.isSexOffender) {
                    v1Binding.image.imageTintList = colorList[0]
                } else {
                    v1Binding.image.imageTintList = colorList[helper.viewModel.liveRiskFilter.value!!.riskLevel]
                }

                // 三层八卦设置
                if (nineAndMoreIcon) {
                    v1Binding.image.layoutParams.width = DisplayUtils.dpToPx(18)
                    v1Binding.leftImage.layoutParams.width = DisplayUtils.dpToPx(22)
                    v1Binding.rightImage.layoutParams.width = DisplayUtils.dpToPx(34)
                } else {
                    v1Binding.image.layoutParams.width = DisplayUtils.dpToPx(11)
                    v1Binding.leftImage.layoutParams.width = DisplayUtils.dpToPx(15)
                    v1Binding.rightImage.layoutParams.width = DisplayUtils.dpToPx(27)
                }
            }
            // Unselected V1 markers load no image, so a single synchronous setIcon serves both
            // items and clusters.
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Called either synchronously for sex offender mode with a null icon, or from the loadImage
     * callback with the loaded bitmap. The risk tint is applied only when the level indexes
     * colorList.
     */
    private fun renderV1SelectedItem(item: PointsItem?, marker: Marker, isSexOffender: Boolean, icon: Bitmap?) {
        item?.apply {
            v1SelectedItemBinding.durationText.visibility = View.GONE
            v1SelectedItemBinding.image.visibility = View.VISIBLE
            if (isSexOffender) {
                v1SelectedItemBinding.image.imageTintList = null
                v1SelectedItemBinding.image.setImageResource(2131232393)
            } else {
                if (scatteredPoint?.riskLevel != null && scatteredPoint!!.riskLevel!! < colorList.size) {
                    v1SelectedItemBinding.image.imageTintList = colorList[scatteredPoint?.riskLevel ?: 0]
                }
                v1SelectedItemBinding.image.setImageBitmap(icon)
            }
            v1SelectedItemBinding.coverImage.backgroundTintList = whiteColor
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same split as renderV1Item: single items may wait for markIcon to load, while clusters get a
     * count bubble coloured by the risk filter's level. A non-sex-offender item without markIcon
     * gets no icon here.
     */
    private fun renderV2Item(item: PointsItem?, cluster: Cluster<PointsItem>?, marker: Marker, selected: Boolean) {
        // 初始化 mIconGenerator
        mIconGenerator.setContentView(if (selected) v2SelectedItemBinding.rootFrame else v2Binding.rootFrame)


        if (item != null) {
            if (helper.isSexOffender) {
                renderSingleV2Item(item, marker, selected, null, true)
            } else if (item.scatteredPoint?.markIcon != null) {
                loadImage(item.scatteredPoint!!.markIcon!!) {
                    // Set again because other markers may have switched the shared generator
                    // between the request and its delivery.
                    mIconGenerator.setContentView(if (selected) v2SelectedItemBinding.rootFrame else v2Binding.rootFrame)
                    renderSingleV2Item(item, marker, selected, it, false)
                }
            }
        } else if (cluster != null) {
            val size = cluster.size

            if (selected) {
                v2SelectedItemBinding.captionText.visibility = View.VISIBLE
                v2SelectedItemBinding.captionText.text = if (size <= 9) size.toString() else "9+"
                v2SelectedItemBinding.rightImage.visibility = View.GONE

                // 动态设置颜色
                v2SelectedItemBinding.captionText.setTextColor(getScaTextColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, true))
                v2SelectedItemBinding.leftImage.backgroundTintList = getScaBackgroundColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, true)
            } else {
                v2Binding.durationText.visibility = View.VISIBLE
                v2Binding.image.visibility = View.GONE
                v2Binding.durationText.text = if (size <= 9) size.toString() else "9+"

                // 动态设置颜色
                v2Binding.durationText.setTextColor(getScaTextColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, false))
                v2Binding.coverImage.backgroundTintList = getScaBackgroundColor(helper.viewModel.liveRiskFilter.value!!.riskLevel, false)
            }
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Placeholder for cluster markers, replaced in onClusterRendered once the marker exists.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<PointsItem>, markerOptions: MarkerOptions) {
        // 先用空白图片占位，渲染完成后再设置实际图标
        val iconBitmap: Bitmap = Bitmap.createBitmap(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30), Bitmap.Config.ARGB_8888)
        markerOptions.position(cluster.getPosition()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
    }

    override fun onClusterRendered(cluster: Cluster<PointsItem>, marker: Marker) {
        if (this.context?.isDestroyed == false) {
            renderClusterMarker(cluster, marker, false)
        }
    }

    /**
     * Adds a second marker at the original's position and draws it in selected form from the
     * original's tag; the original marker is left untouched. The new marker is added straight to
     * the map, not through the cluster manager, so the caller must remove it. If the tag is
     * neither a cluster nor an item, the marker keeps its blank placeholder.
     */
    fun renderItemWithNewMarker(originalMarker: Marker): Marker? {
        val iconBitmap: Bitmap = Bitmap.createBitmap(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30), Bitmap.Config.ARGB_8888)
        var marker: Marker? = null
        marker = map?.addMarker(MarkerOptions().position(originalMarker.position).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)))

        if (marker != null) {
            if (originalMarker.tag is Cluster<*>) {
                // This path also runs renderClusterMarker's removal of the cluster's items from
                // helper.clusterItemList.
                renderClusterMarker(originalMarker.tag as Cluster<PointsItem>, marker, true)
            } else if (originalMarker.tag is PointsItem) {
                renderClusterItemMarker(originalMarker.tag as PointsItem, marker, true)
            }
        }
        return marker
    }

    /**
     * Draws a fixed layout with no item data; any exception from setIcon is ignored.
     */
    fun renderTargetMarker(marker: Marker) {
        // 初始化 mIconGenerator
        mIconGenerator.setContentView(targetBinding.rootFrame)
        val icon = mIconGenerator.makeIcon()
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
        } catch (ignored: Exception) {
        }
    }


    /**
     * A cluster is drawn as one marker only if it holds more than one item and a randomly chosen
     * member's zoom is at least v1Zoom. For example, with members at zoom 10 and 14 and v1Zoom 12,
     * the result can differ between calls for the same cluster. A single-item cluster always
     * returns false.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<PointsItem>): Boolean {
        var should = false
        if (cluster.size > 1) {
            cluster.items.random().apply {
                if (zoom != null && zoom!! >= helper.viewModel.v1Zoom) {
                    should = true
                }
            }
        }
        return should
    }
}
