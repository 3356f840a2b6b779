package appinfo;

/** Device details kept by DisplayUtils once read. */
public final class DeviceInfo {
}
