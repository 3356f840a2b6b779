/*
 * Shows a poll's comment list by handing its launch extras to a fragment. onCreate inflates the
 * layout, sets a title and a tinted back icon that calls onBackPressed, then copies the news,
 * article_poll and doc_id extras into the fragment's arguments and adds it to frame_layout.
 */
package com.renteto.feature.newsdetail.poll

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.renteto.data.ArticlePoll
import com.renteto.R
import d10.o_2
import fr.m_2

class PollCommentListActivity : o_2() {
    lateinit var binding: m_2

    private val fragmentTag = "poll_comment_list_fragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = m_2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.b.c.apply {
            setTitle(R.string.poll_comments_title)
            setNavigationIcon(R.drawable.ic_nbui_chevron_left_line)

            // The icon drawable is tinted with the primary text colour and set back, so the arrow
            // follows the theme.
            navigationIcon?.let { drawable ->
                drawable.setTint(ContextCompat.getColor(context, R.color.textColorPrimary))
                navigationIcon = drawable
            }

            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // The launching Intent must carry an ArticlePoll under article_poll; this non-null cast
        // throws if it is absent.
        val articlePoll = intent.getSerializableExtra("article_poll") as ArticlePoll

        val frag = rv.o_2()
        val args = Bundle()
        args.putSerializable(
            "news",
            intent.getSerializableExtra("news")
        )
        args.putSerializable(
            "article_poll",
            articlePoll
        )
        args.putString("doc_id",intent.getStringExtra("doc_id"))
        frag.arguments = args
        // Added only on first create; after recreation the restored fragment under this tag
        // is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.frame_layout,
                    frag,
                    fragmentTag
                )
                .commit()
        }
    }
}
