package app.callbacks2;

import android.os.Bundle;

/**
 * A value that is rebuilt from a Bundle by its Creator.
 */
public interface Bundleable {

    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
