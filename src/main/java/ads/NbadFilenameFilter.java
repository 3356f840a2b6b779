/*
 * Accepts only names starting with "nbad" (case-sensitive), which selects the app-open ad cache
 * files.
 */
package ads;

import java.io.File;
import java.io.FilenameFilter;

public final class NbadFilenameFilter implements FilenameFilter {
    public NbadFilenameFilter() {
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("nbad");
    }
}
