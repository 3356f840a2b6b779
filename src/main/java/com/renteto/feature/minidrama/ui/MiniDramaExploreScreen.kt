package com.renteto.feature.minidrama.ui

import androidx.compose.runtime.Composable
import C1.R0_2
import C1.h0_2
import F0.O0_2
import I1.d_2
import I1.f_2
import app.voice.ui.s2_2

internal val backIconLambda: @Composable () -> Unit = {
    // The arrow vector is built once and kept in a shared cache field.
    var arrowBack = c1.a_2.a
    if (arrowBack == null) {
        // autoMirror is false, so the arrow keeps its direction in right-to-left layouts.
        val builder = d_2.a_2(
            "Filled.ArrowBack",
            24f,
            24f,
            24f,
            24f,
            autoMirror = false,
        )
        val fill = R0_2(h0_2.b)
        val pathNodes = ArrayList<f_2>(32)
        // Nodes stay in the order they are added, and that order traces the outline, so reordering
        // them changes the shape.
        pathNodes.add(f_2.f_3(20f, 11f))
        pathNodes.add(f_2.d_2(7.83f))
        pathNodes.add(f_2.m_2(5.59f, -5.59f))
        pathNodes.add(f_2.e_2(12f, 4f))
        pathNodes.add(f_2.m_2(-8f, 8f))
        pathNodes.add(f_2.m_2(8f, 8f))
        pathNodes.add(f_2.m_2(1.41f, -1.41f))
        pathNodes.add(f_2.e_2(7.83f, 13f))
        pathNodes.add(f_2.d_2(20f))
        pathNodes.add(f_2.r_2(-2f))
        pathNodes.add(f_2.b_2.c)
        d_2.a_2.a(builder, pathNodes, fill)
        arrowBack = builder.b()
        c1.a_2.a = arrowBack
    }

    g1.h0_2.b(arrowBack, "Back")
}

/**
 * Same text as tabErrorTextLambda, but the two are separate values, so change both together.
 */
internal val errorTextLambda: @Composable O0_2.() -> Unit = {
    s2_2.b("Error loading, please try again")
}

internal val retryButtonLambda: @Composable O0_2.() -> Unit = {
    s2_2.b("Retry")
}
