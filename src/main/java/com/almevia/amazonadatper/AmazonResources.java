/*
 * Declares a final class with a private constructor, so it cannot be instantiated.
 */
package com.almevia.amazonadatper;

public final class AmazonResources {
    private AmazonResources() {

    }
}
