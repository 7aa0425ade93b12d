package base.app.user;

import java.util.HashMap;
import java.util.Map;

/**
 * Short tips shown in place of a caller's tag in network error toasts, keyed by that tag. No
 * caller puts a tip yet, so the toasts show the tag itself.
 */
public class ErrorTips {

    public static final Map<String, String> tips = new HashMap<>();
}
