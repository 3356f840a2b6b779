/*
 * Defines the four states that a community post body input can take.
 */
package com.renteto.feature.community.post

enum class BodyInputState {
    Normal, EarlyFull, Warning, LimitExceeded
}
