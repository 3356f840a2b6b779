/*
 * A list row with no data whose bind does nothing, so its type alone decides what is shown.
 */
package com.renteto.feature.content.item;

import com.renteto.feature.content.social.SectionEmptyVH;

import content.creators.SectionEmptyCreator;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public class SectionEmptyItem implements ListItem2<SectionEmptyVH> {

    @Override
    public void bind(SectionEmptyVH holder, int position) {

    }

    @Override
    public ItemCreator<SectionEmptyVH> getType() {
        // A new creator is made on each call.
        return new SectionEmptyCreator();
    }
}
