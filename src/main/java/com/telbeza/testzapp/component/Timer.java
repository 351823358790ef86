/*
 * Process-wide singleton around an Android CountDownTimer that ticks once a second. Each tick
 * passes the remaining milliseconds to the registered callback and stores them for availableTime;
 * the finish is also sent to the callback. setTimerCallback must be called before startTimer,
 * since the ticks call the callback directly.
 */
package com.telbeza.testzapp.component;

import android.os.CountDownTimer;

public class Timer {
	private TimerCallback mCallBack;
	private static Timer instance;
	private CountDownTimer quizTimer;
	private long mAvailableTime;

	private Timer() {	}
	
	public static Timer getInstance() {
		if (instance == null)
			instance = new Timer();
		return instance;
	}
	
	public void startTimer(final int milliSeconds) {
		quizTimer = new CountDownTimer(milliSeconds, 1000L) {

			@Override
			public void onTick(long millisString) {
				// For a 30000 ms start, ticks report about 30000, 29000 and so on down.
				mCallBack.setTime(millisString);
				mAvailableTime = millisString;
			}


			@Override
			public void onFinish() {
				mCallBack.onTimerFinish();
			}
		};
		
		quizTimer.start();
	}
	
	public void stopTimer() {
		if (quizTimer != null) {
			quizTimer.cancel();
			// Clearing the reference makes isTimerOn return false.
			quizTimer = null;
		}
	}

	public int availableTime() {
		return (int) mAvailableTime;
	}

	public boolean isTimerOn() {
		// onFinish does not clear quizTimer, so this stays true after a natural finish until
		// stopTimer is called.
		return null != quizTimer;
	}

	public void setTimerCallback(TimerCallback timerCallback) {
		mCallBack = timerCallback;
	}

	public interface TimerCallback {
		public void setTime(long time);
		public void onTimerFinish();
	}
}
