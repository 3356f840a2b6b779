package com.renteto.api.hosts

/**
 * Base URLs end with a slash, so relative API paths can be appended directly. STAG is the root of
 * the "Stage" table of assets/server_config.json, on this machine.
 */
enum class ApiHosts(val host: String){
    STAG("http://localhost:8642/"),
    PREV("https://api.prev.mainsite.example/"),
    ONE_BOX("https://api.onebox.mainsite.example/"),
    HTTP2("https://api.mainsite.example/"),
    HTTP2_NEW("https://api-h2.mainsite.example/"),
    SANDBOX("https://server-api.testenv.example/")
}
