package annotations

/** Marks a data class that Gson fills by reflection, so its field names must stay as they are. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModel
