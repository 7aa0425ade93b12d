/*
 * Two constants that tell the normal case apart from the appealed case.
 */
package com.app.user.login.view.ui;

public enum ForbidDialogType {
    FROM_NORMAL,
    FROM_APPEALED
}
