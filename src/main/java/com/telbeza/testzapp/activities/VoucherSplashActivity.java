/*
 * Shows a splash image loaded from a file path passed in the intent, then closes itself after a
 * given time. onCreate loads the image and reads the duration, onStart posts the finishing
 * Runnable on a Handler, and a back press removes it.
 */
package com.telbeza.testzapp.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.telbeza.testzapp.R;

import java.io.File;

public class VoucherSplashActivity extends BaseActivity{

	private String mSplashImageFullPath;
	private long mSplashDuration;
	private Handler mHandler;
	private Runnable mRunnable;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new Handler();

		setContentView(R.layout.activity_voucher_splash);

		mSplashImageFullPath = getIntent().getStringExtra("splash_image");
		// Time in milliseconds; 1500 when the extra is absent.
		mSplashDuration = getIntent().getLongExtra("splash_duration", 1500L);
		//Initialize the image view
		ImageView voucherSplash = (ImageView)findViewById(R.id.voucher_splash);

		File file = new File(mSplashImageFullPath);
		// When the file does not exist, the image view keeps whatever the layout gave it.
		if(file.exists()) {
			//Get the Bitmap from file
			Bitmap splashImage = BitmapFactory.decodeFile(mSplashImageFullPath);
			//Set background
			voucherSplash.setImageBitmap(splashImage);
		}


	}

	@Override
	protected void onStart() {
		super.onStart();

		mRunnable = new Runnable() {

			@Override
			public void run() {
				finish();

			}
		};

		// Posted on each start, so the countdown runs from the moment the screen becomes visible.
		mHandler.postDelayed(mRunnable, mSplashDuration);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(mHandler != null) {

			// Removed so that the delayed finish does not run again on an activity that is already
			// finishing.
			mHandler.removeCallbacks(mRunnable);

		}
	}
}
