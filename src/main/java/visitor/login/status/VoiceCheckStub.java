/*
 * An empty class with no fields, methods or constructors.
 */
package visitor.login.status;

public class VoiceCheckStub {
}
