package visitor.login.status;

public interface VoiceCheckListener {
}
