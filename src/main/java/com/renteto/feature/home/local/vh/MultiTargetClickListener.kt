package com.renteto.feature.home.local.vh

import android.view.View
import com.renteto.data.News
import com.renteto.feature.newsdetail.related.vh.RelatedNewDesignItemVH
import com.renteto.feature.profile.v1.PrivacyBottomFragment
import kotlin.jvm.internal.I_2

/**
 * Click listener shared by several views; [kind] selects which handler receives the click.
 */
class MultiTargetClickListener(val kind:Int, val target:Any?,val payload:Any?):
    View.OnClickListener {
    /**
     * Kind 0 routes to the top-picks news handler, 1 to the privacy option handler, and any other
     * value to the related-item handler; target and payload must match the types cast for that
     * kind.
     */
    override fun onClick(view: View) {
        when(kind){
            0->{
                TopPicksItemVH.onNewsClick(target as TopPicksItemVH?, payload as News?, view)
            }
            1->{
                val ref = target as I_2?
                PrivacyBottomFragment.onOptionClick(payload as PrivacyBottomFragment?, ref, view)
            }
            else->{
                RelatedNewDesignItemVH.onItemClick(target as RelatedNewDesignItemVH?, payload as View.OnClickListener?, view)
            }
        }
    }
}
