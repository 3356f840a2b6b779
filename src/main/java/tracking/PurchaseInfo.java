package tracking;

import app.analytics4.LogHolder;

import org.json.JSONObject;

/**
 * One revenue report for the analytics SDK's "revenue_amount" event: the product (for an ad, its
 * impression), the price, the revenue type (the ad network) and extra event properties.
 */
public final class PurchaseInfo {

    public static final LogHolder logger = LogHolder.INSTANCE;

    public String productId = null;
    public Double price = null;
    public String revenueType = null;
    public JSONObject extras = null;
}
