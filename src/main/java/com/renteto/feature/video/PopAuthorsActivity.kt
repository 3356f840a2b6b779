/*
 * Shows a full-screen list of authors taken from the static mAuthors field, which the caller must
 * fill before starting the activity. Each row shows a name, an avatar and a follow button. Tapping
 * a row opens that author's profile and closes the list. Tapping the overlay or the back button
 * just closes it. Follow changes are written back into the same AuthorInfo objects, so the
 * caller's list reflects them.
 */
package com.renteto.feature.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.card.LocalVideoCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityPopAuthorsBinding
import databinding.ItemAuthorBinding

class PopAuthorsActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPopAuthorsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPopAuthorsBinding.inflate(getLayoutInflater())
        val root =
                binding.getRoot()
        setContentView(root)
        // With no author list there is nothing to show, so the activity closes before any adapter
        // or listener is set up.
        if (mAuthors == null) {
            finish()
            return
        }
        // The activity serves as the click listener for every row, and the adapter keeps the
        // shared list itself rather than a copy.
        val adapter = AuthorAdapter(mAuthors!!, this)
        binding.recyclerView.setAdapter(adapter)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)

        binding.overlay.setOnClickListener(View.OnClickListener { view: View? -> finish() })
        binding.backButton.setOnClickListener(View.OnClickListener { view: View? -> finish() })
    }

    override fun onClick(v: View) {
        val tag = v.getTag()
        // Rows carry their AuthorInfo as a view tag, set in setData, so a click on any view
        // without that tag does nothing.
        if (tag is LocalVideoCard.AuthorInfo) {
            val profile = SocialProfile(
                            tag.id,
                            tag.name,
                            tag.icon
                    )
            val intent = IntentBuilder.buildUnifiedMediaProfile(profile,
                            AppTrackProperty.FromSourcePage.ARTICLE.toString())
            startActivity(intent)
            finish()
        }
    }

    /**
     * As an inner class it keeps a reference to the activity; rows come straight from the list by
     * position.
     */
    inner class AuthorAdapter(
        private val list: java.util.ArrayList<LocalVideoCard.AuthorInfo>,
        private val listener: View.OnClickListener
    ) :
        RecyclerView.Adapter<AuthorVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorVH {
            val binding =
                    ItemAuthorBinding.inflate(
                            LayoutInflater.from(parent.getContext())
                    )
            return AuthorVH(binding)
        }

        override fun onBindViewHolder(holder: AuthorVH, position: Int) {
            val info = this.list.get(position)
            holder.setData(info)
            // Holders are recycled, so the listener is set again on each bind.
            holder.itemView.setOnClickListener(this.listener)
        }

        override fun getItemCount(): Int {
            return this.list.size
        }
    }

    inner class AuthorVH(private val binding: ItemAuthorBinding) : RecyclerView.ViewHolder(
            binding.getRoot()
    ) {
        /**
         * Created once per holder and reused across rebinds, so each bind must reset all of its
         * data and its callback.
         */
        private var mBtnFollow: SocialFollowBtnVH? = SocialFollowBtnVH(binding.followButton, SocialFollowBtnVH.Style.ONLY_TEXT)

        fun setData(info: LocalVideoCard.AuthorInfo) {
            itemView.setTag(info)
            binding.nameText.setText(info.name)
            binding.avatar.loadImage(0, 0, info.icon)
            if (mBtnFollow != null) {
                mBtnFollow!!.setShowFollowBtn(true)
                mBtnFollow!!.setData(
                        SocialProfile(
                                info.id,
                                info.name,
                                info.icon
                        )
                                .apply { setFollowed(info.followed) }
                )
                mBtnFollow!!.setChannelName("For you")
                // Both outcomes store the state reported by the button in info. Because the
                // callback is replaced on every bind, only the author currently shown in this row
                // is updated.
                mBtnFollow!!.setCallback(object : SocialFollowBinder.Callback {
                    override fun onSwitchFailed(followed: Boolean) {
                        info.followed = followed
                    }

                    override fun onSwitchSuccess(followed: Boolean) {
                        info.followed = followed
                    }
                })
            }
        }
    }

    companion object {
        /**
         * This field is static and stays set after the activity finishes, so a later launch reuses
         * it unless the caller replaces it.
         */
        var mAuthors: ArrayList<LocalVideoCard.AuthorInfo>? = null
    }
}
