package com.renteto.feature.guide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renteto.R

/**
 * The page shown to someone about to leave the app: help for the usual reasons to leave, then keep
 * using or remove the app. The callbacks are, in order: back, content not engaging, less ads, low
 * notifications, clear cache, report, keep using, remove app.
 */
@Composable
fun LeavingHelpScreen(
    onBack: () -> Unit,
    onContentNotEngaging: () -> Unit,
    onLessAds: () -> Unit,
    onLowNotifications: () -> Unit,
    onClearCache: () -> Unit,
    onReport: () -> Unit,
    onKeepUsing: () -> Unit,
    onRemoveApp: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            text = stringResource(R.string.leaving_help_back),
            modifier = Modifier.clickable(onClick = onBack).padding(vertical = 8.dp),
        )
        Text(
            text = stringResource(R.string.leaving_help_title),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        LeavingHelpOption(stringResource(R.string.leaving_help_content_not_engaging), onContentNotEngaging)
        LeavingHelpOption(stringResource(R.string.leaving_help_less_ads), onLessAds)
        LeavingHelpOption(stringResource(R.string.leaving_help_low_notifications), onLowNotifications)
        LeavingHelpOption(stringResource(R.string.leaving_help_clear_cache), onClearCache)
        LeavingHelpOption(stringResource(R.string.leaving_help_report), onReport)
        Spacer(modifier = Modifier.height(24.dp))
        Button(onClick = onKeepUsing, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.leaving_help_keep_using))
        }
        OutlinedButton(onClick = onRemoveApp, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.leaving_help_remove_app))
        }
    }
}

@Composable
private fun LeavingHelpOption(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp),
    )
    HorizontalDivider()
}
