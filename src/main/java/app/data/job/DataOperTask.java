package app.data.job;

import android.content.Intent;

import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Runs one DataOperService job, posted to the service's handler thread: the intent's
 * request_type picks the job. Only the codes that callers send are mapped (DataController,
 * MsgAdapter, TranslateResultHandler, LetterServiceImpl); any other code runs nothing and is
 * logged. 30, 31 and 32 are the letter chat page's unread count, system message lookup and system
 * message update; 1, 2, 4 and 6 are the letter service's save, page, greeting lookup and delete;
 * 7 is MessageListPresenter's stored conversations.
 */
public class DataOperTask implements Runnable {
    public final DataOperService service;
    public final Intent intent;

    public DataOperTask(DataOperService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        int requestType = intent.getIntExtra("request_type", -1);
        switch (requestType) {
            case 1:
                service.saveMessagesAndUsers(intent);
                break;
            case 2:
                service.queryMessagePage(intent);
                break;
            case 3:
                service.queryAccountsByIds(intent);
                break;
            case 4:
                service.queryGreetLetterExists(intent);
                break;
            case 5:
                service.updateConversationFlags(intent);
                break;
            case 6:
                service.updateLastMessage(intent);
                break;
            case 7:
                service.queryUserList(intent);
                break;
            case 9:
                service.deleteConversations(intent);
                break;
            case 17:
                service.resetUserInfo(intent);
                break;
            case 23:
                service.updateMsgOnlineTime(intent);
                break;
            case 30:
                service.queryUnReadMsgPage(intent);
                break;
            case 31:
                service.queryMsgsByExtra(intent);
                break;
            case 32:
                service.updateSysMsgExtra(intent);
                break;
            case 38:
                service.removeGroupMembers(intent);
                break;
            case 69:
                service.updateExtra1(intent);
                break;
            case 80:
                service.updateUser(intent);
                break;
            default:
                LogHelper.d("data_oper_service", "no job for request_type " + requestType);
                break;
        }
    }
}
