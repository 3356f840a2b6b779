/*
 * Decorates a text field: TextFieldDecoration turns the value, focus and theme styles into an
 * input phase and label colors, then passes them to TextFieldTransitionScope.Transition, whose
 * block receives label progress, colors and placeholder alpha progress and forwards them with
 * every slot to TextFieldDecorationContent. PlaceholderRow supplies a content color and optional
 * text style to slot content. The size helpers treat an absent placeable as zero size,
 * readParentData reads a layout id, and the top-level values are shared spacing and size
 * constants.
 */
@file:JvmName("TextFieldImpl")

package app.voice.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

val ZeroInsets = Constraints(0, 0, 0, 0)
val TextFieldPadding = 16.dp
val LabelPadding = 12.dp
val SmallSpacing = 4.dp
val TinySpacing = 2.dp
val IconSize = 24.dp
/**
 * MinHeight and MinWidth both equal TextFieldPadding, 16.dp.
 */
val MinHeight = TextFieldPadding
val MinWidth = MinHeight
/**
 * defaultMinSize gives a 48.dp by 48.dp minimum only where the incoming constraints set no minimum
 * of their own.
 */
val MinimumTouchModifier = Modifier.defaultMinSize(48.dp, 48.dp)

@Composable
fun TextFieldDecoration(
    type: TextFieldType,
    value: String,
    innerTextField: @Composable () -> Unit,
    visualTransformation: VisualTransformation,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    singleLine: Boolean,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    contentPadding: PaddingValues,
    colors: TextFieldColors,
    container: @Composable () -> Unit
) {
    // The phase is judged on the transformed text, not the raw value; keying remember on value and
    // visualTransformation reruns the filter only when either changes.
    val transformedText = remember(value, visualTransformation) {
        visualTransformation.filter(AnnotatedString(value))
    }.text.text

    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Focus wins over content: a focused empty field is Focused, while an unfocused field whose
    // transformed text is empty is UnfocusedEmpty.
    val inputState = when {
        isFocused -> InputPhase.Focused
        transformedText.isEmpty() -> InputPhase.UnfocusedEmpty
        else -> InputPhase.UnfocusedNotEmpty
    }

    // This is a composable lambda, not a color: it is called with the current phase in the color
    // choices below and is also handed to Transition.
    val labelColor = TextFieldColorProvider(colors, enabled, isError, interactionSource)

    val typography = LocalTypography.current
    val bodyLarge = typography.bodyLarge
    val bodySmall = typography.bodySmall
    // The label color stands in only when exactly one of the two styles has no color of its own
    val shouldOverrideTextStyleColor =
        (bodyLarge.color == Color.Unspecified && bodySmall.color != Color.Unspecified) ||
            (bodyLarge.color != Color.Unspecified && bodySmall.color == Color.Unspecified)

    TextFieldTransitionScope.Transition(
        inputState,
        with(LocalTypography.current.bodySmall.color) {
            // When overriding, an unspecified bodySmall color is replaced by the label color for
            // the current phase and a specified one is kept; otherwise the style color passes
            // through as is, even if unspecified.
            if (shouldOverrideTextStyleColor) takeOrElse { labelColor(inputState) } else this
        },
        with(LocalTypography.current.bodyLarge.color) {
            // The same rule applies to the bodyLarge color.
            if (shouldOverrideTextStyleColor) takeOrElse { labelColor(inputState) } else this
        },
        labelColor,
        label != null
    ) { labelProgress, labelTextStyleColor, labelContentColor, placeholderAlphaProgress ->
        TextFieldDecorationContent(
            labelProgress,
            labelTextStyleColor,
            labelContentColor,
            placeholderAlphaProgress,
            label,
            placeholder,
            transformedText,
            colors,
            enabled,
            isError,
            interactionSource,
            prefix,
            suffix,
            leadingIcon,
            trailingIcon,
            supportingText,
            type,
            innerTextField,
            singleLine,
            contentPadding,
            shouldOverrideTextStyleColor,
            bodyLarge,
            bodySmall,
            container
        )
    }
}

/** Provides [contentColor] as the content color and, if given, [textStyle] as the text style. */
@Composable
fun PlaceholderRow(
    contentColor: Color,
    textStyle: TextStyle? = null,
    content: @Composable () -> Unit
) {
    val contentWithColor: @Composable () -> Unit = {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
    // Without a style only the content color is provided, so the surrounding text style stays in
    // effect.
    if (textStyle != null) {
        ProvideTextStyle(textStyle, contentWithColor)
    } else {
        contentWithColor()
    }
}

/**
 * A null placeable counts as width 0, so layout code can add up optional slots without null
 * checks.
 */
fun safeWidth(t: Placeable?): Int {
    return t?.width ?: 0
}

/**
 * Likewise a null placeable counts as height 0.
 */
fun safeHeight(t: Placeable?): Int {
    return t?.height ?: 0
}

/**
 * Yields the layoutId only when the parent data is LayoutIdParentData; any other or missing parent
 * data gives null.
 */
fun IntrinsicMeasurable.readParentData(): Any? {
    return (parentData as? LayoutIdParentData)?.layoutId
}
