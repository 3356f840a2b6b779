/*
 * Carries the push alert's close and turn-on taps to the inbox adapter, which observes both
 * LiveData fields.
 */
package com.renteto.feature.home.tab.inbox.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InboxNewsViewModel : ViewModel() {
            private val _closeClicked = MutableLiveData<Boolean>()
            val closeClicked: LiveData<Boolean> = _closeClicked

            private val _turnOnClicked = MutableLiveData<Boolean>()
            val turnOnClicked: LiveData<Boolean> = _turnOnClicked
            /**
             * setValue must run on the main thread, and each call notifies active observers.
             */
            fun clickClose() {
                _closeClicked.setValue(true)
            }

            fun clickTurnOn() {
                _turnOnClicked.setValue(true)
            }
        }
