/*
 * Plain mutable holder for a phone login's area code, phone number, password and verification
 * code.
 */
package app.user.login.model;

public class AccountCredentials {
    public String areaCode;
    public String phone;
    public String password;
    public String verifyCode;
}
