/*
 * Reads two booleans and two longs from a configuration JSON object and passes each one to the
 * config provider. Each key and its default come from a key/default pair, and a missing key yields
 * that default. A null object leaves the provider unchanged.
 */
package com.instabug.bug.proactivereporting.configs

import com.instabug.bug.di.a as ServiceLocator
import com.instabug.bug.proactivereporting.configs.a as ConfigurationsHandler
import com.instabug.bug.proactivereporting.configs.c as ProactiveReportingConfigKeys
import com.instabug.bug.proactivereporting.configs.d as ProactiveReportingConfigProvider
import org.json.JSONObject

object ProactiveReportingConfigParser: ConfigurationsHandler {

    /**
     * The provider is looked up again on every call rather than kept.
     */
    private fun getConfigProvider(): ProactiveReportingConfigProvider =
        ServiceLocator.l()

    /**
     * The casts on each pair's first and second elements throw if a pair holds types other than
     * the ones cast to.
     */
    override fun handle(json: JSONObject?) {
        json?.let { jsonObject ->
            getConfigProvider().a(
                jsonObject.optBoolean(
                    ProactiveReportingConfigKeys.c().first as String,
                    ProactiveReportingConfigKeys.c().second as Boolean
                )
            )
            getConfigProvider().b(
                jsonObject.optBoolean(
                    ProactiveReportingConfigKeys.b().first as String,
                    ProactiveReportingConfigKeys.b().second as Boolean
                )
            )
            // This has the same method name as the first call, but the Long argument selects a
            // different overload.
            getConfigProvider().a(
                jsonObject.optLong(
                    ProactiveReportingConfigKeys.d().first as String,
                    ProactiveReportingConfigKeys.d().second as Long
                )
            )
            getConfigProvider().c(
                jsonObject.optLong(
                    ProactiveReportingConfigKeys.a().first as String,
                    ProactiveReportingConfigKeys.a().second as Long
                )
            )
        }
    }
}
