/*
 * Shows the detail screen for one community hashtag by hosting a CommunityHashtagDetailFragment in
 * the activity's content container. The companion builds the launch intent, putting the hashtag
 * under the "community_hashtag" extra. onCreate hands those extras to the fragment as its
 * arguments, or reuses the fragment restored after recreation. Activity results are passed on to
 * that fragment.
 */
package com.renteto.feature.community.hashtag


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renteto.data.community.CommunityHashtag
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommunityHashtagDetailActivity : Hilt_CommunityHashtagDetailActivity() {
    /**
     * Assigned on every path through onCreate, so onActivityResult depends on onCreate having run
     * first.
     */
    private lateinit var fragment: CommunityHashtagDetailFragment

    companion object {
        @JvmStatic
        fun getCommunityHashtagDetailActivityIntent(
            context: Context,
            hashtag: CommunityHashtag,
        ): Intent {
            val intent = Intent(context, CommunityHashtagDetailActivity::class.java)
            intent.putExtra("community_hashtag", hashtag)
            return intent
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to the default handling and then to the hosted fragment.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_hashtag_detail)
        // When state is being restored, the fragment manager re-creates the fragment itself, so it
        // is looked up instead of adding a second copy into the same container.
        val restored = savedInstanceState?.let {
            supportFragmentManager.findFragmentById(R.id.activity_content_fl) as? CommunityHashtagDetailFragment
        }
        if (restored != null) {
            fragment = restored
            return
        }
        fragment = CommunityHashtagDetailFragment()
        // The whole extras bundle, including the "community_hashtag" extra, becomes the fragment's
        // arguments.
        fragment.arguments = intent.extras
        // allowStateLoss lets the commit go through even if the activity state has already been
        // saved.
        supportFragmentManager.commit(allowStateLoss = true) { add(R.id.activity_content_fl, fragment) }
    }
}
