package com.renteto.feature.home.tab.channel.more

import android.os.Bundle
import android.widget.FrameLayout
import com.renteto.R
import com.renteto.infra.ui.AppOpenAdActivity

/** Hosts the channel tab editor opened from the home screen's channel bar. */
class TabsEditActivity : AppOpenAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, TabsEditFragment())
                .commit()
        }
    }
}
