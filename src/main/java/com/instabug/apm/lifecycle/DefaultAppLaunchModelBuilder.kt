/*
 * Turns the launch stages recorded in an AppLaunchDataRepository into an AppLaunchCacheModel, or
 * returns null when no ACTIVITY_START stage exists. The launch type string picks a fill routine
 * that sets startTime, duration and an attribute map. The attribute builders are layered: the
 * activity-start builder creates the map, the activity-creation builder adds to it, and the
 * app-creation builder adds to that. A cold launch therefore carries three stage timing pairs, a
 * warm launch two and a hot launch one.
 */
package com.instabug.apm.lifecycle

import com.instabug.apm.cache.model.AppLaunchCacheModel
import com.instabug.apm.model.AppLaunchStage
import com.instabug.apm.model.AppLaunchStageType

class DefaultAppLaunchModelBuilder : AppLaunchModelBuilder {

    private fun buildActivityCreationAttributes(
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String?, String?> {
        // Starts from the activity-start map, so warm and cold attributes always include the
        // ACTIVITY_START pair.
        val attributes = buildActivityStartAttributes(appLaunchStages, appLaunchDataRepository)
        val activityCreationStartStage = appLaunchStages[AppLaunchStageType.ACTIVITY_CREATION]
        appendStageStartTimingAttributes(
            stagePrefix = "ac_on_c_mus",
            stage = activityCreationStartStage,
            attributes = attributes
        )

        return attributes
    }

    private fun appendStageStartTimingAttributes(
        stagePrefix: String,
        stage: AppLaunchStage?,
        attributes: MutableMap<String?, String?>
    ) {
        // Each stage writes two keys, e.g. prefix "ac_on_st_mus" gives "ac_on_st_mus_st" for
        // startTime and "ac_on_st_mus" for startTimeMicros.
        val startTimeKey = "${stagePrefix}_st"
        val startTimeMicroKey = stagePrefix
        // A missing stage still writes both keys, with the value "0".
        attributes[startTimeKey] = (stage?.startTime ?: 0L).toString()
        attributes[startTimeMicroKey] = (stage?.startTimeMicros ?: 0L).toString()
    }


    private fun buildActivityStartAttributes(
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String?, String?> {
        // The only place a map is created; every other builder mutates this instance.
        val attributes = hashMapOf<String?, String?>()
        val activityStartStage = appLaunchStages[AppLaunchStageType.ACTIVITY_START]
        appendStageStartTimingAttributes(
            stagePrefix = "ac_on_st_mus",
            stage = activityStartStage,
            attributes = attributes
        )

        // Added only for early launches; otherwise the key is absent.
        if (appLaunchDataRepository.isEarlyLaunch) {
            attributes["eal_mus"] = "0"
        }

        return attributes
    }

    private fun buildAppCreationAttributes(
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String?, String?> {
        val attributes = buildActivityCreationAttributes(appLaunchStages, appLaunchDataRepository)
        val applicationCreationStage = appLaunchStages[AppLaunchStageType.APP_CREATION]
        appendStageStartTimingAttributes(
            stagePrefix = "ap_on_c_mus",
            stage = applicationCreationStage,
            attributes = attributes
        )

        return attributes
    }

    override fun createAppLaunchModel(
        screenName: String,
        type: String,
        appLaunchDataRepository: AppLaunchDataRepository
    ): AppLaunchCacheModel? {
        // Copies the stages once so that every lookup below reads the same snapshot.
        val appLaunchStages = appLaunchDataRepository.appLaunchStages.toMap()
        val startActionStage = appLaunchStages[AppLaunchStageType.ACTIVITY_START]
        // With no ACTIVITY_START stage no model is built, so the hot path always has its stage.
        if (startActionStage == null) {
            return null
        }

        val model = AppLaunchCacheModel()
        model.screenName = screenName
        model.type = type
        // Any other type string returns a model with only screenName and type set.
        when (type) {
            "hot" -> fillHotLaunchModel(model, appLaunchStages, appLaunchDataRepository)
            "cold" -> fillColdLaunchModel(model, appLaunchStages, appLaunchDataRepository)
            "warm" -> fillWarmLaunchModel(model, appLaunchStages, appLaunchDataRepository)
        }
        return model
    }

    private fun fillColdLaunchModel(
        model: AppLaunchCacheModel,
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        val appCreationStartActionStage = appLaunchStages[AppLaunchStageType.APP_CREATION]
        // A cold launch spans from APP_CREATION to the end of ACTIVITY_START.
        val activityCreationEndActionStage = appLaunchStages[AppLaunchStageType.ACTIVITY_START]
        setLaunchTimings(model, appCreationStartActionStage, activityCreationEndActionStage)
        model.attributes = buildAppCreationAttributes(appLaunchStages, appLaunchDataRepository)
    }

    private fun fillHotLaunchModel(
        model: AppLaunchCacheModel,
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        val activityStartStage = appLaunchStages[AppLaunchStageType.ACTIVITY_START]
        // The same stage is passed as both start and end, so the duration is that stage's endTime
        // minus its own timeOffset.
        setLaunchTimings(model, activityStartStage, activityStartStage)
        model.attributes = buildActivityStartAttributes(appLaunchStages, appLaunchDataRepository)
    }

    private fun fillWarmLaunchModel(
        model: AppLaunchCacheModel,
        appLaunchStages: Map<AppLaunchStageType?, AppLaunchStage?>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        val activityCreationStartStage = appLaunchStages[AppLaunchStageType.ACTIVITY_CREATION]
        val activityCreationEndStage = appLaunchStages[AppLaunchStageType.ACTIVITY_START]
        // If ACTIVITY_CREATION is missing, the timings stay unset, but the attributes are still
        // written with "0" values for that stage.
        setLaunchTimings(model, activityCreationStartStage, activityCreationEndStage)
        model.attributes = buildActivityCreationAttributes(appLaunchStages, appLaunchDataRepository)
    }

    private fun setLaunchTimings(
        model: AppLaunchCacheModel,
        startStage: AppLaunchStage?,
        endStage: AppLaunchStage?
    ) {
        // If either stage is null, startTime and duration keep whatever the new model holds by
        // default.
        if (startStage != null && endStage != null) {
            model.startTime = startStage.startTime
            // The end stage's endTime is measured against the start stage's timeOffset rather than
            // its startTime, e.g. timeOffset 1000 and endTime 4000 give a duration of 3000.
            model.duration = endStage.endTime - startStage.timeOffset
        }
    }
}
