package com.renteto.feature.map.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.map.SOReportContact

/**
 * Where to report a concern about a registered offender: the state's registry (email, phone,
 * website) and the app's own contact; each one opens in the app that handles it.
 */
@Composable
fun SexOffenderReportPage(contact: SOReportContact, onClose: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.sex_offender_report_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            Icon(
                painter = painterResource(R.drawable.ic_misc_close_new),
                contentDescription = null,
                modifier = Modifier.size(24.dp).noRippleClickable { onClose() }
            )
        }
        contact.state?.let {
            Text(text = stringResource(R.string.sex_offender_report_state, it), fontSize = 14.sp)
        }
        // A missing contact leaves its row out
        val rows = listOf(
            contact.email?.let { R.string.sex_offender_report_email to (it to "mailto:$it") },
            contact.phone?.let { R.string.sex_offender_report_phone to (it to "tel:$it") },
            contact.website?.let { R.string.sex_offender_report_website to (it to it) },
            contact.nbContact?.let { R.string.sex_offender_report_app to (it to "mailto:$it") },
        )
        rows.filterNotNull().forEach { (label, target) ->
            Column(modifier = Modifier.fillMaxWidth().noRippleClickable {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target.second)))
            }) {
                Text(text = stringResource(label), fontSize = 12.sp)
                Text(text = target.first, fontSize = 16.sp)
            }
        }
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
}
