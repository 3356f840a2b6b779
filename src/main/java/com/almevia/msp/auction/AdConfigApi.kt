package com.almevia.msp.auction

import bj.a_2
import bj.o_2

interface AdConfigApi {
    /**
     * Declared suspend, so callers must invoke it from a coroutine.
     */
    @o_2("getAdConfig")
    suspend fun fetchAdConfig(@a_2 request: AdConfigRequest): AdConfigResponse
}
