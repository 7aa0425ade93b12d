/*
 * Plain holder pairing a menu type code with its label string resource.
 */
package app.letter.chat.listener;

public class ChatMenuItem {
    public int type;
    public int labelRes;

}
