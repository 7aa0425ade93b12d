/*
 * Updates a RatingDialog as its star rating changes. It stores the rating and enables the positive
 * button once the rating is above zero. It also labels the button with a feedback or a rate text,
 * depending on whether the rating is in ratingList.
 */
package app.user.rating;

import com.app.user.dialog.RatingDialog;
import com.app.user.view.CustomRatingBar;
import com.nujoom.live.R;

import java.util.List;

public final class RatingBarListener implements CustomRatingBar.OnRatingChangeListener {
    public final RatingDialog dialog;
    public final List ratingList;

    public RatingBarListener(RatingDialog dialog, List ratingList) {
        this.dialog = dialog;
        this.ratingList = ratingList;
    }

    @Override
    public final void onRatingChanged(float rating) {
            RatingDialog ratingDialog = this.dialog;
                ratingDialog.rating=rating;
                // Nothing here disables the button again if the rating returns to 0.
                if (rating>0) {

                    ratingDialog.positiveButton.setEnabled(true);
                }
                // Ratings in the list lead to feedback instead of a store rating
                if (this.ratingList.contains(Integer.valueOf((int) rating))) {

                        // The rating is truncated before lookup, so 3.5 checks Integer 3; the list
                        // must hold Integer values to match.
                        ratingDialog.positiveButton.setText(R.string.rating_positive_feedback);

                } else {
                    ratingDialog.positiveButton.setText(R.string.rating_positive_rate);

                }
            }

}
