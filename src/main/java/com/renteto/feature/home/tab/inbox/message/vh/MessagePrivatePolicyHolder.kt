/*
 * Shows a message subject with one character range highlighted in color, and forwards row taps
 * together with the most recently bound message.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import com.renteto.R
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.renteto.data.Message

class MessagePrivatePolicyHolder(
    itemView: View,
    private val itemClickListener: com.renteto.feature.home.tab.inbox.message.onItemClickListener<Message>?
) : BaseMessageViewHolder<List<Message>>(itemView) {

    private val textView: TextView;
    /**
     * Set only by setData; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Message;

    override fun setData(list: List<Message>, position: Int) {
        if (position >= list.size) {
            return
        }
        val item = list[position] ?: return;
        this.message = item;
        val spannableString = SpannableString(this.message.subject);
        val foregroundColorSpan = ForegroundColorSpan(textView.context.getColor(2131099938))
        // The color covers startPos to endPos of hrefInfo. setSpan throws if that range falls
        // outside the subject or ends before it starts.
        spannableString.setSpan(
            foregroundColorSpan, message.hrefInfo.startPos, message.hrefInfo.endPos,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );// 添加颜色
        textView.text = spannableString;
    }

    init {
        textView = itemView.findViewById(R.id.message_text);
        // The listener is set once and reads this.message at tap time, so it always sends the last
        // bound item.
        itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener.onClick(it, this.message)
            }
        }
    }

}
