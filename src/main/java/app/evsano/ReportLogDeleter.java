/*
 * Deletes each regular file whose name starts with "report.log" when used as a Files.walk
 * consumer; directories and other names are left alone, and a failed delete is only printed.
 */
package app.evsano;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

public final class ReportLogDeleter implements Consumer {
    @Override
    public final void accept(Object entry) {
        Path path = (Path) entry;
        if (Files.isRegularFile(path) && path.getFileName().toString().startsWith("report.log")) {
            try {
                Files.delete(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
