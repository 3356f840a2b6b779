/*
 * Runs a three-page dislike-feedback flow for a news item. It loads a two-level reason menu from
 * the protobuf service, falling back to a JSON copy cached in settings when the request fails, and
 * exposes both levels as flat FeedbackItem lists. feedbackMenus feeds firstLevelFeedbackItems and
 * curFeedbackMenu feeds secondLevelFeedbackItems, so choosing a menu refills the second page.
 * onNext and onBack switch the pager between pages 0, 1 and 2, and submitFeedback sends whatever
 * menu and submenu those calls left selected.
 */
package com.renteto.feature.newslist.dislike

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.coroutine.CoroutineLauncher
import app.util.SpUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renteto.api.ApiResponse
import com.renteto.api.NBProtobufService
import com.renteto.api.NBService
import com.renteto.data.News
import com.renteto.feature.newslist.dislike.data.FeedbackItem
import com.renteto.feature.newslist.dislike.data.FeedbackMenu
import com.renteto.feature.newslist.dislike.data.FeedbackReason
import com.renteto.feature.newslist.dislike.data.FeedbackSubMenu
import com.renteto.feature.newslist.dislike.data.FeedbackSubmitRequest
import kotlinx.coroutines.launch

class UserFeedbackViewModel : ViewModel() {

    /**
     * onNext and onBack dereference this with !!, so the view must set the pager before either is
     * called.
     */
    val viewPager2 = MutableLiveData<ViewPager2>()
    var feedbackMenus = MutableLiveData<List<FeedbackMenu>?>()
    var curFeedbackMenu = MutableLiveData<FeedbackMenu?>()
    var curFeedbackSubMenu = MutableLiveData<FeedbackSubMenu?>()
    private val _firstLevelFeedbackItems = MediatorLiveData<List<FeedbackItem>>()
    val firstLevelFeedbackItems: LiveData<List<FeedbackItem>>
        get() = _firstLevelFeedbackItems
    private val _secondLevelFeedbackItems = MediatorLiveData<List<FeedbackItem>>()
    val secondLevelFeedbackItems: LiveData<List<FeedbackItem>>
        get() = _secondLevelFeedbackItems
    val feedbackSubmitted = MutableLiveData(false)

    init {
        // The request is launched before the sources are attached, but a MediatorLiveData still
        // delivers the latest source value once it gains an observer, so early results are not
        // lost.
        getFeedbackModule()
        _firstLevelFeedbackItems.addSource(feedbackMenus) {
            // Top-level items carry no parent id and no link.
            _firstLevelFeedbackItems.value = it!!.map { menu ->
                FeedbackItem(
                    menu.name,
                    menu.id,
                    menu.type,
                    null,
                    null
                )
            }
        }
        _secondLevelFeedbackItems.addSource(curFeedbackMenu) { menu ->
            _secondLevelFeedbackItems.value = menu?.items?.map {
                FeedbackItem(it.name, it.id, it.type, menu.id, it.link)
            } ?: listOf()
        }
    }

    fun getFeedbackModule() {
        viewModelScope.launch {
            // Loading is ignored, Success with data replaces the menus and rewrites the cache, and
            // Error falls back to the cache.
            NBProtobufService.service.getFeedbackMenu().collect {
                when (it) {
                    is ApiResponse.Success -> {
                        it.data?.dataList?.map {
                            FeedbackMenu(
                                it.name,
                                it.id,
                                it.type,
                                it.itemsList.map {
                                    FeedbackSubMenu(
                                        it.name,
                                        it.id,
                                        it.type,
                                        it.link
                                    )
                                }
                            )
                        }?.let { menus ->
                            feedbackMenus.value = menus
                            // The last good menu list is stored as JSON under this key so
                            // onGetFeedBackError can restore it when a later request fails.
                            val settings = SpUtils.getInstanceWithAppContext("app_setting_file")
                            settings.putString("user_feedback_menu", Gson().toJson(menus))
                        }
                    }

                    is ApiResponse.Error -> {
                        onGetFeedBackError()
                    }

                    is ApiResponse.Loading -> {}
                }
            }
        }
    }

    /**
     * Steps back one page. For example, a menu without submenus jumps straight to page 2 with no
     * submenu set, so back returns to page 0 and clears the menu.
     */
    fun onBack() {
        if (curFeedbackSubMenu.value != null) {
            curFeedbackSubMenu.value = null
            viewPager2.value!!.currentItem = 1
        } else {
            curFeedbackMenu.value = null
            viewPager2.value!!.currentItem = 0
        }
    }

    fun onGetFeedBackError() {
        val settings = SpUtils.getInstanceWithAppContext("app_setting_file")
        // If nothing was cached, feedbackMenus keeps its current value; the TypeToken supplies the
        // generic list type that erasure would otherwise lose.
        settings.getString("user_feedback_menu", null)?.let { menuJson ->
            val items = object : TypeToken<List<FeedbackMenu>>() {}.type
            val menus: List<FeedbackMenu> = Gson().fromJson(menuJson, items)
            feedbackMenus.value = menus
        }
    }

    fun onNext(selectedItem: FeedbackItem) {
        // A match among top-level menus decides the level: the menu is selected and the pager
        // skips to page 2 when it has no submenus, else goes to page 1. With no match, the item is
        // looked up among the current menu's submenus.
        val menu = feedbackMenus.value?.firstOrNull { it.id == selectedItem.id }
        if (menu != null) {
            curFeedbackMenu.value = menu
            if (menu.items.isNullOrEmpty()) {
                viewPager2.value!!.currentItem = 2
            } else {
                viewPager2.value!!.currentItem = 1
            }
        } else {
            val subMenu = curFeedbackMenu.value?.items?.firstOrNull { it.id == selectedItem.id }
            // An id not found here leaves the submenu null, so submitFeedback falls back to the
            // top-level reason.
            curFeedbackSubMenu.value = subMenu
            viewPager2.value!!.currentItem = 2
        }
    }

    fun submitFeedback(news: News?, source: String?, pushId: String?) {
        // Nothing is sent or logged without a non-empty docid.
        if (news != null && !news.docid.isNullOrEmpty()) {
            CoroutineLauncher.launchWithErrorHandler(
                viewModelScope,
                null
            ) {
                // submit feedback
                val properties = JsonObject()
                properties.addProperty("docid", news.docid)
                properties.addProperty("categories", news.categories?.joinToString())
                properties.addProperty("from_push", !pushId.isNullOrEmpty())
                properties.addProperty("Source Page", source)
                // At most one reason is sent: the submenu when chosen, otherwise the top-level
                // menu; with neither selected the list is empty. Both names still go into the
                // analytics properties.
                val reasons = ArrayList<FeedbackReason>()
                val subMenu = curFeedbackSubMenu.value
                if (subMenu != null) {
                    reasons.add(
                        FeedbackReason(
                            subMenu.name,
                            subMenu.id,
                            subMenu.type
                        )
                    )
                    properties.addProperty("second_level_reason", subMenu.name)
                }
                val menu = curFeedbackMenu.value
                if (menu != null) {
                    if (reasons.isEmpty()) {
                        reasons.add(
                            FeedbackReason(
                                menu.name,
                                menu.id,
                                menu.type
                            )
                        )
                    }
                    properties.addProperty("top_level_reason", menu.name)
                }
                NBService.service.submitDocFeedback(
                    news.docid, FeedbackSubmitRequest(reasons)
                )
                EventRouter.logEvent(TrackingEvent2.NEGATIVE_FEEDBACK_SUBMIT, properties)
                // postValue is used from the coroutine. If the submit call throws, neither this
                // nor the analytics event runs.
                feedbackSubmitted.postValue(true)
            }
        }
    }
}
