package com.renteto.feature.guide.v1

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The onboarding pages, one per type in the list: 1 topics, 2 login (the login screen opens over an
 * empty page), 3 location, 4 and 6 push permission, 5 full-screen alerts. The last holder made for
 * each type is kept in vhMap.
 */
class OnBoardingPagerAdapter(private val newOBInterface: NewOBInterface) : RecyclerView.Adapter<NewOBVH>() {

    private val types = ArrayList<Int>()
    val vhMap = HashMap<Int, NewOBVH>()

    fun setList(list: List<Int>) {
        types.clear()
        types.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = types.size

    override fun getItemViewType(position: Int): Int = types[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewOBVH {
        val inflater = LayoutInflater.from(parent.context)
        val holder: NewOBVH = when (viewType) {
            1 -> SelectTopicsVH.TAG.inflate(inflater, parent)
            3 -> SelectLocationExpVH.TAG.inflate(inflater, parent)
            4, 6 -> OnboardingPushPermissionVH.TAG.inflate(inflater, parent)
            5 -> OnboardingFullScreenAlertPermissionVH.TAG.inflate(inflater, parent)
            else -> NewOBVH(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
        holder.newOBInterface = newOBInterface
        vhMap[viewType] = holder
        return holder
    }

    override fun onBindViewHolder(holder: NewOBVH, position: Int) {
        holder.setData()
    }
}
