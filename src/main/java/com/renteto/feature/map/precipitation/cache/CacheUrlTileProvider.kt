/*
 * A map TileProvider backed by a disk cache, where a subclass maps tile coordinates to a TileInfo
 * holding a URL and a file path. getTile reads the file when it exists; otherwise it downloads the
 * image through Glide, saves it to that path and returns PNG bytes. Any failure yields a Tile with
 * null data. The Glide call blocks, so getTile relies on the map calling it off the main thread,
 * as the Maps SDK does.
 */
package com.renteto.feature.map.precipitation.cache

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.renteto.data.map.TileInfo
import bitmap.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

abstract class CacheUrlTileProvider(
    private val context: Context,
    private val tileWidth: Int,
    private val tileHeight: Int
) : TileProvider {

    /**
     * Uses 256 x 256 tiles.
     */
    constructor(context: Context) : this(context, DEFAULT_TILE_SIZE, DEFAULT_TILE_SIZE)

    /**
     * Waits for Glide to decode the image at its original size, writes it to info.path, then
     * encodes it again as PNG for the tile payload; PNG ignores the quality value. Exceptions
     * reach getTile, which maps them to null.
     */
    private fun getTileImage(info: TileInfo): ByteArray {
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(info.url)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
        BitmapUtils.saveBitmap(bitmap, info.path)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    override fun getTile(x: Int, y: Int, z: Int): Tile {
        val tileInfo = getTileInfo(x, y, z)
        // An exception while checking the path counts as not cached, so the tile is downloaded.
        val isFileExists = try {
            File(tileInfo.path).exists()
        } catch (e: Exception) {
            false
        }
        // Serve the cached file when present, otherwise download and cache the tile
        val image = if (!isFileExists) {
            try {
                getTileImage(tileInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            val file = File(tileInfo.path)
            if (file.exists()) {
                var fis: FileInputStream? = null
                try {
                    fis = FileInputStream(file)
                    // An empty cached file produces a null image instead of an empty byte array.
                    if (fis.channel.size() != 0L) {
                        val buffer = ByteArray(fis.available())
                        fis.read(buffer)
                        buffer
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } finally {
                    try {
                        fis?.close()
                    } catch (ignored: IOException) {}
                }
            } else {
                null
            }
        }
        // The tile always reports the configured size, whether or not image is null.
        return Tile(tileWidth, tileHeight, image)
    }

    /**
     * Subclasses supply the URL and the cache path for each x, y and zoom.
     */
    abstract fun getTileInfo(x: Int, y: Int, z: Int): TileInfo

    companion object {
        const val DEFAULT_TILE_SIZE = 256
    }
}
