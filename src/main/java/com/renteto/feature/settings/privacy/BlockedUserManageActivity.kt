/*
 * Hosts the blocked-users management screen: start opens it with an explicit intent, and onCreate
 * inflates its layout, then sets up the toolbar action bar before applying the screen title.
 */
package com.renteto.feature.settings.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity

class BlockedUserManageActivity : BaseToolbarActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BlockedUserManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v_blocked_user_manage)
        setupActionBar()
        setTitle(R.string.blocked_user_manage_title)
    }

}
