package appcontext;

import android.app.Application;
import android.content.Context;

import config.AppConfig;

/**
 * Holds the application and its context for code that has no context of its own. The fields stay
 * null until the application (or a screen started in a fresh process) calls setContext or init.
 */
public final class AppContextHolder {
    public static Application application;
    public static Context context;
    public static Context appContext;
    public static AppConfig appConfig;
    public static boolean initialized;
    public static boolean keepTempDataSource;

    private AppContextHolder() {
    }

    public static void setContext(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app instanceof Application) {
            application = (Application) app;
        }
        context = app;
        appContext = app;
    }

    public static void init(Application app) {
        setContext(app);
        initialized = true;
    }

    public static Context getAppCtx() {
        return appContext;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Converts pixels to dp with the density of the given context.
     */
    public static float scale(int px, Context ctx) {
        return px / ctx.getResources().getDisplayMetrics().density;
    }
}
