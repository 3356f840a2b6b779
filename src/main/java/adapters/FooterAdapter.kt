package adapters

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.core.ItemViewHolder
import com.renteto.core.ViewHolderFactory

/**
 * The row at the end of a paged list: a loading wheel while the next page loads, the error and a
 * retry button when it failed.
 */
open class FooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun getStateViewType(loadState: LoadState): Int = R.layout.layout_7f0d00be

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        return ItemViewHolder(ViewHolderFactory.create(parent, R.layout.layout_7f0d00be))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        val footer = holder as ItemViewHolder
        val failed = loadState is LoadState.Error
        footer.loadingView.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        footer.retryView.visibility = if (failed) View.VISIBLE else View.GONE
        footer.textView.visibility = if (failed) View.VISIBLE else View.GONE
        if (loadState is LoadState.Error) {
            footer.textView.text = loadState.error.message
        }
    }
}
