// Stand-in for play-services-auth's CredentialPickerConfig (com.google.android.gms:play-services-auth is not served).
package com.google.android.gms.auth.api.credentials;

/**
 * How the credential picker is presented.
 */
public class CredentialPickerConfig {
    public final int prompt;

    CredentialPickerConfig(int prompt) {
        this.prompt = prompt;
    }

    public static final class Prompt {
        public static final int CONTINUE = 1;
        public static final int SIGN_IN = 2;
        public static final int SIGN_UP = 3;

        private Prompt() {
        }
    }

    public static class Builder {
        private int prompt = Prompt.CONTINUE;

        public Builder setPrompt(int prompt) {
            this.prompt = prompt;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(prompt);
        }
    }
}
