/*
 * Loads a topic's content, its related documents and a paged list of reactions, and exposes each
 * one as read-only LiveData. Assigning topic_id, either directly or through parseIntent, starts
 * all three requests at once. Each callback writes the result, or null on failure, into its
 * backing MutableLiveData. Reaction paging allows one request at a time, stops once the server
 * reports the end, and sends a session id that is regenerated for every first-page request.
 */
package com.renteto.feature.trendingtopic.ui.detail

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.trendingtopic.api.TopicContentApi
import com.renteto.feature.trendingtopic.api.TopicReactionsListApi
import com.renteto.feature.trendingtopic.api.TopicRelatedDocsApi
import com.renteto.feature.trendingtopic.data.TopicContent
import com.renteto.feature.trendingtopic.data.TopicReactionItem

class TopicDetailViewModel : ViewModel() {

    /**
     * Every assignment triggers fetchAllContents, even a repeated value or an empty string.
     */
    var topic_id: String = ""
        set(value) {
            field = value
            fetchAllContents()
        }
    private var fetchingInProcess = false
    /**
     * Set only from a successful response's reachedEnd. Once it is true, fetchReactions skips
     * every request, including page 0, because nothing in this class sets it back to false.
     */
    var noMoreReactions = false
    var firstPostDocId: String? = null
    /**
     * Assigned by refreshSessionId, which fetchReactions(0) calls before building its request;
     * later pages reuse that value.
     */
    lateinit var session_id: String
    var title: String? = null
    var summary: String? = null

    private val _topicContent = MutableLiveData<TopicContent>()
    private val _relatedDocs = MutableLiveData<List<News>>()
    private val _postReactions = MutableLiveData<List<TopicReactionItem>>()

    fun fetchAllContents() {
        fetchContents()
        fetchRelatedDocs()
        fetchReactions(0)
    }

    fun fetchContents() {
        val request = TopicContentApi(topic_id) {
            if (it.isSuccessful) {
                _topicContent.setValue((it as TopicContentApi).content)
            } else {
                _topicContent.setValue(null)
            }
        }

        request.dispatch()
    }

    fun fetchMoreReactions() {
        // The next page starts at the current count, so 20 loaded items request from position 20.
        val listSize = _postReactions.value?.size ?: 0
        fetchReactions(listSize)
    }

    fun fetchReactions(startPos: Int) {
        // The id is refreshed before the guard below, so a first-page call gets a new id even when
        // it is then skipped.
        if (startPos == 0) {
            refreshSessionId()
        }

        if (fetchingInProcess || noMoreReactions) return

        fetchingInProcess = true

        // Requests pages of 10 items.
        val request = TopicReactionsListApi(topic_id, session_id, startPos, 10) {
            fetchingInProcess = false
            if (it.isSuccessful) {
                if (startPos == 0) {
                    _postReactions.setValue((it as TopicReactionsListApi).reactionList)
                } else {
                    // The new page is appended to the existing list; if the current list is null,
                    // the result stays null.
                    _postReactions.setValue(_postReactions.value?.plus((it as TopicReactionsListApi).reactionList ?: emptyList()))
                }

                noMoreReactions = (it as TopicReactionsListApi).reachedEnd
            } else if (startPos == 0) {
                // A failed first page replaces the whole list with null; a failed later page keeps it.
                _postReactions.setValue(null)
            }
        }

        if (startPos == 0) {
            // The first post id is only sent with the first page.
            request.setFirstPostId(firstPostDocId)
        }

        request.dispatch()
    }

    fun fetchRelatedDocs() {
        val request = TopicRelatedDocsApi(topic_id) {
            if (it.isSuccessful) {
                _relatedDocs.setValue((it as TopicRelatedDocsApi).relatedDocList)
            } else {
                _relatedDocs.setValue(null)
            }
        }

        request.dispatch()
    }

    val topicContent: LiveData<TopicContent>
        get() = _topicContent

    val relatedDocs: LiveData<List<News>>
        get() = _relatedDocs

    val postReactions: LiveData<List<TopicReactionItem>>
        get() = _postReactions

    fun parseIntent(intent: Intent) {
        // topic_id is assigned after title, and its setter starts fetching right away; summary is
        // set afterwards but is not used by those fetches.
        title = intent.getStringExtra("topic_title")
        topic_id = intent.getStringExtra("topic_id") ?: ""
        summary = intent.getStringExtra("topic_summary")
    }

    fun refreshSessionId() {
        // Joins the active account's user id with the current time in milliseconds, with no
        // separator.
        session_id = "${GlobalDataCache.getInstance().activeAccount.userId}" + System.currentTimeMillis()
    }
}
