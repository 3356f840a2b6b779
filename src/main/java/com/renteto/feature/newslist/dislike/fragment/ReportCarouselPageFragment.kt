package com.renteto.feature.newslist.dislike.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.common.web.WebBottomSheetFragment
import com.renteto.feature.newslist.dislike.UserFeedbackViewModel
import com.renteto.feature.newslist.dislike.view.FeedbackListAdapter
import app.ui.binding.LayoutCardListBinding

private const val ARG_POSITION = "position"

class ReportCarouselPageFragment : Fragment() {
    /**
     * requireParentFragment ties the view model to the hosting ReportBottomSheetFragment, so a
     * choice made on one page is seen on the others; this fragment must be created as a child of
     * that parent.
     */
    private val userFeedbackViewModel: UserFeedbackViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Null until onCreate reads the arguments; without arguments it stays null, so the page gets
     * the invalid title, no back arrow and the page-2 branch below.
     */
    private var position: Int? = null
    var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt gives 0 when the key is absent, so a bundle without a position behaves as
            // page 0.
            position = it.getInt(ARG_POSITION)
            source = it.getString("source")
        }
    }

    private lateinit var binding: LayoutCardListBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutCardListBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chosen once here; only page 1's title is kept in step with later menu changes by the
        // observer below.
        val title = when (position) {
            0 -> getString(R.string.content_report_reason_title)
            // The title names the reason chosen on page 0. An observer below keeps it current
            // when the menu changes.
            1 -> getString(
                R.string.content_report_second_level_title,
                userFeedbackViewModel.curFeedbackMenu.value?.name
            )
            2 -> getString(R.string.content_report_third_level_title)
            else -> "invalid"
        }

        binding.summaryText.text = title
        if (position == 1) {
            userFeedbackViewModel.curFeedbackMenu.observe(viewLifecycleOwner) {
                binding.summaryText.text =
                    getString(R.string.content_report_second_level_title, it?.name)
            }
        }
        // The back arrow shows only on pages 1 and 2, since page 0 has no earlier page.
        binding.imageView.isVisible = position == 1 || position == 2
        binding.imageView.setOnClickListener {
            userFeedbackViewModel.onBack()
        }
        when (position) {
            0, 1 -> {
                binding.recyclerView.isVisible = true
                binding.constraintLayout.isVisible = false

                // A tap on a row passes that item to the view model's onNext.
                val adapter = FeedbackListAdapter(userFeedbackViewModel::onNext)
                if (position == 0) {
                    // Pages 0 and 1 share the list layout but observe different item lists.
                    userFeedbackViewModel.firstLevelFeedbackItems.observe(viewLifecycleOwner) { items ->
                        adapter.loadData(items)
                    }
                } else {
                    userFeedbackViewModel.secondLevelFeedbackItems.observe(viewLifecycleOwner) { items ->
                        adapter.loadData(items)
                    }
                }

                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }
            else -> {
                binding.recyclerView.isVisible = false
                binding.constraintLayout.isVisible = true

                // A null or empty item list on the chosen menu hides the card and puts a fixed
                // standards link in the title; otherwise the card shows and the sub-menu observer
                // fills in the title.
                userFeedbackViewModel.curFeedbackMenu.observe(viewLifecycleOwner) {
                    binding.subtitleText.text = it?.name
                    binding.footerText.text =
                        getString(R.string.content_report_second_level_title, it?.name)

                    if (it?.items.isNullOrEmpty()) {
                        binding.cardView.isVisible = false
                        binding.titleText.text = Html.fromHtml(
                            getString(
                                R.string.third_level_report_title,
                                "https://www.portal.example/community-standards"
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        // LinkMovementMethod makes the anchors in the HTML text clickable.
                        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.cardView.isVisible = true
                    }
                }

                // Shows the chosen sub-menu's name and builds the title from its link.
                userFeedbackViewModel.curFeedbackSubMenu.observe(viewLifecycleOwner) {
                    binding.timeText.text = it?.name
                    binding.titleText.text = Html.fromHtml(
                        getString(R.string.third_level_report_title, it?.link),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                }

                binding.actionButton.setOnClickListener {
                    // The news comes from the parent's arguments and is null if the parent is not
                    // a ReportBottomSheetFragment; the source comes from this page's own
                    // arguments.
                    val news = (parentFragment as? ReportBottomSheetFragment)?.news
                    userFeedbackViewModel.submitFeedback(
                        news,
                        source,
                        arguments?.getString("pushId")
                    )
                }
                // LiveData hands its latest value to a new observer, so a true value that is
                // already set is acted on as soon as this page starts observing.
                userFeedbackViewModel.feedbackSubmitted.observe(viewLifecycleOwner) {
                    if (it) {
                        // remove if the article is reported
                        val fragment = parentFragment as? ReportBottomSheetFragment
                        // Removes the article by its docid before the sheet closes.
                        fragment?.dislikeDialogListener?.removeReportedArticle(fragment.news?.docid)
                        fragment?.dismiss()

                        // copyright
                        if (userFeedbackViewModel.curFeedbackSubMenu.value?.id ==
                            "copyright-infringement"
                        ) {
                            val webParam = NBWebActivity.WebParams.create(
                                "https://www.portal.example/terms#Guidelines-for-Local-Listings-and-Community-Resources"
                            )
                            val webDialog = WebBottomSheetFragment()
                            webDialog.arguments = Bundle().apply {
                                putSerializable("param", webParam)
                            }
                            // Shown on the activity's fragment manager, because the parent sheet
                            // has just been dismissed.
                            webDialog.show(requireActivity().supportFragmentManager, "NB_WEB_BOTTOM_DIALOG")
                        } else {
                            val dialog = ConfirmSubmitBottomSheetDialogFragment()
                            // dialog.tag is still null before show, so this sheet is added without
                            // a tag.
                            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int, source: String?, pushId: String?) =
            ReportCarouselPageFragment().apply {
                // Position, source and pushId go in the arguments so a page the system re-creates
                // restores them in onCreate.
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putString("source", source)
                    putString("pushId", pushId)
                }
            }
    }
}
