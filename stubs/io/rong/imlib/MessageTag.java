/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.imlib.MessageTag.
 * Marks a MessageContent class with its type name (value) and storage flags (flag).
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the local message store. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;
    /** A status message: delivered but neither stored nor counted. */
    int STATUS = 16;

    String value() default "";

    int flag() default NONE;
}
