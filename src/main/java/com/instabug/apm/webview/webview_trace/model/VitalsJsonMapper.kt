/*
 * Turns a vitals map into a JSON string with up to three fields: lcp_mus and fid_mus as whole
 * numbers and cls as a double. It returns null when the input is null or when none of its keys are
 * in e.a().
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.library.map.Mapper
import org.json.JSONObject

/**
 * Mapper to map vitals Map to a JSON String for Database persistence
 */
class VitalsJsonMapper private constructor() : Mapper<Any?, Any?> {

  companion object {
    @JvmStatic
    fun create(): Mapper<Any?, Any?> {
      return VitalsJsonMapper()
    }

  }

  private fun JSONObject.putDoubleField(key: String, source: Map<Any?, Any?>) =
      (source[key] as Double?)?.let {
        put(key, it)
      }

  private fun JSONObject.putLongField(key: String, source: Map<Any?, Any?>) =
      (source[key] as Double?)?.let {
        put(key, it.toLong())
      }

  private fun toJson(vitals: Map<Any?, Any?>?) = vitals?.let {
    it.filterKeys { key ->
      key in e.a()
    }.takeIf { filteredMap ->
      filteredMap.isNotEmpty()
    }?.let { filteredMap ->
      JSONObject().apply {
        putLongField("lcp_mus", filteredMap)
        putDoubleField("cls", filteredMap)
        putLongField("fid_mus", filteredMap)
      }.toString()
    }

  }

  override fun map(from: Any?): Any? = toJson(from as Map<Any?, Any?>?)
}
