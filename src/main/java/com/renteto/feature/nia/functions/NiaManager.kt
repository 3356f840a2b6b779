/*
 * Exposes app actions under fixed names. Each registerFunction call pairs a name, a description
 * and a parameter schema with a handler that reads the args map and calls one app action. Each
 * registerComposable call pairs a schema with a lambda taken from a Nia*Lambda object. The object
 * keeps no state of its own, and handlers with arguments throw a plain Exception when the value
 * has the wrong runtime type.
 */
package com.renteto.feature.nia.functions

import belriro.registerComposable
import belriro.registerFunction
import tools.ToolParameter
import org.json.JSONException

object NiaManager {
    /**
     * The signature declares JSONException, so Java callers must catch or declare it.
     */
    @Throws(JSONException::class)
    fun registerFunctions() {
        // The schema declares dark_mode as a boolean; the handler accepts a Boolean or a String value;
        // any other runtime type throws.
        registerFunction(
            "set_dark_mode",
            description = "set app dark mode or light mode",
            function = { args ->
                val darkMode = args["dark_mode"]

                if (darkMode is String) {
                    // A String is forwarded unchanged with no check against "on" or "off", so any
                    // text reaches setDarkMode.
                    setDarkMode(darkMode)
                } else if (darkMode is Boolean) {
                    // A Boolean becomes the String form, so true gives "on" and false gives "off".
                    setDarkMode(if (darkMode) "on" else "off")
                } else {
                    // Raised for a missing, non-Boolean and non-String dark_mode, so nothing is changed when the
                    // argument has the wrong shape.
                    throw Exception("Wrong Parameters")
                }
            },
            parameters = listOf(
                ToolParameter(
                    name = "dark_mode",
                    description = "true for dark mode,  false for light mode",
                    type = "boolean"
                ),
            ),
            requiredParameters = listOf("dark_mode")
        )

        // The schema types font_size as a string with an empty description. The allowed values
        // appear only in the function description, and the handler does not enforce them, so
        // "huge" would reach setFontSize.
        registerFunction(
            "set_font_size",
            description = "set article page font size, args = small, medium or large",
            function = { args ->
                val fontSize = args["font_size"]

                if (fontSize is String) {
                    setFontSize(fontSize)
                } else {
                    // A missing or non-String font_size, such as a number, ends here and leaves
                    // the font size unchanged.
                    throw Exception("Wrong Parameters")
                }
            },
            parameters = listOf(
                ToolParameter(
                    name = "font_size",
                    description = "",
                    type = "string"
                ),
            ),
            requiredParameters = listOf("font_size")
        )

        // The arguments go in positional order: name, description, parameters, required
        // parameters, then the trailing handler, which ignores its args.
        registerFunction("go_feedback", "open feedback page", emptyList(), emptyList()) { openFeedback() }
        registerFunction(
            "go_push_settings",
            "open set notification settings page",
            emptyList(),
            emptyList()
        ) { openPushSetting() }
        registerFunction("edit_profile", "open edit profile page", emptyList(), emptyList()) { openEditProfile() }
        registerFunction("go_crime_map", "open crime map", emptyList(), emptyList()) { openSafetyMap() }
        registerFunction(
            "go_sex_offender_map",
            "open sex offender map",
            emptyList(),
            emptyList()
        ) { openSexOffender() }

        // This name, go_smart_feed and go_local_feed all call reloadFeed, so none of the three
        // switches tabs by itself.
        registerFunction(
            "go_location_changed", "Call this function to update current location and refresh " +
                    "the for you feed of the app after location changed",
            emptyList(),
            emptyList()
        ) { reloadFeed() }

        registerFunction("go_smart_feed", "goto smart tab", emptyList(), emptyList()) { reloadFeed() }
        registerFunction("go_local_feed", "goto local tab", emptyList(), emptyList()) { reloadFeed() }
        // The description repeats the name and gives no further detail.
        registerFunction(
            "go_ad_density_changed", "go_ad_density_changed", emptyList(), emptyList()
        ) { goAdDensityChanged() }

        // Only the function argument is named, so both parameter lists and the boolean flag take
        // the defaults that the later calls pass explicitly.
        registerComposable(
            "draw_location_picker_ui",
            "Displays a UI component where users can input a location name. " +
                    "The API provides location suggestions based on user input, and the user can select one location.",
            function = NiaSelectLocationLambda.getLambda()
        )

        registerComposable(
            "draw_article_cards_ui",
            "Displays a list of news",
            emptyList(),
            emptyList(),
            false,
            NiaArticleCardsLambda.getLambda()
        )

        // This schema and the one below are identical, with a required "options" array. They
        // differ only in name and in the lambda they run.
        registerComposable(
            "draw_nia_picker_ui",
            "Displays a list of options, user can select one",
            listOf(
                ToolParameter("options", "the options the user can select from", "array")
            ),
            listOf("options"),
            false,
            NiaOptionsPickerLambda.getLambda()
        )

        registerComposable(
            "draw_nbot_picker_ui",
            "Displays a list of options, user can select one",
            listOf(
                ToolParameter("options", "the options the user can select from", "array")
            ),
            listOf("options"),
            false,
            NiaFollowUpPickerLambda.getLambda()
        )
    }
}
