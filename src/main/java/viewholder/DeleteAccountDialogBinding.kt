package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import ui.recycler.ItemCreator

/**
 * The delete-account confirmation dialog's content (layout dialog_delete_account): its confirm and
 * cancel buttons.
 */
class DeleteAccountDialogBinding(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val confirmButton: View = itemView.findViewById(R.id.confirm_button)
    val cancelButton: View = itemView.findViewById(R.id.cancel_button)

    companion object {
        @JvmField
        val FACTORY = ItemCreator<DeleteAccountDialogBinding> { inflater, parent ->
            DeleteAccountDialogBinding(inflater.inflate(R.layout.dialog_delete_account, parent, false))
        }
    }
}
