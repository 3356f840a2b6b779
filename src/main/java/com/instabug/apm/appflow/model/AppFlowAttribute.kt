/*
 * Data class of three nullable strings: name, key and value.
 */
package com.instabug.apm.appflow.model

data class AppFlowAttribute(val name: String?, val key: String?, val value: String?)
