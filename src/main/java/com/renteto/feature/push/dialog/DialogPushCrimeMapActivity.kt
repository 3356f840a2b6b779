/*
 * Shows a crime-map push dialog in one of two forms, chosen by the push data's dialogStyle.
 * CRIME_MAP_LIST gives a start-aligned title, hides the crime card and may show a local source
 * line. CRIME_MAP gives a centered headline above a crime card that holds the criminal's name and
 * brief. Both forms then load the news image over a default placeholder, fill the description from
 * the copy writing or a default string, and wire the dismiss and open-news clicks.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.renteto.data.PushData
import com.renteto.infra.image.NBImageView

class DialogPushCrimeMapActivity : BaseDialogPushActivity() {

    override fun getCurrentLayout(): Int = R.layout.layout_dialog_push_crime_map

    override fun renderCard(data: PushData?) {
        // The check is made on mPushData, but the style branches below read the data parameter.
        if (mPushData == null) {
            finish()
            return
        }

        val message = findViewById<TextView>(R.id.tv_title)
        val criminalMsg = findViewById<TextView>(R.id.tv_criminal_brief)
        val criminalName = findViewById<TextView>(R.id.tv_criminal_name)
        val crimeCard = findViewById<View>(R.id.crime_card)
        val criminalFullName = findViewById<View>(R.id.tv_criminal_full_name)
        val localSourceContainer = findViewById<View>(R.id.local_source_container)
        val localSourceText = findViewById<TextView>(R.id.local_source_textview)
        val viewNews = findViewById<TextView>(R.id.btn_view_news)

        // With any other style, or with null data, neither branch runs and the alignment,
        // visibilities and texts stay as the layout set them.
        if (data != null && data.dialogStyle == PushData.DialogPushStyle.CRIME_MAP_LIST) {
            message.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            crimeCard.visibility = View.GONE
            criminalFullName.visibility = View.GONE
            // The source is compared with the literal "local" on the left, which gives false
            // without an exception when source is null. For example, source "local" with subtitle
            // "Downtown" shows the container with "Downtown".
            if ("local" == data.source && !TextUtils.isEmpty(data.subtitle)) {
                localSourceContainer.visibility = View.VISIBLE
                localSourceText.text = data.subtitle
            } else {
                localSourceContainer.visibility = View.GONE
            }

            message.text = data.getTitle()
            viewNews.text = getString(R.string.dialog_push_crime_action_button_text)
        } else if (data != null && data.dialogStyle == PushData.DialogPushStyle.CRIME_MAP) {
            message.textAlignment = View.TEXT_ALIGNMENT_CENTER
            localSourceContainer.visibility = View.GONE
            crimeCard.visibility = View.VISIBLE
            criminalFullName.visibility = View.VISIBLE
            // An empty subtitle leaves the brief as the layout set it.
            if (!TextUtils.isEmpty(data.subtitle)) {
                criminalMsg.text = data.subtitle
            }
            // In card form the push title becomes the criminal's name, and the separate headline
            // field becomes the message.
            criminalName.text = data.getTitle()
            message.text = data.dialog_push_headline

            viewNews.text = getString(R.string.dialog_push_crime_view_news_button_text)
        }

        val newsImg = findViewById<NBImageView>(R.id.iv_news)
        // The placeholder is set before loading, so it shows while the image loads and when data
        // is null.
        newsImg.setPlaceholder(R.drawable.drawable_dialog_push_crime_default)
        newsImg.loadImage(0, data?.image)

        val textDesc = findViewById<TextView>(R.id.tv_dialog_desc)
        // When the copy writing is empty or missing, the default detail string is shown.
        if (!TextUtils.isEmpty(mPushData?.dialogCopyWriting)) {
            textDesc.text = mPushData?.dialogCopyWriting
        } else {
            textDesc.text = getText(R.string.notification_style_new_crime_style_detail_msg)
        }

        findViewById<View>(R.id.iv_dismiss).setOnClickListener { closePage() }
        // All three views share one handler. It reads mPushData when the click happens, opens the
        // news with it, and finishes if it is null.
        listOf(
            findViewById<View>(R.id.ll_container),
            findViewById<View>(R.id.tv_view_criminal),
            findViewById<View>(R.id.crime_card),
        ).forEach { view ->
            view.setOnClickListener {
                if (mPushData != null) {
                    openNews(mPushData!!)
                } else {
                    finish()
                }
            }
        }
    }
}
