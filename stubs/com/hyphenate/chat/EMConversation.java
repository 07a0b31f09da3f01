// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): one conversation with
// another user, its text messages kept in memory in the order they were sent.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final List<String> messages = new ArrayList<String>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public synchronized List<String> getAllMessages() {
        return new ArrayList<String>(messages);
    }

    public synchronized void appendMessage(String text) {
        messages.add(text);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }
}
