/*
 * Holds one sandbox URL that already includes the auction path.
 */
package com.renteto.api.hosts

enum class MspAdHosts(val host: String) {
    SANDBOX("https://prebid-server.testenv.example/openrtb2/auction")
}
