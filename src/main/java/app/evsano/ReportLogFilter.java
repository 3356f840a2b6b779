/*
 * Accepts directory entries whose names start with "report.log", selecting the logger's files.
 */
package app.evsano;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportLogFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return name != null && name.startsWith("report.log");
    }

}
