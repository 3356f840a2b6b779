/*
 * Shows the location landing screen, whose content comes entirely from its layout. startActivity
 * packs the picked place's id and address as the "placeId" and "placeAddress" extras, so any
 * reader of this intent must use those exact keys.
 */
package com.renteto.feature.video.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.data.video.PickedLocation
import com.renteto.feature.videocreator.R
import com.renteto.infra.ui.BaseToolbarActivity

class VideoLocationLandingActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_landing)
    }

    companion object {
        fun startActivity(activity: Context, location: PickedLocation) {
            val intent = Intent(activity, VideoLocationLandingActivity::class.java)
            intent.putExtra("placeId", location.id)
            intent.putExtra("placeAddress", location.address)
            activity.startActivity(intent)
        }
    }
}
