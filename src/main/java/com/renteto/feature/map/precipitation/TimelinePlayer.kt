/*
 * A compound view that combines a play button, a timeline seek bar and a circular download
 * indicator, and draws the timestamp of the selected frame above the seek bar. setData must run
 * before anything else: it stores the timestamps, resets to a paused waiting state and wires the
 * seek bar and button listeners. While waiting, the first play click swaps the button for the
 * progress circle, and the caller fills that with setDownloadProgress and ends it through
 * setWait(false). Each seek bar move calls setPlayProgress, which redraws the label for the new
 * index.
 */
package com.renteto.feature.map.precipitation

import com.renteto.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.feature.map.precipitation.widget.TimelineSeekbar
import com.renteto.feature.widgets.CircleProgress
import fonts.FontUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.work3.DisplayUtils

class TimelinePlayer @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var seekBar: TimelineSeekbar
    private lateinit var playBtn: ImageView
    private lateinit var progressBar: CircleProgress
    /**
     * UTC timestamps indexed by seek bar progress; null until setData runs, and onDraw skips the
     * label while it is null or empty.
     */
    private var times: List<String>? = null

    private val timePaint: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * isPlay tracks which icon is shown; isWait means frames are not ready, so the progress circle
     * replaces the play button once setWait(true) runs.
     */
    private var isPlay: Boolean = false
    private var isWait: Boolean = false

    init {
        // A ViewGroup skips onDraw by default, so without this the time label would never be
        // painted.
        setWillNotDraw(false)
        init()
    }

    private fun drawTimeMark(canvas: Canvas) {
        val bounds = Rect()
        // Progress stays within the list because setData sets the seek bar max to the last index.
        val curTimeStr = times!![seekBar.progress]
        // Text in the form yyyy-MM-ddTHH:mm:ssZ is read as UTC and rendered as weekday, 12-hour
        // time, AM/PM marker and zone name in Pacific time, then upper-cased.
        val input: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        input.timeZone = TimeZone.getTimeZone("UTC")
        val output: DateFormat = SimpleDateFormat("EEE hh:mm aa z")
        output.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        var formattedTime = ""
        try {
            val oneWay = input.parse(curTimeStr)
            if (oneWay != null) {
                formattedTime = output.format(oneWay)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        formattedTime = formattedTime.uppercase(Locale.getDefault())
        timePaint.getTextBounds(formattedTime, 0, formattedTime.length, bounds)
        timePaint.textSize = DisplayUtils.dpToPx(12).toFloat()
        // Centered over the seek bar, which starts right after the play button
        val px = playBtn.width + seekBar.width / 2f
        // The baseline sits 18 dp above the vertical centre, which places the label over the
        // track.
        canvas.drawText(formattedTime, px, height / 2f - DisplayUtils.dpToPx(18), timePaint)
    }

    private fun init() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_timeline_player, this)
        seekBar = rootView.findViewById(R.id.v_seekbar)
        playBtn = rootView.findViewById(R.id.iv_play)
        progressBar = rootView.findViewById(R.id.pb_download)
        val typeface = FontUtils.getTypeface(resources, resources.getString(R.string.fontFamily_medium))
        timePaint.textAlign = Paint.Align.CENTER
        timePaint.color = ContextCompat.getColor(context, R.color.black700)
        timePaint.typeface = typeface
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!CollectionUtils.isEmpty(times)) {
            drawTimeMark(canvas)
        }
    }

    /**
     * Installs a fresh set of listeners on every call; index becomes both the seek bar position
     * and its current-time marker.
     */
    fun setData(list: List<String>, index: Int, listener: OnPlaySeekbarActionListener?) {
        this.times = list
        // Starting in the waiting state makes the first play click begin the download phase rather
        // than playback.
        isWait = true
        setPlay(false)
        // For a list of 10 timestamps the max is 9, so the last frame is reachable.
        seekBar.setMax(list.size - 1)
        seekBar.progress = index
        seekBar.setCurTimeIndex(index)
        seekBar.setOnChangeListener(object : TimelineSeekbar.OnChangeListener {
            override fun onProgressChanged(seekbar: TimelineSeekbar?, progress: Int, fromUser: Boolean) {
                this@TimelinePlayer.setPlayProgress(progress)
            }
            override fun onTrackingTouchStart(seekbar: TimelineSeekbar?) {
                // Touching the bar during playback simulates a button click, which pauses and
                // notifies the listener, subject to the 500 ms click filter.
                if (isPlay) {
                    playBtn.performClick()
                }
            }

            override fun onTrackingTouchFinish(seekbar: TimelineSeekbar?) {
                // The listener learns the chosen index only when the drag ends, not on every move.
                listener?.onStopTouchSeekbar(seekbar!!.progress)
            }
        })
        // Clicks within 500 ms of the previous one are ignored
        var lastClickTime = 0L
        playBtn.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 500L) {
                return@setOnClickListener
            }
            lastClickTime = now
            // Trace while waiting: isPlay goes false to true, setWait(true) shows the progress
            // circle, and the listener receives (true, true). After the caller clears the wait
            // state, clicks simply toggle play and pause.
            setPlay(!isPlay)
            if (isWait) {
                setWait(true)
                setPlay(true)
            }
            listener?.onClickPlayBtn(isPlay, isWait)
        }
        invalidate()
    }

    fun setDownloadProgress(downloaded: Int, total: Int) {
        // The max is updated only when the total changes.
        if (total != progressBar.max) {
            progressBar.setMax(total)
        }
        progressBar.setProgress(downloaded)
    }

    fun setPlay(play: Boolean) {
        isPlay = play
        playBtn.setImageResource(if (isPlay) R.drawable.ic_map_timeline_pause else R.drawable.ic_map_timeline_play)
    }

    fun setPlayProgress(progress: Int) {
        seekBar.setProgress(progress)
        invalidate()
    }

    fun setWait(wait: Boolean) {
        isWait = wait
        // The play button and the progress circle are never visible together.
        playBtn.visibility = if (isWait) GONE else VISIBLE
        progressBar.visibility = if (isWait) VISIBLE else GONE
    }

    /**
     * Callbacks for the host; the wait flag tells it whether frames still have to be loaded before
     * playback.
     */
    interface OnPlaySeekbarActionListener {
        fun onStopTouchSeekbar(progress: Int)

        fun onClickPlayBtn(play: Boolean, wait: Boolean)
    }
}
