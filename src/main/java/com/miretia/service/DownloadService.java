/*
 * Runs video downloads through the FileDownloader library as a JobIntentService and writes their
 * progress into the shared AppControllerPlayMediaShareIQ instance. createDownloadTask1 saves the
 * slot number (position), adapter row, video and course IDs and a context on that instance, then
 * asks FileDownloader to detect the URL. Depending on the result it creates a new download,
 * resumes an existing one, or broadcasts "invalid_url". onHandleWork registers a CheckStatus
 * listener that reads those same fields to update the matching slot of the row in
 * myDownloadModelArrayList, restarts unclassified failures and broadcasts "download_completed".
 * Because the fields hold one value each, every call overwrites them and all callbacks use the
 * latest values; onDestroy and onTaskRemoved pause every download and unregister the listener.
 */
package com.miretia.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Globals;
import com.miretia.utils.Utils;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

public class DownloadService extends JobIntentService {

    private static final String TAG =DownloadService.class.getSimpleName();

    /**
     * Listener registered by onHandleWork and unregistered in onHandleWork, onDestroy and
     * onTaskRemoved; null until the first work item is handled.
     */
    OnFileDownloadStatusListener onFileDownloadStatusListener;


    /**
     * Read from preferences at the start of each createDownloadTask1 call and built into the saved
     * file name, so the name depends on the user as well as the video and course.
     */
    String userId="";
       /**
        * Delegates to JobIntentService with the fixed JOB_ID below; JobIntentService expects the
        * same ID on every enqueue for the same service class.
        */
       public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, DownloadService.class, JOB_ID, intent);
    }

    static final int JOB_ID = 1041;
    /**
     * Starts or resumes one video download for slot position (1–5) of adapter row adaptorPosition.
     * The shared singleton fields are set before detection starts, because the detect callbacks
     * and every later CheckStatus callback read them rather than these parameters.
     */
    public void  createDownloadTask1(Context context,String videoID,String courseID,int position ,String videoPath,int adaptorPosition) {

        userId= AppSharedPreference.getPreferences(context,"Pref_UserID");
        // The file name is the last "/"-separated segment, e.g. "a/b/clip.mp4" gives "clip.mp4".
        // String.split drops trailing empty strings, so "a/b/" gives "b"; a null videoPath throws
        // NullPointerException here.
        String fileName = videoPath.split("/")[videoPath.split("/").length - 1];

        // This full path is only logged; the download itself receives the same directory and name
        // as separate arguments in onDetectNewDownloadFile.
        String path=
                Globals.getInstance(context).videoDirPath+ File.separator+
                       Globals.getInstance(context).downloadfileName(fileName,videoID,courseID,userId);
        if (Utils.showLogs)
            Log.e(TAG,"path local::: " +path);

        // These assignments overwrite whatever an earlier call stored, so progress and completion
        // updates go to the row and slot of the most recent call.
        AppControllerPlayMediaShareIQ.getInstance().position=position;
        AppControllerPlayMediaShareIQ.getInstance().context=context;
        AppControllerPlayMediaShareIQ.getInstance().adaptorPosition=adaptorPosition;
        AppControllerPlayMediaShareIQ.getInstance().videoID=videoID;
        AppControllerPlayMediaShareIQ.getInstance().courseID=courseID;



        // detect reports exactly one of the three callbacks below: a new URL, a URL FileDownloader
        // already has a record for, or a failure.
        FileDownloader.detect(videoPath,new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String detectedFileName, final String saveDir, long fileSize) {


                // Recomputed inside the callback from the captured videoPath; it matches the outer
                // fileName.
                String fileName = videoPath.split("/")[videoPath.split("/").length - 1];

                // Uses the app's own video directory and name rather than the detected saveDir and
                // detectedFileName, so the file lands where the logged path says.
                FileDownloader.createAndStart(url,
                        Globals.getInstance(context).videoDirPath,
                        Globals.getInstance(context).downloadfileName(fileName,videoID,courseID,userId));


            }

            @Override
            public void onDetectUrlFileExist(String url) {
                // The URL is already known to FileDownloader, so start resumes that record instead
                // of creating a second one.
                FileDownloader.start(url);
            }

            @Override
            public void onDetectUrlFileFailed(final String url, DetectBigUrlFileFailReason failReason) {


                Log.e(TAG,"failReason---" +failReason);
                try{
                    // Failure kinds are matched by substring on toString(); other failure texts
                    // skip the broadcast but still reach stopSelf.
                    if(failReason.toString().contains("the file need to download may not access")
                            || failReason.toString().contains("url file does not exist !")
                    ){

                        // new Handler() binds to the calling thread's Looper. The broadcast is
                        // sent 1000 ms later, and it reads the singleton fields at that time, so a
                        // call made during the delay changes the row, video and course sent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=new Intent("invalid_url");
                                intent.putExtra("adaptorPosition",AppControllerPlayMediaShareIQ.getInstance().adaptorPosition );
                                intent.putExtra("videoID",AppControllerPlayMediaShareIQ.getInstance().videoID);
                                intent.putExtra("courseID",AppControllerPlayMediaShareIQ.getInstance().courseID);
                                // videoPath comes from the method parameter captured by the
                                // callbacks, so it is the URL that failed even if the singleton
                                // has moved on.
                                intent.putExtra("videoPath",videoPath);
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                            }
                        }, 1000);

                    }
                    // Runs for every detection failure, whether or not the broadcast was
                    // scheduled.
                    stopSelf();

                }catch (Exception e){
                    e.printStackTrace();
                }



            }
        });





    }


    /**
     * Receives status for every download FileDownloader runs and maps it onto the single row and
     * slot saved on the singleton; the waiting, preparing, prepared, retrying and paused callbacks
     * do nothing.
     */
    public class CheckStatus implements OnRetryableFileDownloadStatusListener {

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {


        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {


        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            if (Utils.showLogs)
                Log.e(TAG,"downloadFileInfo: "+downloadFileInfo +" ,downloadSpeed"+downloadSpeed+"remainingTime: "+remainingTime);


            // A size of -1 is treated as not yet known, so no progress is written until the total
            // is available.
            if (downloadFileInfo.getFileSizeLong() == -1) {

            } else {

                try {


                    Log.e("Upload service","adaptorPosition:-"+AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);

                    try {

                        // position picks one of five slot setter pairs; any value outside 1–5
                        // writes nothing. Both sizes are cast to int, so a size above 2147483647
                        // bytes keeps only its low 32 bits.
                        if(AppControllerPlayMediaShareIQ.getInstance().position==1) {
                            // get throws IndexOutOfBoundsException when adaptorPosition is outside
                            // the list; the catch below logs it and the update is skipped.
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFirstrDownloadsTotal((int) downloadFileInfo.getFileSizeLong());

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFirstrDownloadsProgressValue((int) downloadFileInfo.getDownloadedSizeLong());


                        }else if(AppControllerPlayMediaShareIQ.getInstance().position==2){

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setSecondDownloadsTotal((int) downloadFileInfo.getFileSizeLong());

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setSecondDownloadsProgressValue((int) downloadFileInfo.getDownloadedSizeLong());


                        }else if(AppControllerPlayMediaShareIQ.getInstance().position==3){
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setThirdDownloadsTotal((int) downloadFileInfo.getFileSizeLong());

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setThirdDownloadsProgressValue((int) downloadFileInfo.getDownloadedSizeLong());



                        }else if(AppControllerPlayMediaShareIQ.getInstance().position==4){
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFourthDownloadsTotal((int) downloadFileInfo.getFileSizeLong());

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFourthDownloadsProgressValue((int) downloadFileInfo.getDownloadedSizeLong());


                        }else if(AppControllerPlayMediaShareIQ.getInstance().position==5){
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFifthDownloadsTotal((int) downloadFileInfo.getFileSizeLong());

                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition)
                                    .setFifthDownloadsProgressValue((int) downloadFileInfo.getDownloadedSizeLong());


                        }
                    }catch (Exception e){
                        e.printStackTrace();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryCount) {
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {


            // Illegal URL, full storage, network denied and timeout are left without action; every
            // other type falls to the restart branch.
            String failType = failReason.getType();
            failReason.getUrl();
            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {

            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {

            } else if (HttpFailReason.TYPE_NETWORK_DENIED.equals(failType)) {

            } else if (HttpFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {

            } else {
                // Other failures: restart the download for the current slot
                try{

               // Restarts through createDownloadTask1 with the row's URL for the current slot,
               // e.g. slot 2 uses getVideo_2_download(). createDownloadTask1 writes the same
               // position back, so no later if in this chain also matches.
               if(AppControllerPlayMediaShareIQ.getInstance().position==1){
                   createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance().context,
                           AppControllerPlayMediaShareIQ.getInstance().videoID,
                           AppControllerPlayMediaShareIQ.getInstance().courseID,
                           AppControllerPlayMediaShareIQ.getInstance().position,
                           AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.
                                   get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).getVideo_1_download(),
                           AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);
               }
                if(AppControllerPlayMediaShareIQ.getInstance().position==2){
                    createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance().context,
                            AppControllerPlayMediaShareIQ.getInstance().videoID,
                            AppControllerPlayMediaShareIQ.getInstance().courseID,
                            AppControllerPlayMediaShareIQ.getInstance().position,
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.
                                    get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).getVideo_2_download(),
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);
                }
                if(AppControllerPlayMediaShareIQ.getInstance().position==3){
                    createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance().context,
                            AppControllerPlayMediaShareIQ.getInstance().videoID,
                            AppControllerPlayMediaShareIQ.getInstance().courseID,
                            AppControllerPlayMediaShareIQ.getInstance().position,
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.
                                    get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).getVideo_3_download(),
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);
                }
                if(AppControllerPlayMediaShareIQ.getInstance().position==4){
                    createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance().context,
                            AppControllerPlayMediaShareIQ.getInstance().videoID,
                            AppControllerPlayMediaShareIQ.getInstance().courseID,
                            AppControllerPlayMediaShareIQ.getInstance().position,
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.
                                    get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).getVideo_4_download(),
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);
                }
                if(AppControllerPlayMediaShareIQ.getInstance().position==5){
                    createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance().context,
                            AppControllerPlayMediaShareIQ.getInstance().videoID,
                            AppControllerPlayMediaShareIQ.getInstance().courseID,
                            AppControllerPlayMediaShareIQ.getInstance().position,
                            AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.
                                    get(AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).getVideo_5_download(),
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            }


        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {

            try{




               // Paused before the row is updated; the file is already complete at this point.
               FileDownloader.pause(downloadFileInfo.getUrl());
                // On completion the progress is set to the total file size for both values, so the
                // slot shows a full bar even if the last downloading callback reported less.
                if(AppControllerPlayMediaShareIQ.getInstance().position==1){
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFirstrDownloadsTotal(
                            (int) downloadFileInfo.getFileSizeLong());

                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFirstrDownloadsProgressValue(
                            (int) downloadFileInfo.getFileSizeLong());

                }else if(AppControllerPlayMediaShareIQ.getInstance().position==2){
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setSecondDownloadsTotal(
                            (int) downloadFileInfo.getFileSizeLong());

                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setSecondDownloadsProgressValue(
                            (int) downloadFileInfo.getFileSizeLong());


                }else if(AppControllerPlayMediaShareIQ.getInstance().position==3){
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setThirdDownloadsTotal(
                            (int) downloadFileInfo.getFileSizeLong());

                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setThirdDownloadsProgressValue(
                            (int) downloadFileInfo.getFileSizeLong());

                }else if(AppControllerPlayMediaShareIQ.getInstance().position==4){
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFourthDownloadsTotal(
                            (int) downloadFileInfo.getFileSizeLong());

                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFourthDownloadsProgressValue(
                            (int) downloadFileInfo.getFileSizeLong());

                }else if(AppControllerPlayMediaShareIQ.getInstance().position==5){
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFifthDownloadsTotal(
                            (int) downloadFileInfo.getFileSizeLong());

                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(
                            AppControllerPlayMediaShareIQ.getInstance().adaptorPosition).setFifthDownloadsProgressValue(
                            (int) downloadFileInfo.getFileSizeLong());

                }




                try{
                    // Tells local receivers which row finished and which URL completed; it runs
                    // even when position matched no slot.
                    Intent intent=new Intent("download_completed");
                    intent.putExtra("adaptorPosition",AppControllerPlayMediaShareIQ.getInstance().adaptorPosition );
                    intent.putExtra("download_url",downloadFileInfo.getUrl());

                    // The broadcast goes through the context saved by the latest
                    // createDownloadTask1 call; if none was saved, the exception is caught below.
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);



                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * pauseAll stops every FileDownloader download, not only those started by this service, before
     * the listener is removed.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy called");

        try{

            FileDownloader.pauseAll();
            FileDownloader.unregisterDownloadStatusListener(onFileDownloadStatusListener);


        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();


    }



    /**
     * The intent's extras are not read; each work item only swaps the status listener.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // A fresh listener is registered for each work item. The previous one is unregistered
        // first, so only the newest stays registered.
        if (onFileDownloadStatusListener != null)
            FileDownloader.unregisterDownloadStatusListener(onFileDownloadStatusListener);
        // A new CheckStatus keeps no state of its own, so replacing it loses nothing; it reads
        // everything from the singleton.
        onFileDownloadStatusListener=new CheckStatus();
        FileDownloader.registerDownloadStatusListener(onFileDownloadStatusListener);
    }

    /**
     * When the app's task is swiped away, downloads are paused and the listener is removed before
     * the service stops itself.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        if (Utils.showLogs)
            Log.e(TAG,"onTaskRemoved called");

        try{

            FileDownloader.pauseAll();
            FileDownloader.unregisterDownloadStatusListener(onFileDownloadStatusListener);

        }catch (Exception e){
            e.printStackTrace();
        }

        super.onTaskRemoved(rootIntent);
        stopSelf();


    }
}
