/*
 * Holds one BidRequestSource, created when the holder is constructed.
 */
package app.holders;

import bidrequest.BidRequestSource;

public final class SettingsHolder
{
    public BidRequestSource settingsStore;

    public SettingsHolder() {
        this.settingsStore = new BidRequestSource();
    }
}
