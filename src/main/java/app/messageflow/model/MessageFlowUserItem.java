/*
 * A message-flow item that also carries a list of users, along with the inherited content and view
 * type.
 */
package app.messageflow.model;

import com.app.audio.bean.SimpleUserInfo;

import java.util.List;

public class MessageFlowUserItem extends MessageFlowItem{

    public List<SimpleUserInfo> userList;

}
