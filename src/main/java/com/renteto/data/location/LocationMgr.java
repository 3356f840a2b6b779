/*
 * Keeps the app's list of saved locations and derives from it the current, GPS and user-picked
 * locations, publishing each through LiveData. Every change goes through the private setLocations
 * under locationLock. It classifies entries by source, fills in or stores GPS coordinates in
 * preferences and picks the current location by priority. It then posts the LiveData values and,
 * when the current location changes, clears caches and may refresh ads. The singleton's
 * constructor loads the list saved in the files directory on a background thread, and setLocations
 * can write it back there.
 */
package com.renteto.data.location;

import app.focus.AssetReader;

import app.ads.AdUtils;

import analytics.EventUploader;

import events.EventLogger;

import app.common.ui.AccountDataCleaner;
import app.common.ui.StoragePaths;

import concurrent.BackgroundExecutor2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.channel.ChannelCacheManager;

import app.weather.Location2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import app.util.PreferenceStore;

/**
 * Location Manager
 */
public class LocationMgr {
    /**
     * Number of entries whose source is "userPick" or "userMultiPick", recounted from zero on
     * every setLocations call.
     */
    public int pickedLocationCount;
    public boolean cacheGPSPermisson = false;

    private final Object locationLock = new Object();

    /**
     * Source of the last logged current location, or the string "null" when there was none; set by
     * logLocationEvent.
     */
    public String currentLocationSource = null;

    private final MutableLiveData<Location2> liveCurrentLocation = new MutableLiveData<>();
    private final MutableLiveData<Location2> liveUserpickLocation = new MutableLiveData<>();
    private final MutableLiveData<Location2> liveGPSLocation = new MutableLiveData<>();
    private final MutableLiveData<List<Location2>> liveLocationList = new MutableLiveData<>(new ArrayList<Location2>());
    /**
     * The list object last passed to setLocations, kept so GPS updates can be merged into it. It
     * is the caller's list itself, and setLocations edits it in place.
     */
    private List<Location2> latestLocationList = new ArrayList<>();
    /**
     * Last value posted to each LiveData. It is compared against instead of getValue, because a
     * postValue reaches getValue only after the main thread dispatches it, so rapid updates would
     * otherwise compare against stale values.
     */
    private final HashMap<MutableLiveData<Location2>, Location2> postedLocations = new HashMap<>();

    /**
     * Set current GPS location
     */
    public void setCurrentGPSLocation(Location2 currentGPSLocation) {
        synchronized (locationLock) {
            // Re-runs the merge over the current list with replaceGps set, so the new fix replaces
            // any "gps" entry or is appended when there is none. Taking the lock again inside is
            // fine because synchronized is reentrant.
            setLocations(latestLocationList, false, true, true, currentGPSLocation);
        }
    }

    public void setCurrentGPSLocation(String source, String countryCode, String stateCode, String stateName,
                                      String latitude, String longitude, boolean outOfService) {
        Location2 currentGPSLocation = null;
        // A location is built only when source, state code and state name are all non-empty.
        // Otherwise null is passed on, which leaves existing "gps" entries in the list but no GPS
        // location in effect.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(stateCode) && !TextUtils.isEmpty(stateName)) {
            currentGPSLocation = new Location2(source, countryCode, stateCode, stateName);
            currentGPSLocation.latitude = latitude;
            currentGPSLocation.longitude = longitude;
            // A missing coordinate marks the fix out of service, so it cannot become the current
            // location.
            currentGPSLocation.outOfService = outOfService || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
        }

        setCurrentGPSLocation(currentGPSLocation);
    }

    /**
     * Set local location
     */
    public void setLocations(List<Location2> locationList, boolean gpsCache, boolean updateLocationFile) {
        // Never replaces GPS, so the list's own "gps" entry, if any, serves as the GPS location.
        setLocations(locationList, gpsCache, updateLocationFile, false, null);
    }

    private void setLocations(List<Location2> locationList, boolean gpsCache, boolean updateLocationFile, boolean replaceGps, Location2 gpsLocation) {
        synchronized (locationLock) {
            // A null list is treated as empty, so the LiveData receives an empty list rather than
            // null.
            if (locationList == null) {
                locationList = new ArrayList<>();
            }

            pickedLocationCount = 0;
            Location2 primaryLocation = null;
            Location2 currentLocation = null;
            // When replacing, the passed fix is the GPS location even if it is null, so cached
            // "gps" entries are ignored. appendGpsLocation stays true until a "gps" entry is found
            // to overwrite.
            Location2 gpsLocationCache = replaceGps ? gpsLocation : null;
            boolean appendGpsLocation = replaceGps;

            Location2 elasticSearchLocation = null;
            Location2 userPickLocation = null;
            ListIterator<Location2> iterator = locationList.listIterator();
            while (iterator.hasNext()) {
                Location2 location = iterator.next();
                // Null entries are removed from the caller's list itself.
                if (location == null) {
                    iterator.remove();
                    continue;
                }
                // For userPick, gps, deferredLink and elasticSearch the last matching entry wins.
                // Among other sources, except userMultiPick, the first one becomes primary.
                // Example: sources [state, userPick A, userPick B] give primary = state and user
                // pick = B.
                if ("userPick".equals(location.source)) {
                    userPickLocation = location;
                } else if ("gps".equals(location.source)) {
                    if (replaceGps) {
                        // the new GPS location takes the place of the cached GPS entry
                        appendGpsLocation = false;
                        if (gpsLocation != null) {
                            iterator.set(gpsLocation);
                        }
                    } else {
                        gpsLocationCache = location;
                    }
                } else if ("deferredLink".equals(location.source)) {
                    currentLocation = location;
                } else if ("elasticSearch".equals(location.source)) {
                    elasticSearchLocation = location;
                } else if (!"userMultiPick".equals(location.source)) {
                    if (primaryLocation == null) {
                        primaryLocation = location;
                    }
                }

                if ("userPick".equals(location.source)
                        || "userMultiPick".equals(location.source)) {
                    pickedLocationCount++;
                }
            }

            // An elasticSearch entry stands in for GPS only when no GPS location was found.
            if (gpsLocationCache == null && elasticSearchLocation != null) {
                gpsLocationCache = elasticSearchLocation;
            }

            if (gpsLocationCache != null) {
                // Known coordinates are saved as "current_lat" and "current_lng". Otherwise the
                // saved pair, when both values are non-zero, is copied back into the entry. A
                // parse error is swallowed, and if only the longitude fails, the latitude has
                // already been saved.
                try {
                    if (gpsLocationCache.latitude != null && gpsLocationCache.longitude != null) {
                        PreferenceStore.putDouble("current_lat", Double.parseDouble(gpsLocationCache.latitude));
                        PreferenceStore.putDouble("current_lng", Double.parseDouble(gpsLocationCache.longitude));
                    } else if (PreferenceStore.getDouble("current_lat") != 0 && PreferenceStore.getDouble("current_lng") != 0){
                        gpsLocationCache.latitude = String.valueOf(PreferenceStore.getDouble("current_lat"));
                        gpsLocationCache.longitude = String.valueOf(PreferenceStore.getDouble("current_lng"));
                    }
                } catch (Throwable e) {
                }
            }

            // The new fix is appended after the loop, so it lands at the end of the list and is
            // not counted in pickedLocationCount.
            if (appendGpsLocation && gpsLocation != null) {
                locationList.add(gpsLocation);
            }

            // Runs after the coordinate fill-in, so the saved entries carry the restored
            // coordinates.
            if (updateLocationFile) {
                saveLocationCache(locationList);
            }


            boolean locationChanged = false;

            // The flag becomes 1 whenever any picked entry exists, and 0 only for GPS-cache
            // updates with no picks. In all other cases it is left as it was.
            if (pickedLocationCount > 0) {
                PreferenceStore.putInt(1, "profile1_picked_Location");
            } else if (gpsCache) {
                PreferenceStore.putInt(0, "profile1_picked_Location");
            }

            if (userPickLocation != null) {
                currentLocation = userPickLocation;
            } else if (gpsLocationCache != null && !gpsLocationCache.outOfService) {
                currentLocation = gpsLocationCache;
            } else if (currentLocation == null) {
                currentLocation = primaryLocation;
            }

            // Remembers the GPS name whenever the current location's name matches it, which
            // includes the case where the GPS location itself is current.
            if (currentLocation != null && gpsLocationCache !=null && TextUtils.equals(currentLocation.name, gpsLocationCache.name)) {
                PreferenceStore.putString("last_show_gps_picker_name", gpsLocationCache.name);
            }

            // Only a change of current location drives the side effects below; GPS and user-pick
            // changes are posted but not counted.
            locationChanged |= updateLiveLocation(liveCurrentLocation, currentLocation);
            updateLiveLocation(liveGPSLocation, gpsLocationCache);
            updateLiveLocation(liveUserpickLocation, userPickLocation);
            latestLocationList = locationList;
            liveLocationList.postValue(locationList);

            // Ads are reset only for changes that were also written to the cache file, so
            // restoring the cached list at start-up does not refresh ads.
            boolean refreshAd = updateLocationFile && locationChanged;
            if (currentLocation != null) {
                // Caches are cleared only when the current location changed and is non-null, so
                // switching to no location leaves them in place.
                EventUploader.trackJsonField(currentLocation.communityType, "communityType");
                if (locationChanged) {
                    AccountDataCleaner.cleanupAll();
                    ChannelCacheManager.getInstance().clearVisitChannelList();
                    GlobalDataCache.getInstance().resetBestNewsListAndSave();
                }
                if (refreshAd) {
                    AdUtils.resetAds();
                    EventLogger.logEvent("app_open_ads_start_fetching_ads_handle_location_change", null);
                    AdUtils.refreshAdConfig(3);
                }
            }
            logLocationEvent(currentLocation, userPickLocation);
        }
    }

    /**
     * LocationMgr singleton
     */
    public static class Holder {
        /**
         * Created when Holder is first loaded, so the constructor and its cache read run once, on
         * the first getInstance call.
         */
        private static final LocationMgr sIntance = new LocationMgr();

        private Holder() {}

        public static LocationMgr getSIntance() {
            return sIntance;
        }
    }

    public static LocationMgr getInstance() {
        return LocationMgr.Holder.getSIntance();
    }

    private void logLocationEvent(Location2 currentLocation, Location2 userPickLocation) {
        String source = currentLocation == null ? "null" : currentLocation.source;
        String currentLocationName = currentLocation == null ? "none" : currentLocation.name;

        currentLocationSource = source;
        EventUploader.trackJsonField(source, "locationSource");

        // The string "none" stands for a missing user pick, so the event is sent every time except
        // when a user pick has a null or empty name. location_list_size carries the picked count,
        // not the list length.
        String primaryLocationName = userPickLocation == null ? "none" : userPickLocation.name;
        int locationListSize = pickedLocationCount;
        if (primaryLocationName != null && primaryLocationName.length() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("primary_location", primaryLocationName);
            map.put("current location", currentLocationName);
            map.put("location_list_size", locationListSize);
            EventUploader.trackMap(map, false);
        }
    }

    private LocationMgr() {
        // read history location list from the cache file
        readLocationCache();
    }

    private void readLocationCache() {
        // Runs on a background executor. The result is applied only if latestLocationList is still
        // null or empty, so a list set in the meantime is not overwritten by the file.
        BackgroundExecutor2.executor.execute(() -> {
            String filePath = StoragePaths.getFilesPath() + "/location";
            Object tends = AssetReader.readObjectFromFile(filePath);
            synchronized (locationLock) {
                if (tends != null && CollectionUtils.isEmpty(latestLocationList)) {
                    List<Location2> locations = (List<Location2>) tends;
                    for (Location2 location : locations) {
                        // Entries read from the file are flagged as cached before merging.
                        location.isCached = true;
                    }
                    // updateLocationFile is false so the file is not rewritten with what was just
                    // read, and gpsCache is false so the picked flag is not reset to 0.
                    setLocations(locations, false, false);
                }
            }
        });
    }

    /**
     * A copy of the list is written later on a background thread, so later changes by the
     * caller do not affect it.
     */
    private void saveLocationCache(List<Location2> locationList) {
        List<Location2> snapshot = new ArrayList<>(locationList);
        BackgroundExecutor2.executor.execute(() -> {
            String filePath = StoragePaths.getFilesPath() + "/location";
            AssetReader.writeObjectToFile(snapshot, filePath);
        });
    }

    /**
     * Update live data
     *
     * @param live live data to update
     * @param data new data
     * @return whether the live data was updated
     */
    private boolean updateLiveLocation(MutableLiveData<Location2> live, Location2 data) {
        if (live != null) {
            Location2 current = postedLocations.get(live);
            // Counts as a change when nothing was posted before, the new value is null, or the
            // postal code or source differs. For example, posting {10001, gps} and then {10001,
            // userPick} is a change, while the same postal code and source again is not, even with
            // a different name.
            if (current == null || data == null
                    || !TextUtils.equals(current.postalCode, data.postalCode)
                    || !TextUtils.equals(current.source, data.source)) {
                postedLocations.put(live, data);
                live.postValue(data);
                return true;
            }
        }
        return false;
    }

    public Location2 getCurrentLocation() {
        // Returns the value the main thread has dispatched, which can trail the latest
        // setLocations call.
        return liveCurrentLocation.getValue();
    }

    public Location2 getGPSLocation() {
        return liveGPSLocation.getValue();
    }

    public LiveData<Location2> getLiveCurrentLocation() {
        return liveCurrentLocation;
    }

    public LiveData<Location2> getLiveGPSLocation() {
        return liveGPSLocation;
    }

    public LiveData<List<Location2>> getLiveLocationList() {
        return liveLocationList;
    }

    public LiveData<Location2> getLiveUserpickLocation() {
        return liveUserpickLocation;
    }

    public Location2 getLocationByZipCode(String zipcode) {
        Location2 result = null;
        List<Location2> list = getLocations();
        if (!CollectionUtils.isEmpty(list) && !TextUtils.isEmpty(zipcode)) {
            for (Location2 location : list) {
                if (zipcode.equals(location.postalCode)) {
                    // Among entries with this postal code, the first is kept unless a picked entry
                    // matches, and the last picked match replaces it; for example, [state 10001,
                    // userPick 10001] returns the user pick.
                    if (result == null || "userPick".equals(location.source)
                            || "userMultiPick".equals(location.source)) {
                        result = location;
                    }
                }
            }
        }
        return result;
    }

    public List<Location2> getLocations() {
        synchronized (locationLock) {
            // The lock does not make this value current: the list was handed over with postValue
            // and may not have been dispatched yet.
            return liveLocationList.getValue();
        }
    }

    public Location2 getPickLocation() {
        return liveUserpickLocation.getValue();
    }

    public boolean isCurrentGPSChannel(String zipcode) {
        if (getGPSLocation() == null) {
            return false;
        }

        if (TextUtils.isEmpty(getGPSLocation().postalCode)) {
            return false;
        }

        return getGPSLocation().postalCode.equals(zipcode);
    }

    public boolean isLocationChannel(String zipcode) {
        List<Location2> list = getLocations();
        if (!CollectionUtils.isEmpty(list)) {
            for (Location2 location : list) {
                // Skips null entries and null postal codes; a null zipcode never matches.
                if (location != null && location.postalCode != null && location.postalCode.equals(zipcode)) {
                    return true;
                }
            }
        }
        return false;
    }
}
