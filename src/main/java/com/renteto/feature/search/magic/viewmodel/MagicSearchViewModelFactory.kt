/*
 * Builds a MagicSearchViewModel from the two repositories the factory holds, for use by a
 * ViewModelProvider.
 */
package com.renteto.feature.search.magic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renteto.feature.search.magic.repository.SearchRepository
import com.renteto.feature.search.magic.repository.TrendingAndSuggestionRepository

class MagicSearchViewModelFactory(
    private val trendingRepository: TrendingAndSuggestionRepository,
    private val searchRepository: SearchRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts a request for MagicSearchViewModel or any of its supertypes,
        // and every other class reaches the throw below.
        if (modelClass.isAssignableFrom(MagicSearchViewModel::class.java)) {
            return MagicSearchViewModel(
                trendingRepository,
                searchRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
