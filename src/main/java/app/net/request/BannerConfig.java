/*
 * Holds one banner's status and URLs. parse reads them with optInt and optString, so missing keys
 * become 0 or empty strings; a null object gives null.
 */
package app.net.request;

import org.json.JSONObject;

public class BannerConfig {
  public int status;

  public String h5Url;
  public String banner;
  public String widgetUrl;
  public String animateUrl;

  public static BannerConfig parse(JSONObject jObj) {
    if (jObj == null) {
      return null;
    }
    BannerConfig banner = new BannerConfig();
    banner.status = jObj.optInt("status");
    banner.h5Url = jObj.optString("h5");
    banner.banner = jObj.optString("banner");
    banner.animateUrl = jObj.optString("animateUrl");
    banner.widgetUrl = jObj.optString("widgetUrl");
    return banner;
  }

}
