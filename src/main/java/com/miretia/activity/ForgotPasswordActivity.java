/*
 * Lets a user ask for a password reset by entering an email address. onCreate inflates the layout
 * and binds the views before setting up the toolbar and touch handling, so those steps rely on
 * that order. Tapping the send button checks the email first. Only a valid address leads to a
 * connectivity check and an asynchronous request, and the progress bar stays visible until the
 * reply or failure arrives. The server's message is shown in a dialog whose OK button closes the
 * screen.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.ForgotPasswordResponse.ForgotPasswordResponse;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    private static final String TAG = "ForgotPasswordActivity";

    ///////////////// App Toolbar ////////////////////
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //////////////// Toolbar text ///////////////
    @BindView(R.id.tvPageName)
    CustomTextView tvPageName;
    //////////////// Main Layout ///////////////
    @BindView(R.id.rel_mainLayout)
    RelativeLayout rel_mainLayout;
    //////////////// Main Container Layout ///////////////
    @BindView(R.id.lin_mainContainer)
    LinearLayout lin_mainContainer;
    //////////////// App Logo  ///////////////
    @BindView(R.id.iv_appLogo)
    ImageView iv_appLogo;
    //////////////// Toolbar Left Image  ///////////////
    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    //////////////// Email Id ///////////////
    @BindView(R.id.et_userEmail)
    CustomEditTextView et_userEmail;
    //////////////// Send Link Button ///////////////
    @BindView(R.id.btn_sendLink)
    Button btn_sendLink;
    //////////////// Note ///////////////
    @BindView(R.id.tv_linkNote)
    CustomTextView tv_linkNote;
    //////////////// Progress Bar ///////////////
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * method called when activity is created
     *
     * @param savedInstanceState saveDataInstance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout; every view field used below is null before this line.
        ButterKnife.bind(this);

        // For Toolbar
        Utils.toolBarBackButton(toolbar, this, true);
        //For Keyboard On Screen Touch
        Utils.setupTouchUI(rel_mainLayout, this);
        tvPageName.setText(getString(R.string.str_toolbar_forgotPassword));
        // The toolbar's left icon is hidden, so going back relies on the toolbar back button set
        // up above and on onOptionsItemSelected.
        img_toolbarLeftIcon.setVisibility(View.GONE);

    }

    /**
     * method for click events
     *
     * @param view View
     */
    @OnClick({R.id.btn_sendLink})
    public void onClicked(View view) {
        // Invalid input stops here with an inline error and no network call is made.
        if (view.getId() == R.id.btn_sendLink) {
            // CAll to Service
            if (isValid())
                ForgotPasswordAPICalling();
        }
    }

    ///////////////////////////////////// HELPER METHODS /////////////////////////////////

    /**
     * Method for calling forgot password api
     */
    private void ForgotPasswordAPICalling() {
        // Connectivity is checked before the progress bar is shown, so with no connection the user
        // gets a dialog and no request is sent.
        if (NetworkFactory.getInstance().isNetworkAvailable(getApplicationContext())) {
            progress_bar.setVisibility(View.VISIBLE);
            // The address is trimmed the same way as in isValid, so the value sent is the one that
            // passed validation.
            String emailId = et_userEmail.getText().toString().trim();

            // enqueue runs the request off the main thread, and Retrofit delivers the callback on
            // the main thread, which is why the views are changed directly inside it.
            Call<ForgotPasswordResponse> responseCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().forgotPassword("YOUR_CLIENT_KEY", emailId);
            responseCall.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(@NonNull Call<ForgotPasswordResponse> call, @NonNull Response<ForgotPasswordResponse> response) {
                    try {
                        // A null body, as with an unsuccessful HTTP status, skips the dialog; the
                        // progress bar is still hidden and the screen stays open.
                        if (response.body() != null) {
                            // Alert with Finish the activity
                            DialogFactory.getInstance().showAlertDialog(ForgotPasswordActivity.this, "", 0, response.body().getExceptionMessage(), getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The screen closes only after the user acknowledges the
                                    // message, whatever that message says.
                                    finish();
                                }
                            },null,false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs after the try block, so the bar is hidden even if showing the
                    // dialog throws.
                    progress_bar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(@NonNull Call<ForgotPasswordResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.INVISIBLE);
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());

                    // On a transport failure the screen stays open so the user can try again; the
                    // error detail is logged only when Utils.showLogs is set.
                    DialogFactory.getInstance().showAlertDialog(ForgotPasswordActivity.this, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);

                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(ForgotPasswordActivity.this, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Method for checking edit text is valid or not
     *
     * @return valid status
     */
    private boolean isValid() {
        if (!Utils.validEmailID(et_userEmail.getText().toString().trim())) {
            et_userEmail.setError(getString(R.string.err_valid_email));
            // Focus moves to the field so the inline error is visible to the user.
            et_userEmail.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Method for overriding back press
     */
    @Override
    public void onBackPressed() {
        // The activity finishes directly instead of calling super; the toolbar home button also
        // ends up here.
        finish();
    }

    /**
     * Method for handling options menu item selection
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar is hidden during teardown only when it reports itself enabled.
        if (progress_bar.isEnabled()) {
            progress_bar.setVisibility(View.GONE);
        }
    }
}
