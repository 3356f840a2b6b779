package com.renteto.feature.subscription.ui.confirmemail

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks the user to confirm (or change) the email the subscription's newsletters go to before the
 * subscription sheet opens. The host gets the confirmed email through onEmailConfirmedListener.
 */
class ConfirmSubscriptionEmailBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnEmailConfirmedListener {
        fun onEmailConfirmed(email: String)
    }

    var onEmailConfirmedListener: OnEmailConfirmedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val initialEmail = requireArguments().getString(ARG_EMAIL).orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                ConfirmSubscriptionEmailScreen(initialEmail) { email ->
                    onEmailConfirmedListener?.onEmailConfirmed(email)
                    dismiss()
                }
            }
        }
    }

    companion object {
        private const val ARG_EMAIL = "email"

        @JvmStatic
        fun newInstance(email: String): ConfirmSubscriptionEmailBottomSheetDialogFragment =
            ConfirmSubscriptionEmailBottomSheetDialogFragment().apply { arguments = bundleOf(ARG_EMAIL to email) }
    }
}

@Composable
fun ConfirmSubscriptionEmailScreen(initialEmail: String, onConfirm: (String) -> Unit) {
    var email by remember { mutableStateOf(initialEmail) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Confirm your email", fontSize = 18.sp)
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = email,
            onValueChange = { email = it.trim() },
            label = { Text("Email") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = { onConfirm(email) },
            enabled = Patterns.EMAIL_ADDRESS.matcher(email).matches(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Confirm")
        }
    }
}
