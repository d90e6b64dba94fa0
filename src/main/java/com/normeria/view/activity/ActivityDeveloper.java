/*
 * Shows the build's version name and a contact email and mobile number, and makes both contacts
 * tappable: the email opens a chooser of mail apps addressed to it, and the number opens the
 * dialer.
 */
package com.normeria.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.normeria.BuildConfig;
import com.normeria.R;
import com.normeria.controller.utility.Constant;

/**
 * The app's version and the team's email and mobile number, which open the email app and the
 * dialer.
 */
public class ActivityDeveloper extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        TextView tvVersion = findViewById(R.id.developer_tv_version);
        TextView tvEmail = findViewById(R.id.developer_tv_email);
        TextView tvMobile = findViewById(R.id.developer_tv_mobile);
        // The version name is the format argument of the developer_version string, so that string
        // decides the wording around it.
        tvVersion.setText(getString(R.string.developer_version, BuildConfig.VERSION_NAME));
        tvEmail.setText(Constant.ASWDCEmailAddress);
        tvMobile.setText(Constant.AdminMobileNo);
        tvEmail.setOnClickListener(view -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", Constant.ASWDCEmailAddress, null)), getString(R.string.email_help_title))));
        // ACTION_DIAL only fills in the number; the user still places the call.
        tvMobile.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constant.AdminMobileNo))));
    }
}
