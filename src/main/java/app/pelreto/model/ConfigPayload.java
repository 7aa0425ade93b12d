/*
 * Carries config JSON text together with the server hash it was loaded under.
 */
package app.pelreto.model;

public class ConfigPayload {

	public String content;
	public String hash;
}
