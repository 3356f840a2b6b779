/*
 * Placeholder row holder whose setData binds nothing, leaving the inflated layout unchanged.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.view.View

import com.renteto.data.Message

class MessageEmptyHolder(itemView: View) : BaseMessageViewHolder<List<Message>>(itemView) {

    override fun setData(list: List<Message>, position: Int) {

    }

}
