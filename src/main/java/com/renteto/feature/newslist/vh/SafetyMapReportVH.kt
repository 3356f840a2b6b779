package com.renteto.feature.newslist.vh

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import com.renteto.data.location.LocationMgr
import com.renteto.feature.audio.radio.RadioViewModel
import com.renteto.feature.map.compose.CrimeMapTopCard
import app.ui.binding.DualComposeBinding
import flags.AdFeatureFlag
import config.RemoteConfig
import androidx.appcompat.app.AppCompatActivity
import feed.adapter.BaseViewHolder

class SafetyMapReportVH(private val binding: DualComposeBinding) : BaseViewHolder(binding.getRoot()) {
    /**
     * Resolved in the constructor, so building this holder outside an activity context throws
     * right away.
     */
    val viewModel: RadioViewModel = findViewModel()

    private fun findViewModel(): RadioViewModel {
        // Walks up the context wrappers to the hosting activity that owns the view models
        var ctx: Context = this.getContext()
        // Unwraps nested ContextWrappers until one is an AppCompatActivity; a context that is not a wrapper ends
        // the walk and throws.
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ViewModelProvider(ctx).get(
                    RadioViewModel::class.java
                )
            }
            ctx = ctx.getBaseContext()
        }
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }


    fun bind() {
        // With no current location neither the report nor the radio list is fetched, but the card
        // is still composed.
        LocationMgr.getInstance().getCurrentLocation()?.let { location ->
            viewModel.fetchWeeklyReport(location)
            val flag = AdFeatureFlag.CRIME_RADIO_CARD
            if (RemoteConfig.instance.isEnabled(flag.key, flag.defaultValue)) {
                viewModel.fetchRadioList { }
            }
        }
        val composeView = binding.rootView
        // setContent replaces any earlier composition, so calling bind again on a reused holder is
        // harmless.
        composeView.setContent {
            CrimeMapTopCard(viewModel)
        }
    }
}
