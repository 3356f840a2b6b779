package com.renteto.infra.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A call through the safe proxy fails with the target's own exception. */
@RunWith(RobolectricTestRunner::class)
class SafeProxyHandlerTest {

    @Test
    fun aFailingCallThrowsTheTargetsException() {
        val target = Runnable { throw IllegalStateException("not ready") }
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Runnable::class.java), SafeProxyHandler(target)) as Runnable

        val thrown = runCatching { proxy.run() }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, thrown?.javaClass)
        assertEquals("not ready", thrown?.message)
    }
}
