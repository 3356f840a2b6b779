/*
 * Fills the scrollable detail section of the offender sheet from one SexOffenderPoint. onBind
 * writes each single-value field or hides its row when the value is blank. Addresses are built as
 * one numbered string and aliases as one comma-joined string, and one RelativeTextBinding row is
 * inflated for each conviction and each marking. A tap on the image opens StreetImgActivity, and a
 * tap on layout12 walks the context chain to an AppCompatActivity and shows
 * SexOffenderReportFragment there. The bottom fragment builds this holder directly around its
 * footer binding and calls onBind once.
 */
package com.renteto.feature.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.RelativeTextBinding
import app.ui.binding.ScrollViewBinding

class MarkerSexOffenderDetailVH(
    val binding: ScrollViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun onBind(context: Context, sexOffenderPoint: SexOffenderPoint) {
        binding.text7.text = sexOffenderPoint.name
        binding.image.loadImage(sexOffenderPoint.image)
        binding.image.setOnClickListener { openStreetImage(context, sexOffenderPoint, it) }
        // layout13 holds both sex (text10) and age (text1), so it is hidden only when both are
        // blank. The divider is hidden when either one is blank, so it shows only when both are
        // present.
        if (sexOffenderPoint.sex.isBlank() && sexOffenderPoint.age.isBlank()) {
            binding.layout13.visibility = View.GONE
        }
        if (sexOffenderPoint.sex.isBlank()) {
            binding.text10.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.text10.text = sexOffenderPoint.sex
        }
        if (sexOffenderPoint.age.isBlank()) {
            binding.text1.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.text1.text = sexOffenderPoint.age
        }
        if (sexOffenderPoint.weight.isBlank()) {
            binding.layout14.visibility = View.GONE
        } else {
            binding.text11.text = sexOffenderPoint.weight
        }
        if (sexOffenderPoint.height.isBlank()) {
            binding.layout7.visibility = View.GONE
        } else {
            binding.text6.text = sexOffenderPoint.height
        }
        if (sexOffenderPoint.eye.isBlank()) {
            binding.layout4.visibility = View.GONE
        } else {
            binding.text3.text = sexOffenderPoint.eye
        }
        if (sexOffenderPoint.hair.isBlank()) {
            binding.layout6.visibility = View.GONE
        } else {
            binding.text5.text = sexOffenderPoint.hair
        }
        if (sexOffenderPoint.race.isBlank()) {
            binding.layout11.visibility = View.GONE
        } else {
            binding.text9.text = sexOffenderPoint.race
        }
        // This check uses isNotEmpty rather than isBlank, so a whitespace-only type still shows
        // the row. This is the only row whose visibility is set in both branches.
        if (sexOffenderPoint.offenderType.isNotEmpty()) {
            binding.layout10.visibility = View.VISIBLE
            binding.text8.text = sexOffenderPoint.offenderType
        } else {
            binding.layout10.visibility = View.GONE
        }
        // There is no else branch here or for the aliases, convictions and markings, so when a
        // list is empty its row keeps the visibility set in the layout.
        if (sexOffenderPoint.frequentAddress.isNotEmpty()) {
            binding.layout5.visibility = View.VISIBLE
            var text = ""
            // For example, ["A", "B"] builds "1. A\n2. B": the first entry has no leading newline
            // and each later one starts a new numbered line.
            sexOffenderPoint.frequentAddress.forEachIndexed { index, address ->
                text = "$text${if (index == 0) "1. " else "\n${index + 1}. "}$address"
            }
            binding.text4.text = text
        }
        if (sexOffenderPoint.aliases.isNotEmpty()) {
            binding.layout1.visibility = View.VISIBLE
            var text = ""
            // A separator is added after every entry except the last, so ["X", "Y", "Z"] becomes
            // "X, Y, Z" and a single alias has no comma.
            sexOffenderPoint.aliases.forEachIndexed { index, alias ->
                text = text + alias + (if (index != sexOffenderPoint.aliases.lastIndex) ", " else "")
            }
            binding.text2.text = text
        }
        val inflater = LayoutInflater.from(context)
        if (sexOffenderPoint.convictions.isNotEmpty()) {
            binding.layout3.visibility = View.VISIBLE
            // Rows are appended after any children layout2 already has; nothing is cleared first.
            sexOffenderPoint.convictions.forEachIndexed { index, conviction ->
                RelativeTextBinding.inflate(inflater).apply {
                    titleText.text = conviction
                    binding.layout2.addView(root)
                }
            }
        }
        if (sexOffenderPoint.markings.isNotEmpty()) {
            binding.layout9.visibility = View.VISIBLE
            sexOffenderPoint.markings.forEachIndexed { index, marking ->
                RelativeTextBinding.inflate(inflater).apply {
                    titleText.text = marking
                    binding.layout8.addView(root)
                }
            }
        }
        binding.layout12.setOnClickListener { showReport(context, sexOffenderPoint, it) }
    }

    private fun openStreetImage(context: Context, point: SexOffenderPoint, view: View) {
        // With a blank image URL the tap does nothing and no activity starts.
        if (point.image.isBlank()) {
            return
        }
        val intent = Intent(context, StreetImgActivity::class.java)
        intent.putExtra("url", point.image)
        intent.putExtra("hide_desc", true)
        context.startActivity(intent)
    }

    private fun showReport(context: Context, point: SexOffenderPoint, view: View) {
        // Unwrap the context until the hosting activity is found
        var context = context
        // Each pass steps to baseContext until an AppCompatActivity is found. If the chain reaches
        // a context that is not a ContextWrapper, the loop ends and the exception below is thrown.
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                val fragmentManager = context.getSupportFragmentManager()
                SexOffenderReportFragment.show(fragmentManager, point)
                return
            } else {
                context = context.baseContext
            }
        }
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }
}
