package com.renteto.feature.paidsubscription.ipa

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels

/** The developer screen that loads the store's subscriptions and buys one (opened from dev mode). */
class TestIapActivity : ComponentActivity() {

    private val viewModel: IapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProductTestScreen(viewModel, this)
        }
    }
}
