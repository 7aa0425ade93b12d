package sdk.live.common.holder;

import android.content.Context;

/**
 * The application context, set by the application when it starts.
 */
public class ContextUtils {

    public static Context appContext;
}
