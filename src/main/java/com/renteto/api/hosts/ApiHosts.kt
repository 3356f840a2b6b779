package com.renteto.api.hosts

/**
 * Base URLs end with a slash, so relative API paths can be appended directly.
 */
enum class ApiHosts(val host: String){
    STAG("https://api.stag.mainsite.example/"),
    PREV("https://api.prev.mainsite.example/"),
    ONE_BOX("https://api.onebox.mainsite.example/"),
    HTTP2("https://api.mainsite.example/"),
    HTTP2_NEW("https://api-h2.mainsite.example/"),
    SANDBOX("https://server-api.testenv.example/")
}
