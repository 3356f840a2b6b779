/*
 * Stores ads as files under one root directory, with a subdirectory per ad unit and each ad in a
 * file named by its list index. putAds wipes the unit's directory and writes each ad's raw text;
 * getAds reads the files in numeric order, parses them through the JSON and data mappers, and
 * consumes them. removeAds deletes the unit's directory outright.
 */
package com.almevia.android.ads.internal.data.cache

import com.almevia.android.ads.internal.data.mapper.AdEntityDataMapper
import com.almevia.android.ads.internal.data.mapper.AdEntityJsonMapper
import com.almevia.android.ads.internal.domain.Ad
import android.content.Context

import org.json.JSONObject

import java.io.File

internal class AdCacheImpl(private val rootDir: File) : AdCache {
    constructor(context: Context, name: String) : this(
            File(
                    context.cacheDir,
                    name
            )
    )

    /**
     * Children go first because File.delete fails on a non-empty directory; a missing file just
     * returns false.
     */
    private fun deleteFileRecursive(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.let {
                for (child in it) {
                    deleteFileRecursive(child)
                }
            }
        }
        file.delete()
    }

    private fun getCacheDir(adUnitId: String): File {
        return File(rootDir, adUnitId)
    }

    override fun getAds(adUnitId: String, maxNumberOfAds: Int): List<Ad> {
        val cacheDir = getCacheDir(adUnitId)
        val ads = ArrayList<Ad>()

        // Once maxNumberOfAds ads are collected, the remaining files are skipped and stay on disk.
        getCacheAdFiles(cacheDir).forEach { cacheFile ->
            if (ads.size < maxNumberOfAds) {
                try {
                    val ad = cacheFile.readText().let {
                        val entity = AdEntityJsonMapper.map(JSONObject(it))
                        AdEntityDataMapper.map(entity)
                    }
                    ad.localCachePath = cacheFile.path
                    // Expired ads and unparsable files are deleted; a started ad is returned and
                    // its file deleted, so it is served once. An ad whose start is still ahead
                    // stays cached.
                    val now = System.currentTimeMillis()
                    if (ad.expireTimeMillis < now) {
                        cacheFile.delete()
                    } else if (ad.startTimeMillis < now) {
                        ads.add(ad)
                        cacheFile.delete()
                    }
                } catch (e: Exception) {
                    cacheFile.delete()
                }
            }
        }
        return ads
    }

    internal fun getCacheAdFiles(dir: File): List<File> {
        // Non-numeric names are dropped and the rest sort as integers, so file "10" comes after
        // "2".
        return dir.list().orEmpty().mapNotNull { it.toIntOrNull() }.sorted().map { File(dir, it.toString()) }
    }

    override fun putAds(adUnitId: String, ads: List<Ad>) {
        val cacheDir = getCacheDir(adUnitId)
        // Clearing first makes the new list fully replace the unit's previous ads.
        deleteFileRecursive(cacheDir)

        cacheDir.mkdirs()

        ads.withIndex().forEach { (index, ad) ->
            try {
                // localCachePath is set to the file before writing; a failing write is swallowed
                // and the loop moves on to the next ad.
                File(cacheDir, index.toString()).apply {
                    ad.localCachePath = path
                    writeText(ad.raw)
                }
            } catch (ignore: Exception) {

            }
        }
    }

    override fun removeAds(adUnitId: String) {
        deleteFileRecursive(getCacheDir(adUnitId))
    }
}
