package com.renteto.feature.ugc

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ExternalLinkBinding
import com.renteto.feature.videocreator.post.api.ExternalLinkInfo

/**
 * The shared link of a post shown without a picture: the link's name over the site it comes from.
 */
class ExternalLinkViewWithoutImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ExternalLinkBinding

    init {
        orientation = VERTICAL
        binding = ExternalLinkBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(externalLinkInfo: ExternalLinkInfo?) {
        binding.title.text = externalLinkInfo?.name
        binding.description.text = externalLinkInfo?.url?.let { Uri.parse(it).authority?.removePrefix("www.") }
    }
}
