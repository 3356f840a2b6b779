package com.almevia.android.ads.internal.domain

/**
 * A part shown beside a native ad's media; its kind is told by the subclass (DisplayCardAddon).
 */
abstract class Addon
