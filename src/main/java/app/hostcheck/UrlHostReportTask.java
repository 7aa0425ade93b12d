/*
 * Reduces a URL to its scheme and host and reports that origin's success or failure to
 * HostCheckManager.
 */
package app.hostcheck;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class UrlHostReportTask implements Runnable {
    public final URL url;
    public final boolean result;

    @Override
    public final void run() {
        URL urlObject = this.url;
        
        boolean status = this.result;

        Intrinsics.checkNotNullParameter(urlObject, "$url");

        try {
            String protocol = urlObject.getProtocol();
            String domain = urlObject.getHost();

            String str = protocol + "://" + domain;

            HostCheckManager checkManager = HostCheckManager.INSTANCE;
            
            checkManager.reportHost(str, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UrlHostReportTask(URL url, boolean status) {
        this.url = url;
        this.result = status;
    }
}
