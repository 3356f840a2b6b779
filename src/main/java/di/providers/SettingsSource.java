/*
 * Gives read access to an optional enabled flag, time value and score, each possibly null, plus a
 * suspending clear of the settings.
 */
package di.providers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsSource
{
    @Nullable
    Boolean getEnabledFlag();

    @Nullable
    kotlin.time.a_2 getTimeValue();

    @Nullable
    Double getScoreValue();

    @Nullable
    Object clearSettings(
            @NotNull Continuation<? super Unit> continuation);
}
