/*
 * Formats an Int's low 24 bits as '#' plus six uppercase hex digits.
 */
@file:JvmName("VideoEditorKt")

package com.renteto.feature.videocreator.edit

private fun Int.toHexColor(): String = "#%06X".format(this and 0XFFFFFF)
