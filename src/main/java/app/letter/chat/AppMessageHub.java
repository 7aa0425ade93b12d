/*
 * Process-wide hub holding one shared message listener, which starts as an empty implementation,
 * and one letter list. getInstance creates it lazily with double-checked locking on a volatile
 * field.
 */
package app.letter.chat;

/**
 *@Description:应用层事件简单管理,所有消息中的接口置入到此类中,只需引用此类即可完成交互
 */
public class AppMessageHub {

    public LetterListener messageBus = new EmptyLetterListener();

    public LetterList letterList = new LetterList();

    public static volatile AppMessageHub instance;

    public static AppMessageHub getInstance(){

        if(instance == null){
            synchronized (AppMessageHub.class){
                if(instance == null){
                    instance = new AppMessageHub();
                }
            }
        }

        return instance;
    }
}
