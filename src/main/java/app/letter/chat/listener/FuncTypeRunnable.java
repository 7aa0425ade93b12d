package app.letter.chat.listener;

/**
 * func_type 1 shows the input and 2 hides it. Other values or a null actHost do nothing. actHost
 * must be a ChatActHolder.
 */
public class FuncTypeRunnable implements Runnable {
    public final LetterChatPresenter owner;
    public final int funcType;

    public FuncTypeRunnable(LetterChatPresenter presenter, int funcType) {
        this.owner = presenter;
        this.funcType = funcType;
    }

    @Override
    public void run() {
        if (funcType == 1) {
            if (owner.actHost != null) {
                ((ChatActHolder) owner.actHost).act.setInputVisibility(false);
            }
        } else if (funcType == 2) {
            if (owner.actHost != null) {
                ((ChatActHolder) owner.actHost).act.setInputVisibility(true);
            }
        }
    }
}
