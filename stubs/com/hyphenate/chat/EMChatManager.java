// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): keeps each signed-in
// user's conversations in memory, keyed by the other user's name, in the order they were started.
// There is no chat server: a message sent on this device is delivered to the other user's
// conversation here, which that user sees once signed in on this device.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new LinkedHashMap<String, Map<String, EMConversation>>();

    EMChatManager() {
    }

    private Map<String, EMConversation> of(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<String, EMConversation>());
    }

    private Map<String, EMConversation> mine() {
        return of(EMClient.getInstance().getCurrentUser());
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(mine());
    }

    public synchronized EMConversation getConversation(String userName, boolean createIfNotExists) {
        EMConversation conversation = mine().get(userName);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(userName);
            mine().put(userName, conversation);
        }
        return conversation;
    }

    /** A text to that user: in the signed-in user's conversation as sent, in that user's as received. */
    public synchronized void sendMessage(String to, String text) {
        // Takes plain text and delivers it at once, unlike the SDK, whose sendMessage takes an
        // EMMessage and sends it through its server.
        String me = EMClient.getInstance().getCurrentUser();
        getConversation(to, true).appendMessage(text, false);
        of(to).computeIfAbsent(me, EMConversation::new).appendMessage(text, true);
    }

    // The messages live only in the conversation, so they go with it whatever deleteMessages says.
    public synchronized boolean deleteConversation(String userName, boolean deleteMessages) {
        return mine().remove(userName) != null;
    }
}
