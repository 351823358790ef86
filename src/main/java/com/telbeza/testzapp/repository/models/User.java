package com.telbeza.testzapp.repository.models;

/**
 * The signed-in user as filled in from the user information fetched from the server.
 */
public class User {

    /**
     * Setters store whatever they are given, including null or empty strings; nothing here checks
     * them.
     */
    private String mUserId;
    private String mUserName;
    private String mFirstName;
    private String mLastName;
    private String mProfession;
    private String mSpeciality;
    /**
     * Kept as the text the server sent, not parsed into a date.
     */
    private String mAccCreationDate;

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setProfession(String profession) {
        mProfession = profession;
    }

    public void setSpeciality(String speciality) {
        mSpeciality = speciality;
    }

    public void setAccCreationDate(String accCreationDate) {
        mAccCreationDate = accCreationDate;
    }
}
