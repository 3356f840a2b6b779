/*
 * Fetches radio pages through MapRadioApi, defaulting the zip to the current postal code, the
 * offset to 0 and the count to 30.
 */
package com.renteto.feature.audio.radio

import com.renteto.data.location.LocationMgr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class RadioRepository {
    fun fetchRadioList(
        zip: String? = LocationMgr.getInstance().currentLocation?.postalCode,
        offset: Int = 0,
        count: Int = 30
    ): Flow<MapRadioListResult> {
        // Errors are caught and not rethrown, so a failed request ends the flow without a value.
        return MapRadioApi().fetchRadioList(zip, offset, count)
            .catch { }
    }
}
