package app.room.bottombutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a room's bottom buttons — every button type is built, wired to the bar's listener and reports its state. */
@RunWith(RobolectricTestRunner.class)
public class BottomButtonManagerTest {

    @Test
    public void everyButtonTypeIsBuiltAndReportsItsEnabledState() {
        BottomButtonManager manager = new BottomButtonManager();
        manager.buttonTypes.addAll(Arrays.asList(ButtonType.values()));
        final List<ButtonType> reported = new ArrayList<>();
        BottomButtonListener bar = new BottomButtonListener() {
            @Override
            public void setButtonEnabled(ButtonType buttonType, boolean enabled) {
                reported.add(buttonType);
            }

            @Override
            public void updateButtonVisibility(ButtonType buttonType) {
            }

            @Override
            public void setButtonIcon(ButtonType buttonType, int resId) {
            }
        };

        manager.createButtons(bar);
        for (ButtonType type : ButtonType.values()) {
            assertSame(type.getClazz(), manager.getButton(type).getClass());
            assertSame(bar, manager.getButton(type).listener);
        }

        manager.refreshButtons();
        assertEquals(Arrays.asList(ButtonType.values()), reported);
    }
}
