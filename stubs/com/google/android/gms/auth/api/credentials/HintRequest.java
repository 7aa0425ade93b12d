// Stand-in for play-services-auth's HintRequest (com.google.android.gms:play-services-auth is not served).
package com.google.android.gms.auth.api.credentials;

/**
 * What the hint picker should offer: here, the device's phone numbers.
 */
public class HintRequest {
    public final boolean phoneNumberIdentifierSupported;
    public final CredentialPickerConfig hintPickerConfig;

    HintRequest(boolean phoneNumberIdentifierSupported, CredentialPickerConfig hintPickerConfig) {
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.hintPickerConfig = hintPickerConfig;
    }

    public static class Builder {
        private boolean phoneNumberIdentifierSupported;
        private CredentialPickerConfig hintPickerConfig;

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            phoneNumberIdentifierSupported = supported;
            return this;
        }

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            hintPickerConfig = config;
            return this;
        }

        public HintRequest build() {
            return new HintRequest(phoneNumberIdentifierSupported, hintPickerConfig);
        }
    }
}
