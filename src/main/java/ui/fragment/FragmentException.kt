/*
 * Base runtime exception that carries the fragment the error concerns.
 */
package ui.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
