package com.renteto.feature.devmode.ui.misc

// Intentionally empty.
fun enableLeakCanary(enable: Boolean){}
