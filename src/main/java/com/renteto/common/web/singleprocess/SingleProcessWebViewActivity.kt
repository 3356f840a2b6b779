package com.renteto.common.web.singleprocess

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renteto.feature.content.ParticleWebViewActivity

/**
 * The in-app browser for links opened away from the article page: the plain web page screen,
 * reading the page from the "url" extra.
 */
class SingleProcessWebViewActivity : ParticleWebViewActivity() {

    companion object {
        @JvmStatic
        fun launchForFilter(context: Context, url: String?) {
            val intent = Intent(context, SingleProcessWebViewActivity::class.java)
            intent.putExtra("url", url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
