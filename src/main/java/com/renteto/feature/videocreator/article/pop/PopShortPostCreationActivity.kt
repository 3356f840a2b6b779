/*
 * Shows a short-post creation screen that may carry a topic title label, and hosts a
 * SimpleShortPostCreationFragment in the fragment container. The companion builds the launch
 * intent with topic id and title extras. onCreate reads those extras back to show or hide the
 * label. It then reuses a fragment restored after recreation, or adds a new one built from all the
 * intent extras. onCancel runs the activity's back handling first, then forwards it to the
 * fragment.
 */
package com.renteto.feature.videocreator.article.pop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity
import databinding.FeatureVideoCreatorActivityShortPostCreationBinding

class PopShortPostCreationActivity: BaseToolbarActivity() {

    companion object {
        /**
         * Either argument may be null; the label then stays hidden.
         */
        fun getIntentForTopic(context: Context, topicId: String?, topicTitle: String?) =
            Intent(context, PopShortPostCreationActivity::class.java).apply {
                putExtra("topic_id", topicId)
                putExtra("topic_title", topicTitle)
            }
    }

    private lateinit var binding: FeatureVideoCreatorActivityShortPostCreationBinding

    private var fragment: SimpleShortPostCreationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.background)
        super.onCreate(savedInstanceState)

        binding = FeatureVideoCreatorActivityShortPostCreationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val topicId = intent?.getStringExtra("topic_id")
        val topicTitle = intent?.getStringExtra("topic_title")

        // The label shows only when both extras are non-empty, so a title with a null id still
        // hides it.
        if (topicId.isNullOrEmpty() || topicTitle.isNullOrEmpty()) {
            binding.label.visibility = View.GONE
        } else {
            binding.label.visibility = View.VISIBLE
            binding.label.text = topicTitle
        }

        /**
         * Add the creation fragment to the container, passing the intent extras along
         */
        if (savedInstanceState != null) {
            // After recreation the manager has already restored the fragment, so looking it up
            // keeps a second copy from being added.
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SimpleShortPostCreationFragment
        }
        // With a null intent, no fragment is created or added.
        if (fragment == null) intent?.let {
            fragment = SimpleShortPostCreationFragment.newInstance(it.extras)
            supportFragmentManager.beginTransaction()
                .also { transaction ->
                    transaction.add(R.id.fragment_container, fragment!!, null)
                    // Only reached when the manager has not restored a fragment into the container.
                    transaction.commit()
                }
        }
    }

    fun onCancel(v: View?) {
        onBackPressed()
        // Uses the field, which is null if no fragment was found or added.
        fragment?.onBackPressed()
    }
}
