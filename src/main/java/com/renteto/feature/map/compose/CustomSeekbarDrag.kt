package com.renteto.feature.map.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap on the bar moves the progress to the tapped fraction of the bar's width
suspend fun PointerInputScope.customSeekbarDrag(
    onDragEnd: (Float) -> Unit,
    progress: MutableFloatState,
    barPressed: MutableState<Boolean>
) = detectTapGestures(
    onTap = { offset ->
        progress.floatValue = offset.x / size.width
        onDragEnd(progress.floatValue)
        barPressed.value = false
    }
)
