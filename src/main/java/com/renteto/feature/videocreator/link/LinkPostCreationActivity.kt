/*
 * Hosts a navigation container for creating a post from a link, and builds intents that target
 * ShortPostCreationActivity. The intent factories add extras under fixed string keys only when
 * values are present. On back press it finds the first child fragment of the navigation host and
 * lets an AddLinkFragment consume the press before the default handling runs.
 */
package com.renteto.feature.videocreator.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.infra.ui.BaseToolbarActivity

class LinkPostCreationActivity : BaseToolbarActivity() {
  companion object {
    /**
     * The prompt goes under "video_prompt" only when non-null, so a missing prompt leaves no extra
     * at all.
     */
    fun getIntent(context: Context, videoPrompt: VideoPrompt?): Intent {
      val intent = Intent(context, ShortPostCreationActivity::class.java)
      if (videoPrompt != null) {
        intent.putExtra("video_prompt", videoPrompt)
      }
      return intent
    }

    /**
     * The card is always stored under "short_post_content"; source is added only when given.
     */
    fun getIntent(context: Context, shortPostContent: UGCShortPostCard,
        source: String?): Intent {
      val intent = Intent(context, ShortPostCreationActivity::class.java)
      intent.putExtra("short_post_content", shortPostContent)
      if (source != null) {
        intent.putExtra("source", source)
      }
      return intent
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This layout provides fragment_container_view, which both the graph setup and onBackPressed
    // look up.
    setContentView(R.layout.activity_nav_container)
  }

  public override fun onCreate(savedInstanceState: Bundle?,
      persistentState: PersistableBundle?) {
    super.onCreate(savedInstanceState, persistentState)
    val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(
        R.id.fragment_container_view)
    if (navHostFragment is NavHostFragment) {
      navHostFragment.navController.setGraph(R.xml.nav_graph_url_creation, null)
    }
  }

  public override fun onBackPressed() {
    val host: Fragment? = supportFragmentManager.findFragmentById(
        R.id.fragment_container_view)
    // If the container is missing, host and fm are null, child ends up null, and the default back
    // handling runs.
    val fm = host?.childFragmentManager
    val child = fm?.fragments?.get(0)
    // The add-link page may consume the back press itself
    if (child is AddLinkFragment && !isFinishing && !isDestroyed && child.onBackPressed()) {
      return
    }
    super.onBackPressed()
  }
}
