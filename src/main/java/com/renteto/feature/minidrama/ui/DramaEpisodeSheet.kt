package com.renteto.feature.minidrama.ui

import androidx.compose.runtime.Composable
import b2.a_2
import b2.c_2
import app.voice.ui.B1_2
import app.voice.ui.h0_2

internal val closeIconLambda: @Composable () -> Unit =
    { h0_2.a(c_2.a(2131231829), "Close sheet", tint = a_2.a(2131099965)) }

// Draws nothing.
internal val episodeListLambda: @Composable (List<B1_2>) -> Unit = { }

// Draws nothing.
internal val placeholderLambda: @Composable () -> Unit = { }
