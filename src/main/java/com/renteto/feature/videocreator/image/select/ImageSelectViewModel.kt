/*
 * Relays image selection changes between view holders through LiveData, and builds the data source
 * from the screen's parameters.
 */
package com.renteto.feature.videocreator.image.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renteto.core.BaseViewModel
import com.renteto.data.video.ImageInfo

class ImageSelectViewModel : BaseViewModel<ImageInfo, ImageSelectParams>() {

    private val _selectStatus = MutableLiveData<ImageInfo>()
    val selectStatus: LiveData<ImageInfo> = _selectStatus

    override fun onCreateDataSource(parameter: ImageSelectParams?): ImageSelectDataSource {
        return ImageSelectDataSource(parameter)
    }

    fun onSelectStatusChanged(imageInfo: ImageInfo) {
        // setValue must run on the main thread, and it notifies active observers even when the
        // same image is sent again.
        _selectStatus.setValue(imageInfo)
    }
}
