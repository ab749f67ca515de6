package app.model;

import app.conversation.ConversationMessage;
import java.util.ArrayList;

/**
 * One row of a chat thread: a single message ("single") or a group of media messages sent
 * together, with the date the row is filed under.
 */
public class ChatMediaItem {

    /**
     * Nothing here ties type to which field is filled, message for a "single" row or messages for
     * a group, so readers must check type first.
     */
    private String type;
    private int position;
    private String date;
    private ConversationMessage message;
    /**
     * The setter keeps the caller's list rather than a copy, so later changes to that list show in
     * this row.
     */
    private ArrayList<ConversationMessage> messages;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ConversationMessage getMessage() {
        return message;
    }

    public void setMessage(ConversationMessage message) {
        this.message = message;
    }

    public ArrayList<ConversationMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<ConversationMessage> messages) {
        this.messages = messages;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
