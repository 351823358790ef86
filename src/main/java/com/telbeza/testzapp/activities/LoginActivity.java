/*
 * Signs a user in to an online account with e-mail and password, or asks the server to reset a
 * password, and reports the outcome to whichever screen started this one. When the caller flags a
 * voucher redemption, an extra field is shown whose text is returned as the voucher code.
 * Successful logins store the customer details in preferences, merge anonymous rewards, and finish
 * with result code 7 and an account-link extra. Results coming back from the registration screen
 * are relayed to the caller with the same result code. Network calls go through WebServiceManager
 * callbacks, which close the progress dialog before showing anything else.
 */
package com.telbeza.testzapp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.api.WebServiceManager;
import com.telbeza.testzapp.models.LoginApiResponse;
import com.telbeza.testzapp.models.ResetPasswordApiResponse;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    ProgressDialog mProgressDialog;
    private EditText mEmail, mPassword, mGroupName, mInstitution;
    private Button mLoginBtn, mRegisterBtn, mResetPassword, mContactSupport;
    private ImageButton mCloseBtn;
    private Context mContext;
    private AnalyticsManager mAnalyticsManager;
    /**
     * Taken from the launching intent (false when absent). It decides whether the group-name field
     * is shown, whether registering asks for confirmation first, and whether a voucher code is put
     * in the result.
     */
    private boolean mIsVoucherRedeemAttempted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mContext = getApplicationContext();

        mIsVoucherRedeemAttempted = getIntent().getBooleanExtra("isVoucherRedeemAttempted", false);

        initViews();

        setButtonActions();

        mAnalyticsManager = AnalyticsManager.getInstance();
        HashMap<String, String> eventParams = new HashMap<>();
        mAnalyticsManager.logFirebaseEvent("Opened_Login_Screen", eventParams);
    }

    private void initViews(){
        mEmail = (EditText) findViewById(R.id.txt_login_email);
        mPassword = (EditText) findViewById(R.id.txt_login_password);
        mGroupName = findViewById(R.id.txt_login_group_name);
        mInstitution = findViewById(R.id.txt_login_institution);
        mLoginBtn = (Button) findViewById(R.id.btn_login_loginpage);
        mCloseBtn = (ImageButton) findViewById(R.id.btn_close);
        mRegisterBtn = (Button) findViewById(R.id.btn_register_loginpage);
        mResetPassword = (Button) findViewById(R.id.btn_reset_password);
        mContactSupport = (Button) findViewById(R.id.btn_contact_support);

        // When the extra field is visible, the keyboard's action on the password field becomes
        // Next, so focus moves on to the group-name field, which then carries Done.
        if (mIsVoucherRedeemAttempted){
            mGroupName.setVisibility(View.VISIBLE);
            mPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mGroupName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else{
            mGroupName.setVisibility(View.GONE);
            mPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    private void setButtonActions(){

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both validators are called before the condition is tested, so an empty
                    // e-mail and an empty password get their error markers at the same time.
                    Boolean validEmailInput = validateEmailInput();
                    Boolean validPasswordInput = validatePasswordInput();
                    Boolean isConnectedToNetwokr = new ConnectionDetector(getApplicationContext())
                            .isConnectedToInternet();
                    // With invalid input but a working connection, nothing happens beyond the
                    // field errors; the network message appears only when offline.
                    if (validEmailInput && validPasswordInput && isConnectedToNetwokr) {
                        callLogInApi(mEmail.getText().toString(), mPassword.getText().toString());
                    } else if (!isConnectedToNetwokr) {
                        String msg = getResources().getString(R.string.message_check_internet);
                        showDialogWithMessage(msg);
                    }
                } catch (Exception e) {
                    // Any exception thrown while validating or starting the call is printed and
                    // dropped, so the button simply does nothing.
                    e.printStackTrace();
                }
            }});

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen without finishing this one or setting a result.
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
            }});

        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with 30 default voucher days and a redemption attempted, the body reads
                // "Create an account to access FULL content for 30 days." and registration starts
                // only after "Create Account".
                if (PrefUtils.getPrefDefaultVoucherDays() > 0 && mIsVoucherRedeemAttempted) {
                    String body = "Create an account to access FULL content for " + PrefUtils.getPrefDefaultVoucherDays() + " days.";
                    DialogUtils.getTwoButtonDialog(LoginActivity.this, getResources().getString(R.string.app_name), body, "Create Account", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(LoginActivity.this, RegistrationVoucher.class);
                            intent.putExtra("isVoucherRedeemAttempted", true);
                            // Request code 7 routes the registration screen's reply to the relay
                            // branch of onActivityResult.
                            startActivityForResult(intent, 7);
                            dialogInterface.dismiss();
                        }
                    }, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(LoginActivity.this, RegistrationVoucher.class);
                    intent.putExtra("isVoucherRedeemAttempted", false);
                    startActivityForResult(intent, 7);
                }
            }});

        mResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Boolean validEmailInput = validateEmailInput();
                    Boolean isConnectedToNetwokr = new ConnectionDetector(getApplicationContext())
                            .isConnectedToInternet();
                    // Only the e-mail is checked here, because the reset request needs nothing
                    // else.
                    if (validEmailInput && isConnectedToNetwokr) {
                        callResetPasswordApi(mEmail.getText().toString());
                    } else if (!isConnectedToNetwokr) {
                        String msg = getResources().getString(R.string.message_check_internet);
                        showDialogWithMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }});

        mContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ContactSupportActivity.class);
                intent.putExtra("contact_support", getResources().getString(R.string.header_contact_support));
                startActivity(intent);
            }});
    }

    /**
     * Rejects only an empty field, marking it with the password hint followed by the "is required"
     * text; no length or format rule is applied.
     */
    private Boolean validatePasswordInput() {
        Boolean result = true;
        String password = mPassword.getText().toString();
        if (password.length() == 0) {
            mPassword.setError(getResources().getString(R.string.password_hint)+" "+getResources().getString(R.string.is_required));
            result = false;
        }

        return result;
    }

    /**
     * Rejects only an empty field; the address format is not checked here and is left to the
     * server.
     */
    private Boolean validateEmailInput() {
        Boolean result = true;
        String email = mEmail.getText().toString();
        if (email.length() == 0) {
            mEmail.setError(getResources().getString(R.string.email_hint)+" "+getResources().getString(R.string.is_required));
            result = false;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Handles replies that carry a register action, reading which action the other screen
        // took.
        if (requestCode == 6 && intent != null) {
            String action = intent.getStringExtra("key_register_action");
            switch (action) {
                // The user chose to log in instead, so this screen stays open.
                case "login": {
                    //do nothing
                }
                break;
                // Finishes with the same link result as a successful login, taking the voucher
                // code from the returned intent instead of from this screen's field.
                case "success_register": {
                    Intent data = new Intent();
                    data.putExtra("account_link_action", "link");
                    data.putExtra("isVoucherRedeemAttempted", mIsVoucherRedeemAttempted);
                    if (mIsVoucherRedeemAttempted) {
                        data.putExtra("voucherCode", intent.getStringExtra("voucherCode"));
                    }
                    setResult(7, data);
                    finish();
                }
                break;
                case "skip_register": {
                    //Register screen skipped. Finish this activity also
                    finish();
                }
                break;
            }
        }

        // Relays the registration screen's reply to this screen's caller. The voucher code is
        // forwarded only when the returned flag is true, and askForRedeemDialog defaults to false.
        if (requestCode == 7 && intent != null){
            Intent data = new Intent();
            data.putExtra("account_link_action", intent.getStringExtra("account_link_action"));
            data.putExtra("isVoucherRedeemAttempted", intent.getBooleanExtra("isVoucherRedeemAttempted", false));
            if (intent.getBooleanExtra("isVoucherRedeemAttempted", false)) {
                data.putExtra("voucherCode", intent.getStringExtra("voucherCode"));
            }
            data.putExtra("askForRedeemDialog", intent.getBooleanExtra("askForRedeemDialog", false));
            setResult(7, data);
            finish();
        }
    }

    /**
     * Posts the credentials and waits for one of two callbacks. The first handles a parsed
     * response, the second a transport or server error message; each closes the progress dialog
     * first.
     */
    private void callLogInApi(String emailId, String password) {
        showProgressDialog();
        WebServiceManager.getINSTANCE().postLoginDataToServer(emailId, password,
                new Function1<LoginApiResponse, Unit>() {
                    @Override
                    public Unit invoke(LoginApiResponse loginApiResponse) {
                        dismissProgressDialog();

                        String responseStatus = loginApiResponse.getStatus();
                        // Only the exact status "success" counts as a login; a null or any other
                        // status shows the server's message instead.
                        if (responseStatus != null && responseStatus.equals("success")) {
                            String customerId = loginApiResponse.getCustomerId();
                            Log.i(TAG, "customerId ::" + customerId);
                            saveUserDetailsAndLaunchHome(customerId);
                        } else {
                            showDialogWithMessage(loginApiResponse.getMessage());
                        }
                        return null;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String errorMsg) {
                        dismissProgressDialog();
                        showDialogWithMessage(errorMsg);
                        return null;
                    }
                });
    }

    /**
     * Asks the server to send a password reset for the given address and shows its reply.
     */
    private void callResetPasswordApi(String emailId) {
        showProgressDialog();
        WebServiceManager.getINSTANCE().postResetPasswordDataToServer(emailId,
                new Function1<ResetPasswordApiResponse, Unit>() {
                    @Override
                    public Unit invoke(ResetPasswordApiResponse resetPasswordApiResponse) {
                        dismissProgressDialog();

                        String apiMsg = resetPasswordApiResponse.getMessage();
                        // A response without a message just closes the progress dialog and leaves
                        // the screen as it was.
                        if (apiMsg != null) {
                            showDialogWithMessage(apiMsg);
                        }
                        return null;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String errorMsg) {
                        dismissProgressDialog();
                        showDialogWithMessage(errorMsg);
                        return null;
                    }
                });
    }

    /**
     * Records the account as linked and stores the customer ID in preferences, then finishes with
     * a link result instead of opening the home screen itself.
     */
    private void saveUserDetailsAndLaunchHome(String customerId){
        PrefUtils.markSkyscapeAccountLinkStatus(true);
        PrefUtils.setSkyscapeCustomerId(customerId);
        // Runs after the customer ID has been stored, so the linked state and ID are already in
        // preferences when the merge starts.
        SkyscapeRewardsManager.Companion.mergeAnonymousUserRewardsWithCustomer();
        // The e-mail address is used as the displayed user name
        PrefUtils.setSkyscapeUserName(mEmail.getText().toString());
        Intent data = new Intent();
        data.putExtra("account_link_action", "link");
        data.putExtra("isVoucherRedeemAttempted", mIsVoucherRedeemAttempted);
        if (mIsVoucherRedeemAttempted) {
            // In the voucher flow the text typed in the group-name field is returned as the
            // voucher code, possibly empty.
            data.putExtra("voucherCode", mGroupName.getText().toString());
        }
        // Result code 7 matches the code used when relaying registration results, so callers
        // handle both paths the same way.
        setResult(7, data);
        finish();
    }

    public void showProgressDialog() {
        // The four-argument show() builds an indeterminate dialog that cannot be cancelled, so
        // only dismissProgressDialog closes it.
        mProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.message_wait), true);
    }

    public void dismissProgressDialog() {
        // The checks make a repeated or early dismissal a no-op, since both callbacks of a request
        // call this.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Every message is shown in an alert titled with the app's short name.
     */
    private void showDialogWithMessage(String msgStr) {
        String appName = getResources().getString(R.string.shortName);
        DialogUtils.showAlertDialog(this, appName, msgStr);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
