package com.qianfan.qfim.core;

/**
 * What the chat client keeps besides the stored conversations.
 */
public class ImManager {

    /**
     * Forgets the messages still waiting for the server's answer, so none of them comes back
     * after the chat records were cleared.
     */
    public static void clearAll() {
        ImCore.INSTANCE.clearPending();
    }
}
