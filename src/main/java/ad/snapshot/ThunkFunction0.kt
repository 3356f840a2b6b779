package ad.snapshot

import pelrimex.AbExpManager
import com.renteto.data.GlobalDataCache
import com.renteto.feature.community.post.CommunityPostFragment
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH
import com.renteto.infra.ui.AppSessionTracker
import com.almevia.mes.android.data.MesAdRequestExt
import composestate.StateHolder
import kotlinx.serialization.descriptors.SerialDescriptor
import serialdesc.ContextualDescriptor
import serialdesc.PolyKind
import serialdesc.buildDescriptor
import serialpoly.PolySerializer
import uiutil.BuilderAction

/**
 * The meaning of target depends on kind, and a target of the wrong type fails with
 * ClassCastException.
 */
class ThunkFunction0(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            // Runs once per MesContext through its lazyExt, so any contextId or sessionId set
            // after the first access is not picked up.
            0 -> {
                val context = this.target as MesContext
                val contextId = context.contextId
                var sessionId = context.sessionId
                if (sessionId == null) {
                    // With no session id, the last session time is used as text instead.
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
                return MesAdRequestExt(
                    contextId,
                    sessionId,
                    slotName,
                    index,
                    if (placementId == null) "" else placementId,
                    abTestGroups,
                    uuid,
                    userId
                )
            }

            1 -> {
                return CommunityPostFragment.resolveState(this.target as StateHolder)
            }

            2 -> {
                return ReactionCrimeRadioCardView.resolveCard(this.target as ReactionCrimeRadioCardView)
            }

            3 -> {
                return FeedNativeVideoBigCardVH.resolveHolder(this.target as FeedNativeVideoBigCardVH)
            }

            else -> {
                val openKind = PolyKind.Open
                val descriptors = arrayOf<SerialDescriptor>()
                val serializer = this.target as PolySerializer<*>
                val descriptor = buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    openKind,
                    descriptors,
                    BuilderAction(serializer, 5)
                )
                val baseClass = serializer.baseClass
                return ContextualDescriptor(descriptor, baseClass)
            }
        }
    }
}
