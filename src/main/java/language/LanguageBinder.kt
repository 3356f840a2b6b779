package language

import android.view.View
import android.widget.TextView
import com.renteto.R
import feed.adapter.BaseViewHolder

/** A row of the language choice dialog: the name of one language. */
class LanguageBinder(itemView: View?) : BaseViewHolder(itemView) {
    @JvmField
    val nameView: TextView = findViewById(R.id.language_name)

    companion object {
        @JvmField
        val CREATOR = ItemLayout(R.layout.account_language_item) { view -> LanguageBinder(view) }
    }
}
