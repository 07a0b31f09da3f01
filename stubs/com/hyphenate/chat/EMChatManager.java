// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): keeps the
// conversations in memory, keyed by the other user's name, in the order they were started. There is
// no chat server, so messages only come from this device.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized EMConversation getConversation(String userName, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    // The messages live only in the conversation, so they go with it whatever deleteMessages says.
    public synchronized boolean deleteConversation(String userName, boolean deleteMessages) {
        return conversations.remove(userName) != null;
    }
}
