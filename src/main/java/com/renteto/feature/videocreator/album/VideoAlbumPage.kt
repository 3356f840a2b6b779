/*
 * A concrete page type holding VideoAlbumInfo items for VideoAlbumDataSource.
 */
package com.renteto.feature.videocreator.album

import com.renteto.core.BasePage
import com.renteto.feature.videocreator.model.VideoAlbumInfo

class VideoAlbumPage: BasePage<VideoAlbumInfo>() {
}
