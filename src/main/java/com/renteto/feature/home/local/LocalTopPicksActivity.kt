package com.renteto.feature.home.local

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.local.toppicks.TopPicksListApi
import com.renteto.data.News
import com.renteto.feature.home.local.vh.TopPicksItemVH
import com.renteto.infra.ui.BaseToolbarActivity

/**
 * The "see all" page of the local top picks card: the top picks of a zip code, fetched again
 * from the server and listed one row each, under the channel's name.
 */
class LocalTopPicksActivity : BaseToolbarActivity(), BaseAPIListener {

    private val picks = ArrayList<News>()
    private val listAdapter = TopPicksAdapter(picks)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = listAdapter
        setContentView(recyclerView)
        title = intent.getStringExtra(ARG_CHANNEL_NAME)
        // A local channel's id is its zip code, so the zip code stands for the channel here.
        TopPicksListApi(this).setParams(intent.getStringExtra(ARG_ZIPCODE).orEmpty()).dispatch()
    }

    override fun onAllFinish(task: BaseAPI?) {
        if (task !is TopPicksListApi || !task.isSuccessful || isFinishing) {
            return
        }
        picks.clear()
        task.data?.topPicksList?.let { picks.addAll(it) }
        listAdapter.notifyDataSetChanged()
    }

    /** One row per pick, drawn and tapped as the card's own rows are. */
    private class TopPicksAdapter(private val documents: List<News>) : RecyclerView.Adapter<TopPicksItemVH>() {
        override fun getItemCount(): Int = documents.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPicksItemVH =
            TopPicksItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_top_picks, parent, false))

        override fun onBindViewHolder(holder: TopPicksItemVH, position: Int) {
            holder.setData(documents[position])
        }
    }

    companion object {
        private const val ARG_ZIPCODE = "zipcode"
        private const val ARG_CHANNEL_NAME = "channel_name"
        private const val ARG_META = "meta"

        @JvmStatic
        fun launch(context: Context?, zipcode: String?, channelName: String?, meta: String?) {
            context ?: return
            val intent = Intent(context, LocalTopPicksActivity::class.java)
                .putExtra(ARG_ZIPCODE, zipcode)
                .putExtra(ARG_CHANNEL_NAME, channelName)
                .putExtra(ARG_META, meta)
            context.startActivity(intent)
        }
    }
}
