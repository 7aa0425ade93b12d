/*
 * Holds a PersonPageActivity for a PersonpageBottomView click listener and declares no methods or
 * state beyond that reference.
 */
package app.person.ui;

import com.app.audio.person.view.PersonpageBottomView;
import com.app.otherpage.PersonPageActivity;

public class PersonBottomViewListener implements PersonpageBottomView.OnBottomClickListener {
    public final PersonPageActivity activity;

    public PersonBottomViewListener(PersonPageActivity activity) {
        this.activity = activity;
    }
}
