package com.telbeza.testzapp.activities;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.BitmapOperations;

import java.io.File;
import java.util.Calendar;

public class AboutActivity extends BaseActivity {

    private TextView mVersion;
    private TextView mViewLicense;
    private TextView mCopyrightText;
    private ImageView mTitleLogo;
    // This is the outer circle around the title logo
    private ImageView mTitleLogoOuterLayout;
    private ImageView mCloseBtn;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        setButtonActions();
    }

    private void initViews() {
        // setting version name and code
        mVersion = findViewById(R.id.txt_version);
        try {
            // The text joins the about_version label, a space, the name, and the code in
            // parentheses, e.g. the label followed by " 2.5(41)".
            String mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            int mVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            mVersion.setText(getResources().getString(R.string.about_version) + " " + mVersionName + "(" + mVersionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        mTitleLogoOuterLayout = findViewById(R.id.title_logo_outer_circle);
        // Alpha 128 of a possible 255 draws the ring's background at about half opacity; it
        // changes the background drawable, not the ring view itself.
        mTitleLogoOuterLayout.getBackground().setAlpha(128);
        mTitleLogo = findViewById(R.id.img_title_logo);
        // BitmapOperations decodes the logo resource and then crops it to a circle before the logo
        // view shows it.
        Bitmap srcBitmap = BitmapOperations.decodeResource(getResources(), R.drawable.home_logo, 2);
        Bitmap roundBitmap = BitmapOperations.getCircledBitmap(srcBitmap);
        mTitleLogo.setImageBitmap(roundBitmap);

        mViewLicense = findViewById(R.id.txt_view_license);
        mCloseBtn = findViewById(R.id.btn_close);

        mCopyrightText = findViewById(R.id.txt_copyright);


        String yearText =
                getString(R.string.copyright_notice, Calendar.getInstance().get(Calendar.YEAR));
        mCopyrightText.setText(yearText);
    }

    private void setButtonActions() {
        mViewLicense.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String licenseFileName = "lonestar_licenseagreement.htm";
                // The license page is read from the title manifest store folder, not from app
                // resources, so the page only loads if that file is present there.
                String filePath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext()) + File.separator + licenseFileName;
                filePath = "file://" + filePath;
                openWebViewActivity(filePath);
            }
        });
        mCloseBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
    }
}
