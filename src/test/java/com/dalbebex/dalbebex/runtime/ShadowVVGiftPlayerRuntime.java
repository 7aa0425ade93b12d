package com.dalbebex.dalbebex.runtime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The gift player's native library is built for devices only: its loading is skipped under test (every test,
 * through robolectric.properties).
 */
@Implements(VVGiftPlayerRuntime.class)
public class ShadowVVGiftPlayerRuntime {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
