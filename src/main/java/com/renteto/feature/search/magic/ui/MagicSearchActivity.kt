/*
 * Hosts a search screen made of a toolbar text field and a Compose navigation host that switches
 * between landing, autocomplete and results routes. A view deep link can supply a query, which
 * picks the results route as the start and runs one search on a fresh launch. The text field and
 * the view model's searchBarInputText flow mirror each other, with a check that stops them feeding
 * back into each other. Opening the keyboard while the field is focused moves to autocomplete, and
 * leaving autocomplete hides the keyboard again.
 */
package com.renteto.feature.search.magic.ui

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.navOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import app.chat.ChatViewModel
import com.google.gson.JsonObject
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.magic.Destination
import com.renteto.feature.search.magic.MagicSearchNavHost
import com.renteto.feature.search.magic.database.MagicSearchDatabase
import com.renteto.feature.search.magic.repository.SearchRepository
import com.renteto.feature.search.magic.repository.TrendingAndSuggestionRepository
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModelFactory
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.binding.LayoutEditTextBinding
import keyboard.KeyboardUtils2
import kotlinx.coroutines.launch
import ads.events.FeedEventLogger
import java.util.UUID

class MagicSearchActivity : BaseToolbarActivity() {
    val binding: LayoutEditTextBinding by lazy { LayoutEditTextBinding.inflate(layoutInflater) }
    /**
     * The factory block runs on first access to the view model, so the repositories and the
     * database are built only then, using this activity as the context.
     */
    val viewModel: MagicSearchViewModel by viewModels {
        val apiService = TrendingAndSuggestionRepository()
        val repository =
            SearchRepository(MagicSearchDatabase.getDatabase(this).recentSearchDao())
        MagicSearchViewModelFactory(apiService, repository)
    }

    private val chatViewModel: ChatViewModel by viewModels()
    private val niaViewModel: NiaViewModel by viewModels()

    // Data fields
    var query: String? = null
    var sugId: String? = null
    var impId: String? = null

    private var navController: NavController? = null

    private var searchSource: String? = null

    /**
     * Fields are read only from view intents; otherwise query stays null and the screen starts on
     * the landing route. For view intents a missing search_source becomes "" rather than null.
     */
    private fun parseIntent() {
        if (intent.action == Intent.ACTION_VIEW) {
            query = intent.data?.getQueryParameter("query")
            sugId = intent.data?.getQueryParameter("sug_id")
            impId = intent.data?.getQueryParameter("impid")
            searchSource = intent.data?.getQueryParameter("search_source") ?: ""
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the field after the default back handling has run.
        binding.inputText.text = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)

        // When the channel update returns false, the activity finishes before the intent is parsed
        // or any content is set; the return skips the rest of setup.
        val searchChannel = viewModel.updateSearchChannel()
        if (!searchChannel) {
            finish()
            return
        }

        parseIntent()

        // A new session id is made on every onCreate, recreation included, and is sent with the
        // page-enter event below.
        viewModel.searchSessionId = UUID.randomUUID().toString()
        @Suppress("DEPRECATION")
        val topic = intent.getSerializableExtra(TOPIC) as? Topic

        viewModel.carousel = topic

        binding.composeView.setContent {
            val navController = rememberNavController()
            navController.addOnDestinationChangedListener { _, destination, _ ->
                // Leaving the autocomplete screen drops focus and hides the keyboard
                if (destination.route != Destination.AUTO_COMPLETE.route) {
                    binding.inputText.clearFocus()
                    KeyboardUtils2.hideKeyboard(binding.inputText)
                }
            }

            // For example, a link with query=shoes starts on RESULTS, and a launch with no query
            // starts on LANDING.
            val initialRoute =
                if (query == null) Destination.LANDING.route else Destination.RESULTS.route
            MagicSearchNavHost(navController, viewModel, initialRoute, chatViewModel, niaViewModel)
            // Keeps the composed controller so the keyboard listener and the editor action, which
            // run outside composition, can navigate; it stays null until the first composition.
            this.navController = navController

            // Runs once on a fresh launch, so the search and the click log are not repeated
            // for the same query.
            if (savedInstanceState == null) {
                LaunchedEffect(Unit) {
                    query?.let {
                        viewModel.searchAndNavigate(it, null, searchSource ?: "", searchSource ?: "", navController)
                        FeedEventLogger.logModuleItemClick(
                            sugId,
                            impId,
                            searchSource,
                            "query"
                        )
                    }
                }
            }
        }

        val param = JsonObject()
        // The FROM extra is set only through getIntent, so a deep-link launch logs this property
        // as null.
        param.addProperty("search_source", intent.getStringExtra(FROM))
        param.addProperty("search_session_id", viewModel.searchSessionId)
        EventRouter.logEventWithDefaults(TrackingEvent2.SEARCH_GUIDING_PAGE_ENTER, param)

        val resultText = binding.inputText
        // Opening the keyboard while the search field is focused shows autocomplete
        KeyboardUtils2.setKeyboardHeightListener(window, binding.inputText) { height ->
            if (binding.inputText.hasFocus() && height > 0 && !isFinishing) {
                navController?.navigate(Destination.AUTO_COMPLETE.route, navOptions { launchSingleTop = true })
            }
        }

        binding.leftIcon.setOnClickListener {
            onBackPressed()
        }

        lifecycleScope.launch {
            viewModel.searchBarInputText.collect { text ->
                if (text != resultText.text.toString()) {
                    resultText.setText(text)
                }

            }
        }

        resultText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.searchBarInputText.value = s.toString()
            }
        })

        binding.rightIcon.setOnClickListener {
            (binding.inputText).text = null
        }


        // text field interaction
        resultText.setOnEditorActionListener { v, actionId, _ ->
            val action = v.text.toString().takeIf { it.isNotBlank() }
            val searchField = action
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> {
                    searchField?.let {
                        viewModel.searchAndNavigate(it, null, "user_input", "user_input", navController)
                    }
                    return@setOnEditorActionListener true
                }
            }

            // Any other action is left to the default editor handling.
            return@setOnEditorActionListener false
        }
    }

    companion object {
        private const val FROM = "from"
        private const val TOPIC = "topic"
        /**
         * onCreate reads the topic back as a Serializable; if the cast fails, the carousel is set
         * to null.
         */
        fun getIntent(context: Context, from: String, topic: Topic?): Intent {
            val intent = Intent(context, MagicSearchActivity::class.java)
            intent.putExtra(FROM, from)
            intent.putExtra(TOPIC, topic)
            return intent

        }
    }

}
