/*
 * Holds the country list that CountryListLoader fills; null until a loader runs.
 */
package app.startup2;

import java.util.ArrayList;

import app.user.login.model.AccountCredentials;

public class CountryCache {
    public static ArrayList<AccountCredentials> countries;
}
