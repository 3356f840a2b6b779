package com.renteto.feature.newslist.cardWidgets.videomodule

/** A pair whose two values can be changed in place. */
data class MutablePair<A, B>(var first: A, var second: B)
