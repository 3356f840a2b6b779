/*
 * Serializable category entry holding title, content type and grid span count.
 */
package com.renteto.feature.videocreator.videomanagement.list

import java.io.Serializable

data class UgcCategoryItem(val title: String, val ctype: String, val spanCount: Int) : Serializable
