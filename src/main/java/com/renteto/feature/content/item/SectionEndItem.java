/*
 * A list row with no data whose bind does nothing; each getType call returns a new creator, which
 * alone decides the row's view.
 */
package com.renteto.feature.content.item;

import com.renteto.feature.content.social.SectionEndVH;

import content.creators.SectionEndCreator;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public class SectionEndItem implements ListItem2<SectionEndVH> {

    @Override
    public void bind(SectionEndVH holder, int position) {
    }

    @Override
    public ItemCreator<SectionEndVH> getType() {
        return new SectionEndCreator();
    }
}
