package com.renteto.feature.newslist.dislike.fragment

/**
 * This is the arguments key under which a page stores its carousel position.
 */
private const val ARG_POSITION = "position"
