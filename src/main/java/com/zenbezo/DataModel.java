/*
 * Holds the seven text values of one list row, set once in the constructor and only read back
 * afterwards. ListActivity fills one from each RTListItem and gives every row the list's own Type.
 */
package com.zenbezo;

/**
 * One row of a list as CustomAdapter shows it.
 */
public class DataModel {

    private String title;
    private String description;
    private String notes;
    private String date;
    private String type;
    private String tag;
    private String actionValue;

    /**
     * Arguments must come in this order; nothing is checked, so a null passes straight through to
     * its getter.
     */
    public DataModel(String title, String description, String notes, String date, String type, String tag, String actionValue) {
        this.title = title;
        this.description = description;
        this.notes = notes;
        this.date = date;
        this.type = type;
        this.tag = tag;
        this.actionValue = actionValue;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getNotes() {
        return notes;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getActionValue() {
        return actionValue;
    }
}
