/*
 * Maps price-point strings to double values, held in a public static table that getPrice fills on
 * first use. Each loop in init stores one value under two keys: one built by string concatenation
 * and one by FormatUtil.concat.
 */
package com.almevia.amazonadatper;

import app.callbacks2.FormatUtil;

import java.util.HashMap;

public class ApsPricePoint {
    public static HashMap<String, Double> PricePoint = new HashMap<>();

    public static double getPrice(String pricePoint) {
        // init runs only while the map is empty, so any entries put into the public map beforehand
        // would keep the built-in table from loading.
        if (ApsPricePoint.PricePoint.size() == 0) {
            init();
        }
        if (ApsPricePoint.PricePoint.containsKey(pricePoint)) {
            return ApsPricePoint.PricePoint.get(pricePoint);
        }
        // An unknown or null key gives 0.0 rather than an exception.
        return 0.0D;
    }

    private static void init() {
        int idx;
        double p;
        String price;
        String key;
        // The four loops cover numbers 100 to 439 with no gaps. For example, 100 maps to 1.0, 300
        // to 3.0, 400 to 8.0, 424 to 20.0 and 439 to 35.0.
        for (idx = 0; idx <= 200; idx++) {
            price = "m320x50p" + (idx + 100);
            key = FormatUtil.concat(idx + 100, "m300x250p");
            p = 1.0D + (idx * 0.01D);
            PricePoint.put(price, p);
            PricePoint.put(key, p);
        }
        for (idx = 1; idx <= 100; idx++) {
            price = "m320x50p" + (idx + 300);
            key = FormatUtil.concat(idx + 300, "m300x250p");
            p = 3.0D + (idx * 0.05D);
            PricePoint.put(price, p);
            PricePoint.put(key, p);
        }
        for (idx = 1; idx <= 24; idx++) {
            price = "m320x50p" + (idx + 400);
            key = FormatUtil.concat(idx + 400, "m300x250p");
            p = 8.0D + (idx * 0.5D);
            PricePoint.put(price, p);
            PricePoint.put(key, p);
        }
        for (idx = 1; idx <= 15; idx++) {
            price = "m320x50p" + (idx + 424);
            key = FormatUtil.concat(idx + 424, "m300x250p");
            p = (20 + idx);
            PricePoint.put(price, p);
            PricePoint.put(key, p);
        }
    }
}
