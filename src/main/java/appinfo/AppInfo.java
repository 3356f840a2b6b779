package appinfo;

/** App details kept by DisplayUtils once read. */
public final class AppInfo {
}
