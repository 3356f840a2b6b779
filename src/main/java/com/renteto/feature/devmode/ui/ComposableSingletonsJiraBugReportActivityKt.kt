/*
 * Supplies constant composable content for a bug-report screen: a top-bar title and icon, a report
 * title and hint from string resources, Ok labels for buttons, and a small dialog shown while a
 * ticket is being created. The dialog lambda wraps the progress content in a Surface styled like
 * an alert dialog, and it reads that field each time it runs.
 */
package com.renteto.feature.devmode.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renteto.R

object ComposableSingletonsJiraBugReportActivityKt {
    internal val titleContent: @Composable () -> Unit = {
        Text("Bug Report")
    }

    internal val iconContent: @Composable () -> Unit = {
        Icon(painterResource(2131232001), "")
    }

    internal val reportTitleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.ibg_title_bar_report_a_bug))
    }

    /**
     * The hint string comes from the bug-reporting library's own resource class, not the app's R.
     */
    internal val reportHintContent: @Composable () -> Unit = {
        Text(stringResource(com.instabug.library.R.string.IBGReportBugHint))
    }

    internal val okButtonContent: @Composable RowScope.() -> Unit = {
        Text("Ok")
    }

    /**
     * Centers the text and spinner horizontally, and the text's 30dp top and 25dp bottom padding
     * space it from the dialog edge and from the spinner.
     */
    internal val creatingTicketContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Creating ticket ...", modifier = Modifier.padding(top = 30.dp, bottom = 25.dp))
            CircularProgressIndicator()
            Spacer(Modifier.height(30.dp))
        }
    }

    /**
     * Width is applied before padding, so the 240dp box holds 200dp of content after 20dp on each
     * side, and the height follows the content.
     */
    internal val creatingTicketDialog: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.width(240.dp).wrapContentHeight().padding(20.dp),
            shape = MaterialTheme.shapes.large,
            tonalElevation = AlertDialogDefaults.TonalElevation,
            content = creatingTicketContent
        )
    }

    internal val dialogOkButtonContent: @Composable RowScope.() -> Unit = {
        Text("Ok")
    }
}
