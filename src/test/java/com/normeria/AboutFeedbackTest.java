/*
 * Robolectric tests for the About, Developer and Feedback screens. Screens are opened through
 * their full start-up and the main looper is drained. Each click is checked through the intent it
 * starts. The feedback test runs a small feedback server as a separate java process that records
 * each submission in a temp file, then stops the server so that the last submission fails.
 */
package com.normeria;

import static com.normeria.AppTestSupport.idle;
import static com.normeria.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.normeria.view.activity.ActivityAbout;
import com.normeria.view.activity.ActivityDeveloper;
import com.normeria.view.activity.ActivityFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    /**
     * setup() takes the activity through create, start and resume, and idle() then runs anything
     * those steps posted to the main looper.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * getNextStartedActivity returns and removes the oldest intent not yet read, or null when the
     * click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A chooser wraps the real intent in EXTRA_INTENT, and for a mailto URI the scheme-specific
     * part is the bare address.
     */
    private static void assertEmailTo(String address, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals(address, email.getData().getSchemeSpecificPart());
    }

    @Test
    public void aboutShowsItsTextAndItsRowsOpenDialerEmailAndBrowser() {
        ActivityAbout about = open(ActivityAbout.class);
        assertEquals("About", about.getTitle().toString());
        WebView webView = about.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Public-Private Partnership"));
        // Each row has an icon and a text view, and both must start the same intent.
        for (int id : new int[]{R.id.about_ic_phone, R.id.about_tv_phone}) {
            Intent dial = click(about, id);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+915550100099", dial.getDataString());
        }
        for (int id : new int[]{R.id.about_ic_email, R.id.about_tv_email}) {
            Intent chooser = click(about, id);
            assertEmailTo("info@metro.example", chooser);
            assertEquals("Contact from Metro Rail",
                    ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        }
        for (int id : new int[]{R.id.about_ic_web, R.id.about_tv_web}) {
            Intent web = click(about, id);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("http://www.metro.example", web.getDataString());
        }
    }

    @Test
    public void developerShowsTheVersionAndItsRowsOpenEmailAndDialer() {
        ActivityDeveloper developer = open(ActivityDeveloper.class);
        // The text is the developer_version string formatted with the build's version name.
        assertEquals("Version 1.5", ((TextView) developer.findViewById(R.id.developer_tv_version)).getText().toString());
        assertEmailTo("contact@devteam.example", click(developer, R.id.developer_tv_email));
        Intent dial = click(developer, R.id.developer_tv_mobile);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91-5550100000", dial.getDataString());
    }

    private static ActivityFeedback submit(String name, String mobile, String email, String message) {
        ActivityFeedback feedback = open(ActivityFeedback.class);
        ((EditText) feedback.findViewById(R.id.feedback_et_name)).setText(name);
        ((EditText) feedback.findViewById(R.id.feedback_et_mobile)).setText(mobile);
        ((EditText) feedback.findViewById(R.id.feedback_et_email)).setText(email);
        ((EditText) feedback.findViewById(R.id.feedback_et_message)).setText(message);
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        return feedback;
    }

    @Test
    public void feedbackGoesToTheServerUnlessAFieldIsEmptyAndAFailedCallSaysSo() throws Exception {
        // The temp file is deleted so that its absence later proves the refused form sent nothing;
        // the server gets its path to write to.
        File store = File.createTempFile("feedback", ".txt");
        store.delete();
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/feedback/FeedbackServer.java", "0", store.getPath()).redirectErrorStream(true).start();
        try {
            // Blocks until the server prints its first line, which holds its base URL. Because
            // stderr is merged into the same stream, a start-up error shows up as the assertion
            // message.
            String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            Matcher baseUrl = Pattern.compile("http://\\S+/").matcher(started);
            assertTrue(started, baseUrl.find());
            // The base URL is set as the feedback.url system property before any form is sent.
            System.setProperty("feedback.url", baseUrl.group());

            // Only the mobile is empty, so that field carries the required-field error and no
            // request reaches the server.
            ActivityFeedback refused = submit("Asha", "", "asha@example.org", "Clear timings");
            assertEquals(refused.getString(R.string.error_message_required_field),
                    ((EditText) refused.findViewById(R.id.feedback_et_mobile)).getError().toString());
            assertFalse(store.exists());

            ActivityFeedback taken = submit("Asha", "5550100123", "asha@example.org", "Clear timings");
            // The reply arrives through Retrofit's callback, and showResult runs on the main
            // thread. It finishes the screen only when the server's result is 1, and the toast
            // holds the server's own message.
            waitUntil(taken::isFinishing);
            assertEquals("Thank you Asha, your feedback is received", ShadowToast.getTextOfLatestToast());
            List<String> lines = Files.readAllLines(store.toPath());
            assertEquals(1, lines.size());
            // endsWith skips the leading fields and checks the rest in the order insertFeedback
            // sends them, tab-separated: app name, version, platform, name, mobile, email, message
            // and the empty last argument.
            assertTrue(lines.get(0), lines.get(0).endsWith("\tMetro Rail\t1.5\tAndroid\tAsha\t5550100123\tasha@example.org\tClear timings\t"));
        } finally {
            // The server is stopped and awaited, so the next submission has nothing to connect to.
            server.destroy();
            server.waitFor();
        }
        String failed = RuntimeEnvironment.getApplication().getString(R.string.feedback_failed_message);
        ActivityFeedback unsent = submit("Asha", "5550100123", "asha@example.org", "Clear timings");
        // With the server gone, the call fails, onFailure shows feedback_failed_message and the
        // screen stays open. The assert after waitUntil is needed because waitUntil gives up
        // silently after ten seconds.
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(unsent.isFinishing());
    }
}
