/*
 * A private Compose label that renders the fixed text "Enter your email" when the instance is
 * invoked like a function.
 */
package com.renteto.feature.newsdetail.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class EnterEmailLabel{

	@Composable
	operator fun invoke(){
		Text(
			text = "Enter your email"
		)
	}
}
