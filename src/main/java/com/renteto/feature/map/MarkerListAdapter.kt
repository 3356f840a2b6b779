package com.renteto.feature.map

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.source.SourcePage
import app.ui.binding.LargeCardBinding
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.MapScatteredPointPlayList
import com.renteto.feature.audio.toNews
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The marker cards of the safety map's detail sheets: the horizontal pager of a cluster (one card
 * a page) and the vertical list of an area. Crime radio points get a play button and their audio
 * bar, other crime points a card that expands to the point's full detail, and sex offender points
 * a card whose photo opens the street image and whose body opens the offender's sheet.
 */
class MarkerListAdapter(
    private val context: Context,
    private val horizontal: Boolean,
    val list: ArrayList<ScatteredPoint>,
    private val viewModel: SafetyMapViewModel,
    private val compact: Boolean = true,
    private val newsListener: OnNewsActionListener? = null,
    private val autoPlay: Boolean = false,
    private val dialog: CustomTouchBottomSheetDialog? = null,
    private val onDismiss: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var playStateJob: Job? = null

    /**
     * Only the first bound radio card plays by itself, and only when the sheet was opened with
     * autoPlay.
     */
    private var autoPlayDone = false

    class CrimeRadioVH(val binding: LargeCardBinding) : RecyclerView.ViewHolder(binding.root)

    class CrimeDetailVH(val binding: LargeCardBinding) : RecyclerView.ViewHolder(binding.root)

    class SexOffenderVH(val binding: LargeCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        val point = list[position]
        return when {
            point.sexOffenderPoint != null -> TYPE_SEX_OFFENDER
            point.isRadio() -> TYPE_CRIME_RADIO
            else -> TYPE_CRIME_DETAIL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LargeCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.large_card, parent, false))
        // ViewPager2 pages must fill the pager.
        if (horizontal) {
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return when (viewType) {
            TYPE_SEX_OFFENDER -> SexOffenderVH(binding)
            TYPE_CRIME_RADIO -> CrimeRadioVH(binding)
            else -> CrimeDetailVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val point = list[position]
        when (holder) {
            is SexOffenderVH -> bindSexOffender(holder.binding, point)
            is CrimeRadioVH -> bindCrimeRadio(holder, point, position)
            is CrimeDetailVH -> bindCrimeDetail(holder.binding, point, position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The radio cards show play or pause as the player goes.
        val owner = context as? LifecycleOwner ?: return
        playStateJob = owner.lifecycleScope.launch {
            viewModel.livePlayState.collect { onLivePlayStateChanged(this@MarkerListAdapter, it) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        playStateJob?.cancel()
        playStateJob = null
    }

    /**
     * The header every crime card shares: category, date, address and the point's icon. The
     * horizontal pager has a collapse button that closes the sheet.
     */
    private fun bindHeader(binding: LargeCardBinding, point: ScatteredPoint) {
        binding.firstText.text = point.category
        binding.secondText.text = point.date
        binding.thirdText.text = point.address
        binding.thumbImage.loadImage(point.markIcon)
        binding.secondIcon.visibility = if (horizontal) View.VISIBLE else View.GONE
        if (horizontal) {
            binding.secondIcon.setImageResource(R.drawable.ic_arrow_down)
            binding.secondIcon.setOnClickListener { onHorizontalCollapseClick(this, it) }
        }
        // Taps on the card body stay in the card, so they don't reach the sheet's outside.
        binding.root.setOnClickListener { onEmptyClick(it) }
    }

    /**
     * The detail rows: description, case number, agency and image. A compact card shows them only
     * once expanded.
     */
    private fun bindDetail(binding: LargeCardBinding, point: ScatteredPoint) {
        val expanded = !compact || point.verticalExpanded
        binding.fourthText.text = point.desc
        binding.fifthText.text = point.caseNumber
        binding.sixthText.text = point.agency
        binding.secondRow.visibility = if (expanded && point.desc.isNotBlank()) View.VISIBLE else View.GONE
        binding.thirdRow.visibility = if (expanded && point.caseNumber.isNotBlank()) View.VISIBLE else View.GONE
        binding.fourthRow.visibility = if (expanded && point.agency.isNotBlank()) View.VISIBLE else View.GONE
        if (expanded && !point.image.isNullOrBlank()) {
            binding.bigImage.visibility = View.VISIBLE
            binding.bigImage.loadImage(point.image)
        } else {
            binding.bigImage.visibility = View.GONE
        }
        binding.dividerView.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.eighthText.text = point.correctCount.toString()
        binding.ninthText.text = point.incorrectCount.toString()
        binding.fifthRow.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    private fun bindCrimeDetail(binding: LargeCardBinding, point: ScatteredPoint, position: Int) {
        bindHeader(binding, point)
        bindDetail(binding, point)
        binding.progressBar.visibility = View.GONE
        binding.sixthRow.visibility = View.GONE
        binding.seventhRow.visibility = View.GONE
        binding.frameContainer.visibility = View.GONE
        binding.firstIcon.visibility = if (compact) View.VISIBLE else View.GONE
        if (compact) {
            binding.firstIcon.setImageResource(if (point.verticalExpanded) R.drawable.ic_data_collapse else R.drawable.ic_data_expand)
            binding.firstRow.setOnClickListener { onCrimeDetailExpandClick(this, position, binding, it) }
        }
    }

    private fun bindCrimeRadio(holder: CrimeRadioVH, point: ScatteredPoint, position: Int) {
        val binding = holder.binding
        bindHeader(binding, point)
        bindDetail(binding, point)
        binding.progressBar.visibility = View.GONE
        binding.seventhText.text = point.transcript.orEmpty()
        binding.sixthRow.visibility = if (point.transcript.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.seventhRow.visibility = View.VISIBLE
        val news = point.toNews()
        binding.firstIcon.visibility = View.VISIBLE
        binding.firstIcon.setImageResource(if (isPlaying(point)) R.drawable.ic_audio_pause else R.drawable.ic_audio_play)
        if (news != null) {
            binding.firstIcon.setOnClickListener { onAudioPlayClick(news, it) }
            // The point's reactions, comments and share, as on a feed card.
            binding.frameContainer.visibility = View.VISIBLE
            val bar = binding.frameContainer.getChildAt(0) as? NewsCardEmojiBottomBar
                ?: (LayoutInflater.from(context).inflate(R.layout.news_card_bottom_bar, binding.frameContainer, false) as NewsCardEmojiBottomBar)
                    .also { binding.frameContainer.addView(it) }
            bar.bind(news, position, SourcePage.CRIME_MAP, newsListener, null, motionEventListener = dialog)
        } else {
            binding.frameContainer.visibility = View.GONE
        }
        // The transcript and audio come with the point's detail; the first radio card of an
        // autoPlay sheet loads it and starts playing.
        if (autoPlay && !autoPlayDone) {
            autoPlayDone = true
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getScatteredPointDetail(point.id, { binding.progressBar.visibility = View.GONE }) {
                onCrimeRadioPointsLoaded(point, this, holder, position, it)
            }
        }
    }

    private fun bindSexOffender(binding: LargeCardBinding, point: ScatteredPoint) {
        val sexOffender = point.sexOffenderPoint ?: return
        binding.firstText.text = sexOffender.name
        binding.secondText.text = listOf(sexOffender.sex, sexOffender.age).filter { it.isNotBlank() }.joinToString(" | ")
        binding.thirdText.text = point.address
        binding.thumbImage.loadImage(sexOffender.image)
        binding.thumbImage.setOnClickListener(SexOffenderPointClickListener(sexOffender, this))
        binding.root.setOnClickListener { onSexOffenderDetailClick(this, sexOffender, it) }
        binding.firstIcon.visibility = View.GONE
        binding.secondIcon.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.bigImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.frameContainer.visibility = View.GONE
        for (row in listOf(binding.secondRow, binding.thirdRow, binding.fourthRow, binding.fifthRow, binding.sixthRow, binding.seventhRow)) {
            row.visibility = View.GONE
        }
    }

    private fun isPlaying(point: ScatteredPoint): Boolean {
        val card = AudioPodcastPlayList.getCurrentEpisode()?.card
        return card is ScatteredPoint && card.id == point.id && AudioPodcastPlayer.isPlaying()
    }

    private fun findActivity(): AppCompatActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    companion object {
        const val TYPE_CRIME_DETAIL = 0
        const val TYPE_CRIME_RADIO = 1
        const val TYPE_SEX_OFFENDER = 2

        /**
         * The pager's collapse button closes the sheet.
         */
        @JvmStatic
        fun onHorizontalCollapseClick(adapter: MarkerListAdapter, view: View) {
            adapter.onDismiss?.invoke()
        }

        /**
         * Consumes taps on a card body.
         */
        @JvmStatic
        fun onEmptyClick(view: View) {
        }

        @JvmStatic
        fun onNoOpClick(view: View) {
        }

        /**
         * A compact card expands to its detail, which is loaded once; a second tap folds it.
         */
        @JvmStatic
        fun onCrimeDetailExpandClick(adapter: MarkerListAdapter, position: Int, binding: LargeCardBinding, view: View) {
            if (position !in adapter.list.indices) return
            val point = adapter.list[position]
            if (point.verticalExpanded) {
                point.verticalExpanded = false
                adapter.notifyItemChanged(position)
                return
            }
            binding.progressBar.visibility = View.VISIBLE
            adapter.viewModel.getScatteredPointDetail(point.id, {
                binding.progressBar.visibility = View.GONE
            }, MarkerScatteredPointsFunction(binding, adapter, position) as (ScatteredPointsList) -> Unit)
        }

        @JvmStatic
        fun onCrimeDetailPointsLoaded(adapter: MarkerListAdapter, position: Int, binding: LargeCardBinding, result: ScatteredPointsList): Any {
            binding.progressBar.visibility = View.GONE
            val detail = result.list.firstOrNull()
            if (position !in adapter.list.indices) return Unit
            if (detail != null && detail.id == adapter.list[position].id) {
                adapter.list[position] = detail
            }
            adapter.list[position].verticalExpanded = true
            adapter.notifyItemChanged(position)
            return Unit
        }

        /**
         * The radio point's detail brings its audio and transcript; the point is then played.
         */
        @JvmStatic
        fun onCrimeRadioPointsLoaded(point: ScatteredPoint, adapter: MarkerListAdapter, holder: CrimeRadioVH, position: Int, result: ScatteredPointsList): Any {
            holder.binding.progressBar.visibility = View.GONE
            val detail = result.list.firstOrNull { it.id == point.id } ?: point
            if (position in adapter.list.indices && adapter.list[position].id == point.id) {
                adapter.list[position] = detail
            }
            val news = detail.toNews() ?: return Unit.also { adapter.notifyItemChanged(position) }
            adapter.viewModel.playNews(adapter.context, news, detail)
            adapter.notifyItemChanged(position)
            return Unit
        }

        @JvmStatic
        fun onLivePlayStateChanged(adapter: MarkerListAdapter, isPlaying: Boolean): Any {
            adapter.list.forEachIndexed { index, point ->
                if (point.isRadio()) {
                    adapter.notifyItemChanged(index)
                }
            }
            return Unit
        }

        /**
         * Plays a radio point's audio, or pauses it when it is the one playing.
         */
        @JvmStatic
        fun onAudioPlayClick(news: News, view: View) {
            MapScatteredPointPlayList.addPlayList(news)
            AudioPodcastPlayer.togglePlay(news, "click_map_point")
        }

        @JvmStatic
        fun onSexOffenderPhotoClick(adapter: MarkerListAdapter, point: SexOffenderPoint, view: View) {
            // With a blank image URL, a tap does nothing.
            if (point.image.isBlank()) {
                return
            }
            val intent = Intent(adapter.context, StreetImgActivity::class.java)
            intent.putExtra("url", point.image)
            intent.putExtra("hide_desc", true)
            adapter.context.startActivity(intent)
        }

        /**
         * Opens the offender's full sheet over the list.
         */
        @JvmStatic
        fun onSexOffenderDetailClick(adapter: MarkerListAdapter, point: SexOffenderPoint, view: View) {
            val scatteredPoint = adapter.list.firstOrNull { it.sexOffenderPoint === point } ?: return
            val activity = adapter.findActivity() ?: return
            MarkerSexOffenderDetailBottomFragment.show(activity.supportFragmentManager, scatteredPoint, true) { }
        }
    }
}
