package app.ads;

import java.io.File;
import java.util.Comparator;

import values.RxValue;
import scheduling.Scheduler;
import files.FileNames;

/**
 * Compares by type: floats, file-name prefixes, or integers.
 */
public final class FileNameComparator implements Comparator {

    public final int type;

    public FileNameComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return Float.compare((Float) obj, (Float) obj2);
            case 1:
                File file = (File) obj;
                File file2 = (File) obj2;
                int prefixLength = FileNames.prefixLength;
                // Only the first prefixLength characters are compared; shorter names throw.
                return file.getName().substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            default:
                // Every pair of integers is treated as equal
                Integer integer = (Integer) obj;
                Integer integer2 = (Integer) obj2;
                RxValue<Integer> rxValue = Scheduler.defaultScheduler;
                return 0;
        }
    }
}
