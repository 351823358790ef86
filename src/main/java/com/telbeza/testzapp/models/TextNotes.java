/*
 * Holds one note attached to a question as a plain mutable record: setters store values unchecked
 * and getters return them, so QuestionAPI methods such as saveTextNotes and getTextNotes can carry
 * notes keyed by user, edition and question.
 */
package com.telbeza.testzapp.models;

public class TextNotes {

    private int mNotesId;
    /**
     * Note text; nothing here rejects null or empty values.
     */
    private String mTextNotes;
    /**
     * Timestamp kept as a string, so no date parsing or validation happens in this class.
     */
    private String mDateTime;
    private String mEdition;
    /**
     * Stored as an int; QuestionAPI's insert and last-note lookup methods take an int argument of
     * the same name.
     */
    private int mIsAskAnExpertOrBookmark;
    private int mUserId;
    private int mQuestionId;

    public int getNotesId() {
        return mNotesId;
    }

    public String getTextNotes() {
        return mTextNotes;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public String getEdition() {
        return mEdition;
    }

    public int getIsAskAnExpertOrBookmark() {
        return mIsAskAnExpertOrBookmark;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setNotesId(int notesId) {
        this.mNotesId = notesId;
    }

    public void setTextNotes(String textNotes) {
        this.mTextNotes = textNotes;
    }

    public void setDateTime(String dateTime) {
        this.mDateTime = dateTime;
    }

    public void setEdition(String edition) {
        this.mEdition = edition;
    }

    public void setIsAskAnExpertOrBookmark(int isAskAnExpertOrBookmark) {
        this.mIsAskAnExpertOrBookmark = isAskAnExpertOrBookmark;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setQuestionId(int questionId) {
        this.mQuestionId = questionId;
    }
}
