/*
 * Holds two prebuilt lazy-list item contents, written as LazyItemScope extension lambdas: a bottom
 * spacer and a centered empty-state message.
 */
package com.renteto.feature.content.localevents.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.home.util.NBUIFontText

// Spacer item shown below the event list
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(50.dp))
}

// Item shown when there are no events
internal val emptyEventsItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 88dp top padding places the empty state well below the top of the list, and the icon
        // tint uses the same id that is passed to the text below.
        Icon(
            painter = painterResource(R.drawable.location),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 88.dp, bottom = 8.dp)
                .size(24.dp),
            tint = colorResource(2131101626)
        )
        // The second argument is the same resource id the event card uses for its time and address
        // text.
        NBUIFontText(stringResource(2132018902), 2132083159, Modifier, 2131101626)
        // The 200dp of blank space under the message gives the empty state a tall fixed height
        // inside the list.
        Spacer(Modifier.height(200.dp))
    }
}
