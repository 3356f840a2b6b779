package app.solranor;

import com.renteto.data.card.NativeAdCard;

import java.util.Comparator;

/**
 * Orders ad cards by descending price (kind 0, as the article ad loader sorts its ads). The price
 * entry order of its other kind compared a PriceList no file holds, and nothing asked for it.
 */
public final class CardComparator implements Comparator {
    public final int kind;

    public CardComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = 0;

        NativeAdCard card = (NativeAdCard) first;
        NativeAdCard otherCard = (NativeAdCard) second;
        if (card.price > otherCard.price) {
            result = -1;
        } else if (card.price < otherCard.price) {
            result = 1;
        }
        return result;
    }
}
