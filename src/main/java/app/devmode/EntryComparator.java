/*
 * Raw comparator that casts both arguments to map entries and hands their ordering to
 * GotoAnywhereActivity.compareHistoryEntries.
 */
package app.devmode;

import com.renteto.feature.devmode.ui.gotoanywhere.GotoAnywhereActivity;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return GotoAnywhereActivity.compareHistoryEntries((Map.Entry) first, (Map.Entry) second);
    }
}
