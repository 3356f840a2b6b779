/*
 * Pages device images for the picker through ImageSelectUtils, using its own offset counter and
 * passing the negated ALBUM_SHOW_GIF remote flag. Empty-path items mark the camera slot on the
 * first page and the add-photos slot after the last page, matching the adapter's layout choice.
 */
package com.renteto.feature.videocreator.image.select

import androidx.paging.PagingSource
import com.renteto.core.BasePage
import com.renteto.core.BasePagingDataSource
import com.renteto.data.video.ImageInfo
import config.RemoteConfig
import flags.AdFeatureFlag

class ImageSelectDataSource(parameter: ImageSelectParams?) :
    BasePagingDataSource<ImageInfo, ImageSelectParams>(
        parameter
    ) {
    override suspend fun onLoad(params: PagingSource.LoadParams<Int>): BasePage<ImageInfo> {
        val page = BasePage<ImageInfo>()
        val nativeImage = ImageSelectUtils.getNativeImage(
            index, params.loadSize,
            !RemoteConfig.PopupConfigStore.getBoolean(
                AdFeatureFlag.ALBUM_SHOW_GIF.configKey(),
                AdFeatureFlag.ALBUM_SHOW_GIF.defaultValue
            )
        )

        if (index == 0 && parameter != null && parameter!!.needCamera) {
            page.items.add(ImageInfo(""))
        }
        page.items.addAll(nativeImage)

        index += params.loadSize
        // A page with no images ends paging; for example, if offset 60 returns nothing, nextKey
        // becomes null.
        page.nextKey = if (nativeImage.size > 0) index else null
        if (page.nextKey == null && parameter != null && parameter!!.needAddPhotos) {
            page.items.add(ImageInfo(""))
        }
        return page
    }

    /**
     * 分页参数
     */
    private var index = 0
}
