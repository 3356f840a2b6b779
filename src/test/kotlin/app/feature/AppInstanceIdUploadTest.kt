package app.feature

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Firebase app instance id that the SDK hands the app after a sign-in goes to the server, kept for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AppInstanceIdUploadTest {

    private val store = ApiServer.start().store()

    @Test
    fun theInstanceIdIsKeptForTheUser() {
        val user = store.register("instance" + System.nanoTime() + "@example.com", "instance-pass", "Instance")
        LocalServerConfig.install(user.get("cookie").asString)

        // The listener AnalyticsIdFetcher gives the SDK's instance id task (the SDK itself answers no id without Play services).
        ListenerAdapter(ActionFunction(0), 0).onSuccess("fa-instance-1")

        val profileId = user.get("profile_id").asString
        waitFor { store.appInstance(profileId) != null }
        assertEquals("fa-instance-1", store.appInstance(profileId)?.get("app_instance_id"))
    }
}
