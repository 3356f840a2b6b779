/*
 * Shared base for map overlay handlers. It keeps a lookup from each overlay item to the group
 * holding it, and lets groups remove their items from both the map and that lookup. Removal from
 * the map and listener attachment are left to subclasses.
 */
package map.overlays;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class OverlayHandler<O, C extends OverlayHandler.OverlayGroup> {
    /**
     * Maps each item to its OverlayGroup; subclass event handlers read it to find the group of a
     * clicked item.
     */
    public final HashMap groupByItem;
    public final GoogleMap map;

    public class OverlayGroup {
        public final LinkedHashSet items = new LinkedHashSet();

        public OverlayGroup() {
        }

        public final void removeAll() {
            LinkedHashSet linkedHashSet = this.items;
            Iterator it = linkedHashSet.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                OverlayHandler overlayHandler = OverlayHandler.this;
                overlayHandler.removeFromMap(next);
                overlayHandler.groupByItem.remove(next);
            }
            // Removing from the set while iterating would throw ConcurrentModificationException,
            // so it is cleared once after the loop.
            linkedHashSet.clear();
        }

        public final boolean removeItem(O item) {
            // An item not in this group returns false without touching the map or the lookup.
            if (!this.items.remove(item)) {
                return false;
            }
            OverlayHandler overlayHandler = OverlayHandler.this;
            overlayHandler.groupByItem.remove(item);
            overlayHandler.removeFromMap(item);
            return true;
        }
    }

    public abstract void attachListeners();

    public abstract void removeFromMap(O item);

    public OverlayHandler(@NonNull GoogleMap googleMap) {
        new HashMap<>();
        this.groupByItem = new HashMap<>();
        this.map = googleMap;
        // Listeners are attached on the main thread once construction has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                OverlayHandler.this.attachListeners();
            }
        });
    }
}
