package com.renteto.feature.subscription.ui.subscribeconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.subscription.ui.SubscriptionViewModel

/**
 * Tells the user the (free) subscription went through; Done follows the media when the view
 * model holds its profile.
 */
class SubscriptionConfirmationDialogFragment : BottomSheetDialogFragment() {

    var subscriptionViewModel: SubscriptionViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionConfirmationScreen(subscriptionViewModel?.name.orEmpty()) {
                    subscriptionViewModel?.followMedia()
                    dismiss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SubscriptionConfirmationDialogFragment = SubscriptionConfirmationDialogFragment()

        /** Closes the dialog when it is still showing. */
        @JvmStatic
        fun dismissIfShowing(fragment: SubscriptionConfirmationDialogFragment) {
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

@Composable
fun SubscriptionConfirmationScreen(name: String, onDone: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(if (name.isEmpty()) "You are subscribed" else "You are subscribed to $name", fontSize = 18.sp)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) {
            Text("Done")
        }
    }
}
