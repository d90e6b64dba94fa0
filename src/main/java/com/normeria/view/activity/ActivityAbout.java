/*
 * Shows the operator's about screen: a justified HTML description in a WebView, plus contact rows
 * that hand off to other apps. onCreate inflates the layout and calls init to find the views and
 * apply the icon font. It passes the HTML to setWebViewData and then wires click listeners. The
 * icon and the text of each contact row start the same action: the dialer, an email chooser or the
 * browser. Each action builds its target from a string resource.
 */
package com.normeria.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normeria.R;

public class ActivityAbout extends BaseActivity {
    /**
     * The address icon is looked up and given the icon font, but no click listener is set on it.
     */
    TextView emailIcon,emailText,webIcon,webText,phoneIcon,phoneText,addressIcon;
    Typeface iconFont;
    WebView webView;

    // Function For Open Helpline

    void  callHelpline(){
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call. Because "tel:+" is prepended, the resource should hold the number with its country
        // code and without a plus sign.
        phoneIntent.setData(Uri.parse("tel:+"+getResources().getString(R.string.hmr_about_call)));
        startActivity(phoneIntent);
    }

    // Function For Send Email

    void sendEmail(){
        // ACTION_SENDTO with a mailto URI limits the handlers to apps that can send email. The
        // chooser then lets the user pick one, with the subject already filled from the app name.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",getResources().getString(R.string.hmr_about_mail_id), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact from "+getString(R.string.app_name));
        startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_help_title)));
    }

    // Function For Initialization View's

    void init(){
        webView=findViewById(R.id.webView);
        emailIcon = findViewById(R.id.about_ic_email);
        webIcon = findViewById(R.id.about_ic_web);
        phoneIcon = findViewById(R.id.about_ic_phone);
        addressIcon= findViewById(R.id.about_ic_address);
        emailText =  findViewById(R.id.about_tv_email);
        webText =  findViewById(R.id.about_tv_web);
        phoneText =  findViewById(R.id.about_tv_phone);
        // The icon TextViews take their glyphs from this asset font, so their text only shows as
        // icons once the typeface is set.
        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        emailIcon.setTypeface(iconFont);
        webIcon.setTypeface(iconFont);
        phoneIcon.setTypeface(iconFont);
        addressIcon.setTypeface(iconFont);
    }

    // Function For Open Website
    void openWebsite(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+getResources().getString(R.string.hmr_about_web)));
        startActivity(browserIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init finds every view with findViewById and
        // the listeners below use those fields.
        setContentView(R.layout.activity_about);
        setTitle(R.string.title_act_about_bmrcl);
        init();
        setWebViewData(webView,"<html><body align=\"justify\"><font face=\"Arial\" color = \"#000000\">"+
                        "<p>Hyderabad Metro Rail (HMR) is the world’s largest Public-Private Partnership (PPP) project in the Metro rail sector. Metro rail and other forms " +
                        "of Mass Rapid Transport System (MRTS) are emerging as prominent infrastructure requirement offering a viable solution to the transportation woes that accompany urban expansion. " +
                        "Hyderabad Metro Rail (HMR) Project is an integrated urban transport development project with inter-modal connectivity and convenient sky walks that will mark the beginning of " +
                        "an era of seamless commuting across Hyderabad.</p></font></body></html>");

        emailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHelpline();
            }
        });
        webIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebsite();
            }
        });
        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHelpline();
            }
        });
        webText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebsite();
            }
        });

    }
}
