/*
 * Tests the issue report flow: the app's own validation dialogs, image picking through a gallery
 * provider installed by the harness, and the upload to blob storage. Each test signs in on the
 * real login screen, then opens the report screen either from the More page or from the prompt
 * that a new screenshot raises on the downloads screen. The stored report is read from the fake
 * server's store under its lock. Each ImageN link in it is then followed to the storage container,
 * to check the uploaded bytes and how many blobs there are.
 */
package com.miretia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.activity.ReportIssuesActivity;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: reporting an issue with images, from the More page and from a screenshot on the downloads screen. */
public class ReportIssueTest extends AppHarness {

    /** Maria signs in on the login screen (which stores her institute's customer id) and lands on the dashboard. */
    private static Activity signInOnLoginScreen() {
        // Signing in through the login screen, rather than the harness shortcut, lets the app
        // store the institute's customer id that the report later carries.
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_userEmail)).setText("maria@miretia.test");
        ((EditText) login.findViewById(R.id.et_userPassword)).setText("Learner@456");
        login.findViewById(R.id.btn_login).performClick();
        // Intents with no component are taken off the queue so that the explicit start of the next
        // screen can be seen. The wait ends once such an intent is at the front.
        waitFor("dashboard", () -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(login).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        return follow(login);
    }

    private static Activity openReportFromMorePage() {
        Activity dashboard = signInOnLoginScreen();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        waitFor("more page", () -> dashboard.findViewById(R.id.tv_reportIssue) != null);
        dashboard.findViewById(R.id.tv_reportIssue).performClick();
        return follow(dashboard);
    }

    /** A 1200x900 photo in the device's pictures folder. */
    private static String photo(String name) throws Exception {
        // Placed under the app's external files folder in a Pictures subfolder; the image is a
        // blank 1200x900 RGB PNG.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** Taps "add image" and picks the image in the gallery. */
    private static void pickFromGallery(Activity report, GalleryProvider gallery, String path) {
        // The gallery provider must know the file before it is picked, so the returned content URI
        // can be resolved to a path.
        Uri picked = gallery.add(path);
        report.findViewById(R.id.tv_add_image).performClick();
        // The tap must start a pick activity for a result; its intent is answered here with the
        // chosen URI, as the gallery would.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("image row", () -> true);
    }

    private static List<String> imageRows(Activity report) {
        RecyclerView rows = report.findViewById(R.id.report_issue_recycler_view);
        List<String> out = new ArrayList<>();
        // Reads only the rows currently attached to the list, showing each image's file name.
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_image_path)).getText().toString());
        return out;
    }

    private static void fill(Activity report, String title, String description) {
        ((EditText) report.findViewById(R.id.et_title)).setText(title);
        ((EditText) report.findViewById(R.id.et_description)).setText(description);
    }

    private static JsonObject storedReport(String title) {
        waitFor("stored report", () -> find(title) != null);
        return find(title);
    }

    /**
     * Returns the stored report whose Title field matches, or null. Reports without a Title are
     * skipped.
     */
    private static JsonObject find(String title) {
        synchronized (server.store()) {
            for (JsonObject report : server.store().reports) {
                if (report.has("Title") && report.get("Title").getAsString().equals(title)) return report;
            }
        }
        return null;
    }

    /** The blob storage's container of report images. */
    private static CloudBlobContainer images() throws Exception {
        // The connection string comes from a system property, so the tests use whichever storage
        // the run is set up with.
        return CloudStorageAccount.parse(System.getProperty("miretia.blob_connection")).createCloudBlobClient().getContainerReference("reported-issues");
    }

    /** The blob an ImageN link of the report names (its address). */
    private static byte[] blob(JsonObject report, String key) throws Exception {
        String link = report.get(key).getAsString();
        // Blob name is the last path segment of the link.
        CloudBlockBlob blob = images().getBlockBlobReference(link.substring(link.lastIndexOf('/') + 1));
        assertEquals(blob.getUri().toString(), link);   // the link is the blob's own address, on the configured storage
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        blob.download(out);
        return out.toByteArray();
    }

    private static int blobCount() throws Exception {
        int count = 0;
        // An absent container counts as zero blobs instead of failing.
        if (images().exists()) for (ListBlobItem ignored : images().listBlobs()) count++;
        return count;
    }

    @Test
    public void reportNeedsTitleAndDescriptionThenUploadsCompressedImageAndIsStored() throws Exception {
        GalleryProvider gallery = GalleryProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity report = openReportFromMorePage();
        assertEquals(ReportIssuesActivity.class, report.getClass());

        // Submitting empty fields checks the title first, then the description, each with its own
        // dialog.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter a title for the issue", LatestDialog.message());
        LatestDialog.pressOk();
        String title = "Player froze " + System.nanoTime();
        fill(report, title, "");
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please describe the issue", LatestDialog.message());
        LatestDialog.pressOk();

        String photo = photo("lecture-hall.png");
        pickFromGallery(report, gallery, photo);
        // The row shows only the file name, not the full path.
        assertEquals(List.of("lecture-hall.png"), imageRows(report));
        fill(report, title, "The video stops after the first minute.");
        report.findViewById(R.id.tv_submit).performClick();

        JsonObject stored = storedReport(title);
        assertEquals("The video stops after the first minute.", stored.get("Description").getAsString());
        // The customer id saved at sign-in is sent with the report.
        assertEquals(501, stored.get("CustomerID").getAsInt());
        // With only one image attached, there is no second image field.
        assertFalse(stored.has("Image2"));
        byte[] uploaded = blob(stored, "Image1");
        assertNotNull(uploaded);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(uploaded));
        // The uploaded image is narrower than the picked photo, while the photo on the device
        // keeps its width of 1200.
        assertEquals(612, image.getWidth());
        assertEquals(1200, ImageIO.read(new File(photo)).getWidth());   // a copy was compressed, not the user's photo
        waitFor("thanks", () -> "Thank you. Your issue has been reported.".equals(LatestDialog.message()));
        LatestDialog.pressOk();
        // Confirming the thank-you dialog closes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void aPickedImageWithNoFileOnTheDeviceIsLeftOutAndAnotherCanBeAdded() throws Exception {
        GalleryProvider gallery = GalleryProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity report = openReportFromMorePage();

        // An image kept only by a cloud photos app: no provider on the device gives it a file path.
        report.findViewById(R.id.tv_add_image).performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        // The URI's authority is not served by any provider on the device, so it cannot be turned
        // into a file path.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.cloudphotos/image/7")));
        waitFor("result handled", () -> true);
        // No row is added for it, and the next pick still works.
        assertEquals(List.of(), imageRows(report));

        pickFromGallery(report, gallery, photo("lab-bench.png"));
        assertEquals(List.of("lab-bench.png"), imageRows(report));
    }

    @Test
    public void screenshotOnDownloadsLeadsToReportAndARemovedImageIsNotSent() throws Exception {
        GalleryProvider gallery = GalleryProvider.install();
        signInOnLoginScreen();
        Activity downloads = start(MyDownloadActivity.class);

        // Adding a screenshot-named image while read permission is missing gives a toast instead
        // of the report prompt.
        gallery.add(photo("Screenshot_denied.png"));
        waitFor("denied toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please grant read external storage permission for screenshot detection", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.add(photo("Screenshot_downloads.png"));
        // Once permission is granted, a new screenshot raises the prompt to report an issue.
        waitFor("issue dialog", () -> "A screenshot was taken. Would you like to report an issue?".equals(LatestDialog.message()));
        LatestDialog.pressOk();
        Activity report = follow(downloads);
        // The report screen opens with that screenshot already attached.
        assertEquals(List.of("Screenshot_downloads.png"), imageRows(report));

        pickFromGallery(report, gallery, photo("whiteboard.png"));
        assertEquals(List.of("Screenshot_downloads.png", "whiteboard.png"), imageRows(report));
        ((RecyclerView) report.findViewById(R.id.report_issue_recycler_view)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor("row removed", () -> imageRows(report).size() == 1);
        assertEquals(List.of("whiteboard.png"), imageRows(report));

        int blobsBefore = blobCount();
        String title = "Downloads screen " + System.nanoTime();
        fill(report, title, "Screenshot of the downloads list.");
        report.findViewById(R.id.tv_submit).performClick();
        JsonObject stored = storedReport(title);
        assertNotNull(blob(stored, "Image1"));
        assertFalse(stored.has("Image2"));
        // Exactly one new blob shows that the removed screenshot was not uploaded.
        assertEquals(blobsBefore + 1, blobCount());
    }
}
