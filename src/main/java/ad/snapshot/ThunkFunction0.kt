/*
 * Computes a value on demand for a target object, with the work picked by the kind; MesContext
 * passes itself with kind 0 as the initializer of its lazyExt. Kind 0 gathers the context and
 * session IDs, the ad card's slot name, position and placement IDs, the string-valued A/B test
 * groups and the active account's user ID into one MesAdRequestExt. Since lazyExt caches that
 * result, changes to contextId or sessionId after the first read are not reflected. Every other
 * kind returns null.
 */
package ad.snapshot

import pelrimex.AbExpManager
import com.renteto.data.GlobalDataCache
import com.renteto.infra.ui.AppSessionTracker
import com.almevia.mes.android.data.MesAdRequestExt

class ThunkFunction0(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val context = this.target as MesContext
                val contextId = context.contextId
                var sessionId = context.sessionId
                if (sessionId == null) {
                    sessionId = java.lang.String.valueOf(AppSessionTracker.InstanceHolder.instance.lastSessionTime)
                }
                val adCard = context.adCard
                val adListCard = adCard.adListCard
                val slotName = adListCard.slotName
                val index = adListCard.position
                val placementId = adCard.placementId
                val abTestGroups = ArrayList<String>()
                for (element in AbExpManager.getAbTestGroups()) {
                    var group: String? = null
                    try {
                        group = element.asString
                    } catch (e: IllegalStateException) {
                        // elements without a string value are skipped
                    }
                    if (group != null) {
                        abTestGroups.add(group)
                    }
                }
                val uuid = adCard.adListCard.uuid
                val userId = java.lang.String.valueOf(GlobalDataCache.getInstance().getActiveAccount().userId)
                // A null placement ID, network placement ID or UUID becomes an empty string, while
                // contextId is passed through and may still be null.
                return MesAdRequestExt(
                    contextId,
                    sessionId,
                    slotName,
                    index,
                    if (placementId == null) "" else placementId,
                    adCard.networkPlacementId ?: "",
                    abTestGroups,
                    uuid ?: "",
                    userId
                )
            }

            // The other kinds (community post and feed card state, serial descriptors) are built
            // by no caller: their hosts run their own lambdas.
            else -> return null
        }
    }
}
