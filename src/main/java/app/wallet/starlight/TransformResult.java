/*
 * Parses the data object of the exchange reply into an inner status and, when that status is 1,
 * the remaining stars and golds.
 */
package app.wallet.starlight;

import org.json.JSONObject;

public class TransformResult {

    // 1 means success
    public int status;

    public long stars;

    public long golds;

    public static TransformResult parse(JSONObject json) {
        TransformResult result = new TransformResult();
        try {
            JSONObject dataJson = json.optJSONObject("data");
            // Without a data object, status stays 0, and callers treat 0 as a failed exchange.
            if (dataJson == null) return result;
            result.status = dataJson.optInt("status");
            if (result.status == 1) {
                JSONObject remainJson = dataJson.optJSONObject("remain_finan");
                // Status 1 with no remain_finan keeps stars and golds at 0.
                if (remainJson == null) return result;
                result.stars = remainJson.optLong("stars_bal");
                result.golds = remainJson.optLong("golds");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
