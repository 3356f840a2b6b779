package app.ads;

import java.util.Comparator;

/**
 * Compares by type: floats (type 0, the waterfall's prices).
 */
public final class FileNameComparator implements Comparator {

    public final int type;

    public FileNameComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                return Float.compare((Float) first, (Float) second);
            // Other kinds (library comparators) are built by no caller.
            default:
                return 0;
        }
    }
}
