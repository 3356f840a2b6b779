package app.ads

import app.ads.AdLog.logDebug
import kotlin.random.Random

object AdIndexUtils {

    /**
     * dist is flattened pairs of index and weight. For [2, 1, 5, 3] the total is 4, and a point up
     * to 1 picks 2, otherwise 5.
     */
    fun nextWeightedIndex(defaultIndex: Int, dist: List<Number>?): Int {
        logDebug("[AdIndexUtils] get next value from distribution: $dist")

        // Check overall validity of a list.
        if (dist.isNullOrEmpty() || dist.size % 2 != 0 || !dist.all { number -> number.toDouble().let { !it.isNaN() && it >= 0.0 } }) {
            logDebug("[AdIndexUtils] distribution is invalid, using default: $defaultIndex")
            return defaultIndex
        }

        // Filter positions for weights.
        val weights = mutableListOf<Number>()
        dist.forEachIndexed { index, value ->
            val doubleValue = value.toDouble()
            if (index % 2 == 1) {
                weights.add(value)
            }
        }
        val totalWeight = weights.sumOf { it.toDouble() }

        // Check positive weights.
        if (totalWeight <= 0.0) {
            logDebug("[AdIndexUtils] total weight <= 0.0, using default: $defaultIndex")
            return defaultIndex
        }

        // Find value for index such that sum of weights upto previous index <= point <= sum of weights upto current index
        val point = Random.nextDouble(totalWeight)
        var value = defaultIndex
        var sum = 0.0

        (0..dist.lastIndex step 2).forEach { index ->
            value = dist[index].toDouble().toInt()
            sum += dist[index + 1].toDouble()
            if (point <= sum) {
                logDebug("[AdIndexUtils] selected: $value")
                return value
            }
        }

        // This is reached only through floating rounding and returns the last index listed.
        logDebug("[AdIndexUtils] fallback: $value")
        return value
    }
}
