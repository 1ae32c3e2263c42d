/*
 * Collects a bug report (title, description and up to three images) and posts it to the server.
 * Images come from the launching intent's "path" extra or from the gallery picker through
 * onActivityResult. They live in reportImageList, which the adapter shows and shrinks through
 * deleteItemList. On submit the images are uploaded one at a time from the end of a copy held in
 * reportImageItemsTemp. Each finished upload writes its blob's address onto the matching list item and
 * starts the next upload. When the copy is empty, prepareJSON turns those addresses into the payload
 * and submitBugReport sends it.
 */
package com.miretia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapter.ReportIssueAdapter;
import com.miretia.responsebody.ReportImageItem;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.BlobManager;
import com.miretia.utils.CompressImage;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.RTPermissionHelper;
import com.miretia.utils.StreamUtils;
import com.miretia.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportIssuesActivity extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    private final String TAG = ReportIssuesActivity.class.getName();
    TextView tv_add_image, tv_submit, tvPageName;
    AppCompatEditText et_title, et_description;
    /**
     * Request code passed to startActivityForResult for the gallery pick and matched again in
     * onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private RecyclerView recyclerView;
    ReportIssueAdapter reportIssueAdapter;
    String capturedPath, capturedName;
    ImageView img_toolbarLeftIcon;

    /**
     * Upload queue used during a submit: a same-order copy of reportImageList drained from its
     * end, so size minus one is always the index in reportImageList of the image being uploaded.
     */
    private ArrayList<ReportImageItem> reportImageItemsTemp = new ArrayList<>();
    /**
     * Attached images, passed to the adapter as the same list object, so changes show once the
     * adapter is notified; the add button is hidden whenever it reaches three entries.
     */
    private ArrayList<ReportImageItem> reportImageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issues);
        setBodyUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds views, seeds the list with the image from the intent, wires the adapter and click
     * listeners, and asks for storage permission if reading external storage is not yet granted.
     */
    private void setBodyUI() {


        recyclerView = findViewById(R.id.report_issue_recycler_view);

        et_title = findViewById(R.id.et_title);
        et_description = findViewById(R.id.et_description);
        tv_add_image = findViewById(R.id.tv_add_image);
        tv_submit = findViewById(R.id.tv_submit);
        tvPageName = (TextView) findViewById(R.id.tvPageName);
        img_toolbarLeftIcon = findViewById(R.id.img_toolbarLeftIcon);

        try {
            if (getIntent() != null) {
                // Only the path is used to build the item; the shown name is taken from the path
                // itself, e.g. "/x/shot.png" gives "shot.png".
                capturedPath = getIntent().getStringExtra("path");
                capturedName = getIntent().getStringExtra("imageName");

                Log.e(TAG, "capturedName   " + capturedName + "\ncapturedPath   " + capturedPath);

                ReportImageItem reportImageItem = new ReportImageItem();
                reportImageItem.setImageName(new File(capturedPath).getName());
                reportImageItem.setPicturePath(capturedPath);
                // Empty response text means not yet uploaded; UploadImage replaces it with the
                // blob's address before the payload is built.
                reportImageItem.setResponseText("");
                reportImageList.add(reportImageItem);
                if (reportImageList.size() == 3)
                    tv_add_image.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        tvPageName.setText(R.string.str_issue_report);


        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if(reportImageList.size()>=3){
            tv_add_image.setVisibility(View.GONE);
        }

        Log.v(TAG,String.valueOf(reportImageList.size()));
        // On a first create the adapter field is still null, so the else branch builds the adapter
        // over reportImageList.
        if (reportIssueAdapter != null) {
            recyclerView.setAdapter(reportIssueAdapter);
            reportIssueAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            reportIssueAdapter = new ReportIssueAdapter((Activity) context, ReportIssuesActivity.this, reportImageList);
            recyclerView.setAdapter(reportIssueAdapter);
        }


        tv_add_image.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_toolbarLeftIcon.setOnClickListener(this);

        // Asked here once at start; onClick checks the same permission again before opening the
        // gallery.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new RTPermissionHelper().getPermissionAllowedForStorage((AppCompatActivity) context);
        }

    }

    /**
     * Posts the payload with the stored authorization token while a progress bar shows. Feedback
     * comes only when the body's "status" is "202": a dialog with the server's exceptionMessage
     * whose OK button closes the screen. Any other status, or an unparsable body, just hides the
     * progress bar.
     */
    private void submitBugReport(JsonObject jsonObject) {

        if (NetworkFactory.getInstance().isNetworkAvailable(context)) {
            Utils.showProgressBar((Activity) context);

            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postAppIssues("YOUR_API_KEY", AppSharedPreference.getPreferences(
                    context, "Pref_AuthorizationToken"), jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Utils.hideProgressBar((Activity) context);
                    DialogFactory.getInstance().showAlertDialog(context, "", 0, getString(R.string.network_error),
                            getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        ResponseBody bodyResponse = response.body();

                        if (bodyResponse != null) {
                            // string() consumes the body, so it is read once into responseString
                            // and parsed from there.
                            String responseString = bodyResponse.string();
                            if (responseString != null) {
                                try {
                                    JSONObject responseJson = new JSONObject(responseString);
                                    if (responseJson.getString("status").equals("202")) {
                                        DialogFactory.getInstance().showAlertDialog(context, "", 0, responseJson.optString("exceptionMessage"),
                                                getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                }, "", false);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }

                        Utils.hideProgressBar((Activity) context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.hideProgressBar((Activity) context);
                    }
                }
            });
        } else {
            Utils.hideProgressBar((Activity) context);
            DialogFactory.getInstance().showAlertDialog(context, "", 0, getString(R.string.internet_error),
                    getString(R.string.str_ok), false);
        }
    }


    /**
     * Prepare JSONObject
     *
     * @return issue JSON object
     */
    private JsonObject prepareJSON(String title, String description) {
        // Builds the issue payload from stored IDs, the two texts, the uploaded image names and
        // device details. The object exists before any parsing, so if a stored ID is not numeric
        // the caught exception leaves only the keys added so far. If CustomerID fails, an empty
        // object is returned, not null.
        JsonObject jsonObject = null;
        try {
            jsonObject = new JsonObject();

            jsonObject.addProperty("CustomerID", Integer.parseInt(AppSharedPreference.getPreferences(
                    context, "Pref_CustomerID")));
            jsonObject.addProperty("InstituteID", Integer.parseInt(AppSharedPreference.getPreferences(
                    context, "Pref_InstituteID")));
            jsonObject.addProperty("ProfileID", Integer.parseInt(AppSharedPreference.getPreferences(
                    context, "Pref_UserID")));
            jsonObject.addProperty("AppType", 1);
            jsonObject.addProperty("Title", title);
            jsonObject.addProperty("Description", description);


            // ImageN keys follow list order, Image1 from index 0. Each value is the blob's
            // address stored by UploadImage, so with two images only Image1 and Image2
            // are sent.
            if (reportImageList.size() > 0) {
                jsonObject.addProperty("Image1", reportImageList.get(0).getResponseText());
            }
            if (reportImageList.size() > 1) {
                jsonObject.addProperty("Image2", reportImageList.get(1).getResponseText());
            }
            if (reportImageList.size() > 2) {
                jsonObject.addProperty("Image3", reportImageList.get(2).getResponseText());
            }

            jsonObject.addProperty("OS", "Android");
            jsonObject.addProperty("OSVersion", Utils.getAndroidVersion());
            jsonObject.addProperty("Model", Utils.getDeviceManufactureName() + " " + Utils.getDeviceModel());
            jsonObject.addProperty("AppVersion", Utils.getCurrentVersion(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * @param pathFile Path of the selected image*/
    private void UploadImage(String pathFile) {
        // Uploads one image on a worker thread, then continues the chain on the main thread. Call
        // it only while reportImageItemsTemp is non-empty and with the path of its last item,
        // because the callback assigns the new blob's address to that last item.
        if (NetworkFactory.getInstance().isNetworkAvailable(context)) {
            Utils.showProgressBar((Activity) context);
            try {

                // Extension is the text after the last dot, e.g. "/a/b.photo.jpg" gives "jpg".
                String extension = pathFile.split("\\.")[pathFile.split("\\.").length - 1];
                // Blob name is a fixed prefix, the stored full name with spaces removed, the
                // current millis and the extension, all lowercased; e.g. name "A B" at time 1700
                // with "PNG" ends in "_ab_1700.png".
                String imageName = "Android_Play_MEDIASHAREiQ_" + AppSharedPreference.getPreferences(context, "Pref_FullName").replaceAll(" ", "") + "_" + System.currentTimeMillis() + "." + extension;
                imageName = imageName.toLowerCase();
                // A compressed copy under the blob name is uploaded; the callback below removes it.
                File file = new File(context.getFilesDir(), imageName);
                try (InputStream in = new FileInputStream(pathFile); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                CompressImage.compress(file.getAbsolutePath());
                // Opened on the calling thread, so an unreadable file is caught by the outer catch
                // and shown as a toast before any thread starts.
                final InputStream imageStream = context.getContentResolver().openInputStream(Uri.fromFile(file));
                final int imageLength = imageStream.available();
                final String finalImageName = imageName;
                // Created on the calling main thread, so the runnables posted to it run there and
                // can safely touch views and both lists.
                final Handler handler = new Handler();

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            final String imageLink = BlobManager.UploadImage(imageStream, imageLength, finalImageName);
                            // runs on UI thread
                            handler.post(new Runnable() {
                                public void run() {

                                    // Marks the last queued item uploaded and writes it back at
                                    // the same index in reportImageList. With three images, the
                                    // first callback updates index 2, then 1, then 0.
                                    if (reportImageItemsTemp.size() > 0) {
                                        ReportImageItem reportImageItem = reportImageItemsTemp.get(reportImageItemsTemp.size() - 1);
                                        reportImageItem.setResponseText(imageLink);
                                        reportImageList.set(reportImageItemsTemp.size() - 1, reportImageItem);
                                        reportImageItemsTemp.remove(reportImageItemsTemp.size() - 1);
                                        // Removes any file in the app's files directory that
                                        // carries the blob name.
                                        File f = new File(context.getFilesDir().getAbsolutePath() + "/" + finalImageName);
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                        // Next upload starts only after this one finished, so
                                        // uploads never overlap; each call shows the progress bar
                                        // again.
                                        if (reportImageItemsTemp.size() > 0)
                                            UploadImage(reportImageItemsTemp.get(reportImageItemsTemp.size() - 1).getPicturePath());
                                    }

                                    // Reached after the last upload; the report is sent only once
                                    // every image has its blob's address.
                                    if (reportImageItemsTemp.size() == 0) {
                                        Utils.hideProgressBar((Activity) context);
                                        submitBugReport(prepareJSON(et_title.getText().toString(), et_description.getText().toString()));
                                    }
                                }
                            });
                        } catch (final Exception ex) {

                            // On failure the compressed copy is removed, the progress bar hidden,
                            // the queue emptied and a toast shown; no further upload or submit is
                            // started from here.
                            new File(context.getFilesDir(), finalImageName).delete();
                            handler.post(new Runnable() {
                                public void run() {
                                    Utils.hideProgressBar((Activity) context);
                                    reportImageItemsTemp.clear();
                                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                        } finally {
                            StreamUtils.closeQuietly(imageStream);
                        }

                    }
                }).start();

            } catch (Exception e) {
                Utils.hideProgressBar((Activity) context);
                reportImageItemsTemp.clear();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Utils.hideProgressBar((Activity) context);
            reportImageItemsTemp.clear();
            DialogFactory.getInstance().showAlertDialog(context, "", 0, getString(R.string.internet_error),
                    getString(R.string.str_ok), false);
        }
    }


    /**
     * Called by the adapter to drop an image. Removing any item brings the count below three, so
     * the add button comes back. An out-of-range position is caught and ignored.
     */
    public void deleteItemList(int pos) {
        try {
            reportImageList.remove(pos);
            reportIssueAdapter.notifyItemRemoved(pos);
            if (reportImageList.size() < 3) {
                tv_add_image.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful gallery picks that return data; cancellations and other request
        // codes are ignored.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            recyclerView.setVisibility(View.VISIBLE);
            Uri selectedImage = data.getData();
            // The picked content URI is resolved to a file path through the MediaStore DATA column
            // of the first row.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = context.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            String picturePath = null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
            if (picturePath == null) {
                return;
            }
            String imageName = new File(picturePath).getName();

            // Response text stays unset here; it is filled only when the image is uploaded on
            // submit.
            ReportImageItem reportImageItem = new ReportImageItem();
            reportImageItem.setImageName(imageName);
            reportImageItem.setPicturePath(picturePath);

            reportImageList.add(reportImageItem);

            reportIssueAdapter.notifyDataSetChanged();
            if (reportImageList.size() == 3)
                tv_add_image.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbarLeftIcon:
                finish();
                break;
            case R.id.tv_add_image:

                if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new RTPermissionHelper().getPermissionAllowedForStorage((AppCompatActivity) context);
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                }
                break;

            case R.id.tv_submit:
                try {
                    // Title is checked before description, so an empty title is reported first and
                    // gets the focus.
                    if (et_title.getText().toString().isEmpty()) {
                        et_title.requestFocus();
                        DialogFactory.getInstance().showAlertDialog(context, "", 0, getResources().getString(R.string.error_report_basic),
                                getString(R.string.str_ok), false);
                    } else if (et_description.getText().toString().isEmpty()) {
                        et_description.requestFocus();
                        DialogFactory.getInstance().showAlertDialog(context, "", 0, getResources().getString(R.string.error_report_description),
                                getString(R.string.str_ok), false);
                    } else {
                        Utils.hideSoftKeyboard((Activity) context);
                        if (reportImageList.size() > 0) {
                            // Copies the list into the queue and starts with its last image; with
                            // no images the payload is sent at once. While a chain is running the
                            // tap is ignored.
                            if (reportImageItemsTemp.isEmpty()) {
                                reportImageItemsTemp.addAll(reportImageList);
                                UploadImage(reportImageItemsTemp.get(reportImageItemsTemp.size() - 1).getPicturePath());
                            }
                        } else {
                            submitBugReport(prepareJSON(et_title.getText().toString(), et_description.getText().toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
