/*
 * Drives an onboarding page where the user picks interest topics. setData builds the header text,
 * wires the two topic layouts and the buttons, then calls loadTopic. loadTopic fetches the topic
 * list, splits it into local and other topics, and seeds selectedList with the ones already marked
 * picked. Each later toggle in either layout adds to or removes from that same list and refreshes
 * the next button. startTime, currentTopicVersion and currentTopicStyle are filled by loadTopic
 * and read by setInterestTopics when next is pressed.
 */
package com.renteto.feature.guide.v1

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.account.GetAllInterestsV1Api
import com.renteto.api.account.SetInterestsV1Api
import com.renteto.data.GlobalDataCache
import com.renteto.data.account.InterestInfoV1
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.guide.trackevent.ObTopicTrackHelper

import events.EventLogger
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import feed.adapter.BaseViewHolder

class SelectTopicsVH(itemView: View?) : NewOBVH(itemView) {

    private val nbIntroView: TextView = findViewById(R.id.news_module_intro)
    private val topicsLocalView: OBTopicWrapLabelLayout = findViewById(R.id.interest_cats_local)
    private val topicsMoreView: OBTopicWrapLabelLayout = findViewById(R.id.interest_cats_more)
    private val nextBtn: TextView = findViewById(R.id.nextBtn)
    private val skipBtn: TextView = findViewById(R.id.skipBtn)
    private val tipView: View = findViewById(R.id.interest_tip)

    //time when the topics were shown
    private var startTime: Long = 0

    //topic version and style reported with the selection
    private var currentTopicVersion = ""
    private var currentTopicStyle: String = ""
    /**
     * Topics currently picked across both layouts; its size drives the next button state and the
     * counts sent to tracking and to the save call.
     */
    private val selectedList = ArrayList<InterestInfoV1>()

    override fun setData() {
        val highlightColor = context.resources.getColor(R.color.topicColor)
        val wholeText = context.getString(R.string.select_topics_new_n)
        val key = context.getString(R.string.pick_more_post)
        val itemHead = SpannableStringBuilder(wholeText)
        // Only the part of the text matching pick_more_post is colored; if that text is absent,
        // indexOf returns -1 and the header is shown without a highlight.
        val indexPick = wholeText.indexOf(key)
        if (indexPick > -1) {
            itemHead.setSpan(
                ForegroundColorSpan(highlightColor), indexPick,
                indexPick + key.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        nbIntroView.text = itemHead
        tipView.visibility = View.GONE
        // Both layouts use the same handler: the callback receives the toggled topic, and its
        // isPicked state decides whether it enters or leaves selectedList.
        topicsLocalView.setListener { v ->
            if (v.isPicked) {
                selectedList.add(v)
            } else {
                selectedList.remove(v)
            }
            setNextButtonStatus()
        }
        topicsMoreView.setListener { v ->
            if (v.isPicked) {
                selectedList.add(v)
            } else {
                selectedList.remove(v)
            }
            setNextButtonStatus()
        }
        topicsLocalView.setHasIcon(true)
        topicsMoreView.setHasIcon(true)
        nextBtn.setOnClickListener {
            ObFlowTrackHelper.trackInterestPageFinish("done", selectedList.size)
            // Saving happens before the flow advances; setInterestTopics does nothing when the
            // selection is empty, and next is disabled in that state once setNextButtonStatus has
            // run.
            setInterestTopics()
            getNewOBInterface()?.nextOBProcess()
        }
        skipBtn.visibility = View.VISIBLE
        skipBtn.setOnClickListener {
            ObFlowTrackHelper.trackInterestPageFinish("skip", selectedList.size)
            // Skip advances without calling setInterestTopics, so no selection is sent to the
            // server.
            getNewOBInterface()?.nextOBProcess()
        }
        loadTopic(null)
    }

    private fun setNextButtonStatus() {
        // Next is enabled only with at least one topic, and the background and text colors switch
        // to match.
        val enabled = !selectedList.isEmpty()

        nextBtn.isEnabled = enabled
        nextBtn.backgroundTintList = if (enabled) {
            ColorStateList.valueOf(context.getColor(R.color.news_interest_onboarding_next_btn_bg_green_color))
        } else {
            ColorStateList.valueOf(context.getColor(R.color.news_interest_onboarding_next_btn_bg_gray_color))
        }
        nextBtn.setTextColor(
            if (enabled)
                context.getColor(R.color.beaver)
            else
                context.getColor(R.color.koala)
        )
    }

    /**
     * load the topic list
     */
    fun loadTopic(onFinish: Runnable?) {
        val activeAccount: ParticleAccount = GlobalDataCache.getInstance().activeAccount

        // Without a positive user id nothing is requested and the method returns before onFinish,
        // so a caller's callback is not run in this case.
        if (activeAccount.userId <= 0) {
            return
        }

        EventLogger.logObFlowPv("Topic Page")

        // The style is fixed to "1" here; it is sent with this request and later reported again by
        // setInterestTopics.
        currentTopicStyle = "1"
        val v1API = GetAllInterestsV1Api(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI) {
                if (task.isSuccessful) {
                    val infoResponses =
                        (task as GetAllInterestsV1Api).interestInfoList
                    if (infoResponses != null) {
                        val localList =
                            infoResponses.filter { it.isLocal }
                        val moreList =
                            infoResponses.filter { !it.isLocal }

                        topicsLocalView.removeAllViews()
                        topicsLocalView.setItems(localList)
                        // selectedList is rebuilt from the server's picked flags, local topics
                        // first, so earlier toggles are dropped on each reload.
                        selectedList.clear()
                        localList.forEach {
                            if (it.isPicked) {
                                selectedList.add(it)
                            }
                        }
                        topicsMoreView.removeAllViews()
                        topicsMoreView.setItems(moreList)
                        moreList.forEach {
                            if (it.isPicked) {
                                selectedList.add(it)
                            }
                        }
                        // Marks when the topics appeared; setInterestTopics subtracts it to report
                        // how long the user took, in milliseconds.
                        startTime = System.currentTimeMillis()

                        // The version of the first topic stands for the whole list; an empty list
                        // gives an empty string.
                        currentTopicVersion = infoResponses.firstOrNull()?.version ?: ""
                        setNextButtonStatus()
                        ObTopicTrackHelper.trackTopicShown(infoResponses)
                    }
                }
                // Runs after every response, successful or not, and after the lists have been
                // updated on success.
                onFinish?.run()
            }
        })
        v1API.setInterestStyle(currentTopicStyle)
        v1API.setDeferredLink()
        v1API.dispatch()
    }

    /**
     * save topics to server
     */
    fun setInterestTopics() {
        if (selectedList.isEmpty()) {
            return
        }

        // Elapsed time since the topics were last shown: for example, shown at 1000 and saved at
        // 6500 gives 5500.
        val diff = System.currentTimeMillis() - startTime

        // No listener is passed, so the outcome of the save is not handled here.
        val setTopicsApi = SetInterestsV1Api(null)
        setTopicsApi.add(selectedList, currentTopicVersion, diff, currentTopicStyle)
        setTopicsApi.dispatch()

        // Two analytics events follow, each tagged with the count and the onboarding source page;
        // the second also carries the joined topic names.
        val setTopicsParams = JsonObject()
        setTopicsParams.addProperty("Number", selectedList.size)
        setTopicsParams.addProperty("Source Page", "onboarding_topic_selection")
        EventRouter.logEventWithDefaults(TrackingEvent2.SET_TOPICS, setTopicsParams)

        val addTabParams = JsonObject()
        addTabParams.addProperty("Number", selectedList.size)
        addTabParams.addProperty("Channel name", getInterestStr(selectedList))
        addTabParams.addProperty("Source Page", "onboarding_topic_selection")
        EventRouter.logEventWithDefaults(TrackingEvent2.ADD_TAB, addTabParams)

        ObTopicTrackHelper.trackTopicSelected(selectedList)
    }

    private fun getInterestStr(interestInfo: List<InterestInfoV1>): String {
        if (CollectionUtils.isEmpty(interestInfo)) {
            return ""
        }
        val stringB = StringBuilder()
        for (info in interestInfo) {
            stringB.append(info.name).append(",")
        }
        // Drops the trailing comma: the names "Sports" and "Food" build "Sports,Food," and return
        // "Sports,Food". The empty check above keeps this from calling substring(0, -1).
        return stringB.substring(0, stringB.length - 1)
    }

    companion object {
        /**
         * Layout factory that inflates item_guide_select_topic and wraps the view in this holder.
         */
        @JvmField
        val TAG = BaseViewHolder.ItemLayout<SelectTopicsVH>(R.layout.item_guide_select_topic) { view ->
            SelectTopicsVH(view)
        }
    }
}
