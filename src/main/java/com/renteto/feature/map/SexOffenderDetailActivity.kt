/*
 * Shows a SexOffenderPoint's details, read from the shared companion field rather than from intent
 * extras. The caller must set sexOffenderPoint before starting the activity; when it is null the
 * layout stays unbound.
 */
package com.renteto.feature.map

import android.os.Bundle
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity
import databinding.ActivitySexOffenderDetailBinding

class SexOffenderDetailActivity : BaseToolbarActivity() {

    companion object {
        var sexOffenderPoint: SexOffenderPoint? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySexOffenderDetailBinding.inflate(layoutInflater)

        binding.leftButton.setOnClickListener { onBackPressed() }
        setContentView(binding.root)

        sexOffenderPoint?.let {
            MarkerSexOffenderDetailVH(binding.markerDetailRoot).onBind(this, it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays a slide-out-to-bottom exit with no enter animation.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
