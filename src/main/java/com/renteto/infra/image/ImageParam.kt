package com.renteto.infra.image

/**
 * Parameters of the image service's URLs: the format prefix of the "type" parameter, which the
 * size follows (for example type=webp_850x425).
 */
class ImageParam {
    enum class ImageFormat(val value: String) {
        JPEG("jpg_"),
        WEBP("webp_"),
    }
}
