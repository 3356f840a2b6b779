/*
 * A bottom sheet dialog that can divert its touch events into LiveData. Once
 * getMotionEventLiveData has been called, each dispatched event is posted there and reported as
 * handled instead of reaching the dialog's views. cancelListener drops the LiveData, so touches
 * return to normal dispatch until the LiveData is requested again.
 */
package com.renteto.feature.map

import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import touch.MotionEventListener

class CustomTouchBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme), MotionEventListener {

    private var eventLiveData: MutableLiveData<MotionEvent>? = null

    override fun cancelListener() {
        eventLiveData = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        eventLiveData?.let {
            it.value = ev
        } ?: kotlin.run {
            return super.dispatchTouchEvent(ev)
        }
        return true
    }

    override fun getMotionEventLiveData(): LiveData<MotionEvent> {
        if (eventLiveData == null) {
            eventLiveData = MutableLiveData()
        }
        return eventLiveData as MutableLiveData<MotionEvent>
    }
}
