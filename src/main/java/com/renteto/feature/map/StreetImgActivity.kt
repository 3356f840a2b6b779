package com.renteto.feature.map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.renteto.R
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.BaseToolbarActivity

class StreetImgActivity: BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_image)

        if (intent.getBooleanExtra("hide_desc", false)) {
            findViewById<View>(R.id.txt_copyright).visibility = View.GONE
            findViewById<View>(R.id.txt_time_stamp).visibility = View.GONE
        }

        intent.getStringExtra("url")?.let {
            findViewById<NBImageView>(R.id.street_img).loadImage(it)
        }

        findViewById<View>(R.id.nb_back_button).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the light-navigation-bar bit gives light icons that stay visible on the black
        // bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        window.navigationBarColor = Color.BLACK // nav bar color
        window.statusBarColor = Color.TRANSPARENT
        // The window must draw the system bar backgrounds for the colors set above to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // 0 means no enter animation for the returning screen, while this one slides to the
        // bottom.
        overridePendingTransition(0, R.anim.slide_to_bottom)
    }

}
