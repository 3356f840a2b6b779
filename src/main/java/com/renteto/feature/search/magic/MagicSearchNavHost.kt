package com.renteto.feature.search.magic

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.chat.ChatViewModel
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.search.magic.ui.AutoCompletePageScreen
import com.renteto.feature.search.magic.ui.LandingPageScreen
import com.renteto.feature.search.magic.ui.ResultsPageScreen
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel

/** The three screens of the search page: recent and trending, completions while typing, results. */
enum class Destination(val route: String) {
    LANDING("landing"),
    AUTO_COMPLETE("auto_complete"),
    RESULTS("results"),
}

@Composable
fun MagicSearchNavHost(
    navController: NavHostController,
    viewModel: MagicSearchViewModel,
    startDestination: String,
    chatViewModel: ChatViewModel,
    niaViewModel: NiaViewModel,
) {
    NavHost(navController, startDestination) {
        registerDestinations(viewModel, navController, chatViewModel, niaViewModel, this)
    }
}

fun registerDestinations(
    viewModel: MagicSearchViewModel,
    navController: NavController,
    chatViewModel: ChatViewModel,
    niaViewModel: NiaViewModel,
    builder: NavGraphBuilder,
) {
    builder.composable(Destination.LANDING.route) {
        LandingPageScreen(viewModel, navController)
    }
    builder.composable(Destination.AUTO_COMPLETE.route) {
        AutoCompletePageScreen(viewModel, navController)
    }
    builder.composable(Destination.RESULTS.route) {
        ResultsPageScreen(viewModel, chatViewModel, niaViewModel)
    }
}
