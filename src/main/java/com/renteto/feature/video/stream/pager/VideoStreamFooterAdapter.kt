/*
 * Supplies a single footer page that stays hidden until show() is called. Its one flag is read
 * when the page is bound, and its bottom area is sized to a third of the screen height when the
 * holder is built.
 */
package com.renteto.feature.video.stream.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.work3.DisplayUtils
import com.renteto.R

class VideoStreamFooterAdapter : RecyclerView.Adapter<VideoStreamFooterAdapter.VideoStreamFooterHolder>() {
    /**
     * Starts false, so the footer is GONE until show(); setting it directly does not trigger a
     * rebind.
     */
    var isShow = false

    fun show() {
        isShow = true
        // Position 0 is the only item, since getItemCount is always 1.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: VideoStreamFooterHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoStreamFooterHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VideoStreamFooterHolder(
            inflater.inflate(R.layout.view_holder_creator_stream_video_page_footer, parent, false),
        )
    }

    override fun getItemCount() = 1

    inner class VideoStreamFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mBottomEndArea: View = itemView.findViewById(R.id.bottom_end_area)

        fun bind() {
            // GONE rather than INVISIBLE, so the hidden footer takes no space.
            itemView.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        init {
            val params = mBottomEndArea.layoutParams
            // Integer division: a 2400 px screen gives 800 px, and a 2000 px screen gives 666 px.
            params.height = DisplayUtils.getScreenHeight() / 3
            mBottomEndArea.layoutParams = params
        }
    }
}
