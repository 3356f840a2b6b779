/*
 * Inflates rows through ProfileInfeedNewsItem1.createViewHolder, forwarding the adapter's
 * LayoutInflater and parent unchanged; the class has no fields, so calls from different adapters
 * stay independent.
 */
package content.creators;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.feature.content.item.ProfileInfeedNewsItem1;

import ui.recycler.ItemCreator;

public final class ProfileInfeedNewsCreator implements ItemCreator {
    public ProfileInfeedNewsCreator() {
    }

    @Override
    public final RecyclerView.ViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return ProfileInfeedNewsItem1.createViewHolder(inflater, parent);
    }
}
