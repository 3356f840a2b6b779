/*
 * Maps price-level keys to prices in a static table that is filled on the first call while it is
 * empty. Lookups of unknown keys return 0.0.
 */
package app.ads;

import app.callbacks2.FormatUtil;

import java.util.HashMap;

public final class PriceCalculator {
    public static final HashMap<String, Double> prices = new HashMap();

    public static double getPrice(String key) {
        HashMap<String, Double> map = prices;
        int step = 1;
        // Each level gets two keys: "m320x50p" followed by the level, and one built by
        // FormatUtil.concatWithInt for "m300x250p". Both keys share one price.
        if (map.size() == 0) {
            // Levels 100 to 300 cost 1.00 to 3.00 in steps of 0.01; for example, level 150 gives
            // 1.0 + 50 × 0.01 = 1.50.
            for (int i = 0; i <= 200; i++) {
                int level = i + 100;
                String bannerKey = "m320x50p" + level;
                String rectangleKey = FormatUtil.concatWithInt(level, "m300x250p");
                double price = (i * 0.01d) + 1.0d;
                map.put(bannerKey, Double.valueOf(price));
                map.put(rectangleKey, Double.valueOf(price));
            }
            // Levels 301 to 400 cost 3.05 to 8.00 in steps of 0.05; for example, level 350 gives
            // 3.0 + 50 × 0.05 = 5.50.
            for (int i = 1; i <= 100; i++) {
                int level = i + 300;
                String bannerKey = "m320x50p" + level;
                String rectangleKey = FormatUtil.concatWithInt(level, "m300x250p");
                double price = (i * 0.05d) + 3.0d;
                map.put(bannerKey, Double.valueOf(price));
                map.put(rectangleKey, Double.valueOf(price));
            }
            // Levels 401 to 424 cost 8.50 to 20.00 in steps of 0.5.
            for (int i = 1; i <= 24; i++) {
                int level = i + 400;
                String bannerKey = "m320x50p" + level;
                String rectangleKey = FormatUtil.concatWithInt(level, "m300x250p");
                double price = (0.5d * i) + 8.0d;
                map.put(bannerKey, Double.valueOf(price));
                map.put(rectangleKey, Double.valueOf(price));
            }
            // Levels 425 to 439 cost 21 to 35 in steps of 1; step starts at 1 from its declaration
            // above.
            while (step <= 15) {
                int level = step + 424;
                String bannerKey = "m320x50p" + level;
                String rectangleKey = FormatUtil.concatWithInt(level, "m300x250p");
                double price = step + 20.0d;
                map.put(bannerKey, Double.valueOf(price));
                map.put(rectangleKey, Double.valueOf(price));
                step++;
            }
        }
        if (map.containsKey(key)) {
            return map.get(key).doubleValue();
        }
        return 0.0d;
    }
}
