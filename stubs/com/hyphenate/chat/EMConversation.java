// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): one conversation of the
// signed-in user with another user, its text messages kept in memory in the order they came, each
// sent by the signed-in user or received from the other.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final List<String> messages = new ArrayList<String>();
    private final List<Boolean> received = new ArrayList<Boolean>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public synchronized List<String> getAllMessages() {
        return new ArrayList<String>(messages);
    }

    /** Whether the message at that index came from the other user. */
    public synchronized boolean isReceived(int index) {
        return received.get(index);
    }

    synchronized void appendMessage(String text, boolean fromOther) {
        messages.add(text);
        received.add(fromOther);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        received.clear();
    }
}
