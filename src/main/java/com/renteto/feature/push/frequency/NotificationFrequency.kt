package com.renteto.feature.push.frequency

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Push limit control data
 *
 * @property reason String, reason of push
 * @property total Int, total received pushes
 * @property lastTime Long, timestamp of last push
 */
@Entity
data class NotificationFrequency(
    @PrimaryKey
    var reason: String,
    var total: Int,
    var lastTime: Long
)
