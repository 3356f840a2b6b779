package api

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Community screens other modules open without depending on the community module;
 * CommunityFunctionImpl provides them.
 */
interface CommunityFunction {
    fun createCommunityDetailIntent(docId: String, context: Context, bundle: Bundle?): Intent
}
