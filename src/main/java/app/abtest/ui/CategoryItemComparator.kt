/*
 * Orders beans by config type, and by config name only when the types are equal, so beans of one
 * type stay grouped and name-sorted.
 */
package app.abtest.ui

import app.dorlarix.DorlaRixBean

object CategoryItemComparator : Function2<DorlaRixBean, DorlaRixBean, Int> {
    override fun invoke(p1: DorlaRixBean, p2: DorlaRixBean): Int {
        return if (p1.config.type == p2.config.type) {
            p1.config.name.compareTo(p2.config.name)
        } else {
            p1.config.type.compareTo(p2.config.type)
        }
    }
}
