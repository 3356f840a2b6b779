/*
 * Fetches engagement data for one document and publishes it through a LiveData for observers.
 */
package com.renteto.feature.newsdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.ApiResponse
import com.renteto.api.doc.ContentEngagementService
import contents.v1.ContentEngagement
import app.coroutine.launchWithErrorHandler

class ContentEngagementViewModel : ViewModel() {

    val engagementLivaData = MutableLiveData<ContentEngagement.Engagement>()

    fun getContentEngagement(docId: String) {
        viewModelScope.launchWithErrorHandler(null) {
            // Only Success emissions whose nested data is non-null replace the LiveData value, so
            // other responses leave the last value in place.
            ContentEngagementService.service.getContentEngagement(docId).collect {
                if (it is ApiResponse.Success) {
                    it.data?.data?.apply {
                        engagementLivaData.value = this
                    }
                }
            }
        }
    }
}
