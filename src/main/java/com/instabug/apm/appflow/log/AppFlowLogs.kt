/*
 * Builds fixed flow-related messages as extension functions on the logger type imported under the
 * alias InternalLogger. Each fills %R-style placeholders with a flow name, key, API name or count
 * through String.replace, then passes the text to e, i or d on the receiver. A null name or key
 * becomes an empty string, so the message still reads as a whole sentence.
 */
package com.instabug.apm.appflow.log

import com.instabug.apm.logger.internal.a as InternalLogger

internal fun InternalLogger.logEmptyFlowName() =
    e("flow wasn't created. flow name can't be empty or null.")

internal fun InternalLogger.logApiNotEnabled(apiName: String) =
    e("%R wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.acmetrace.example/reference#enable-or-disable-apm".replace("%R", apiName))

/**
 * A null flowName leaves empty quotes in the message instead of failing.
 */
internal fun InternalLogger.logEmptyAttributeKey(flowName: String?) =
    e("Flow attribute wasn't added to \"%R\". Flow attribute key can't be null or empty string.".replace("%R", flowName ?: ""))

/**
 * %R1 receives the key and %R2 the flow name, and they are replaced in that order.
 */
internal fun InternalLogger.logEmptyAttributeValue(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\". Flow attribute value can't be empty string.".replace(
        "%R1",
        key ?: ""
    ).replace("%R2", flowName ?: ""))

/**
 * The 30-character figure is message text only, since nothing here measures the key.
 */
internal fun InternalLogger.logAttributeKeyTooLong(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute key names to 30 characters.".replace(
        "%R1",
        key ?: ""
    ).replace("%R2", flowName ?: ""))

/**
 * The 60-character figure is message text only, and the key, not the value, is inserted.
 */
internal fun InternalLogger.logAttributeValueTooLong(flowName: String?, key: String?) =
    e("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute value names to 60 characters.".replace(
        "%R1",
        key ?: ""
    ).replace("%R2", flowName ?: ""))

/**
 * With maxAttributes 5, the message ends "you can add up to 5 attributes to the same flow".
 */
internal fun InternalLogger.logMaxAttributesReached(
    flowName: String?,
    key: String?,
    maxAttributes: Int
) = e("Flow attribute \"%R1\" wasn't added to \"%R2\". Max allowed trace attributes reached. Please note that you can add up to %R3 attributes to the same flow".replace(
    "%R1",
    key ?: ""
).replace("%R2", flowName ?: "").replace("%R3", maxAttributes.toString()))

internal fun InternalLogger.logFeatureDisabled(apiName: String) =
    e("%R wasn't called as the feature seems to be disabled for your Acmetrace company account. Please contact support for more information.".replace(
        "%R",
        apiName
    ))

/**
 * Unlike its neighbours, this message goes to i, and the 150-character limit it states is not
 * checked here.
 */
internal fun InternalLogger.logFlowNameTruncated(name: String) =
    i("Flow %R was truncated as it was too long. Please limit trace names to 150 characters. please refer to the docs (https://docs.acmetrace.example/docs/android-app-flows)".replace(
        "%R",
        name
    ))

internal fun InternalLogger.logFlowNotEnded(name: String) =
    e("Can’t end flow, No flow existing with name %R, please start the flow by calling startFlow first.".replace(
        "%R",
        name
    ))

internal fun InternalLogger.logFlowAlreadyStarted(name: String) =
    e("A flow with name %R already started, It will be abandoned and a new flow with the same name will be started.".replace(
        "%R",
        name
    ))

internal fun InternalLogger.logMissingFlowForAttribute(name: String) =
    e("Can’t set flow attribute, No flow existing with name %R, please start the flow by calling startFlow first.".replace(
        "%R",
        name
    ))

/**
 * A count of 3 yields "Flows dropped count: 3"; the handler calls this only with a positive count.
 */
internal fun InternalLogger.logFlowsDroppedCount(count: Int) =
    d("Flows dropped count: %R".replace("%R", count.toString()))
