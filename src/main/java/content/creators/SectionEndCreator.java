/*
 * Constructs SectionEndVH holders from the adapter's inflater and parent; as with the other
 * creators, the instance's identity, not any field, decides which view type its rows share.
 */
package content.creators;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.feature.content.social.SectionEndVH;

import ui.recycler.ItemCreator;

public final class SectionEndCreator implements ItemCreator {
    public SectionEndCreator() {
    }

    @Override
    public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SectionEndVH(inflater, parent);
    }
}
