/*
 * A MalformedInputException with a custom message and an input length always 0.
 */
package text.codec

import java.nio.charset.MalformedInputException

class MalformedBytesException(
    override val message: String
) : MalformedInputException(0)
