/*
 * Scores ad text against known bad phrases. Each phrase is stored as a sorted list of its
 * lowercase words and adjacent word pairs. checkBadAd tokenizes the content the same way and
 * compares it with each phrase in order, stopping at the first whose overlap reaches the
 * threshold. Verdicts are memoized per content string in a concurrent map that the updater clears.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BadAdFilter {

    public static final BadAdFilter INSTANCE = new BadAdFilter();
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public ArrayList badContentLists = new ArrayList<>();
    /**
     * At the default of 1.0, content is bad only when its token set equals a phrase's token set
     * exactly.
     */
    public Double threshold = 1.0;

    /**
     * The two-argument constructor always marks a bad ad. The no-argument one gives a not-bad
     * result with -1 for score and threshold.
     */
    public static final class BadAdResult {
        public final boolean isBadAd;
        public final double score;
        public final double threshold;

        public BadAdResult(double score, double threshold) {
            this.isBadAd = true;
            this.score = score;
            this.threshold = threshold;
        }

        public BadAdResult() {
            this.isBadAd = false;
            this.score = -1.0d;
            this.threshold = -1.0d;
        }
    }

    /**
     * For "Buy Now Cheap" this yields [buy, buy now, cheap, now, now cheap]: single words plus
     * adjacent pairs, deduplicated and sorted so checkBadAd can compare by merging.
     */
    public static ArrayList tokenizeWithBigrams(@NonNull String text) {
        String[] split = text.toLowerCase().split("\\s+");
        HashSet hashSet = new HashSet(Arrays.asList(split));
        for (int i = 0; i < split.length - 1; i++) {
            hashSet.add(split[i] + " " + split[i + 1]);
        }
        ArrayList arrayList = new ArrayList(hashSet);
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Trims each non-null phrase before tokenizing, since leading whitespace would add an empty
     * token. A null set yields an empty list, and the set's iteration order decides which phrase
     * is tried first.
     */
    public static ArrayList tokenizeAll(Set set) {
        ArrayList arrayList = new ArrayList();
        if (set != null) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str != null) {
                    arrayList.add(tokenizeWithBigrams(str.trim()));
                }
            }
        }
        return arrayList;
    }

    public final BadAdResult checkBadAd(@NonNull String content) {
        if (TextUtils.isEmpty(content)) {
            return new BadAdResult();
        }
        ConcurrentHashMap concurrentHashMap = this.cache;
        // Repeated content returns the stored verdict, whether bad or not, without tokenizing
        // again.
        if (concurrentHashMap.containsKey(content)) {
            BadAdResult result = (BadAdResult) concurrentHashMap.get(content);
            if (result != null) {
                AdLog.logDebug("Return isBadAd result from cache. content:" + content + ". isBadAd: " + result.isBadAd);
            }
            return result;
        }
        BadAdResult result = new BadAdResult();
        ArrayList tokenizeWithBigrams = tokenizeWithBigrams(content);
        Iterator it = this.badContentLists.iterator();
        while (it.hasNext()) {
            List list = (List) it.next();
            int tokenIndex = 0;
            int listIndex = 0;
            int sharedCount = 0;
            // Both token lists are sorted, so matches are counted in one merge pass
            while (tokenIndex < tokenizeWithBigrams.size() && listIndex < list.size()) {
                if (((String) tokenizeWithBigrams.get(tokenIndex)).equals(list.get(listIndex))) {
                    tokenIndex++;
                    listIndex++;
                    sharedCount++;
                } else if (((String) tokenizeWithBigrams.get(tokenIndex)).compareTo((String) list.get(listIndex)) < 0) {
                    tokenIndex++;
                } else {
                    listIndex++;
                }
            }
            // Shared tokens divided by all distinct tokens of both lists
            double size = (sharedCount * 1.0d) / ((list.size() + tokenizeWithBigrams.size()) - sharedCount);
            // The first phrase to reach the threshold wins, so the reported score is that
            // phrase's, not necessarily the highest.
            if (size >= this.threshold.doubleValue()) {
                result = new BadAdResult(size, this.threshold.doubleValue());
                break;
            }
        }
        StringBuilder message = new StringBuilder("Got isBadAd result. content:");
        message.append(content);
        message.append(". isBadAd: ");
        message.append(result.isBadAd);
        message.append(". score: ");
        message.append(result.score);
        AdLog.logDebug(message.toString());
        // Both kinds of verdict are cached, so the map grows with each distinct content until the
        // updater clears it.
        concurrentHashMap.put(content, result);
        return result;
    }
}
