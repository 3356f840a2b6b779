/*
 * Ad server base URLs, each ending in a slash for relative paths.
 */
package com.renteto.api.hosts

enum class NBAdHosts (val host: String) {
    STAG("http://ads.k8s.preprod.example/"),
    SANDBOX("https://ads-nova.monetization.testenv.example/")
}
