package com.renteto.feature.minidrama.data

import apiserver.ApiServer
import apiserver.LocalServerConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mini drama tab's header card, as the tab loads it: the drama feed's selection card, one document a served drama. */
@RunWith(RobolectricTestRunner::class)
class DramaRepositoryTest {

    @Test
    fun headerCardListsTheServedDramas() = runBlocking {
        ApiServer.start()
        LocalServerConfig.install()

        val card = DramaRepository().loadHeaderCard()!!

        assertEquals("Binge-worthy Picks", card.title)
        assertEquals(listOf("dr-1", "dr-2", "dr-3"), card.documents.map { it.dramaMetadata.dramaId })
    }
}
