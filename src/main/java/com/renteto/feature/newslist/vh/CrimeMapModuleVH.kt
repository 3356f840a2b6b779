package com.renteto.feature.newslist.vh

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.LinearInflatedBinding
import app.ui.binding.RelativeCardBinding
import com.renteto.data.News
import com.renteto.data.card.CrimeMapModuleCard
import com.renteto.infra.ui.ThemeManager
import feed.adapter.BaseViewHolder

/**
 * The crime map module of the feed: the module's title, a picture of the map (light or dark with
 * the theme) and its description. A tap opens the crime map; the close button folds the card away
 * for good (the card remembers it).
 */
class CrimeMapModuleVH(private val emptyBinding: LinearInflatedBinding) :
    BaseViewHolder(emptyBinding.root) {

    /** Made once per holder; each bind puts it back into the empty container. */
    val binding: RelativeCardBinding = RelativeCardBinding.inflate(LayoutInflater.from(context))

    fun bind(news: News?) {
        val card = news?.card as? CrimeMapModuleCard ?: return
        emptyBinding.root.removeAllViews()
        if (card.closed) {
            return
        }
        emptyBinding.root.addView(binding.root)
        binding.root.visibility = View.VISIBLE
        binding.referralHistoryExplanation.text = card.moduleTitle
        binding.referrals.text = card.moduleDescription
        binding.image.loadImage(if (ThemeManager.isNightMode(context)) card.nightImage else card.lightImage)
        binding.root.setOnClickListener { onModuleClick(card, this, it) }
        binding.delete.setOnClickListener { onCardClick(card, binding, it) }
        binding.imageHolder.post { updateMapLayout(binding.root, binding, binding.image) }
    }

    companion object {
        /** The map picture keeps the 16:9 shape of the map at the card's width. */
        @JvmStatic
        fun updateMapLayout(root: View, binding: RelativeCardBinding, image: View) {
            val params = image.layoutParams
            params.height = binding.imageHolder.width * 9 / 16
            image.layoutParams = params
        }

        @JvmStatic
        fun onModuleClick(card: CrimeMapModuleCard, vh: CrimeMapModuleVH, view: View) {
            card.launched = true
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://opencrimemap")))
        }

        @JvmStatic
        fun onCardClick(card: CrimeMapModuleCard, binding: RelativeCardBinding, view: View) {
            card.closed = true
            binding.root.visibility = View.GONE
        }
    }
}
