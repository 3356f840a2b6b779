package app.solranor;

import com.renteto.data.card.NativeAdCard;

import app.pricing.PriceList;

import java.util.Comparator;

/**
 * Kind 0 orders ad cards by descending price; any other kind orders price entries by ascending
 * score.
 */
public final class CardComparator implements Comparator {
    public final int kind;

    public CardComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = 0;

        switch (kind) {
            case 0: {
                NativeAdCard card = (NativeAdCard) obj;
                NativeAdCard otherCard = (NativeAdCard) obj2;
                // Reversed on purpose so the highest price sorts first.
                if (card.price > otherCard.price) {
                    result = -1;
                } else if (card.price < otherCard.price) {
                    result = 1;
                } else result = 0;

                return result;
            }
            default:
                // Float.compare gives NaN a consistent place, which plain comparisons would not.
                result = Float.compare(((PriceList.Entry) obj).score, ((PriceList.Entry) obj2).score);

                return result;
        }
    }
}
