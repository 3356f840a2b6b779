package app.ads;

import java.util.Comparator;

/**
 * Compares by type: floats (type 0, the waterfall's prices).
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
            // Other kinds (library comparators) are built by no caller.
            default:
                return 0;
        }
    }
}
