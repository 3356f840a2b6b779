/*
 * Connects one feed's card list to ad loading. loadAd records the placements of an AdListCard and
 * starts its load by one of three routes. The AdListener2 callbacks for those placements then call
 * loadVisibleAd, which finds a visible unfilled ad card whose ad is ready and tells the list view
 * to render it. Clicks and opens are matched to visible cards by shownAdObjectId. listView is the
 * shared state: when it is null, every method returns early and isDestroyed reports true.
 */
package app.ads;

import app.ads.msp.MspAdUtils;
import app.ads.msp.MspLoadCallback;
import com.renteto.ParticleApplication;
import com.renteto.core.Destroyable;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.Card;
import com.renteto.feature.newslist.util.InFeedAdUtils;
import com.renteto.feature.newslist.util.NewsListUtil;
import com.almevia.msp.api.MSPAd;

import java.util.HashSet;

public final class AdLoadHelper implements AdListener2 {

    public final String feedId;
    /**
     * Holds placements from every loadAd call and is never cleared, so a callback for an earlier
     * card's placement still triggers a scan.
     */
    public final HashSet adObjectIds;
    public CardListView listView;
    /**
     * The last card passed to loadAd, which may be null; it is only read to detect the comment
     * slot.
     */
    public AdListCard currentAd;

    public AdLoadHelper(String feedId, CardListView listView) {
        this.feedId = feedId;
        this.adObjectIds = new HashSet();
        this.listView = listView;
    }

    public final void loadAd(AdListCard adCard) {
        // When ads are disabled, this returns before currentAd changes, so the previous card stays
        // current.
        if (AdUtils.isAdsDisabled()) {
            return;
        }
        currentAd = adCard;
        if (adCard != null && adCard.size() > 0) {
            adObjectIds.addAll(adCard.placements);
            if (adCard.useMspSdk) {
                AdLog.logWarning("Load " + adCard.slotName + " ad from MSP SDK ....");
                // MSP slots named in-feed, local or tab load through InFeedAdUtils. Any other MSP
                // slot goes through MspAdUtils, with this helper wrapped in an MspLoadCallback.
                if ("in-feed".equals(adCard.slotName) || "local".equals(adCard.slotName) || "tab".equals(adCard.slotName)) {
                    InFeedAdUtils.loadAd(adCard, this);
                } else {
                    MspAdUtils.loadAd(adCard, new MspLoadCallback(this));
                }
            } else {
                // Non-MSP cards go to bidding with this helper as the listener, so its callbacks
                // come back to onAdsLoaded and onAdError here.
                AdManager.getInstance().loadAdListCardByBidding(ParticleApplication.instance, adCard, this);
            }
            AdLog.logListCard(adCard);
        }
    }

    public final void loadVisibleAd() {
        CardListView listView = this.listView;
        if (listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = this.listView.getLastVisiblePosition();
        // Both positions must be non-negative and last must be inside the list, or nothing is
        // scanned.
        if (first >= 0 && last >= 0 && last < this.listView.getSize()) {
            // comment lists also check the last visible position
            if (currentAd != null && "comment".equals(currentAd.slotName)) {
                last++;
            }
            int index = first;
            // Scans from first up to but not including last. For example, first=3 and last=7
            // checks 3 to 6; for a comment slot last becomes 8, so position 7 is also checked.
            while (index < last) {
                Card card = this.listView.getCard(index);
                if (card instanceof AdListCard) {
                    AdListCard adListCard = (AdListCard) card;
                    // Cards that already have a filledAdCard are skipped, so a rendered ad is not
                    // replaced.
                    if (adListCard.filledAdCard == null) {
                        if (adListCard.useMspSdk) {
                            MSPAd mspAd = ("in-feed".equals(adListCard.slotName)
                                    || "local".equals(adListCard.slotName)
                                    || "tab".equals(adListCard.slotName))
                                    ? InFeedAdUtils.getAd(adListCard)
                                    : MspAdUtils.getAd(adListCard);
                            if (mspAd != null) {
                                // The ad is stored on the card before onLoaded, so the view can
                                // read it when it rebinds that position.
                                adListCard.loadedMspAd = mspAd;
                                this.listView.onLoaded(index);
                                // Only the first ready card is handed over per call. Later load
                                // callbacks trigger further scans for the remaining cards.
                                return;
                            }
                        } else if (NewsListUtil.isAdLoaded(adListCard.position, adListCard, feedId, ParticleApplication.instance)) {
                            this.listView.onLoaded(index);
                            return;
                        }
                    }
                }
                index++;
            }
        }
    }

    @Override
    public final boolean isDestroyed() {
        if (this.listView == null) {
            return true;
        }
        return this.listView.isDestroyed();
    }

    @Override
    public final void onAdError(String placementId, String adType) {
        // Callbacks for placements this helper never requested are ignored.
        if (adObjectIds.contains(placementId)) {
            loadVisibleAd();
        }
    }

    @Override
    public final void onAdsLoaded(String placementId, String adType) {
        if (adObjectIds.contains(placementId)) {
            loadVisibleAd();
        }
    }

    @Override
    public final void onClicked(String placement) {
        CardListView listView = this.listView;
        if (listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = this.listView.getLastVisiblePosition();
        if (first >= 0 && last >= 0 && last < this.listView.getSize()) {
            int i = first;
            // Unlike loadVisibleAd, this does not stop at the first match and does not extend last
            // for comment slots. Every matching card in first..last-1 is notified, and a null
            // placement matches nothing.
            while (i < last) {
                Card card = this.listView.getCard(i);
                if ((card instanceof AdListCard) && placement != null) {
                    AdListCard adListCard = (AdListCard) card;
                    if (placement.equals(adListCard.shownAdObjectId)) {
                        this.listView.onClicked(adListCard);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public final void onOpened(String placement) {
        CardListView listView = this.listView;
        if (listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = this.listView.getLastVisiblePosition();
        if (first >= 0 && last >= 0 && last < this.listView.getSize()) {
            int i = first;
            // Same scan as onClicked: each visible card whose shownAdObjectId equals the placement
            // is reported as opened.
            while (i < last) {
                Card card = this.listView.getCard(i);
                if ((card instanceof AdListCard) && placement != null) {
                    AdListCard adListCard = (AdListCard) card;
                    if (placement.equals(adListCard.shownAdObjectId)) {
                        this.listView.onOpened(adListCard);
                    }
                }
                i++;
            }
        }
    }

    /**
     * The list this helper drives. Positions are indexes usable with getCard, and onLoaded
     * receives the position whose card has just received a ready ad.
     */
    public interface CardListView extends Destroyable {

        Card getCard(int i);

        int getFirstVisiblePosition();

        int getLastVisiblePosition();

        int getSize();

        void onClicked(AdListCard adListCard);

        void onLoaded(int i);

        void onOpened(AdListCard adListCard);
    }
}
