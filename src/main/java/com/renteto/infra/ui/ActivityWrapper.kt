/*
 * Holds one FragmentHostActivity in a single public read-only property.
 */
package com.renteto.infra.ui

import com.renteto.core.FragmentHostActivity

class ActivityWrapper(val activity: FragmentHostActivity)
