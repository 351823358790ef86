/*
 * Parcelable holder of a question's answer state: four ints (question id, status, user id, time
 * taken) and three strings (answer, date-time, edition), each with plain accessors.
 */
package com.telbeza.testzapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionStatus implements Parcelable{


	/**
	 * mTimeTaken is reached only through setmTimeTaken and getmTimeTaken, which keep the m prefix,
	 * unlike the other accessors.
	 */
	private int mQuestionId,mStatus,mUserId,mTimeTaken;
	private String mAnswer,mDateTime,mEdition;
	
	public String getAnswer() {
		return mAnswer;
	}

	public String getDateTime() {
		return mDateTime;
	}

	public String getEdition() {
		return mEdition;
	}

	public int getQuestionId() {
		return mQuestionId;
	}

	public int getStatus() {
		return mStatus;
	}

	public int getUserId() {
		return mUserId;
	}

	public void setAnswer(String mAnswer) {
		this.mAnswer = mAnswer;
	}

	public void setDateTime(String mDateTime) {
		this.mDateTime = mDateTime;
	}

	public void setEdition(String mEdition) {
		this.mEdition = mEdition;
	}

	public void setQuestionId(int mQuestionId) {
		this.mQuestionId = mQuestionId;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public void setUserId(int mUserId) {
		this.mUserId = mUserId;
	}

	public void setmTimeTaken(int mTimeTaken) {
		this.mTimeTaken = mTimeTaken;
	}

	public int getmTimeTaken() {
		return mTimeTaken;
	}

	/**
	 * Returns 0 because no file descriptors are part of the parcel contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	/**
	 * Android uses this to create instances from a parcel through the Parcel constructor, and to
	 * size arrays of the type.
	 */
	public static final Parcelable.Creator<QuestionStatus> CREATOR = new Parcelable.Creator<QuestionStatus>() {
		
		@Override
		public QuestionStatus[] newArray(int size) {
			
			return new QuestionStatus[size];
		}
		
		@Override
		public QuestionStatus createFromParcel(Parcel source) {
			
			return new QuestionStatus(source);
		}
	};
	
	/**
	 * No-argument constructor: the ints start at 0 and the strings at null until the setters run.
	 */
	public QuestionStatus()
	{
		
	}
	
	public QuestionStatus(Parcel toBeParceled) {

	}
}
