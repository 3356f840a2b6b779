/*
 * Builds the intent that opens the community detail screen for one document id and merges in an
 * optional bundle of extra arguments.
 */
package com.renteto.feature.community

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renteto.feature.community.detail.CommunityDetailActivity

import api.CommunityFunction

class CommunityFunctionImpl : CommunityFunction {
    override fun createCommunityDetailIntent(docId: String, context: Context, bundle: Bundle?): Intent {
        return Intent(context, CommunityDetailActivity::class.java).apply {
            putExtra("doc_id", docId)
            if (bundle != null) {
                // Runs after "doc_id" is set, so a "doc_id" entry in the bundle replaces the docId
                // argument.
                putExtras(bundle)
            }
        }
    }
}
