/*
 * Lets the user link or unlink a Skyscape account, stores the link state through PrefUtils, and
 * reports the action to the calling activity as a result intent with code 1. If an account is
 * already linked when the screen opens, it unlinks at once and finishes without showing a layout.
 * Otherwise a prompt names the logged-in user: continuing links that user, while the other button
 * opens LoginActivity with request code 7, and data returned from there is reported as a link.
 */
package com.telbeza.testzapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.SkyscapeAccountUtils;

import java.util.HashMap;

public class SkyscapeAccountLinkActivity extends BaseActivity{

	private static final String TAG = "SkyscapeAccountLinkActivity";
	private Context mContext;
	private TextView mSkyscapeActLinkDesc;
	private Button mSkyscapeActLinkOrUnlink;
	private Button mSkyscapeActLinkLater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getApplicationContext();
		if(PrefUtils.isSkyscapeAccountLinked()){
			// The customer id is read before the flag is cleared so that it can go back to the
			// caller with the "unlink" action.
			String skysCapeCustomerId = PrefUtils.getSkyscapeCustomerId();
			PrefUtils.markSkyscapeAccountLinkStatus(false);
			Intent resultData = new Intent();
			resultData.putExtra("account_link_action", "unlink");
			resultData.putExtra("user_id", skysCapeCustomerId);
			setResult(1, resultData);
			finish();
		}
		else {
			setContentView(R.layout.activity_skyscape_act_link);
			initViews();
			setButtonActions();
		}
	}

	private void initViews() {
		mSkyscapeActLinkDesc = (TextView)findViewById(R.id.txt_skyscape_actlink_desc);
		mSkyscapeActLinkOrUnlink = (Button)findViewById(R.id.btn_act_link_unlink);
		mSkyscapeActLinkLater = (Button)findViewById(R.id.btn_actlink_later);

		if(PrefUtils.isSkyscapeAccountLinked()) {
			mSkyscapeActLinkDesc.setText(R.string.skyscape_act_unlink_desc);
			mSkyscapeActLinkOrUnlink.setText(R.string.label_proceed);
			mSkyscapeActLinkLater.setText(R.string.label_cancel);
		}
		else {
			// The "username" entry fills the placeholder in the link description string.
			HashMap<String, String> userInfoMap = SkyscapeAccountUtils.retrieveLoggedInUserInfo(mContext);
			String userName = userInfoMap.get("username");
			mSkyscapeActLinkDesc.setText(String.format(getResources().getString(R.string.skyscape_act_link_desc), userName));
			mSkyscapeActLinkOrUnlink.setText(R.string.label_continue);
			mSkyscapeActLinkLater.setText(R.string.use_another_id);
		}
	}

	private void setButtonActions() {
		mSkyscapeActLinkOrUnlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link state is read again at click time, so the branch follows the stored flag
                // rather than the text chosen in initViews.
                if(PrefUtils.isSkyscapeAccountLinked()){
                    String skysCapeCustomerId = PrefUtils.getSkyscapeCustomerId();
                    PrefUtils.markSkyscapeAccountLinkStatus(false);
                    Intent resultData = new Intent();
                    resultData.putExtra("account_link_action", "unlink");
                    resultData.putExtra("user_id", skysCapeCustomerId);
                    setResult(1, resultData);
                }
                else{
                    HashMap<String, String> userInfoMap = SkyscapeAccountUtils.retrieveLoggedInUserInfo(mContext);
                    String customerId = userInfoMap.get("customerid");
                    String userName = userInfoMap.get("username");
                    // Only a present id other than "anonymous" is linked; otherwise no result is
                    // set before finishing, so the caller gets no link action.
                    if(customerId != null && !customerId.equals("anonymous")){
                        PrefUtils.markSkyscapeAccountLinkStatus(true);
                        PrefUtils.setSkyscapeCustomerId(customerId);
                        PrefUtils.setSkyscapeUserName(userName);
                        Intent resultData = new Intent();
                        resultData.putExtra("account_link_action", "link");
                        setResult(1, resultData);
                    }
                }
                // Reached on every branch, so the screen closes after any press of this button.
                finish();
            }
			
		});

		mSkyscapeActLinkLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PrefUtils.isSkyscapeAccountLinked()){
					finish();
				}else {
					// Request code 7 is what onActivityResult checks to treat a login as a link.
					Intent intent = new Intent(SkyscapeAccountLinkActivity.this, LoginActivity.class);
					startActivityForResult(intent, 7);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null data from request 7 counts as a link, whatever resultCode says; unlike
		// unlink, no user id is attached.
		if(requestCode == 7 && data != null){
			Intent resultData = new Intent();
			resultData.putExtra("account_link_action", "link");
			setResult(1, resultData);
			finish();
		}
	}
}
