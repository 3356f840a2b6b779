/*
 * Hosts an immersive community list fragment inside a toolbar activity. Arguments come from the
 * launching intent's extras plus two fixed flags. The activity passes activity results on to the
 * fragment.
 */
package com.renteto.feature.community


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renteto.feature.community.immerse.ImmerseCommunityListFragment
import com.renteto.infra.ui.BaseToolbarActivity

class CommunityListActivity : BaseToolbarActivity() {

    private lateinit var fragment: ImmerseCommunityListFragment

    companion object {
        @JvmStatic
        fun getCommunityListActivityIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, CommunityListActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_list)
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // here. Adding another would stack a second copy in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.container_fragment) as? ImmerseCommunityListFragment
        if (restored != null) {
            fragment = restored
            return
        }
        fragment = ImmerseCommunityListFragment()
        (intent.extras ?: Bundle()).run {
            putBoolean("community_show_action_bar",true)
            putBoolean("community_show_create_button",false)
            fragment.arguments = this
        }
        supportFragmentManager.run {
            beginTransaction().run {
                add(R.id.container_fragment,fragment)
                commitAllowingStateLoss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is assigned on both paths through onCreate, so it is initialized before
        // results arrive.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
