/*
 * Holds one cached app-open ad, which is serialized into numbered files under the cache directory.
 * resolveMacros turns a JSON array of tracking URLs into resolved URLs: it strips the GDPR macros
 * and fills in the advertising-id, limit-ad-tracking and site macros. loadCachedAd reads the cache
 * files in numeric order and deletes the expired ones. It returns the first ad whose show time has
 * come and records that ad's file path.
 */
package ads;

import app.analytics3.DeviceIdManager;

import app.common.ui.StoragePaths;

import app.jsbridge.FileCacheAndLocationHandler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renteto.ParticleApplication;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;

public final class AppOpenAd2 implements Serializable {
    private static final long serialVersionUID = 2;
    public static final String cacheDirectory = (StoragePaths.getFilesPath() + "/app_open_ads");
    public String adId;
    public ArrayList clickUrls;
    public String clickUrl;
    public CreativeType2 creativeType;
    public long expireTime;
    public ArrayList impressionUrls;
    /**
     * Java deserialization does not run field initializers, so a loaded ad gets its colours only
     * from the stored data.
     */
    public String backgroundColor = "#33BDE8F1";
    /**
     * Not serialized; loadCachedAd sets it to the file the ad was read from.
     */
    public transient String cachePath;
    public String imageUrl;
    public String landingUrl;
    public String html;
    public String textColor = "#444444";
    public long showTime;
    public ArrayList closeUrls;
    public String title;
    public String description;
    public String ctaText;

    /**
     * A null array yields an empty list; otherwise each entry is read as a string in array order.
     */
    public static ArrayList resolveMacros(JSONArray args) {
        ArrayList urls = new ArrayList();
        if (args != null) {
            for (int i = 0; i < args.length(); i++) {
                urls.add(args.optString(i));
            }
        }
        ArrayList resolvedUrls = new ArrayList();
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            // "${GDPR}" is removed, and each consent macro is removed up to its own closing
            // brace.
            String url = ((String) it.next()).replace("${GDPR}", "").replaceAll("\\$\\{GDPR_CONSENT_[^}]+\\}", "").replace("%%ADVERTISING_IDENTIFIER_PLAIN%%", DeviceIdManager.adId).replace("%%ADVERTISING_IDENTIFIER_TYPE%%", "adid");
            String limitAdTracking;
            // Looked up again for each URL. Any failure falls back to "0", so a URL ending in
            // lat=%%ADVERTISING_IDENTIFIER_IS_LAT%% becomes lat=0.
            try {
                limitAdTracking = AdvertisingIdClient.getAdvertisingIdInfo(ParticleApplication.instance).isLimitAdTrackingEnabled() ? "1" : "0";
            } catch (Exception e) {
                e.printStackTrace();
                limitAdTracking = "0";
            }
            resolvedUrls.add(url.replace("%%ADVERTISING_IDENTIFIER_IS_LAT%%", limitAdTracking).replace("%%SITE%%", "publisher.example"));
        }
        return resolvedUrls;
    }

    public static AppOpenAd2 loadCachedAd() {
        File dir = new File(cacheDirectory);
        File[] files = dir.listFiles(new NbadFilenameFilter());
        // listFiles returns null when the directory is missing or unreadable, and that means there
        // is no cached ad.
        if (files == null) {
            return null;
        }
        // order cache files by the number that follows the file name prefix
        Arrays.sort(files, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                int number;
                File file = (File) first;
                File otherFile = (File) second;
                // Starts at MAX_VALUE, so a second name that fails to parse sorts last, the same
                // as a first name that fails.
                int otherNumber = Integer.MAX_VALUE;
                try {
                    // Drops the first five characters, so a file named nbad_12 sorts as 12; a name
                    // that does not parse sorts as Integer.MAX_VALUE.
                    number = Integer.parseInt(file.getName().substring(5));
                } catch (Exception ignored) {
                    number = Integer.MAX_VALUE;
                }
                try {
                    otherNumber = Integer.parseInt(otherFile.getName().substring(5));
                } catch (Exception ignored) {
                }
                return Integer.compare(number, otherNumber);
            }
        });
        for (File file : files) {
            AppOpenAd2 adProfile = (AppOpenAd2) FileCacheAndLocationHandler.readFromFile(file.getPath());
            if (adProfile != null) {
                // Times are epoch milliseconds. An expired file is deleted, an ad not yet due is
                // kept for later, and a file that reads as null is skipped but left in place.
                if (adProfile.expireTime <= System.currentTimeMillis()) {
                    file.delete();
                } else if (adProfile.showTime <= System.currentTimeMillis()) {
                    adProfile.cachePath = file.getPath();
                    return adProfile;
                }
            }
        }
        return null;
    }
}
