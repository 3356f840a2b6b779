/*
 * Declares a class with a no-argument constructor and no members.
 */
package com.renteto.feature.videocreator.image.gif

class GifItemAdapter()
