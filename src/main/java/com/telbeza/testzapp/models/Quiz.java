/*
 * Parcelable record of one quiz: twelve strings, four ints and five mode or completion flags.
 * writeToParcel packs them into one string array, one int array and one boolean array, in that
 * order. The private Parcel constructor reads the three arrays back in the same order into arrays
 * of the same fixed sizes. Two helpers split comma-separated section text, but they treat empty
 * parts differently.
 */
package com.telbeza.testzapp.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Quiz implements Parcelable {

    private String title;
    private String edition;
    private String selectedSection;
    /**
     * Several counts and times below are stored as strings, so callers parse them and no numeric
     * range is enforced.
     */
    private String questions;
    private String createdTime;
    private String completedTime;
    private String correctQuestions;
    private String correctMAQuestions;
    private String incorrectQuestions;
    private String skippedQuestions;
    private String unattemptedQuestions;
    private String selectedMaincategories;
    /**
     * The four ints travel in the int array as quizId, userId, selectedQuizTime,
     * availableQuizTime; that index order is the parcel format.
     */
    private int quizId;
    private int userId;
    private int selectedQuizTime;
    private int availableQuizTime;
    /**
     * Selected quiz modes
     */
    private boolean isExamMode;
    private boolean isQuizMode;
    private boolean isTimedMode;
    private boolean isRandomMode;

    /**
     * Fifth boolean in the parcel, at index 4 after the four mode flags.
     */
    private boolean isCompleted;

    public Quiz() {

    }


    /**
     * Works on its argument, not on the selectedSection field. Null or empty gives an empty array,
     * and text without a comma gives a one-element array. String.split drops trailing empty parts,
     * so "a,b," gives ["a","b"] while ",a" gives ["","a"].
     */
    public String[] getSubcategoriesSelectedStringArray(String selectedSectionAll) {
        if (selectedSectionAll != null) {
            if (selectedSectionAll.contains(",")) {
                return selectedSectionAll.split(",");
            } else {
                return TextUtils.isEmpty(selectedSectionAll) ? new String[0] : new String[]{selectedSectionAll};
            }
        }
        return new String[0];
    }

    private Quiz(Parcel in) {

        // These sizes must equal the lengths written by writeToParcel. Parcel's read*Array methods
        // throw when the stored length differs, so adding a field means changing both methods.
        String[] StringArray = new String[12];
        int[] IntArray = new int[4];
        boolean[] BooleanArray = new boolean[5];

        in.readStringArray(StringArray);

        // Indices 0 to 11 follow the order of the array built in writeToParcel; swapping two
        // entries would silently exchange their values.
        title = StringArray[0];
        edition = StringArray[1];
        selectedSection = StringArray[2];
        questions = StringArray[3];
        createdTime = StringArray[4];
        completedTime = StringArray[5];
        correctQuestions = StringArray[6];
        correctMAQuestions = StringArray[7];
        incorrectQuestions = StringArray[8];
        skippedQuestions = StringArray[9];
        unattemptedQuestions = StringArray[10];
        selectedMaincategories = StringArray[11];

        in.readIntArray(IntArray);
        quizId = IntArray[0];
        userId = IntArray[1];
        selectedQuizTime = IntArray[2];
        availableQuizTime = IntArray[3];

        in.readBooleanArray(BooleanArray);
        isExamMode = BooleanArray[0];
        isQuizMode = BooleanArray[1];
        isTimedMode = BooleanArray[2];
        isRandomMode = BooleanArray[3];
        isCompleted = BooleanArray[4];
    }

    public String[] getSelectedSectionsArray() {

        // Requires selectedSection to be non-null. TextUtils.split returns an empty array for ""
        // and keeps trailing empty parts, so "a,b," gives ["a","b",""], which differs from
        // getSubcategoriesSelectedStringArray.
        return TextUtils.split(selectedSection, ",");

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Array order and length are the parcel format that the private constructor relies on.
        // Strings first, then ints, then booleans.
        String[] StringArray = {title, edition, selectedSection, questions, createdTime, completedTime,
                correctQuestions, correctMAQuestions, incorrectQuestions, skippedQuestions, unattemptedQuestions, selectedMaincategories};
        int[] IntArray = {quizId, userId, selectedQuizTime, availableQuizTime};
        boolean[] BooleanArray = {isExamMode, isQuizMode, isTimedMode, isRandomMode, isCompleted};
        dest.writeStringArray(StringArray);
        dest.writeIntArray(IntArray);
        dest.writeBooleanArray(BooleanArray);
    }

    @Override
    public int describeContents() {

        // Returns 0 because no file descriptors are part of the parcel contents.
        return 0;
    }

    public int getAvailableQuizTime() {
        return availableQuizTime;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public String getCorrectMAQuestions() {
        return correctMAQuestions;
    }

    public String getCorrectQuestions() {
        return correctQuestions;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEdition() {
        return edition;
    }

    public String getIncorrectQuestions() {
        return incorrectQuestions;
    }

    public String getQuestions() {
        return questions;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getSelectedMaincategories() {
        return selectedMaincategories;
    }

    public int getSelectedQuizTime() {
        return selectedQuizTime;
    }

    public String getSelectedSection() {
        return selectedSection;
    }

    public String getSkippedQuestions() {
        return skippedQuestions;
    }

    public String getTitle() {
        return title;
    }

    public String getUnattemptedQuestions() {
        return unattemptedQuestions;
    }


    public int getUserId() {
        return userId;
    }


    public boolean isCompleted() {
        return isCompleted;
    }


    public boolean isExamMode() {
        return isExamMode;
    }

    public boolean isQuizMode() {
        return isQuizMode;
    }


    public boolean isRandomMode() {
        return isRandomMode;
    }


    public boolean isTimedMode() {
        return isTimedMode;
    }


    /**
     * Stored as given; nothing here checks it against selectedQuizTime.
     */
    public void setAvailableQuizTime(int availableQuizTime) {
        this.availableQuizTime = availableQuizTime;
    }


    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }


    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }


    public void setCorrectMAQuestions(String correctMAQuestions) {
        this.correctMAQuestions = correctMAQuestions;
    }


    public void setCorrectQuestions(String correctQuestions) {
        this.correctQuestions = correctQuestions;
    }


    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }


    public void setEdition(String edition) {
        this.edition = edition;
    }


    public void setExamMode(boolean isExamMode) {
        this.isExamMode = isExamMode;
    }


    public void setIncorrectQuestions(String incorrectQuestions) {
        this.incorrectQuestions = incorrectQuestions;
    }


    public void setQuestions(String questions) {
        this.questions = questions;
    }


    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }


    public void setQuizMode(boolean isQuizMode) {
        this.isQuizMode = isQuizMode;
    }


    public void setRandomMode(boolean isRandomMode) {
        this.isRandomMode = isRandomMode;
    }


    public void setSelectedMaincategories(String selectedMaincategories) {
        this.selectedMaincategories = selectedMaincategories;
    }


    public void setSelectedQuizTime(int selectedQuizTime) {
        this.selectedQuizTime = selectedQuizTime;
    }


    public void setSelectedSection(String selectedSection) {
        this.selectedSection = selectedSection;
    }


    public void setSkippedQuestions(String skippedQuestions) {
        this.skippedQuestions = skippedQuestions;
    }


    public void setTimedMode(boolean isTimedMode) {
        this.isTimedMode = isTimedMode;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setUnattemptedQuestions(String unattemptedQuestions) {
        this.unattemptedQuestions = unattemptedQuestions;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }


    /**
     * Raw Creator type. createFromParcel rebuilds a Quiz through the private constructor, so the
     * field order written by writeToParcel must hold.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public Quiz createFromParcel(Parcel in) {
            return new Quiz(in);
        }

        public Quiz[] newArray(int size) {
            return new Quiz[size];
        }
    };
}
