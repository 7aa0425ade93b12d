package app.window.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screen and system bar sizes that the app's floating windows and room layouts are placed by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the insets need no app start
public class DisplayInsetsTest {

    @Before
    public void emptyTheCache() {
        DisplayInsets.InsetsCache.InstanceHolder.INSTANCE.cached = null;
    }

    @Test
    public void updateReportsOnlyRealChanges() {
        DisplayInsets current = new DisplayInsets();
        DisplayInsets other = new DisplayInsets();
        other.width = 1080;
        other.cutoutInset = 30;
        assertTrue(current.updateFrom(other));
        assertEquals(30, current.cutoutInset);
        assertFalse(current.updateFrom(other));
        other.hasInsets = true;
        assertTrue(current.updateFrom(other));
    }

    @Test
    public void defaultsAreCachedAndHandedOutAsCopies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayInsets first = DisplayInsets.fromDefaults(activity);
        first.statusBarHeight = 999;
        DisplayInsets second = DisplayInsets.fromDefaults(activity);
        assertNotSame(first, second);
        assertEquals(first.width, second.width);
        assertTrue(second.statusBarHeight != 999);
    }

    @Test
    public void systemWindowMustMatchTheScreenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        DisplayInsets real = DisplayInsets.create(activity, false, null);
        assertTrue(real.portrait);
        assertTrue(DisplayInsets.create(activity, true, new int[] {real.width, real.height}).hasInsets);
        assertFalse(DisplayInsets.create(activity, true, new int[] {real.width + 1, real.height}).hasInsets);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeComparesTheSizeSwapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        DisplayInsets real = DisplayInsets.create(activity, false, null);
        assertFalse(real.portrait);
        assertTrue(DisplayInsets.create(activity, true, new int[] {real.height, real.width}).hasInsets);
    }
}
