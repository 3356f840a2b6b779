/*
 * Exception for adding a fragment through a <fragment> tag, keeping the container it targeted,
 * possibly null.
 */
package ui.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagUsageException(
    fragment: Fragment,
    val container: ViewGroup?
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to " +
        "container $container"
)
