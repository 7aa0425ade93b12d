package app.report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job M2: crash reports written by the handler the app start installs. */
@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void crashIsWrittenToACrashFile() throws Exception {
        assertNotNull(AppHolder.crashInfoProvider);
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler());
        File dir = new File(AppHolder.crashInfoProvider.getCrashDir());

        AppHolder.getInstance().record(AppHolder.crashInfoProvider, Thread.currentThread(),
                new IllegalStateException("seat list broken"));

        File[] crashes = dir.listFiles((d, name) -> name.startsWith("crash_") && name.endsWith(".txt"));
        assertTrue(crashes != null && crashes.length == 1);
        String report = new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("IllegalStateException: seat list broken"));
        assertTrue(report.contains("thread=" + Thread.currentThread().getName()));
    }
}
