/*
 * Once Glide reports the measured size, logs how long the view took to show the image and, if a
 * download timing was stored for this URL, a second record labelled download, then asks ImageStats
 * whether the batch is big enough to send.
 */
package app.glide

import com.bumptech.glide.request.target.SizeReadyCallback
import com.renteto.infra.image.NBImageView
import com.bumptech.glide.load.DataSource

class ImageLoadTarget(val url: String, val source: DataSource?, val view: NBImageView) : SizeReadyCallback {

    override fun onSizeReady(width: Int, height: Int) {
        val records = ImageStats.records
        records.add(
            ImageStats.LoadRecord(
                source, url,
                System.currentTimeMillis() - view.loadStartTime, null, width, height, 0L
            )
        )
        val downloadTimes = ImageStats.downloadTimes
        // Removing rather than reading means each stored download timing is reported at most once.
        val timing = downloadTimes.remove(url)
        if (timing != null) {
            records.add(
                ImageStats.LoadRecord(
                    "download", url,
                    timing.endTime - timing.startTime, null, width, height, 0L
                )
            )
        }
        ImageStats.flush(false)
    }
}
