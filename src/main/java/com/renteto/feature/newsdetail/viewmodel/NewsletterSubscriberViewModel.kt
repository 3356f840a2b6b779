/*
 * Backs a newsletter sign-up box: on creation it prefills the email from the user's profile,
 * checkSubboxStatus decides whether the box shows and logs that, and subscribeWithEmail sends the
 * address for a media id. Both calls tag their logged events with source, and the
 * subscriptionSubmitted flag plus an optional callback tell the UI when the request has ended.
 */
package com.renteto.feature.newsdetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.coroutine.CoroutineLauncher
import com.google.gson.JsonObject
import com.renteto.api.NBService
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.data.MediaSubsribeRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NewsletterSubscriberViewModel : ViewModel() {
    val requiredShown = MutableStateFlow(true)
    private val _showSubbox = MutableStateFlow(false)
    val showSubbox = _showSubbox.asStateFlow()
    val subscriptionSubmitted = MutableStateFlow(false)
    var source = "article"

    /**
     * Read once and then cached, so source must be set before this flag is first read. A later
     * change to source still reaches the logged events but not this flag.
     */
    val showInArticle by lazy { source == "article" }

    private val _email = MutableStateFlow("")
    val email = _email.asStateFlow()

    init {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            ProfileInfoApi {
                val api = it as ProfileInfoApi
                // Only a successful response overwrites the field; a missing profile or email
                // yields an empty string.
                if (api.isSuccessful) _email.value = api.profile?.email.orEmpty()
            }.dispatch()
        }
    }

    fun checkSubboxStatus(
        id: String
    ) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            val subboxRes = NBService.service.checkSubboxStatus(id)
            _showSubbox.value = subboxRes.shown
            if (subboxRes.shown) {
                val json = JsonObject()
                json.addProperty("source", source)
                EventRouter.logEventWithDefaults(TrackingEvent2.EMAIL_SUBSCRIPTION_SHOW, json)
            }
        }
    }

    fun enableSubbox() {
        _showSubbox.value = true
    }

    fun onEmailChanged(newValue: String) {
        _email.value = newValue
    }

    fun subscribeWithEmail(
        email: String,
        mediaId: String,
        onSubscribeClickedCallback: (() -> Unit)?
    ) {
        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            // A failed request still counts as submitted
            handler = {
                subscriptionSubmitted.value = true
                if (!showInArticle) onSubscribeClickedCallback?.invoke()
            }
        ) {
            val mediaSubsribeRequest = MediaSubsribeRequest(mediaId, email)
            NBService.service.subscribePublisherNewsletter(mediaSubsribeRequest)
            val json = JsonObject()
            json.addProperty("source", source)
            EventRouter.logEventWithDefaults(TrackingEvent2.EMAIL_SUBSCRIPTION_CLICK, json)
            subscriptionSubmitted.value = true
            // In article placement the callback is never called on success; elsewhere it runs
            // after a 1300 ms pause, while a failure calls it at once.
            if (showInArticle) return@launchWithErrorHandler
            delay(1300)
            onSubscribeClickedCallback?.invoke()
        }
    }
}
