/*
 * Resolves a resource name and type to an id in the application package, returning 0 when the name
 * is unknown or the lookup throws.
 */
package app.skin.view;

import app.context.AppContext;

public abstract class SkinViewBase {
    public int getResourceId(String resourceName, String type) {
        try{
            return AppContext.application.getResources().getIdentifier(resourceName, type, AppContext.application.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
