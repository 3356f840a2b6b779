package com.renteto.feature.home.local.vh

import android.view.View
import com.renteto.data.News

/**
 * Click listener shared by several views; [kind] selects which handler receives the click.
 */
class MultiTargetClickListener(val kind:Int, val target:Any?,val payload:Any?):
    View.OnClickListener {
    /**
     * Kind 0 routes to the top-picks news handler; target and payload must match the types cast
     * for it. The other kinds (another screen's merged lambdas, whose handlers are in no file) are
     * built by no caller.
     */
    override fun onClick(view: View) {
        when(kind){
            0->{
                TopPicksItemVH.onNewsClick(target as TopPicksItemVH?, payload as News?, view)
            }
        }
    }
}
