/*
 * Hosts the crime radio list page in Compose and reports when audio is entered and left, for the
 * current episode or else the first playlist item. onCreate asks the view model for the list, sets
 * the page content and then reports entry. onNewIntent reports entry again.
 */
package com.renteto.feature.audio.radio

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.infra.ui.BaseToolbarActivity

class RadioListActivity : BaseToolbarActivity() {
    val viewModel: RadioViewModel by viewModels()
    private var sourceNews: News? = null
    private var mStartTime: Long = 0
    private var mDuration = 0

    override fun finish() {
        super.finish()
        overridePendingTransition(
            0,
            2130772053
        )
    }

    /**
     * Reports entering audio for the current episode, or for the first item of the
     * playlist when there is none.
     */
    fun init() {
        val list = AudioPodcastPlayList
        sourceNews = list.getCurrentEpisode()
        if (sourceNews == null) {
            sourceNews = list.firstOrNull()
        }
        sourceNews?.let {
            AudioPodcastEventTracker.reportEnterAudio(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateList()
        setContent {
            CrimeRadioListPage(viewModel)
        }
        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    /**
     * mDuration adds up every span from resume to pause over the activity's life, so each leave
     * report carries the running total. For example, resuming at 1000 and pausing at 4000 gives
     * 3000, and resuming at 10000 and pausing at 12000 then reports 5000.
     */
    override fun onPause() {
        super.onPause()
        if (mStartTime > 0) {
            mDuration += (System.currentTimeMillis() - mStartTime).toInt()
            mStartTime = System.currentTimeMillis()
        }
        sourceNews?.let {
            AudioPodcastEventTracker.reportLeaveAudio(it, mDuration.toLong())
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks when the current visible span began.
        mStartTime = System.currentTimeMillis()
    }
}
