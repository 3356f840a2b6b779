/*
 * Shows the list screen for one channel passed in the launching Intent, and finishes at once if no
 * channel is supplied. onCreate reads the extras, picks LocalEventFragment for one channel id and
 * RecyclerListFragment for the rest, fills the fragment's argument Bundle and commits it into
 * fragmentContent. Touch events go first to a LiveData that listeners get from
 * getMotionEventLiveData, then to the audio ribbon controller, then to normal dispatch. The "push
 * dialog" source changes click reporting, back navigation and an analytics event sent on destroy.
 * onStart and onStop time each visible stretch for safety-page tracking.
 */
package com.renteto.feature.newslist

import app.telemetry.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.data.channel.Channel
import com.renteto.feature.audio.ui.player.AudioRibbonPlayerController
import com.renteto.feature.content.localevents.LocalEventFragment
import com.renteto.feature.content.weather2.WeatherDetailViewModel
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.map.SafetyMapTracker
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.binding.LayoutFragmentBinding
import org.json.JSONObject
import app.source.SourcePage
import app.process.StringUtils
import touch.MotionEventListener
import app.logging.TaskScheduler
import app.util.JsonUtils

class NewsChannelListActivity : BaseToolbarActivity(), MotionEventListener {
    private var source: String? = null
    private var actionSrc: SourcePage? = null
    private var pushData: PushData? = null
    private var channel: Channel? = null
    private lateinit var binding: LayoutFragmentBinding

    /**
     * Start of the current visible stretch in milliseconds, set in onStart and subtracted in
     * onStop.
     */
    private var mReadStart: Long = 0

    /**
     * Non-null only between getMotionEventLiveData and cancelListener, and while non-null it takes
     * every touch event.
     */
    private var eventLiveData: MutableLiveData<MotionEvent>? = null

    val viewModel: WeatherDetailViewModel by viewModels()

    /**
     * A push click is reported only when push data came with the Intent and the source is not
     * "push dialog".
     */
    private fun logEnter() {
        val pushData = pushData
        if (pushData != null && "push dialog" != source) {
            PushTrackHelper.reportClickPushDoc(pushData, actionSrc)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After normal back handling, HomeActivity is opened when this screen was launched from
        // the push dialog or is the task root, so back does not simply close the task.
        if ("push dialog" == source || isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()

        // set channel action bar title
        var actionBarTitle = intent.getStringExtra("actionBarTitle")
        // A missing or empty title extra becomes an empty title.
        actionBarTitle = if (TextUtils.isEmpty(actionBarTitle)) "" else actionBarTitle
        title = actionBarTitle

        // get Intent Extras
        source = intent.getStringExtra("source")
        channel = intent.getSerializableExtra("channel") as Channel?
        if (channel == null) {
            finish()
            return
        }
        pushData = PushData.fromIntent(intent, "NewsChannelListActivity")
        actionSrc = SourcePage.fromIntent(intent)

        // Create Fragment
        val f: Fragment =
            if ("k122725" == channel!!.id) LocalEventFragment()
            else RecyclerListFragment()
        val args = Bundle()
        args.putInt("source_type", 0)
        args.putSerializable("action_source", SourcePage.STREAM)
        args.putString("channelid", channel?.id)
        args.putString("channelname", channel?.name)
        args.putString("actionBarTitle", channel?.name)
        args.putString("channel_type", channel?.type)
        // A page name that is already set is kept, and one is built from the channel name only
        // when it is empty.
        if (TextUtils.isEmpty(pageName)) {
            pageName = StringUtils.concat("_", channel?.name)
        }
        args.putString("page_name", pageName)
        args.putBoolean("load_content_when_init", true)

        // set zip
        viewModel.setZip(intent.getStringExtra("zipcode"))
        f.arguments = args

        // Bind Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, f)
            .commit()

        AudioRibbonPlayerController.registerAudioController(this)
        logEnter()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Only a push-dialog launch of one specific channel logs this event, and the same JSON is
        // also passed to TaskScheduler.
        if ("push dialog" == source) {
            if ("k122723" == channel?.id) {
                // only report weather here
                val weatherObject = JSONObject()
                JsonUtils.putStringIfNotEmpty(weatherObject, "zip_code", viewModel.zip)
                JsonUtils.putStringIfNotEmpty(weatherObject, "Source Page", source)
                AnalyticsTracker.logEvent("Weather Page", weatherObject, false, false)
                TaskScheduler.scheduleTask(JsonUtils.toJsonElement(weatherObject), "Weather Page", true)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a listener is active the event is stored and consumed, so neither the audio
        // controller nor the views receive it.
        eventLiveData?.let {
            it.value = ev
            return true
        }
        if (AudioRibbonPlayerController.dispatchTouchEvent(ev!!)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getMotionEventLiveData(): LiveData<MotionEvent> {
        // Created lazily, and repeated calls return the same instance until cancelListener clears
        // it.
        if (eventLiveData == null) {
            eventLiveData = MutableLiveData()
        }
        return eventLiveData!!
    }

    override fun cancelListener() {
        eventLiveData = null
    }

    public override fun onStart() {
        super.onStart()
        mReadStart = System.currentTimeMillis()
    }

    public override fun onStop() {
        super.onStop()
        // For example, a start at 10,000 ms and a stop at 25,000 ms report a duration of 15,000
        // ms.
        if (SafetyMapTracker.isSafetyPage(channel?.id)) {
            SafetyMapTracker.trackSafetyPageDuration(
                System.currentTimeMillis() - mReadStart,
                "map icon"
            )
        }
    }
}
