package language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import feed.adapter.BaseViewHolder

/** The view of the settings' language choice dialog: the list of the languages the app offers. */
class AccountLanguageBinding(itemView: View?) : BaseViewHolder(itemView) {
    @JvmField
    val accountSelectionList: RecyclerView = findViewById(R.id.account_selection_list)

    companion object {
        @JvmField
        val CREATOR = ItemLayout(R.layout.account_language) { view -> AccountLanguageBinding(view) }
    }
}
