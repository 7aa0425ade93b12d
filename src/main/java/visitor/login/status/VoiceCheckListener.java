package visitor.login.status;

/**
 * Choice made in the forgot-password dialog: reset through the phone number or the e-mail.
 */
public interface VoiceCheckListener {
    void onPhoneListener();

    void onEmailListener();
}
