/*
 * Names the app's base service addresses and returns each one after mapping it through
 * HostResolver, so callers receive whichever host the resolver currently chooses.
 */
package app.hostcheck;

import app.dns.HostResolver;

public class HostUrls extends HostResolver {

    /**
     * Base addresses without paths. The getters below resolve their own literal addresses rather
     * than reading this array.
     */
    public static final String[] hosts = {
            "https://sensor.stream.example",
            "https://apipro.stream.example",
            "https://quality-pull.video.example",

            "https://imapi.chat.example",
            "https://alt-imapi.video.example",

            "https://www.stream.example",
            "https://ldc.stream-web.example",

            "http://static.cdn.example",

            "https://iag.gateway.example",
            "http://qa.iag.video.example",
            "https://iagb.gateway.example",

            "https://gcm.gateway.example",
            "http://sad.video.example",
    };

    /**
     * Delegates to the static HostResolver.resolve; every getter here goes through this method.
     */
    public static String resolveUrl(String url) {
        HostResolver manager = HostResolver.instance;
        return HostResolver.resolve(url);
    }

    public static String getIagUrl() {
        return resolveUrl("https://iag.gateway.example");
    }

    public static String getApiProUrl() {
        return resolveUrl("https://apipro.stream.example");
    }

    public static String getFeatureMixQaUrl() {
        return resolveUrl("http://featuremix-qa.live.video.example");
    }

    public static String getGcmUrl() {
        return resolveUrl("https://gcm.gateway.example");
    }

    public static String getGcmBackupUrl() {
        return resolveUrl("https://gcm.gateway.example");
    }

    /**
     * CountryHelper builds its search icon URLs on this base address.
     */
    public static String getEsxUrl() {
        return resolveUrl("http://static.cdn.example");
    }
}
