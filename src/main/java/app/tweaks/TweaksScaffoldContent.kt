/*
 * Scaffold body: a full-size lazy column, offset by the scaffold's inner padding, whose items come
 * from the list builder.
 */
package app.tweaks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TweaksScaffoldContent(
    private val model: JsonMapUtils,
    private val onSelect: (String) -> Unit
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(innerPadding),
            content = { TweaksListBuilder(model, onSelect).run { this@LazyColumn.invoke() } }
        )
    }

}
