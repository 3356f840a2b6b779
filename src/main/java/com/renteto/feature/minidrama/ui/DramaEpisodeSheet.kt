/*
 * Holds Compose content lambdas shared by the sheet screens: a close icon drawn from a drawable
 * resource, tinted from a color resource and described as "Close sheet" (the promo sheet's close
 * button draws it), plus two lambdas with empty bodies.
 */
package com.renteto.feature.minidrama.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

internal val closeIconLambda: @Composable () -> Unit =
    { Icon(painterResource(2131231829), "Close sheet", tint = colorResource(2131099965)) }

// Draws nothing.
internal val episodeListLambda: @Composable (List<TabPosition>) -> Unit = { }

// Draws nothing.
internal val placeholderLambda: @Composable () -> Unit = { }
