/*
 * Screen that applies the default theme, inflates SimpleLinearBinding and shows its root;
 * everything else comes from AppOpenAdActivity.
 */
package com.renteto.feature.trendingtopic.ui

import android.os.Bundle

import app.ui.binding.SimpleLinearBinding

import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.ThemeManager

class TrendingTopicListActivity : AppOpenAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.applyDefaultTheme(this)
        val binding: SimpleLinearBinding = SimpleLinearBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
    }
}
