/*
 * When run, removes its string key from the StringItemStore only if the store's current items
 * contain it, so an absent key never reaches removeItem.
 */
package com.renteto.infra.ui;

import action.Action;
import action.ResultHolder;

public final class RemoveIfPresentTask implements Action {
    public final StringItemStore store;
    public final String key;

    public RemoveIfPresentTask(ResultHolder resultHolder, StringItemStore stringItemStore, String str) {
        this.store = stringItemStore;
        this.key = str;
    }

    @Override
    public final void run() {
        StringItemStore listHolder = this.store;
        if (listHolder.getItems().contains(this.key)) {
            listHolder.removeItem(this.key);
        }
    }
}
