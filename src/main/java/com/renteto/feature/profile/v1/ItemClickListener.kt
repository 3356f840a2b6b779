/*
 * Callbacks for removing a news item and for a save toggle.
 */
package com.renteto.feature.profile.v1

import com.renteto.data.News

interface ItemClickListener {

    fun onRemoveClick(news: News)

    fun onSaveClick(saved: Boolean)
}
