package app.ui.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder

/** Empty placeholder and content range lists. */
val EmptyInlineContent: Pair<List<AnnotatedString.Range<Placeholder>>,
        List<AnnotatedString.Range<@Composable (String) -> Unit>>> = Pair(emptyList(), emptyList())

/** Lays out one composable for each range of [content], each given the part of [text] it covers.
 *
 * @param text The complete text AnnotatedString snapshot on which to lay out the suggestion
 * @param content A list of composables to place over `text`, and their ranges. */
@Composable
fun SuggestionList(
    text: AnnotatedString,
    content: List<AnnotatedString.Range<@Composable (String) -> Unit>>
) {
    // Emits one Layout per range, so an empty content list emits nothing.
    for (contentRange in content) {
        // Each range's start and end must lie within text, with start not after end, or
        // subSequence throws.
        Layout(
            content = {
                val relevantText = text.subSequence(contentRange.start, contentRange.end).text
                contentRange.item(relevantText)
            },
            modifier = Modifier,
            measurePolicy = remember { SuggestionMeasurePolicy }
        )
    }
}
