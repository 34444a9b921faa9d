package org.meldafen.ecdc.data.model.message;

/**
 * Message type codes: 1 daily tip, 2 reminder, 10 chat message from a teacher or crèche, 11
 * survey (JSON text with text, url, ok, cancel, end), 12 message from people, 13 message from the
 * bank; 12 and 13 carry JSON text with from and text.
 */
public abstract class MessageType {

    public static final Integer[] CHAT_MESSAGES = {10};

    public static final Integer[] SIMPLE_JSON_MESSAGES = {12, 13};

    public static final Integer[] FANCY_JSON_MESSAGES = {11};

    public static final Integer[] PLANNABLE_TYPES = {1, 2};

    public static final Integer[] ALL_TO_DISPLAY = {1, 2, 10, 12, 13};
}
