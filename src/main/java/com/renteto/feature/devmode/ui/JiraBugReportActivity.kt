package com.renteto.feature.devmode.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * Files a bug report as a tracker ticket: the reporter's email and what went wrong, sent with the
 * reading history by [JiraBugReportViewModel]; a progress dialog while the ticket is created, then
 * the ticket key or the failure.
 */
class JiraBugReportActivity : AppOpenAdActivity() {

    private val viewModel: JiraBugReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                ReportScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ReportScreen() {
        val email = remember { mutableStateOf(viewModel.getStoredEmail()) }
        val description = remember { mutableStateOf(viewModel.getIssueDescription() ?: "") }
        val status by viewModel.createStatus.collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = ComposableSingletonsJiraBugReportActivityKt.titleContent,
                    navigationIcon = {
                        IconButton(onClick = { finish() }, content = ComposableSingletonsJiraBugReportActivityKt.iconContent)
                    }
                )
            }
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                OutlinedTextField(
                    value = readState(email),
                    onValueChange = { onReportFieldChanged(this@JiraBugReportActivity, email, it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Email") }
                )
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = readState(description),
                    onValueChange = { onReportFieldChanged(this@JiraBugReportActivity, description, it) },
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    label = ComposableSingletonsJiraBugReportActivityKt.reportTitleContent,
                    placeholder = ComposableSingletonsJiraBugReportActivityKt.reportHintContent
                )
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = {
                        viewModel.storeEmail(email.value)
                        viewModel.setIssueDescription(description.value)
                        viewModel.sendJiraBugReport()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text("Submit") }
                )
            }
        }
        when (status) {
            JiraBugReportViewModel.CreateStatus.LOADING ->
                Dialog(onDismissRequest = {}, content = ComposableSingletonsJiraBugReportActivityKt.creatingTicketDialog)
            JiraBugReportViewModel.CreateStatus.SUCCESS -> AlertDialog(
                onDismissRequest = { finish() },
                confirmButton = {
                    Button(onClick = { finish() }, content = ComposableSingletonsJiraBugReportActivityKt.okButtonContent)
                },
                text = { Text("Ticket ${viewModel.getIssueTicket()} created") }
            )
            JiraBugReportViewModel.CreateStatus.FAILED -> AlertDialog(
                onDismissRequest = { viewModel.resetCreateStatus() },
                confirmButton = {
                    Button(onClick = { viewModel.resetCreateStatus() }, content = ComposableSingletonsJiraBugReportActivityKt.dialogOkButtonContent)
                },
                text = { Text("The ticket could not be created") }
            )
            JiraBugReportViewModel.CreateStatus.NOT_STARTED -> {}
        }
    }

    companion object {
        @JvmStatic
        fun startReport(context: Context) {
            val intent = Intent(context, JiraBugReportActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The text a report field shows. */
        @JvmStatic
        fun readState(state: MutableState<String>): String = state.value

        /** A report field was edited to [value]. */
        @JvmStatic
        fun onReportFieldChanged(activity: JiraBugReportActivity, state: MutableState<String>, value: String) {
            state.value = value
        }
    }
}
