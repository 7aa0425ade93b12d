/*
 * Carries the winners parsed by TopListRequest; it is set only when the reply's list was
 * non-empty.
 */
package app.luckywheel.data;

import java.util.List;

public class TopListResult {
    public List<WinnerInfo> winners;
}
