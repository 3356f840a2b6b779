/*
 * Shows a fragment container under a toolbar titled "Short post". On finish it plays no enter
 * animation and slides itself out to the right.
 */
package com.renteto.feature.home.tab.posts.feed

import android.os.Bundle

import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity

class LocalPostsActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setupActionBar()
        title = "Short post"
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }
}
