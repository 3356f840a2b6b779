/*
 * Tracks recently filled ad sessions through weak references, newest first, and reports them as ad
 * unit, ad and ad set id triples. onAdFilled adds a session once, and onAdImpression removes it
 * three seconds later on the main dispatcher. getRecords drops collected entries before returning
 * up to n records, with records of the requested unit first. Each list operation is synchronized
 * on the object.
 */
package com.almevia.android.ads.internal.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.LinkedList

object DedupeRecorder {
  private val records = LinkedList<WeakReference<AdSession>>()

  @Synchronized
  private fun addRecord(record: WeakReference<AdSession>) {
    records.addFirst(record)
  }

  @Synchronized
  private fun findRecord(adSession: AdSession): WeakReference<AdSession>? {
    return records.firstOrNull { it.get() == adSession }
  }

  @Synchronized
  private fun removeRecord(record: WeakReference<AdSession>) {
    records.remove(record)
  }

  @Synchronized
  fun getRecords(adUnitId: String, n: Int = 3): List<AdRecord> {
    // The later sort is stable, so records within each group keep their newest-first order.
    records.removeAll { it.get() == null }
    // Records of the requested ad unit come first
    return records
      .mapNotNull { it.get() }
      .map { AdRecord(it.adUnitId, it.ad.adId, it.ad.adSetId) }
      .sortedBy { if (it.adUnitId != adUnitId) 1 else 0 }
      .take(n)
  }

  fun getRecordsToString(adUnitId: String, n: Int = 3): String {
    return getRecords(adUnitId, n).joinToString(";") { "${it.adUnitId},${it.adId},${it.adSetId}" }
  }

  fun onAdFilled(adSession: AdSession) {
    // The lookup compares sessions by equality, so repeated fills of one session leave a single
    // entry.
    if (findRecord(adSession) == null) {
      addRecord(WeakReference(adSession))
    }
  }

  fun onAdImpression(adSession: AdSession) {
    // Drop the record shortly after the impression
    findRecord(adSession)?.let { record ->
      CoroutineScope(Dispatchers.Main).launch {
        delay(3000)
        removeRecord(record)
      }
    }
  }
}
