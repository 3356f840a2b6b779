/*
 * Resolves and holds the app's display locale, limited to en-US and es-US, as a lazily created
 * singleton. The constructor and load() read a saved language and country pair from preferences;
 * with none, the device locale is matched against the supported list with en-US as fallback.
 * saveLocale() writes the current choice back, clears the cached server config and flushes events,
 * while localeLiveData lets observers follow reloads. Feature checks such as search, comment
 * prompts and following are derived from whether the resolved locale equals en-US, and
 * overrideResources pushes the locale into a Resources configuration.
 */
package app.config2;

import analytics.UserPropertyReporter;

import androidx.core.os.LocaleListCompat;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renteto.ParticleApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import app.util.AppPrefsKt;
import app.util.PreferenceStore;

import app.misc.ServerConfig;

import events.EventLogger;

public final class LocaleManager {
    public static final Locale LOCALE_EN_US;
    public static final Locale LOCALE_ES_US;
    public static final Locale DEFAULT_LOCALE;
    public static final Locale[] SUPPORTED_LOCALES;
    /**
     * Assigned only inside the synchronized block of getInstance; volatile so a thread that skips
     * the lock still sees a fully built instance.
     */
    public static volatile LocaleManager instance;
    /**
     * Filled by getNetworkCountry on first use and never reset, not even when the locale changes.
     */
    public String cachedCountryIso;
    /**
     * First locale of the application's base resources at construction, or en-US if the
     * application object does not exist yet; fixed afterwards.
     */
    public final Locale deviceLocale;
    /**
     * The locale the app uses. It can be null only when a saved pair's country matches no
     * supported entry, since that path passes a null fallback to findBestLocale.
     */
    public Locale locale;
    public final MutableLiveData<Locale> localeLiveData;
    /**
     * Null means no choice is saved; older installs get en-US here in the constructor even without
     * a saved pair.
     */
    public Locale userLocale;

    static {
        LOCALE_EN_US = new Locale("en", "US");
        LOCALE_ES_US = new Locale("es", "US");
        DEFAULT_LOCALE = LOCALE_EN_US;
        SUPPORTED_LOCALES = new Locale[]{DEFAULT_LOCALE, LOCALE_ES_US};
    }

    public LocaleManager() {
        ParticleApplication application = ParticleApplication.instance;
        Locale fallback = LOCALE_EN_US;
        if (application != null) {
            // Index 0 is the highest-priority entry in the configuration's locale list.
            this.deviceLocale = application.getBaseResources().getConfiguration().getLocales().get(0);
        } else {
            this.deviceLocale = fallback;
        }
        // Both keys must be present to count as a saved choice; either one missing means none.
        String language = PreferenceStore.getString("use_languages_name", null);
        String country = PreferenceStore.getString("use_countries_name", null);
        this.userLocale = language != null && country != null ? new Locale(language, country) : null;
        int firstVersionCode = AppPrefsKt.getInt(25420017, "first_version_code");
        // Installs first seen below 419 or within 23230001..23299999 fall back to en-US when nothing was saved
        if ((firstVersionCode < 419 || firstVersionCode > 23230000 && firstVersionCode < 23300000) && this.userLocale == null) {
            this.userLocale = fallback;
        }
        Locale savedLocale = this.userLocale;
        if (savedLocale == null) {
            // No saved choice, so the device decides: es-US gives es-US, fr-US gives en-US as the
            // first US entry, and es-MX matches no country and falls back to en-US.
            this.locale = findBestLocale(SUPPORTED_LOCALES, this.deviceLocale.getLanguage(), this.deviceLocale.getCountry(), DEFAULT_LOCALE);
        } else {
            // A null fallback here means a saved fr-FR leaves locale null, and getLocale and the
            // other getters then return the saved fr-FR itself.
            this.locale = findBestLocale(SUPPORTED_LOCALES, savedLocale.getLanguage(), this.userLocale.getCountry(), null);
        }
        // Seeded with the resolved value so observers receive it at once; it can be null in the
        // case above.
        this.localeLiveData = new MutableLiveData<>(this.locale);
    }

    /**
     * Keeps entries whose country matches the given country ignoring case, then prefers a language match.
     * Otherwise it returns the first country match in array order, or the given fallback, possibly
     * null, when none matches. For example, fr-US gives en-US.
     */
    public static Locale findBestLocale(Locale[] locales, String language, String country, Locale fallback) {
        ArrayList arrayList = new ArrayList();
        for (Locale candidate : locales) {
            // equalsIgnoreCase returns false for a null country, so a null country matches nothing
            // and yields the fallback.
            if (candidate.getCountry().equalsIgnoreCase(country)) {
                arrayList.add(candidate);
            }
        }
        if (arrayList.size() == 0) {
            return fallback;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Locale match = (Locale) it.next();
            if (match.getLanguage().equalsIgnoreCase(language)) {
                return match;
            }
        }
        return (Locale) arrayList.get(0);
    }

    /**
     * Walks the system-wide locale list, not the app's possibly overridden resources, in
     * preference order and returns the first entry whose language is in the six-code set, or null
     * when none is. For example [en-US, fr-CA, es-MX] gives fr-CA, a locale outside
     * SUPPORTED_LOCALES.
     */
    public static Locale findSystemSupportedLocale() {
        Locale locale;
        HashSet hashSet = new HashSet(Arrays.asList("es", "fa", "fr", "ar", "pt", "zh"));
        LocaleListCompat localeListCompat = LocaleListCompat.wrap(Resources.getSystem().getConfiguration().getLocales());
        int i = 0;
        while (true) {
            if (i < localeListCompat.size()) {
                String language = localeListCompat.get(i).getLanguage();
                if (language.equals("en") || !hashSet.contains(language)) {
                    i++;
                } else {
                    locale = localeListCompat.get(i);
                    break;
                }
            } else {
                locale = null;
                break;
            }
        }
        return locale;
    }

    /**
     * Double-checked locking on the class. The first call fixes deviceLocale for the process, so
     * if it runs before the application object exists, deviceLocale stays en-US.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public final ArrayList getMatchingLocales() {
        ArrayList arrayList = new ArrayList();
        if (this.userLocale != null && this.locale != null) {
            for (Locale locale : SUPPORTED_LOCALES) {
                if (locale.getCountry().equals(this.locale.getCountry())) {
                    arrayList.add(locale);
                }
            }
        }
        return arrayList;
    }

    @NonNull
    public final String getCountry2() {
        Locale locale = this.locale;
        if (locale == null) {
            locale = this.userLocale;
        }
        return locale.getCountry();
    }

    @NonNull
    public final String getLanguage2() {
        Locale locale = this.locale;
        if (locale == null) {
            locale = this.userLocale;
        }
        return locale.getLanguage();
    }

    /**
     * This and the next getters are aliases: the country ones return getCountry2(), the language
     * ones getLanguage2().
     */
    @NonNull
    public final String getCountry() {
        return getCountry2();
    }

    @NonNull
    public final String getCountryCode() {
        return getCountry2();
    }

    @NonNull
    public final String getCountries() {
        return getCountry2();
    }

    @NonNull
    public final String getLanguage() {
        return getLanguage2();
    }

    @NonNull
    public final String getLanguageCode() {
        return getLanguage2();
    }

    @NonNull
    public final String getCurrentLanguage() {
        return getLanguage2();
    }

    @NonNull
    public final String getLanguages() {
        return getLanguage2();
    }

    @NonNull
    public final Locale getCurrentLocale() {
        return getLocale();
    }

    @NonNull
    public final Locale getSettingLocale() {
        return getLocale();
    }

    /**
     * The locale captured at construction, not the current system setting.
     */
    public final Locale getSystemLocale() {
        return this.deviceLocale;
    }

    @NonNull
    public final Locale getLocale() {
        Locale locale = this.locale;
        if (locale == null) {
            locale = this.userLocale;
        }
        return locale;
    }

    /**
     * Only a null cache triggers the lookup, so the first answer is kept for the object's lifetime
     * even if the device later changes networks.
     */
    public final String getNetworkCountry() {
        if (this.cachedCountryIso == null) {
            this.cachedCountryIso = ((TelephonyManager) ParticleApplication.instance.getSystemService("phone")).getNetworkCountryIso();
        }
        return this.cachedCountryIso;
    }

    public final boolean hasUserLocale() {
        return this.userLocale != null;
    }

    /**
     * A locale is resolved: from the saved choice or, without one, from the device's.
     */
    public final boolean isLoaded() {
        return this.locale != null || this.userLocale != null;
    }

    /**
     * Resolves the locale from the saved choice again as the constructor does, the device's locale
     * with en-US as fallback when nothing is saved.
     */
    public final void load() {
        String language = PreferenceStore.getString("use_languages_name", null);
        String country = PreferenceStore.getString("use_countries_name", null);
        if (language != null && country != null) {
            this.userLocale = new Locale(language, country);
            // Unlike the constructor, no version-based en-US default applies here.
            this.locale = findBestLocale(SUPPORTED_LOCALES, language, country, null);
        } else {
            // With no saved pair, userLocale keeps whatever it held before.
            this.locale = findBestLocale(SUPPORTED_LOCALES, this.deviceLocale.getLanguage(), this.deviceLocale.getCountry(), DEFAULT_LOCALE);
        }
        // postValue lets load() run off the main thread; observers receive the value on a later
        // main-thread pass.
        this.localeLiveData.postValue(this.locale);
    }

    public final boolean isEnglish() {
        // Locale.equals compares language, country and variant, so en-GB or a plain "en" locale
        // counts as not English.
        return LOCALE_EN_US.equals(getLocale());
    }

    public final boolean isSpanish() {
        return LOCALE_ES_US.equals(getLocale());
    }

    /** Search and its trending hints are offered in English only. */
    public final boolean shouldHideSearch() {
        return !isEnglish();
    }

    /**
     * The home list's head search bar is not swapped in as the list scrolls (it stays as laid out)
     * where search is not offered.
     */
    public final boolean isHeadSearchBarFixed() {
        return shouldHideSearch();
    }

    /** The reactions channel (k122727) heads the home channels in English only, like search. */
    public final boolean isEnabled() {
        return isEnglish();
    }

    /** The add-a-comment prompts of the card bars are written in English only. */
    public final boolean isCommentPromptSupported() {
        return isEnglish();
    }

    /** Following profiles is offered in English only, as the creator and drama entries are. */
    public final boolean isFollowEnabled() {
        return isEnglish();
    }

    /** Whether the app's locale is one of SUPPORTED_LOCALES. */
    public final boolean isSupportedLocale() {
        return Arrays.asList(SUPPORTED_LOCALES).contains(getLocale());
    }

    public final void saveLocale() {
        // While locale is null nothing is written, so a saved choice outside the supported
        // countries stays as it was.
        if (this.locale == null) {
            return;
        }
        this.userLocale = this.locale;
        PreferenceStore.putString("use_languages_name", this.locale.getLanguage());
        PreferenceStore.putString("use_countries_name", this.locale.getCountry());
        // Clears the static server config instance, then reports the locale user property and
        // flushes queued events, in that order.
        ServerConfig.instance = null;
        UserPropertyReporter.reportSystemLocale();
        EventLogger.flushPendingEvents();
    }

    /**
     * Changes the passed Resources in place and returns it; updateConfiguration runs only when its
     * first configured locale differs from locale, and nothing happens while locale is null.
     */
    public final Resources overrideResources(Resources resources) {
        if (this.locale != null && !resources.getConfiguration().getLocales().get(0).equals(this.locale)) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(this.locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
