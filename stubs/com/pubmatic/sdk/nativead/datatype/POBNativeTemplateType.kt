// Stand-in for PubMatic OpenWrap SDK (not served): the template a native ad is rendered with.
package com.pubmatic.sdk.nativead.datatype

enum class POBNativeTemplateType { SMALL, MEDIUM }
