/*
 * Runnable that chooses one of three static no-argument calls by type code: 0 calls ga_2.c, 1
 * calls HomeActivity.saveDataOnExit, and any other value calls MetadataIndexer.a.
 */
package app.dispatch3;

import com.facebook.appevents.aam.MetadataIndexer;
import com.inmobi.media.ga_2;
import com.renteto.feature.home.HomeActivity;

public final class IndexedInitTask implements Runnable {
    public final int type;

    public IndexedInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ga_2.c();
                return;
            case 1:
                HomeActivity.saveDataOnExit();
                return;
            default:
                MetadataIndexer.a();
                return;
        }
    }
}
