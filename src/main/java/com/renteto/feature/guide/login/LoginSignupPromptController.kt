/*
 * Decides when a guest user is shown the login/sign-up prompt, using timestamps kept in
 * SettingsHolder. showPromptIfNeeded is the entry point. shouldPromptAgain rounds the first-use
 * and last-shown times down to midnight and asks whether a scheduled prompt day falls after the
 * last showing and no later than now. meetPromptRequirement limits the prompt to guest accounts.
 * Showing the prompt stores now as the last showing, which settles every prompt day up to that
 * point.
 */
package com.renteto.feature.guide.login

import com.renteto.R
import android.content.Context
import app.common.ui.SettingsHolder
import app.source.SourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object LoginSignupPromptController {

    private const val KEY_FIRST_USE_TIME = "key_first_use_time"
    private const val KEY_LOGIN_PROMPT_SHOWN = "key_login_prompt_shown"
    private const val KEY_LOGIN_PROMPT_LAST_SHOW_TIME = "key_login_prompt_last_show_type"
    private const val KEY_LOGIN_PROMPT_TIME_NEW_USER = "key_login_sign_up_prompt_time"
    private const val KEY_LOGIN_PROMPT_TIME_EXISTING_USER =
        "key_login_sign_up_prompt_time_existing_user"

    private val PROMPT_DELAY_NEW_USER = TimeUnit.DAYS.toMillis(3)
    private val PROMPT_DELAY_EXISTING_USER = TimeUnit.DAYS.toMillis(30)

    private val promptDayList = listOf(1, 3, 7, 15)
    private val jumpOBPromptDayList = listOf(0, 1, 3, 7, 15)

    private const val TIME_INTERVAL = 30
    private val DATE_SDF = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val PROMPT_MIN_INTERVAL: Long = TimeUnit.DAYS.toMillis(3)

    /**
     * Formats the timestamp as a yyyy-MM-dd string in the default time zone and parses it back,
     * which gives that day's midnight; if parsing returns null, the timestamp comes back
     * unchanged.
     */
    private fun getTimeAtZeroClock(timestamp: Long): Long {
        val startDate = DATE_SDF.format(Date(timestamp)).let {
            val startDate = DATE_SDF.parse(it)
            startDate?.time ?: timestamp
        }
        return startDate
    }

    private fun isPromptDayReached(promptDay: Int, firstUseTime: Long, current: Long): Boolean {
        val promptTime = firstUseTime + TimeUnit.DAYS.toMillis(promptDay.toLong())
        return current >= promptTime
    }

    private fun meetPromptRequirement(): Boolean {
        return GlobalDataCache.getInstance().activeAccount.isGuestAccount
    }

    private fun shouldPromptAgain(now: Long): Boolean {
        // With no stored first use, now becomes the first use, so the earliest prompt day is one
        // day ahead.
        if (!SettingsHolder.getSettings().values.containsKey(KEY_FIRST_USE_TIME)) {
            recordFirstOpenTimeForNewUser()
        }
        val lastShownTime =
            getTimeAtZeroClock(
                SettingsHolder.getSettings().getLong(0, KEY_LOGIN_PROMPT_LAST_SHOW_TIME)
            )
        val firstUseTime =
            getTimeAtZeroClock(
                SettingsHolder.getSettings().getLong(0, KEY_FIRST_USE_TIME)
            )
        // Fixed prompt days, followed by every TIME_INTERVAL days that have already passed
        val promptDays =
            promptDayList.plus(generateSequence(TIME_INTERVAL) { it + TIME_INTERVAL }
                .takeWhile { isPromptDayReached(it, firstUseTime, now) }
            )

        // The 30-day series stops at the first multiple not yet reached; for example, 65 days
        // after first use it adds 30 and 60.
        if (promptDays.isNotEmpty()) {
            for (promptDay in promptDays) {
                val nextPromptTime = firstUseTime + TimeUnit.DAYS.toMillis(promptDay.toLong())
                // Example: first use on day 0, last shown on day 3 at any hour (so day-3
                // midnight), now day 8. Day 3 fails the first test, but day 7 passes both, so the
                // result is true.
                if (lastShownTime + 1 <= nextPromptTime
                    && nextPromptTime < now + 1
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun getFirstOpenTime(): Long {
        return SettingsHolder.getSettings().getLong(0, KEY_FIRST_USE_TIME)
    }

    fun recordFirstOpenTimeForNewUser() {
        SettingsHolder.getSettings().putLong(System.currentTimeMillis(), KEY_FIRST_USE_TIME)
    }

    fun recordPromptShown(timestamp: Long) {
        SettingsHolder.getSettings().putLong(timestamp, KEY_LOGIN_PROMPT_LAST_SHOW_TIME)
    }

    /**
     * Stores a time 30 days ahead only while the shown flag is unset and no existing-user time is
     * stored, so repeated calls keep the first time.
     */
    fun registerPromptForExistingUser() {
        if (!SettingsHolder.getSettings().getBoolean(KEY_LOGIN_PROMPT_SHOWN, false)
            && !SettingsHolder.getSettings().values.containsKey(KEY_LOGIN_PROMPT_TIME_EXISTING_USER)
        ) {
            SettingsHolder.getSettings().putLong(
                System.currentTimeMillis() + PROMPT_DELAY_EXISTING_USER,
                KEY_LOGIN_PROMPT_TIME_EXISTING_USER
            )
        }
    }

    /**
     * Unlike the existing-user variant, this overwrites any stored time with now plus 3 days on
     * each call while the shown flag is unset.
     */
    fun registerPromptForNewUser() {
        if (!SettingsHolder.getSettings().getBoolean(KEY_LOGIN_PROMPT_SHOWN, false)) {
            SettingsHolder.getSettings().putLong(
                System.currentTimeMillis() + PROMPT_DELAY_NEW_USER,
                KEY_LOGIN_PROMPT_TIME_NEW_USER
            )
        }
    }

    fun showPromptIfNeeded(context: Context) {
        val now = System.currentTimeMillis()
        if (shouldPromptAgain(now)) {
            if (meetPromptRequirement()) {
                val intent = IntentBuilder.buildNewLogin(
                    LastAccountTypeRepository.getLastAccountType(),
                    R.string.login_default_tips,
                    null,
                    SourcePage.LOGIN_PROMPT.displayName,
                    true,
                    SelectLoginChannelFragment.ShowType.BOTTOM,
                )
                context.startActivity(intent)
                // This is recorded only after the activity starts, so for a non-guest the same
                // prompt day stays due on later calls.
                recordPromptShown(now)
            }
        }
    }
}
