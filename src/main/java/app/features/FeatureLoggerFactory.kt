/*
 * Acts as a logger factory that returns one shared default logger for every name. It also acts as
 * a feature provider whose result depends on the kind given at construction, with two shared
 * instances kept for kinds 2 and 3. Its companion runs gathered suspend actions so that every
 * action runs and failures are reported together. It also turns an enum class's constants into
 * flag beans, resolving each key to display text either reflectively from the feature store or
 * from remote config.
 */
package app.features

import abtest.BaseFeatures
import config.RemoteConfig
import abtest.asBoolean
import actions.ActionRunner
import actions.CollectAction
import app.dorlarix.DorlaRixBean
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzqy
import com.google.android.gms.measurement.internal.zzfy
import flags.AdFeatureFlag
import flags.AdParams
import flags.PlaybackToggleButton
import org.slf4j.Logger
import org.slf4j.ILoggerFactory
import provider.FeatureProvider
import store.FeatureStore
import tweak.FlagType

internal class FeatureLoggerFactory (val kind: Int) : ILoggerFactory, FeatureProvider {
    override fun getLogger(name: String): Logger {
        return DefaultLogger.instance
    }

    override fun zza(): Any {
        // Kind 2 goes to zzqy; every other kind, including the kindThree instance, goes to zzpc.
        return when (kind) {
            2 -> {
                zzfy.a
                return zzqy.zza()
            }
            else -> {
                zzfy.a

                return zzpc.zzac()
            }
        }
    }

    companion object {
        val kindTwo = FeatureLoggerFactory(2);
        val kindThree = FeatureLoggerFactory(3);

        /**
         * Collects suspend actions for this list through [actionRunner] and runs them in order.
         *
         * The first exception thrown by an action is rethrown after all actions have run;
         * later ones are added to it as suppressed.
         */
        public suspend inline fun List<Any?>.runAllSuspending(actionRunner: ActionRunner) {
            // Filled by the runner's execute call with the CollectAction, so all actions are
            // gathered before any of them runs.
            val forAll = mutableListOf<suspend () -> Unit>()
            actionRunner.run {
                this.execute(CollectAction(this@runAllSuspending, forAll))
            }
            var thrown: Throwable? = null
            for (action in forAll) {
                try {
                    action()
                } catch (e: Throwable) {
                    if (thrown == null) {
                        thrown = e
                    } else {
                        thrown.addSuppressed(e)
                    }
                }
            }
            if (thrown != null) {
                throw thrown
            }
        }


        /**
         * Appends one bean per constant of the given class; a class that is not an enum has null
         * enumConstants and adds nothing. The branches are tested in order, so a constant matching
         * several flag types takes the first.
         */
        internal fun collectFeatures(arrayList: ArrayList<DorlaRixBean>, feature: Class<*>) {
            feature.enumConstants?.let {
                for (value in it) {
                    when (value) {
                        is AdFeatureFlag -> {
                            // The description comes from the reflective lookup when the constant's
                            // fallback is set, and from remote config otherwise.
                            arrayList.add(
                                DorlaRixBean(
                                    flagValue = value.flagValue(),
                                    flagType = FlagType.SELECT,
                                    flagKey = value.key,
                                    flagDesc = value.key
                                        .resolveText(isReflectionRequired = value.fallback)
                                )
                            )
                        }
                        is PlaybackToggleButton -> {
                            // The description always comes from remote config here.
                            arrayList.add(
                                DorlaRixBean(
                                    flagValue = value.flagValue(),
                                    flagType = FlagType.SELECT,
                                    flagKey = value.key,
                                    flagDesc = value.key.resolveText(isReflectionRequired = false)
                                )
                            )
                        }
                        is AdParams -> {
                            // Unlike the other kinds, the type comes from the constant and the
                            // description is derived from its value rather than looked up by key.
                            arrayList.add(
                                DorlaRixBean(
                                    flagValue = value.flagValue(),
                                    flagType = value.type,
                                    flagKey = "",
                                    flagDesc = value.flagValue().asBoolean().toString()
                                )
                            )
                        }
                        else -> {
                            // Any other constant must implement BaseFeatures; otherwise the cast
                            // throws ClassCastException and the list keeps the beans already
                            // added.
                            arrayList.add(
                                DorlaRixBean(
                                    flagValue = (value as BaseFeatures).flagValue(),
                                    flagType = value.featureType(),
                                    flagKey = null,
                                    flagDesc = null
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Checks only the first size slots and reports the first null index found; a size larger
         * than the array throws ArrayIndexOutOfBoundsException.
         */
        fun checkElementsNotNull(size: Int, elements: Array<out Any?>) {
            for (index in 0 until size) {
                if (elements[index] == null) {
                    throw NullPointerException("at index ${index}")
                }
            }
        }

        private fun String?.resolveText(
            isReflectionRequired: Boolean
        ): String {
            // A null key yields empty text without any lookup.
            if (this == null) {
                return ""
            }
            return if (isReflectionRequired) {
                // Calls the declared two-String method a on the shared FeatureStore instance with
                // the key and an empty second argument. Access is forced so that a non-public
                // method can be invoked, and an absent method throws NoSuchMethodException.
                FeatureStore::class.java.getDeclaredMethod(
                    "a", String::class.java, String::class.java
                ).apply { isAccessible = true }
                .invoke(FeatureStore.instance, this, "") as String
            } else {
                RemoteConfig.instance.getStringPelriMex(configKey = this, defaultValue = "")
            }
        }
    }

}
