/*
 * Shows the signed-in user's profile and account menu. onFragmentReady caches the host activity
 * and fills the avatar, name, email, institute and app version from AppSharedPreference. onResume
 * refreshes the institute name and hides the dashboard's right-hand text. The avatar is either a
 * photo that Glide loads from a URL or from base64 text into the circular view, or a round
 * initials drawable in the plain image view, and only one of the two is visible. Click starts the
 * help, settings, report or institute screen, or for logout opens a confirmation whose listener
 * resets preferences and the app controller's cached lists, then restarts at login.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.EmailLoginActivity;
import com.miretia.activity.HelpActivity;
import com.miretia.activity.InstituteSelectionActivity;
import com.miretia.activity.ReportIssuesActivity;
import com.miretia.activity.SettingActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.mikhaellopez.circularimageview.CircularImageView;

public class MoreFragment extends BaseFragment {
    private static final String TAG = MoreFragment.class.getSimpleName();
    //region Class Variables
    @BindView(R.id.iv_userDP)
    ImageView iv_userDP;
    @BindView(R.id.civ_userDP)
    CircularImageView civ_userDP;
    @BindView(R.id.tv_userFullName)
    CustomTextView tv_userFullName;
    @BindView(R.id.tv_userEmail)
    CustomTextView tv_userEmail;
    @BindView(R.id.tv_appVersion)
    CustomTextView tv_appVersion;
    @BindView(R.id.tv_reportIssue)
    CustomTextView tv_reportIssue;
    @BindView(R.id.tv_selectedInstitute)
    CustomTextView tv_selectedInstitute;

    /**
     * Set in onFragmentReady and used by onResume, Click and the logout listener, so those rely on
     * that method having run first.
     */
    Activity mActivity;
    //endregion

    //region Overriding Methods
    @OnClick({R.id.tv_appHelp, R.id.tv_appSettings, R.id.tv_logout, R.id.tv_reportIssue, R.id.tv_selectedInstitute})
    public void Click(View view) {
        // Each id handled here must also be in the @OnClick list above, or the binding never
        // routes it here; every case except logout starts a screen on top of the host.
        switch (view.getId()) {
            case R.id.tv_appHelp:
                startActivity(new Intent(mActivity, HelpActivity.class));
                break;
            case R.id.tv_appSettings:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.tv_logout:
                logoutDialogConfirmation();
                break;
            case R.id.tv_reportIssue:
                startActivity(new Intent(mActivity, ReportIssuesActivity.class));
                break;
            case R.id.tv_selectedInstitute:
                startActivity(new Intent(mActivity, InstituteSelectionActivity.class));
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into the host activity's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        // A non-empty stored avatar takes the photo path; an empty one falls back to initials
        // built from the full name.
        if (!AppSharedPreference.getPreferences(mActivity, "Pref_UserAvatar").isEmpty()) {
            String strAvatar = AppSharedPreference.getPreferences(mActivity, "Pref_UserAvatar");
            // A spinning ring is Glide's placeholder while the image loads, and a failed load
            // shows default_profile instead.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mActivity);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.start();
            RequestOptions options = new RequestOptions();
            options.placeholder(circularProgressDrawable);
            options.centerCrop();
            options.error(R.drawable.default_profile);
            // The circular view shows a photo and the plain view shows initials, so each branch
            // hides the other one.
            civ_userDP.setVisibility(View.VISIBLE);
            iv_userDP.setVisibility(View.GONE);
            // Any value containing "http" anywhere is treated as a URL; everything else is taken
            // as base64 image text.
            if (strAvatar.contains("http")) {
                Glide.with(mActivity).setDefaultRequestOptions(options).load(strAvatar).into(civ_userDP);
            } else {
                // Avatar is stored inline as a base64 data URI
                strAvatar = strAvatar.replace("data:image/png;base64,", "");
                strAvatar = strAvatar.replace("data:image/jpeg;base64,", "");
                // Base64.decode throws IllegalArgumentException on malformed input; the default
                // profile image is shown instead.
                try {
                    byte[] base64Binary = Base64.decode(strAvatar, Base64.DEFAULT);
                    // Glide decodes the raw bytes itself, with the same placeholder and error
                    // image as the URL path.
                    Glide.with(mActivity).setDefaultRequestOptions(options).asDrawable().load(base64Binary).into(civ_userDP);
                } catch (IllegalArgumentException e) {
                    civ_userDP.setImageResource(R.drawable.default_profile);
                }
            }
        } else {
            String fullName = AppSharedPreference.getPreferences(mActivity, "Pref_FullName").trim();
            // This fallback stays whenever the trimmed name has two characters or fewer, so "Al"
            // and an empty name both show "A".
            String avatar_name = "A";
            // Two initials from the first two space-separated words, e.g. "Jane Doe" gives "JD"; a
            // single word gives its first two letters, e.g. "Jane" gives "Ja", upper-cased by the
            // builder. Surrounding spaces are trimmed and runs of spaces split as one, so no word
            // is empty.
            if (fullName.length() > 2) {
                if (fullName.split(" +").length > 1) {
                    avatar_name = fullName.split(" +")[0].substring(0, 1) + fullName.split(" +")[1].substring(0, 1);
                } else {
                    avatar_name = fullName.split(" +")[0].substring(0, 2);
                }

            }
            ColorGenerator.MATERIAL.getRandomColor();
            // Round badge with the letters in colorPrimary, border thickness 5 and a header_image
            // fill; toUpperCase makes "Ja" render as "JA".
            TextDrawable drawable1 = TextDrawable.builder()
                    .beginConfig().textColor(mActivity.getResources().getColor(R.color.colorPrimary))
                    .withBorder(5)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(avatar_name,
                            mActivity.getResources().getColor(R.color.header_image));

            civ_userDP.setVisibility(View.GONE);
            iv_userDP.setVisibility(View.VISIBLE);
            iv_userDP.setImageDrawable(drawable1);
        }

        tv_userFullName.setText(AppSharedPreference.getPreferences(mActivity, "Pref_FullName"));
        tv_userEmail.setText(AppSharedPreference.getPreferences(mActivity, "Pref_EmailId"));
        tv_selectedInstitute.setText(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteName"));

        PackageManager manager = mActivity.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 request no extra details, and only versionName is used: a versionName of
            // "1.4" shows "Application Version: 1.4".
            info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            String version = info.versionName;
            tv_appVersion.setText("Application Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package cannot be found, the version row is hidden rather than left
            // blank.
            tv_appVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The cast assumes the host is a UserDashboardActivity and that mActivity is already set;
        // the institute is re-read so a value changed on another screen shows on return.
        super.onResume();
        ((UserDashboardActivity) mActivity).tv_right_text.setVisibility(View.GONE);
        tv_selectedInstitute.setText(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteName"));
    }

    /**
     * Asks for confirmation, then clears the session (keeping remembered credentials) and returns to login.
     */
    private void logoutDialogConfirmation() {
        // The logout steps live in this listener, so nothing is cleared until the dialog calls it.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // If the app controller still holds a detailDialog, the dashboard's performSliding
                // runs before the session is torn down.
                if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                    ((UserDashboardActivity) mActivity).performSliding();
                }

                // Remembered credentials are read before clearPreference runs, because they are
                // written back after it.
                boolean isRememberMeChecked = AppSharedPreference.getBooleanPreferences(mActivity, "Pref_Remember");
                String emailId = "";
                String password = "";
                if (isRememberMeChecked) {
                    emailId = AppSharedPreference.getPreferences(mActivity, "Pref_EmailId");
                    password = AppSharedPreference.getPreferences(mActivity, "Pref_Password");
                }
                AppSharedPreference.clearPreference(mActivity);


                // These are written back even when the box is unchecked, so the email and password
                // keys end up as empty strings and Pref_Remember ends up false.
                AppSharedPreference.setBooleanPreferences(mActivity, "Pref_Remember", isRememberMeChecked);
                AppSharedPreference.setPreference(mActivity, "Pref_EmailId", emailId);
                AppSharedPreference.setPreference(mActivity, "Pref_Password", password);

                // Clear cached session data
                AppControllerPlayMediaShareIQ.getInstance().cohortIds = "";
                // Each cache is emptied in place, so any other holder of the same list reference
                // sees it empty too.
                AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.clear();
                AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
                AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.clear();
                AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.clear();
                AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.clear();
                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
                AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
                AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();
                AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();

                Intent loginIntent = new Intent(mActivity, EmailLoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back on the login screen
                // cannot return to the dashboard; finish() also ends the host.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                mActivity.finish();
            }
        };

        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getResources().
                getString(R.string.confirm_logout), mActivity.getResources().getString(R.string.str_ok), onClickListener,
                mActivity.getResources().getString(R.string.str_cancel), false);

    }

    @Override
    public int getFragmentLayout() {
        // This layout must contain every id that MoreFragment_ViewBinding looks up, since each
        // lookup is required.
        return R.layout.fragment_drawer_more;
    }

    //endregion

}
