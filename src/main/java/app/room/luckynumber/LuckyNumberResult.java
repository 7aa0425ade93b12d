/*
 * Empty type that serves as the lucky-number request's result object.
 */
package app.room.luckynumber;

public class LuckyNumberResult {
}
