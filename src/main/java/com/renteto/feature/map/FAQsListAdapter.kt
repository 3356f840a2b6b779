/*
 * Shows a fixed list of nine FAQ entries, each a question string paired with an answer string by
 * index. Each row starts collapsed. Tapping its icon flips the entry's expend flag and shows or
 * hides the answer, with a matching up or down arrow. Because the flag lives in the FAQItem rather
 * than in the view, rebinding a recycled row restores its open or closed state.
 */
package com.renteto.feature.map

import com.renteto.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutLinearTextImageBinding

class FAQsListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Questions and answers are paired by position, so the two lists must keep the same order, and
     * aList needs at least as many entries as qList or init throws.
     */
    private val qList: List<Int> = listOf(
        R.string.sex_offender_map_faqs_questions_0,
        R.string.sex_offender_map_faqs_questions_1,
        R.string.sex_offender_map_faqs_questions_2,
        R.string.sex_offender_map_faqs_questions_3,
        R.string.sex_offender_map_faqs_questions_4,
        R.string.sex_offender_map_faqs_questions_5,
        R.string.sex_offender_map_faqs_questions_6,
        R.string.sex_offender_map_faqs_questions_7,
        R.string.sex_offender_map_faqs_questions_8
    )
    private val aList: List<Int> = listOf(
        R.string.sex_offender_map_faqs_answers_0,
        R.string.sex_offender_map_faqs_answers_1,
        R.string.sex_offender_map_faqs_answers_2,
        R.string.sex_offender_map_faqs_answers_3,
        R.string.sex_offender_map_faqs_answers_4,
        R.string.sex_offender_map_faqs_answers_5,
        R.string.sex_offender_map_faqs_answers_6,
        R.string.sex_offender_map_faqs_answers_7,
        R.string.sex_offender_map_faqs_answers_8
    )
    private val faqList = ArrayList<FAQItem>()

    /**
     * Builds the FAQItem models once; the list never changes afterwards, so positions stay stable.
     */
    init {
        for (i in qList.indices) {
            faqList.add(FAQItem(qList[i], aList[i]))
        }
    }

    class FAQsVH(
        val binding: LayoutLinearTextImageBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return faqList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FAQsVH){
            onBindFAQItem(holder,position)
        }
    }

    private fun onBindFAQItem(holder: FAQsVH, position: Int) {
        // The question goes into subtitleText and the answer into titleText, which is the view
        // that updateItem collapses.
        holder.binding.subtitleText.text = context.getString(faqList[position].q)
        holder.binding.titleText.text = context.getString(faqList[position].a)
        updateItem(faqList[position].expend, holder.binding)
        // The captured position stays valid on click because faqList is never reordered or
        // resized.
        holder.binding.iconView.setOnClickListener { faqItemClick(position, holder, it) }
    }

    private fun faqItemClick(position: Int, holder: FAQsVH, v:View) {
        // Updates the bound views directly rather than through notifyItemChanged, so only the
        // tapped row redraws.
        faqList[position].expend = !faqList[position].expend
        updateItem(faqList[position].expend, holder.binding)
    }

    private fun updateItem(expend:Boolean, binding: LayoutLinearTextImageBinding){
        if(expend){
            binding.titleText.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_arrow_up)
        }else{
            binding.titleText.visibility = View.GONE
            binding.iconView.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : View = layoutInflater.inflate(R.layout.layout_linear_text_image, parent, false)
        val binding = LayoutLinearTextImageBinding.bind(view)
        return FAQsVH(binding,view)
    }

    class FAQItem(
        val q: Int,
        val a: Int,
        var expend: Boolean = false
    )
}
