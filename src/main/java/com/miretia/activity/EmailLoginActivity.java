/*
 * Runs the email-and-password sign-in screen. It checks the two fields and posts the credentials
 * to the login endpoint through the app's Retrofit rest client. On success it stores the returned
 * session and profile values in shared preferences, starts folder loading on the app controller
 * and opens the dashboard. onCreate binds the views, restores the remembered email and password
 * when the remember flag is set, and stores a push token once. It then either fills in the email
 * from the launching intent or opens the account hint picker, whose result comes back in
 * onActivityResult under RC_HINT. Login problems are shown in an alert dialog with a single OK
 * button.
 */
package com.miretia.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.CustomCheckBox;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.responsebody.LoginResponse.LoginData;
import com.miretia.responsebody.LoginResponse.LoginResponse;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailLoginActivity extends AppCompatActivity {

    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.et_userEmail)
    CustomEditTextView et_userEmail;
    @BindView(R.id.et_userPassword)
    CustomEditTextView et_userPassword;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.btn_login_phone)
    Button btn_login_phone;
    @BindView(R.id.tv_forgotPassword)
    CustomTextView tv_forgotPassword;
    @BindView(R.id.cb_remember)
    CustomCheckBox cb_remember;
    @BindView(R.id.ll_loginContainer)
    LinearLayout ll_loginContainer;
    @BindView(R.id.iv_appLogo)
    ImageView iv_appLogo;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    private ArrayList<String> instituteList = new ArrayList<>();
    /**
     * Created in onCreate and used only to build the email hint picker intent.
     */
    CredentialsClient mCredentialsClient;
    /**
     * The activity itself, kept in a field so the anonymous callbacks can pass it as a Context.
     */
    private Activity mActivity = this;
    /**
     * Email passed in by the launching intent under input_email; when it is present, the hint
     * picker is skipped.
     */
    private String mIntentEmail;
    /**
     * Request code that pairs the hint picker launch in onCreate with its result in
     * onActivityResult.
     */
    int RC_HINT = 101;
    private static final String TAG = "EmailLoginActivity";

    /**
     * Sends the login request only when a network is available; otherwise it shows the no-internet
     * dialog. The call is enqueued, so this method returns at once and the rest of the work
     * happens in the callback. Both callback paths hide the progress bar shown here.
     */
    private void LoginAPICalling(String user_email, String user_password) {
        if (NetworkFactory.getInstance().isNetworkAvailable(getApplicationContext())) {
            progress_bar.setVisibility(View.VISIBLE);
            // The password is saved before the request is sent; the remember-me restore in
            // onCreate reads it back.
            AppSharedPreference.setPreference(mActivity, "Pref_Password", user_password);
            // Arguments go to loginUser by position: client id, email, a fixed "1", a platform
            // label, the device version and the password.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().loginUser("YOUR_CLIENT_ID", user_email, "1",
                    "Play - Android", Utils.getDeviceVersion(mActivity), user_password).enqueue(new Callback<LoginResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {

                            try {
                                if (response.body() != null) {

                                    // Only status 202 in the response body counts as success; any
                                    // other status shows the server's exception message instead.
                                    if (response.body().getStatus() == 202) {
                                        LoginData loginData = response.body().getData();
                                        // storing data
                                        AppSharedPreference.setPreference(mActivity, "Pref_RoleID", String.valueOf(loginData.getRoleId()));
                                        AppSharedPreference.setPreference(mActivity, "Pref_OrganizationID", String.valueOf(loginData.getOrganizationId()));
                                        AppSharedPreference.setPreference(mActivity, "Pref_InstituteID", String.valueOf(loginData.getInstituteId()));
                                        AppSharedPreference.setPreference(mActivity, "Pref_showInstituteList", String.valueOf(loginData.getShowInstituteList()));

                                        // When the institute list is to be shown, the institute id
                                        // stored just above is replaced by the first list entry
                                        // with a non-zero id, and that entry's customer id is
                                        // stored too. For entries with ids 0, 7 and 9 the stored
                                        // id becomes 7. If every id is zero, the value from
                                        // getInstituteId stays and no customer id is written.
                                        if (loginData.getShowInstituteList() > 0) {
                                            for (int i = 0; i < loginData.getInstituteList().size(); i++) {
                                                if (loginData.getInstituteList().get(i).getId() != 0) {
                                                    AppSharedPreference.setPreference(mActivity, "Pref_InstituteID", String.valueOf(loginData.getInstituteList().get(i).getId()));
                                                    Log.v(TAG, "getCustomerId :" + loginData.getInstituteList().get(i).getCustomerId());
                                                    AppSharedPreference.setPreference(mActivity, "Pref_CustomerID", String.valueOf(loginData.getInstituteList().get(i).getCustomerId()));
                                                    break;
                                                }
                                            }
                                        }
                                        // The whole list is saved whether or not it is flagged to
                                        // be shown.
                                        AppSharedPreference.setInstituteList(mActivity, loginData.getInstituteList());
                                        AppSharedPreference.setPreference(mActivity, "Pref_InstituteName", loginData.getInstituteName());
                                        AppSharedPreference.setPreference(mActivity, "pref_institutelogo", loginData.getCustomerLogo());
                                        AppSharedPreference.setPreference(mActivity, "Pref_AuthorizationToken", loginData.getToken());
                                        AppSharedPreference.setPreference(mActivity, "Pref_UserAvatar", loginData.getProfileImage());
                                        AppSharedPreference.setPreference(mActivity, "Pref_EmailId", loginData.getEmail());
                                        AppSharedPreference.setPreference(mActivity, "Pref_UserName", loginData.getUserName());
                                        AppSharedPreference.setPreference(mActivity, "Pref_FullName", loginData.getFullName());
                                        AppSharedPreference.setPreference(mActivity, "Pref_UserID", String.valueOf(loginData.getProfileId()));
                                        // Login time is stored as epoch milliseconds.
                                        AppSharedPreference.setPreference(mActivity, "Pref_LoginTime", Long.valueOf(System.currentTimeMillis()));
                                        // Both folder caches on the app-wide controller are
                                        // emptied before refetching, so folders from an earlier
                                        // load are not kept alongside the new ones.
                                        AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.clear();
                                        AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.clear();
                                        // Api Call for menu Folder in DashBoard
                                        AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();

                                        // Role id was just stored as text, so it is compared as a
                                        // string. Roles "1", "2" and "3" each start their own
                                        // lecture-folder request, and any other value starts none.
                                        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                                            AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderAdminCalling();
                                        }
                                        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {
                                            AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderFacultyCalling();
                                        }
                                        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                                            AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderLearnerCalling();
                                        }
                                        // Intent call to next activity
                                        Intent intent = new Intent(mActivity, UserDashboardActivity.class);
                                        startActivity(intent);
                                        // Finishing removes the login screen, so going back from
                                        // the dashboard does not return here.
                                        finish();


                                    } else {
                                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                                    }
                                } else {
                                    // A null body, which Retrofit gives for a non-2xx HTTP status,
                                    // is shown as a network error.
                                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                                }
                            } catch (Exception ex) {
                                // Any exception while reading or storing the response, such as a
                                // null LoginData, is shown as a network error rather than escaping
                                // the callback.
                                ex.printStackTrace();
                                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                            }
                            // Runs after every onResponse outcome, including the exception path;
                            // on success the activity is already finishing.
                            progress_bar.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                            // Transport failures such as no connection, a timeout or an unreadable
                            // body arrive here instead of onResponse.
                            progress_bar.setVisibility(View.INVISIBLE);
                            // Logging only happens when the app's showLogs flag is on.
                            if (Utils.showLogs) {
                                Log.e(TAG, t.toString());
                            }
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                        }
                    });


        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);

        }

    }


    // validating user email and password for login
    private boolean isValid() {
        // The email is trimmed before the emptiness check, so input of only spaces is rejected;
        // the password check does not trim.
        if (et_userEmail.getText().toString().trim().isEmpty()) {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.err_valid_user_email), getString(R.string.str_ok), false);
            // Focus moves to the first field that fails, and only one error is shown per attempt.
            et_userEmail.requestFocus();
            return false;
        } else if (et_userPassword.getText().toString().isEmpty()) {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.err_blank_password), getString(R.string.str_ok), false);
            et_userPassword.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the hint picker result is handled; any result other than RESULT_OK leaves the email
        // field unchanged.
        if (requestCode == RC_HINT) {
            if (resultCode == RESULT_OK) {
                // The chosen credential's id is the picked email address, because the hint request
                // asked for email identifiers.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                et_userEmail.setText(credential.getId());
                // Puts the cursor at the end of the filled email, then moves focus and the
                // keyboard to the password.
                et_userEmail.setSelection(et_userEmail.getText().toString().length());
                et_userPassword.requestFocus();
                Utils.openSoftKeyBoard(mActivity);
            }
        }
    }

    /**
     * The ButterKnife binding registers these four ids; tv_back has no field, only this click
     * binding.
     */
    @OnClick({R.id.btn_login, R.id.tv_forgotPassword, R.id.btn_login_phone, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The home id shares the back behaviour: clearPreference is called before finishing.
            case android.R.id.home:
            case R.id.tv_back:
                AppSharedPreference.clearPreference(mActivity);
                finish();
                break;

            case R.id.btn_login:
                if (isValid()) {

                    // Both values are trimmed before they are sent.
                    LoginAPICalling(et_userEmail.getText().toString().trim(), et_userPassword.getText().toString().trim());

                }
                break;

            case R.id.tv_forgotPassword:
                // Opens the forgot-password page in whatever app handles web links.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://demo.portal.example/Account/ForgotPassword"));
                startActivity(i);
                break;
            case R.id.btn_login_phone:
                // Reached only if btn_login_phone is made visible, since onCreate sets it to GONE.
                startActivity(new Intent(mActivity, PhoneInputActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login_new);
        // Must come after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        // click on the screen to close the keyboard
        Utils.setupTouchUI(main_layout, this);

        btn_login_phone.setVisibility(View.GONE);

        // Pressing Done on the password keyboard acts like tapping login, so checking and sending
        // go through onClick. Returning true consumes the action; other actions fall through to
        // default handling.
        et_userPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_login.performClick();
                    return true;
                } else {
                    return false;
                }

            }
        });

        // The remember flag is written on every change in either direction. At the next onCreate
        // it decides whether the saved email and password are filled in.
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    AppSharedPreference.setBooleanPreferences(mActivity, "Pref_Remember", isChecked);
                } else {
                    AppSharedPreference.setBooleanPreferences(mActivity, "Pref_Remember", isChecked);
                }
            }
        });

        // Runs after the listener is attached, so setChecked(true) writes the flag again; that has
        // no effect because it is already true.
        if (AppSharedPreference.getBooleanPreferences(mActivity, "Pref_Remember")) {
            et_userEmail.setText(AppSharedPreference.getPreferences(mActivity, "Pref_EmailId"));
            et_userPassword.setText(AppSharedPreference.getPreferences(mActivity, "Pref_Password"));
            cb_remember.setChecked(true);

        }

        // The device push token is stored only while the stored value is empty.
        // FirebaseInstanceId.getToken can return null when no token has been issued yet.
        if(AppSharedPreference.getPreferences(mActivity, "Pref_Token_Device").isEmpty()){
            AppSharedPreference.setPreference(mActivity, "Pref_Token_Device", FirebaseInstanceId.getInstance().getToken());

        }

        // Any exception during credentials setup is caught and printed, so the screen still opens,
        // just without a hint picker.
        try {
            mCredentialsClient = Credentials.getClient(this);
            // An email from the launching intent takes priority, and the hint picker is not shown
            // in that case.
            if (getIntent().getStringExtra("input_email") != null) {
                mIntentEmail = getIntent().getStringExtra("input_email");
                et_userEmail.setText(mIntentEmail);
                et_userEmail.setSelection(et_userEmail.getText().toString().length());
            } else {
                // The picker offers email identifiers for Google accounts and has a cancel button;
                // the user's choice comes back through onActivityResult.
                HintRequest hintRequest = new HintRequest.Builder()
                        .setHintPickerConfig(new CredentialPickerConfig.Builder()
                                .setShowCancelButton(true)
                                .build())
                        .setEmailAddressIdentifierSupported(true)
                        .setAccountTypes(IdentityProviders.GOOGLE)
                        .build();

                PendingIntent intent = mCredentialsClient.getHintPickerIntent(hintRequest);
                try {
                    // Launched with RC_HINT so onActivityResult can recognise the reply; fill-in
                    // intent and flags are left empty.
                    startIntentSenderForResult(intent.getIntentSender(), RC_HINT, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("EmailInput", "Could not start hint picker Intent", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
