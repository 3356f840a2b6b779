package app.enums

/**
 * Returns a representation of an immutable list of enum [entries].
 *
 * Returned list implements [Serializable].
 */
fun <T: Enum<T>> createEnumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
