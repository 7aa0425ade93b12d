/*
 * Defines a class that has only an empty no-argument constructor, with no fields or other methods.
 */
package app.user.upload;

public class FeedbackBase {

    public FeedbackBase()
    {

    }


}
