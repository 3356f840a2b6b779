/*
 * Plain value holding a section's title, summary, questions and document ids.
 */
package com.renteto.feature.nia.data

data class PPLXSection(
    val title: String,
    val summary: String,
    val questions: List<String>,
    val docIds: List<String>
)
