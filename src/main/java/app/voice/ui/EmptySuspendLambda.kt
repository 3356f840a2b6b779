package app.voice.ui

import androidx.compose.ui.input.pointer.PointerInputScope

/** Suspend block that does nothing. */
val EmptySuspendLambda: suspend PointerInputScope.() -> Unit = {}
