/*
 * Holds one target pair parsed by UploadUrlRequest: a put URL and a CDN URL.
 */
package app.feed.request;

public class UploadUrlItem {

    public String putUrl;
    public String cdnUrl;
}
