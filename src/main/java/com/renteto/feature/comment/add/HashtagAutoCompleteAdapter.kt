/*
 * Backs a hashtag dropdown that lists every stored hashtag whenever the typed text contains '#'.
 * Entries come from allHashtags, a private copy of the constructor list, rather than from the
 * ArrayAdapter's own list. getItem and getCount read that copy, and updateData replaces its
 * contents in place.
 */
package com.renteto.feature.comment.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

import app.util.TextFormatUtils

import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.comment.data.HashtagCount

class HashtagAutoCompleteAdapter(context: Context, originalHashtags: List<HashtagCount>) :
    ArrayAdapter<HashtagCount>(context, 0, ArrayList()),
    Filterable {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val allHashtags: MutableList<HashtagCount>
    init {
        allHashtags = originalHashtags.toMutableList()
    }

    /**
     * Both overrides ignore ArrayAdapter's internal list, so the dropdown shows only what
     * allHashtags holds.
     */
    override fun getItem(position: Int): HashtagCount {
        return allHashtags.get(position)
    }

    override fun getCount(): Int {
        return allHashtags.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()

                // Show all hashtags instead of filtering when # is typed
                if (constraint != null && constraint.contains("#")) {
                    results.values = allHashtags
                    results.count = allHashtags.size
                }

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.values != null) {
                    // This refills ArrayAdapter's internal list, which getCount and getItem never
                    // read, so the visible entries still come from allHashtags.
                    clear()
                    addAll(results.values as List<HashtagCount>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: inflater.inflate(R.layout.item_hashtag, parent, false)

        val hashtag: HashtagCount = getItem(position)
        val hashtagName: NBUIFontTextView = view.findViewById(R.id.hashtag_name)
        hashtagName.setText(hashtag.hashtag)

        val hashtagCount: NBUIFontTextView = view.findViewById(R.id.hashtag_count)
        // A count of 0 or less hides the count view. Because rows are reused through convertView,
        // the view is set visible again for each positive count.
        if (hashtag.count > 0) {
            hashtagCount.setVisibility(View.VISIBLE)
            hashtagCount.setText(TextFormatUtils.formatLongCount(hashtag.count.toLong()))
        } else {
            hashtagCount.setVisibility(View.GONE)
        }

        return view
    }

    fun updateData(newData: List<HashtagCount>) {
        // Changes the private copy, not the list first passed to the constructor, and then
        // refreshes the dropdown.
        allHashtags.clear()
        allHashtags.addAll(newData)
        notifyDataSetChanged()
    }
}
