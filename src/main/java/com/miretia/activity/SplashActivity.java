/*
 * Plays a bundled splash video and, while it plays, prepares the session: it initializes Firebase,
 * stores the device token, flags tablets on the shared app controller and, when a user is saved,
 * either logs in again or preloads folder data for the saved role. When playback completes it
 * opens the email login screen if no user name is saved, otherwise the user dashboard, and
 * finishes itself.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.TimeUtils;
import com.miretia.utils.Utils;

import java.sql.Timestamp;

public class SplashActivity extends AppCompatActivity {
    Activity mActivity = SplashActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // Firebase is initialized before the token is read; getToken can return null before a
        // token exists, and that value is saved as it is.
        FirebaseApp.initializeApp(mActivity);
        String token = FirebaseInstanceId.getInstance().getToken();
        AppSharedPreference.setPreference(mActivity, "Pref_Token_Device", token);


        if (Utils.isTabletDevice(mActivity))
            AppControllerPlayMediaShareIQ.getInstance().isTablet = true;

        if (!AppSharedPreference.getPreferences(mActivity, "Pref_UserName").isEmpty()) {
            Timestamp time_current = new Timestamp(System.currentTimeMillis());
            Timestamp time_old = new Timestamp(AppSharedPreference.getPreferencesLong(mActivity, "Pref_LoginTime"));
            // If TimeUtils.compareTwoTimeStamps rates the gap between now and the saved login time
            // above 1, a fresh login runs with the saved email and password; otherwise the earlier
            // session is reused and data is preloaded.
            if (TimeUtils.compareTwoTimeStamps(time_current, time_old) > 1) {

                AppControllerPlayMediaShareIQ.getInstance().LoginAPICalling(AppSharedPreference.getPreferences(mActivity, "Pref_EmailId"), AppSharedPreference.getPreferences(mActivity, "Pref_Password"));
            } else {

                AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();

                // Role id "1", "2" or "3" selects one lecture drawer folder request; any other
                // value loads only the video library folders.
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                    AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderAdminCalling();
                }
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {
                    AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderFacultyCalling();
                }

                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderLearnerCalling();
                }
            }
        }
        VideoView video = findViewById(R.id.videoView);
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.spalsh));
        video.start();
        // Navigation waits for the video to finish, so the clip's length sets how long the splash
        // stays up.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The saved user name is checked again at completion, not reused from onCreate.
                if (AppSharedPreference.getPreferences(mActivity, "Pref_UserName").isEmpty()) {
                    startActivity(new Intent(mActivity, EmailLoginActivity.class));
                    finish();
                } else {
                    sendToHomeActivity();
                }

            }
        });

    }

    private void sendToHomeActivity() {
        // If starting the dashboard throws, the error is only printed and the splash is not
        // finished.
        try {
            startActivity(new Intent(mActivity, UserDashboardActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
