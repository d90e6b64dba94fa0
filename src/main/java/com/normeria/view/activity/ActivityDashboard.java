/*
 * Serves as the app's home screen. It plans a trip between two stations, opens the feature screens
 * and handles in-app updates from Google Play. Station names come from TblStation through
 * autocomplete. searchRoute validates them, stores them in the "RouteStation" preferences and
 * opens ActivityRoute with their station IDs. init reads those same preferences to refill the
 * fields on the next launch. checkForAppUpdate runs in onCreate and creates the shared
 * AppUpdateManager and install listener. onResume calls checkNewAppVersionState to resume or
 * finish an update. onDestroy and the snackbar path unregister the listener. Back must be pressed
 * twice within two seconds to leave.
 */
package com.normeria.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.normeria.R;
import com.normeria.controller.utility.CheckNetwork;
import com.normeria.model.db_helper.TblStation;
import com.normeria.view.adapter.AdapterAutoComplete;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class ActivityDashboard extends BaseActivity{
    /**
     * The same request code is passed to both the flexible and the immediate update flow.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private LinearLayout llNearestStation, llAboutBmrcl, llNearestPlace, llMetroMap, llOtherTransitOption,llStationList,llFairChart;
    private Button btnSearch;
    private AutoCompleteTextView etSourceStation, etDestinationStation;
    TblStation stationDb;
    LinearLayout rootLayout;
    double savedLatitude=0.0,savedLongitude=0.0;

    // Function For Check Latest Vesion Available Or Not

    private void checkForAppUpdate() {
        // onResume only re-checks update state when this manager exists, so this method has to run
        // first, from onCreate.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is built before the async info task returns, so it is ready to register the
        // moment a flexible update starts. It reacts only to the DOWNLOADED status.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister();
                }
            }
        };
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.registerListener(installStateUpdatedListener);

                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    // Function For Called After Install New Version (Flexible Update Type)

    private void checkNewAppVersionState() {
        // Called on every resume. A flexible download that finished while the screen was away
        // still gets its install prompt. An immediate update that was started earlier but not
        // finished is started again so it can run to completion.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
    }

    // Function For Initilization View's of Xml

    private void init() {
        rootLayout=findViewById(R.id.llMainLayout);
        etSourceStation = findViewById(R.id.dashboard_et_source_station);
        etDestinationStation = findViewById(R.id.dashboard_et_destination_station);
        btnSearch = findViewById(R.id.dashboard_btn_search_route);
        llNearestStation = findViewById(R.id.dashboard_ll_nearest_station);
        llMetroMap = findViewById(R.id.dashboard_ll_metro_map);
        llAboutBmrcl = findViewById(R.id.dashboard_ll_about_bmrcl);
        llNearestPlace = findViewById(R.id.dashboard_ll_nearest_place);
        llOtherTransitOption = findViewById(R.id.dashboard_ll_other_transit_option);
        llStationList=findViewById(R.id.dashboard_ll_station);
        llFairChart=findViewById(R.id.dashboard_ll_fair_chart);
        // This table is used both for the autocomplete name lists and for checking typed names
        // before a search.
        stationDb=new TblStation(ActivityDashboard.this);

        // Get Station from Shared Preferences
        SharedPreferences sp=getSharedPreferences("RouteStation",MODE_PRIVATE);
        String sourceStation=sp.getString("SourceStation",null);
        String destinitionStation=sp.getString("DestinationStation",null);
        if(sourceStation!=null){
            etSourceStation.setText(sourceStation);
        }
        if(destinitionStation!=null){
            etDestinationStation.setText(destinitionStation);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    // Function For Show Update Complete Dialog

    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts. Install calls
        // completeUpdate, which installs the downloaded update.
        Snackbar snackbar = Snackbar.make(rootLayout,"Update Available",Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
        // The listener is unregistered after the first DOWNLOADED event so that later events do
        // not stack more snackbars. A finished download is still caught again on resume by
        // checkNewAppVersionState.
        unregisterInstallStateUpdListener();
    }

    // Function For Search Route Details

    private void searchRoute() {
        // Appending "" turns the Editable into a String. An empty field gives "", never null.
        String source = etSourceStation.getText() + "";
        String destinition = etDestinationStation.getText() + "";
        boolean isOK = true;

        // Check Station if Destination Station field is blank

        if (destinition.equalsIgnoreCase("") || destinition.isEmpty()) {
            etDestinationStation.setError(getString(R.string.error_message_et_destination_station));
            etDestinationStation.requestFocus();
            isOK = false;
        } else {
            isOK = true;
        }

        // Check Station if Source Station field is blank

        if (source.equalsIgnoreCase("") || source.isEmpty()) {
            etSourceStation.setError(getString(R.string.error_message_et_source_station));
            etSourceStation.requestFocus();
            isOK = false;
        }

        // Check Field Is Ok Then Find Route Of Metro

        if (isOK) {
            // Check Source Station In Table Or Not
            if(!stationDb.isAvailableStrtion(source)) {
                etSourceStation.setError(getString(R.string.validation_message_source_station_not_available));
                etSourceStation.requestFocus();
            }
            // Check Destinition Station In Table Or Not
            else if(!stationDb.isAvailableStrtion(destinition)) {
                etDestinationStation.setError(getString(R.string.validation_message_destinition_station_not_available));
                etDestinationStation.requestFocus();
            }
            // Check Source Station Name And Destinition Station Name Same Or Not
            else if (source.trim().equalsIgnoreCase(destinition)) {
                Toast.makeText(this, R.string.validation_message_both_station_same, Toast.LENGTH_LONG).show();
            }
            // Get Output Of Route Details
            else {
                // The names are saved only after every check passes, so the preferences always
                // hold a validated pair. ActivityRoute receives station IDs, not names.
                SharedPreferences sp=getSharedPreferences("RouteStation",MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("SourceStation",source);
                editor.putString("DestinationStation",destinition);
                editor.apply();
                Intent intent = new Intent(this, ActivityRoute.class);
                // The name is looked up again to get its ID. That lookup relies on the existence
                // check above having passed for the same string.
                intent.putExtra("SourceStation", stationDb.getMetroStationDetailsByName(source).getStationID());
                intent.putExtra("DestinationStation", stationDb.getMetroStationDetailsByName(destinition).getStationID());
                startActivity(intent);
            }
        }
    }

    // Function For Start Update Option (FLEXIBLE)

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            // If the flexible flow cannot start, no download will ever report back, so the
            // listener registered just before is removed.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    // Function For Start Update Option (Immidiate)

    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            // The immediate flow takes over the screen until the update is done. It uses no
            // install listener, so nothing needs to be unregistered on failure.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    // Function For Unregister Listener

    private void unregisterInstallStateUpdListener() {
        // The null checks let onDestroy and the failure paths call this whether or not an update
        // check ever created the manager and listener. Calling it twice only repeats the
        // unregister.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Built and shown on every onCreate. The threshold of 3 and the session count of 10 are handed
     * to the dialog library. The form callback is empty, so any submitted feedback text is not
     * used here.
     */
    void showRatingDialog(){
        RatingDialog ratingDialog = new RatingDialog.Builder(ActivityDashboard.this)
                .threshold(3)
                .session(10)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).build();
        ratingDialog.show();
    }
    /**
     * Set on the first back press and cleared by a delayed task, so only a second press inside
     * that window reaches super.onBackPressed.
     */
    boolean backPressedOnce =false;
    @Override
    public void onBackPressed() {
        if (backPressedOnce)
            super.onBackPressed();
        else {
            backPressedOnce = true;
            Snackbar.make(findViewById(android.R.id.content), R.string.dashboard_exit_message, Snackbar.LENGTH_LONG)
                    .show();
            // onBackPressed runs on the UI thread, so this Handler posts to the main looper. After
            // 2000 ms the flag resets and the next back press shows the snackbar again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The ad view is loaded right after the layout is inflated, before any other setup.
        AdView mAdView = findViewById(R.id.publisherAdView);
        loadAdView(mAdView);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#fffbfa'>HMR </font><font color='#c2a9ff'> Hyderabad Metro Rail  </font>"));
        // Order matters here. init must find the views and create stationDb before the adapters
        // use it, and it must set rootLayout before checkForAppUpdate can show its snackbar.
        init();
        checkForAppUpdate();
        showRatingDialog();
        // Set Auto Complite Text View Adapter
        AdapterAutoComplete adapterSource = new AdapterAutoComplete(ActivityDashboard.this, R.layout.dropdown_view, R.id.text1,stationDb.getAllMetroStationName());
        etSourceStation.setAdapter(adapterSource);
        AdapterAutoComplete adapterDestinition = new AdapterAutoComplete(ActivityDashboard.this, R.layout.dropdown_view, R.id.text1,stationDb.getAllMetroStationName());
        etDestinationStation.setAdapter(adapterDestinition);
        // Set Transiction Threshold For Auto Complite TextView
        etSourceStation.setThreshold(1);
        etDestinationStation.setThreshold(1);

        // Click Event of Search Button For Search Route Details By Function
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchRoute();
            }
        });

        // Nearest Station For Find Nearest Station
        llNearestStation.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View view) {
                // Each provider check has its own try, so an exception from one provider counts as
                // disabled without skipping the other check.
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false, netwrok_enabled = false;

                try {
                    gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                    //do nothing...
                }
                try {
                    netwrok_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                    //do nothing...
                }
                // Only when both GPS and network location are off does the dialog offer the
                // location settings screen. The cancel button just closes it.
                if (!gps_enabled && !netwrok_enabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDashboard.this);
                    builder.setMessage(getResources().getString(R.string.gps_network_not_enabled));
                    builder.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ActivityDashboard.this.startActivity(myIntent);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.btn_calcle_lable), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                        }
                    });
                    builder.show();
                } else {
                    // With location on, the nearest-station screen opens only when
                    // CheckNetwork.checkInternet returns true, and it is sent the extra "from" =
                    // "dashboard". Otherwise the tap does nothing here.
                    if (CheckNetwork.checkInternet(ActivityDashboard.this)) {
                        Intent intent = new Intent(ActivityDashboard.this, ActivityNearestStation.class);
                        intent.putExtra("from","dashboard");
                        startActivity(intent);
                    }
                }
            }
        });

        // Click Event For About Bmrc Page

        llAboutBmrcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityDashboard.this, ActivityAbout.class));
            }
        });



        // Click Event For Open Fair Chart Page

        llFairChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityDashboard.this, ActivityFairChart.class));
            }
        });

        // Click Event For Open Station List Page

        llStationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityDashboard.this, ActivityStationList.class));
            }
        });

        // Click Event For Open Metro Map Page

        llMetroMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityDashboard.this, ActivityMetroMap.class));
            }
        });

        // Click Event For Nearest Place, Shows Coming Soon Dialog

        llNearestPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both this tile and the other-transit tile show the same coming-soon dialog; its
                // positive button only dismisses it.
                new AlertDialog.Builder(ActivityDashboard.this).
                        setMessage(R.string.dialog_title_coming_soon).
                        setPositiveButton(R.string.dialog_label_positive_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        });

        // Click Event For Other Transit Option, Shows Coming Soon Dialog

        llOtherTransitOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ActivityDashboard.this).
                        setMessage(R.string.dialog_title_coming_soon).
                        setPositiveButton(R.string.dialog_label_positive_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        });

    }

    // Remove Listener On Destroy

    @Override
    protected void onDestroy() {
        // The listener is released before the superclass teardown so the update manager does not
        // keep a reference to this destroyed screen.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    // Inflate Main Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    // Perform Click Event Of Menu's

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case breaks and falls through to the superclass call, whose result is returned
        // whether or not a menu item matched.
        switch (item.getItemId()) {
            case R.id.menu_feedback:
                // Open FeedBack Page
                startActivity(new Intent(ActivityDashboard.this, ActivityFeedback.class));
                break;
            case R.id.menu_developer:
                // Open Developer Page
                startActivity(new Intent(ActivityDashboard.this, ActivityDeveloper.class));
                break;
            case R.id.menu_other_apps:
                // Open Google Play Store for Show App's of This Developer
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example+Publisher")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:Example+Publisher+%26+Co")));
                }
                break;
            case R.id.menu_share:
                // Share App Link With Any Other Apps
                Intent shareIntent = new Intent();
                // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                // promotional message.
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "HMR – Hyderabad Metro Rail is a must have app for daily Hyderabad commuter. By using this application you can find the schedule of Metro train, fare details and station details. Use the below link to get it on your phone. Available on iPhone - http://links.example/ios-app and \n" +
                        "Android - http://links.example/android-app");
                startActivity(shareIntent);
                break;
            case R.id.menu_update:
                // Open Google Play Store for Update App
                try {
                    // The store listing is built from this app's package name, so it always points
                    // at the installed app. The web page is the fallback when no store app is
                    // present.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // appUpdateManager is only set once checkForAppUpdate has run. The guard skips the
        // resume-time update check if it is still null.
        if (appUpdateManager != null)
            checkNewAppVersionState();
    }
}
