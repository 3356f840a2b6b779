/*
 * A location picker: typing into a rounded text field queries NiaApiService for matching
 * locations, and the results appear in a scrollable list beneath the field. The input text state
 * is the key of a LaunchedEffect that fills the suggestions state. Each suggestion is drawn by
 * LocationItem. Tapping one sends a formatted string, not the Location2 object, to the caller's
 * onClick.
 */
package com.renteto.feature.nia.functions.ui

import com.renteto.R
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.data.repository.NiaApiService
import com.renteto.feature.nia.ui.components.Space
import app.weather.Location2

@Keep
@Composable
fun SelectLocation(onClick: (String) -> Unit) {
    // Keying the effect below on this value makes every keystroke start a new lookup, and Compose
    // cancels the previous one.
    var inputText by remember { mutableStateOf("") }
    var suggestions by remember { mutableStateOf(emptyList<Location2>()) }

    // Reload the location suggestions whenever the input changes
    LaunchedEffect(inputText) {
        // Clearing the field empties the list without a network call. Whitespace-only input such
        // as "  " is not empty, so it still triggers a lookup.
        if(inputText.isNotEmpty())
        {
            // Any exception from the request yields an empty list, which hides the dropdown
            // instead of showing an error.
            suggestions = try {
                NiaApiService.getService().getHintLocations(inputText).locations
            }catch (ex:Exception){
                listOf()
            }
        }else{
            suggestions = listOf()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(color = colorResource(id = R.color.nb_ui_bg_card), shape = RoundedCornerShape(100))
                .padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The weight makes the field take the row's remaining width.
            Box(modifier = Modifier
                .weight(1f)
                .padding(8.dp)){
                BasicTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.nb_ui_font_normal)
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                // Placeholder shown over the empty input
                if(inputText.isBlank()){
                    // This is drawn after the field in the same Box, so it sits on top of it. It
                    // disappears once non-blank text is entered.
                    Text(text = "Enter your city name here",
                        color = colorResource(id = R.color.nb_ui_font_small1))
                }
            }
        }

        Space(12.dp)

        // The list is only composed when there are results. It has a fixed 200dp height and
        // scrolls beyond that.
        if(suggestions.isNotEmpty()){
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(
                        color = colorResource(id = R.color.nb_ui_bg_card),
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                items(suggestions){
                    LocationItem(location = it) {
                        // For name "Paris" and postalCode "75001" the caller receives "select
                        // location: Paris, 75001".
                        onClick("select location: ${it.name}, ${it.postalCode}")
                    }
                }
            }
        }
    }
}

@Keep
@Composable
fun LocationItem(location: Location2, onClick: (Location2) -> Unit) {
    // Padding comes after noRippleClickable in the chain, so the whole padded, full-width row
    // responds to taps.
    NBUIFontText(
        "${location.name}, ${location.postalCode}",
        // text style resource
        2132083159,
        Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick(location) }
            .padding(16.dp, 8.dp),
        R.color.nb_ui_font_normal
    )
}
