package app.report;

/**
 * Report settings shared by the reporters: key names the current report configuration (read by
 * AppDns when it records a lookup). Empty until something sets it.
 */
public class ReportSettings {
    public static String key = "";
}
