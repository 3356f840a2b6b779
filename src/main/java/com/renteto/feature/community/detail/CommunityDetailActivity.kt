/*
 * Hosts one community-detail fragment, passing the launching intent's extras to it as its
 * arguments, and reuses the tagged fragment after recreation instead of adding a second copy.
 * Activity results are forwarded to that fragment. When the extras ask for it, finishing also
 * fires a view intent for the home screen's community tab, carrying the document id. The companion
 * builds the intent that launches this screen.
 */
package com.renteto.feature.community.detail


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.renteto.data.channel.Channel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommunityDetailActivity : Hilt_CommunityDetailActivity() {

    /**
     * Assigned on both paths of onCreate, so it is set before onActivityResult forwards to it.
     */
    private lateinit var fragment: NativeCommunityDetailFragment

    override fun finish() {
        intent.extras?.let {
            // getBoolean returns false for a missing key, so the extra navigation only runs when
            // the caller set the flag.
            if (it.getBoolean("go_to_bottom_community_tab")) {
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("dalnelin://home?tab=community&part=${intent.getStringExtra("doc_id")}")
                    }
                )
            }
        }
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for requests started through the activity reach the fragment through this call.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_community_detail)
        // After recreation the fragment manager has already restored the tagged fragment, so
        // adding another would stack a duplicate in the container.
        val restored = supportFragmentManager.findFragmentByTag("community_detail_fragment_tag") as? NativeCommunityDetailFragment
        if (restored != null) {
            fragment = restored
            return
        }
        fragment = NativeCommunityDetailFragment()
        fragment.arguments = intent.extras
        // allowStateLoss lets the commit go through even if the activity state has already been
        // saved.
        supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fragmentContainer, fragment, "community_detail_fragment_tag")
        }
    }

    companion object {
        @JvmStatic
        fun getCommunityDetailActivityIntent(
            context: Context,
            docId: String,
            logMeta: String?,
            channel: Channel? = null,
            extras: Bundle?
        ): Intent {
            // Caller extras are added last, so any key they share with doc_id, meta, channel_name
            // or channelid overrides the value set here.
            return Intent(context, CommunityDetailActivity::class.java).apply {
                putExtra("doc_id", docId)
                if (logMeta != null) {
                    putExtra("meta", logMeta)
                }
                channel?.let {
                    putExtra("channel_name", it.name)
                    putExtra("channelid", it.id)
                }
                if (extras != null) {
                    putExtras(extras)
                }
            }
        }
    }
}
