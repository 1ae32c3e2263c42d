/*
 * Settings screen with a Wi-Fi preference switch and an action that deletes all downloaded videos.
 * ButterKnife binding sets the view fields and routes clicks to Click, and init runs after it
 * because it reads those fields. The switch stores "on" or "off" under Pref_Wifi_Status. Deletion
 * asks for confirmation, then removes the entries in the video directory and calls both database
 * clearing methods.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miretia.R;
import com.miretia.database.DataBaseHandler;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.Utils;

import java.io.File;

public class SettingActivity extends Activity {

    private static final String TAG = "SettingAct";

    private Activity mActivity = SettingActivity.this;

    /**
     * Created in init; used by Click and by the confirmation dialog's OK handler.
     */
    private DataBaseHandler dataBaseHandler;

    @BindView(R.id.tvPageName)
    TextView tvPageName;

    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;

    @BindView(R.id.wifi_switch)
    Switch wifi_switch;

    /**
     * The switch is bound here too, but its case only logs; the preference is written by the
     * checked-change listener set in init.
     */
    @OnClick({R.id.img_toolbarLeftIcon, R.id.lin_deleteDownloads, R.id.wifi_switch})
    public void Click(View v) {

        switch (v.getId()) {
            case R.id.img_toolbarLeftIcon:
                onBackPressed();
                break;

            case R.id.wifi_switch:
                if (Utils.showLogs)
                    Log.e(TAG, "click wifi::::::::");
                break;

            case R.id.lin_deleteDownloads:
                // Counts downloads for the current Pref_UserID; with none, an information dialog
                // replaces the confirmation.
                if (dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity,
                        "Pref_UserID")).size() > 0) {
                    deleteDialogConfirmation();
                } else {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "",
                            0, getString(R.string.there_are_no_downloads_available),
                            getString(R.string.str_ok), false);
                }
                break;

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must precede init, which uses tvPageName and wifi_switch set by the binding.
        ButterKnife.bind(this);
        init();
    }

    private void deleteDialogConfirmation() {
        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                0, mActivity.getResources().getString(R.string.confirm_delete_all),
                mActivity.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Runs only after the user confirms. It deletes each entry listed directly
                        // in the video directory, then clears the database records and reports
                        // completion.
                        String videoDir = Globals.getInstance(mActivity).videoDirPath;
                        File file = new File(videoDir);
                        File[] files = file.listFiles();
                        if (Utils.showLogs && files != null)
                            Log.e(TAG, "file :::::: " + files.length);
                        String fileNames[] = file.list();
                        for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                            File pf = new File(file, fileNames[i]);
                            pf.delete();
                        }
                        dataBaseHandler.deleteAllVideos();
                        dataBaseHandler.deleteAllRecords();
                        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                0, getString(R.string.deleted_all_videos),
                                getString(R.string.str_ok), false);
                    }
                }, mActivity.getResources().getString(R.string.str_cancel), false);
    }

    private void init() {
        tvPageName.setText(getResources().getString(R.string.str_toolbar_settings));
        dataBaseHandler = new DataBaseHandler(mActivity);
        // Any stored value other than "on" (case-insensitive) leaves the switch off. The state is
        // set before the listener is attached, so this initial setChecked writes nothing back.
        if (AppSharedPreference.getPreferences(mActivity, "Pref_Wifi_Status").equalsIgnoreCase("on")) {
            wifi_switch.setChecked(true);
        } else {
            wifi_switch.setChecked(false);
        }
        wifi_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppSharedPreference.setPreference(mActivity, "Pref_Wifi_Status", "on");
                } else {
                    AppSharedPreference.setPreference(mActivity, "Pref_Wifi_Status", "off");
                }
            }
        });
    }

}
