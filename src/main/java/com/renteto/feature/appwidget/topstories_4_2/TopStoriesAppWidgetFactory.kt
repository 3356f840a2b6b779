/*
 * Supplies the rows for the widget's list from top stories that the worker stores as JSON in
 * shared preferences. onCreate and onDataSetChanged reload that JSON. getViewAt builds each row
 * once, downloading its image and attaching a fill-in intent that the widget's click template
 * completes, and keeps the row in a three-slot cache until the data changes.
 */
package com.renteto.feature.appwidget.topstories_4_2

import app.work3.DisplayUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import app.glide.ImageUrlHelper
import app.util.GsonHolder
import app.util.SpUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.google.gson.reflect.TypeToken
import com.renteto.R
import com.renteto.data.News
import java.net.URL

class TopStoriesAppWidgetFactory(
    val context: Context,
    val intent: Intent?
) : RemoteViewsService.RemoteViewsFactory {

    private var data = arrayListOf<News>()
    /**
     * Cache slots indexed by position modulo 3, matching the at most three stories the worker
     * stores.
     */
    private var viewsList = arrayListOf<RemoteViews?>(null, null, null)

    override fun onCreate() {
        val jsonDataStr = SpUtils.getDefault().getString("app_widget_newest_top_stories", null)
        val dataFromSp = GsonHolder.fromJsonType<ArrayList<News>>(
            jsonDataStr,
            object : TypeToken<ArrayList<News>>() {}.type
        )
        // If the preference is absent or cannot be parsed, the list stays empty.
        dataFromSp?.let { data = it }
    }

    override fun onDataSetChanged() {
        val jsonDataStr = SpUtils.getDefault().getString("app_widget_newest_top_stories", null)
        val dataFromSp = GsonHolder.fromJsonType<ArrayList<News>>(
            jsonDataStr,
            object : TypeToken<ArrayList<News>>() {}.type
        )
        // A failed parse keeps the previous stories and their cached rows; only a successful
        // reload empties the slots.
        dataFromSp?.let {
            data = it
            viewsList.fill(null)
        }
    }

    override fun onDestroy() {
        data.clear()
        viewsList.clear()
    }

    override fun getCount(): Int = data.size

    override fun getViewAt(position: Int): RemoteViews? {
        if (position >= data.size) return null

        // Position 4 would share slot 1 with position 1; with three or fewer stories every
        // position has its own slot.
        val keyPosition = position % 3
        // Rows are built once per data set; onDataSetChanged drops the cached views so they are
        // rebuilt from the new stories.
        if (viewsList[keyPosition] == null) {
            viewsList[keyPosition] = genRemoteViews(position)
        }

        return viewsList[keyPosition]
    }

    private fun genRemoteViews(position: Int): RemoteViews {
        val re = RemoteViews(context.packageName, R.layout.layout_top_stories_app_widget_item)
        val item = data[position]

        val imgSize = DisplayUtils.dpToPx(70)
        var bitmap: Bitmap? = null
        try {
            val imageUrl = ImageUrlHelper.getSizedImageUrl(imgSize, imgSize, item?.image)
            // The image is fetched synchronously at a 70dp square size; any failure is printed and
            // the row shows its title without an image.
            bitmap = URL(imageUrl).openStream().use { input -> BitmapFactory.decodeStream(input) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bitmap?.let {
            val drawable = RoundedBitmapDrawableFactory.create(context.resources, it)
            drawable.setCornerRadius(DisplayUtils.dpToPx(18).toFloat())    // set corner radius
            re.setImageViewBitmap(R.id.img_content, drawable.toBitmap())
        }
        re.setTextViewText(R.id.tv_title, item?.title)

        if (item != null) {
            // These extras merge into the worker's pending-intent template, so a tap opens the
            // story with its id and view type.
            val fillInIntent = Intent().apply {
                putExtra("doc_id", item.docid)
                putExtra("news", item)
                putExtra("view_type", News.ViewType.getValue(item.viewType))
            }
            re.setOnClickFillInIntent(R.id.ll_item_container, fillInIntent)
        }

        return re
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true
}
