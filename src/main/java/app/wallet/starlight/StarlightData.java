package app.wallet.starlight;

import java.util.List;

/**
 * Each request fills one field: FinanRulesRequest fills stars, GoldStallsRequest fills stalls.
 */
public class StarlightData {

    // raw stars available now
    public long stars;

    // stars-to-golds exchange options, see StallItem
    public List<StallItem> stalls;
}
