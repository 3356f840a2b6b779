/*
 * Models a weather forecast response: current conditions, minute, hour and day series, alerts and
 * local map data. After the fields are filled, setupCalendar() must run before getToday(),
 * getTomorrow(), isToday() or isTomorrow() are used. It builds each entry's Calendar from unix
 * seconds in the response's timezone and shares one "now" Calendar across all of them.
 * setupAlertGroup() is a separate pass that buckets alerts by severity into alertGroups, highest
 * severity value first. isValid() checks that the core sections are present, and it also needs
 * setupCalendar() to have run.
 */
package com.renteto.feature.content.weather.bean;

import com.renteto.data.map.WeatherAlertItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.config2.LocaleManager;

public class Weather {

    public static final String ICON_CLEAR_DAY = "clear-day";
    public static final String ICON_CLEAR_NIGHT = "clear-night";
    public static final String ICON_RAIN = "rain";
    public static final String ICON_SNOW = "snow";
    public static final String ICON_SLEET = "sleet";
    public static final String ICON_WIND = "wind";
    public static final String ICON_FOG = "fog";
    public static final String ICON_CLOUDY = "cloudy";
    public static final String ICON_PARTLY_CLOUDY_DAY = "partly-cloudy-day";
    public static final String ICON_PARTLY_CLOUDY_NIGHT = "partly-cloudy-night";

    /**
     * Severity strings recognised by AlertGroup.severityValue(), ranked 0, 1 and 2 in this order.
     */
    public static final String ALERT_ADVISORY = "advisory";
    public static final String ALERT_WATCH = "watch";
    public static final String ALERT_WARNING = "warning";

    public double latitude;
    public double longitude;
    public String timezone;

    public Currently currently;
    public Minutely minutely;
    public Hourly hourly;
    public Daily daily;
    public Alert[] alerts;

    public LocalMap localMap;
    public List<WeatherAlertItem> localMapAlerts;

    /**
     * Set by setupCalendar() to the current time in the response timezone. The same instance is
     * stored as current in every entry, so changing it moves "now" for all of them.
     */
    public Calendar calendar;  // now

    // down-stream vars

    public List<AlertGroup> alertGroups;

    public static class Currently {
        public long time;
        public String summary;
        public String icon;
        public double nearestStormDistance;
        public double precipIntensity;
        public double precipIntensityError;
        public double precipProbability;
        public String precipType;
        public double temperature;
        public double apparentTemperature;
        public double dewPoint;
        public double humidity;
        public double pressure;
        public double windSpeed;
        public double windGust;
        public double windBearing;
        public double cloudCover;
        public double uvIndex;
        public double visibility;
        public double ozone;

        // calendar and current are filled in by setupCalendar()
        public Calendar calendar;
        public Calendar current;  // now
    }

    public static class Minutely {
        public String summary;
        public String icon;
        public Minute[] data;
    }

    public static class Minute {
        public long time;
        public double precipIntensity;
        public double precipIntensityError;
        public double precipProbability;
        public String precipType;

        // calendar and current are filled in by setupCalendar()
        public Calendar calendar;
        public Calendar current;  // now
    }

    public static class Hourly {
        public String summary;
        public String icon;
        public Hour[] data;
    }

    public static class Hour implements Comparable<Hour> {
        public long time;						// unix-epoch
        public String summary;
        public String icon;
        public double precipIntensity;
        public double precipProbability;
        public String precipType;
        public double temperature;
        public double apparentTemperature;
        public double dewPoint;
        public double humidity;
        public double pressure;
        public double windSpeed;
        public double windGust;
        public double windBearing;
        public double cloudCover;
        public double uvIndex;
        public double visibility;
        public double ozone;

        // calendar and current are filled in by setupCalendar()
        public Calendar calendar;
        public Calendar current;  // now

        /**
         * Set by the four-argument constructor to mark a sunrise row (isSunrise true) or a sunset
         * row instead of a forecast hour. WeatherHourlyItemVH shows a sunrise/sunset label and
         * icon in place of the temperature for these rows.
         */
        public boolean isSunHour;
        public boolean isSunrise;

        public Hour() {}

        /**
         * Builds a marker entry with a ready-made calendar. Every other field stays zero or null,
         * and current is not set.
         */
        public Hour(long time, Calendar calendar, boolean isSunHour, boolean isSunrise) {
            this.time = time;
            this.calendar = calendar;
            this.isSunHour = isSunHour;
            this.isSunrise = isSunrise;
        }

        /**
         * Orders by time; two hours with equal time compare equal and keep their input order
         * when sorted.
         */
        @Override
        public int compareTo(Hour hour) {
            return Long.compare(this.time, hour.time);
        }
    }

    public static class Daily {
        public String summary;
        public String icon;
        public Day[] data;
    }

    public static class Day {
        public long time;						// unix-epoch
        public String summary;
        public String icon;
        public long sunriseTime;				// unix-epoch
        public long sunsetTime;					// unix-epoch
        public double moonPhase;
        public double precipIntensity;
        public double precipIntensityMax;
        public long precipIntensityMaxTime;
        public double precipProbability;
        public String precipType;
        public double temperatureHigh;
        public long temperatureHighTime;
        public double temperatureLow;
        public long temperatureLowTime;
        public double apparentTemperatureHigh;
        public long apparentTemperatureHighTime;
        public double apparentTemperatureLow;
        public long apparentTemperatureLowTime;
        public double dewPoint;
        public double humidity;
        public double pressure;
        public double windSpeed;
        public double windGust;
        public long windGustTime;
        public double windBearing;
        public double cloudCover;
        public double uvIndex;
        public long uvIndexTime;
        public double visibility;
        public double ozone;
        public double temperatureMin;
        public long temperatureMinTime;
        public double temperatureMax;
        public long temperatureMaxTime;
        public double apparentTemperatureMin;
        public long apparentTemperatureMinTime;
        public double apparentTemperatureMax;
        public long apparentTemperatureMaxTime;

        // calendar, current, sunriseCalendar, and sunsetCalendar are filled in by setupCalendar()
        public Calendar calendar;
        public Calendar current;
        public Calendar sunriseCalendar;
        public Calendar sunsetCalendar;

        /**
         * Compares year and day-of-year of calendar and current, both in the response timezone, so
         * the midnight boundary follows that zone rather than the device's. Both must have been
         * set by setupCalendar(); otherwise this throws NullPointerException.
         */
        public boolean isToday() {
            return calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
        }

        /**
         * Clones current before adding a day so the shared "now" Calendar is left untouched. add()
         * carries into the year, so on 31 Dec the check compares against 1 Jan of the next year.
         */
        public boolean isTomorrow() {
            Calendar tomorrow = (Calendar) current.clone();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            return calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR);
        }
    }

    public static class Alert {
        public String description;
        public long expires;
        public long time;                       // unix-epoch
        public String severity;                 // advisory, watch, or warning
        public String title;
        public String uri;

        // calendar and current are filled in by setupCalendar()
        public Calendar calendar;
        public Calendar current;  // now

    }

    // down-stream classes

    public static class AlertGroup implements Comparable<AlertGroup> {
        public String severity;
        public Alert[] alerts;

        public AlertGroup(String severity, Alert[] alerts) {
            this.severity = severity;
            this.alerts = alerts;
        }

        @Override
        public int compareTo(AlertGroup alertGroup) {
            // Values lie in 0..3, so the difference cannot overflow. Ascending order is advisory,
            // watch, warning, then any other severity.
            return severityValue() - alertGroup.severityValue();
        }

        /**
         * Switching on a null severity throws NullPointerException. Any unmatched string ranks 3,
         * above warning.
         */
        public int severityValue() {
            switch (severity) {
                case ALERT_ADVISORY: return 0;
                case ALERT_WATCH: return 1;
                case ALERT_WARNING: return 2;
            }
            return 3;
        }
    }

    /**
     * Returns the first day whose date is today in the response timezone. Returns null when daily
     * is missing or no entry matches. Needs daily.data non-null and setupCalendar() already run.
     */
    public Day getToday() {
        if (daily == null) {
            return null;
        }

        Day result = null;
        for (Weather.Day day : daily.data) {
            if (day.isToday()) {
                result = day;
                break;
            }
        }
        return result;
    }

    /**
     * Same scan as getToday() but matches the day after "now". Returns null when daily is missing
     * or no entry matches.
     */
    public Day getTomorrow() {
        if (daily == null) {
            return null;
        }

        Day result = null;
        for (Weather.Day day : daily.data) {
            if (day.isTomorrow()) {
                result = day;
                break;
            }
        }
        return result;
    }

    /**
     * minutely.data may be empty, but daily and hourly must each hold at least one entry. calendar
     * is non-null only after setupCalendar().
     */
    public boolean isValid() {
        return currently != null && calendar != null &&
                minutely != null && minutely.data != null &&
                daily != null && daily.data != null && daily.data.length > 0 &&
                hourly != null && hourly.data != null && hourly.data.length > 0;
    }

    public void setupAlertGroup() {
        // alertGroups is reset before the early return, so callers get an empty list rather than
        // null when there are no alerts.
        alertGroups = new ArrayList<>();
        Map<String, List<Alert>> alertBySeverity = new HashMap<>();

        if (alerts == null || alerts.length == 0) {
            return;
        }

        // Buckets alerts by their exact severity string, keeping input order inside each bucket.
        for (Alert alert : alerts) {
            List<Alert> alertList = alertBySeverity.get(alert.severity);
            if (alertList == null) {
                alertList = new ArrayList<>();
                alertBySeverity.put(alert.severity, alertList);
            }

            alertList.add(alert);
        }

        // HashMap iteration order is unspecified, so the sort below is what fixes the final group
        // order.
        for (Map.Entry<String, List<Alert>> entry : alertBySeverity.entrySet()) {
            alertGroups.add(new AlertGroup(entry.getKey(), entry.getValue().toArray(new Alert[0])));
        }
        Collections.sort(alertGroups);
        // Reversing the ascending sort gives descending severityValue. For example, groups watch,
        // other, warning sort to watch(1), warning(2), other(3) and end as other, warning, watch.
        Collections.reverse(alertGroups);  // by descending value
    }

    public void setupCalendar() {
        // TimeZone.getTimeZone returns GMT for an unrecognised ID, so an unknown timezone string
        // yields GMT calendars.
        TimeZone timeZone = TimeZone.getTimeZone(timezone);
        // Computed once and stored by reference as current in every entry below.
        calendar = calcCalendar(System.currentTimeMillis(), timeZone);

        if (currently != null) {
            // Times are unix seconds; multiplying by 1000 gives the milliseconds Date expects,
            // e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
            currently.calendar = calcCalendar(currently.time * 1000, timeZone);
            currently.current = calendar;
        }

        if (minutely != null) {
            // Each section is checked for null, but a section that is present must also have a
            // non-null data array.
            for (Weather.Minute minute : minutely.data) {
                minute.calendar = calcCalendar(minute.time * 1000, timeZone);
                minute.current = calendar;
            }
        }

        if (hourly != null) {
            for (Weather.Hour hour : hourly.data) {
                hour.calendar = calcCalendar(hour.time * 1000, timeZone);
                hour.current = calendar;
            }
        }

        if (daily != null) {
            for (Weather.Day day : daily.data) {
                day.calendar = calcCalendar(day.time * 1000, timeZone);
                day.current = calendar;
                // Sunrise and sunset instants get calendars in the same zone as the day itself.
                day.sunriseCalendar = calcCalendar(day.sunriseTime * 1000, timeZone);
                day.sunsetCalendar = calcCalendar(day.sunsetTime * 1000, timeZone);
            }
        }

        if (alerts != null) {
            for (Weather.Alert alert : alerts) {
                alert.calendar = calcCalendar(alert.time * 1000, timeZone);
                alert.current = calendar;
            }
        }
    }

    /**
     * Creates a new Calendar on each call, in the given zone and the app's configured locale.
     * Apart from the common "now", entries never share a mutable instance.
     */
    private Calendar calcCalendar(long timeMillis, TimeZone timeZone) {
        final Calendar cal = Calendar.getInstance(timeZone, LocaleManager.getInstance().getLocale());
        cal.setTime(new Date(timeMillis));
        return cal;
    }

}
