/*
 * Stores app data on the device in one SQLite database with three tables: saved list entries,
 * downloaded videos with their metadata, and per-file download records that carry a text status.
 * Each public method gets the helper's shared connection through getWritableDatabase, runs one
 * query, insert, update or delete with bound arguments, and most then close it. Read methods map
 * cursor columns to model setters by position, so the column order built in onCreate and the
 * indices in the getters must change together. Record rows are inserted by saveDataToRecord,
 * marked Completed by file URL in updateRecordData, and read back by the status-filtered getters.
 */
package com.miretia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.MyListModel;

import java.util.ArrayList;

/**
 * The framework calls onCreate on the first open of the database file and onUpgrade when the
 * stored schema version is below DATABASE_VERSION. Table and column names are fixed constants
 * joined into the SQL text, while caller values only arrive as bound ? arguments.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "add_data";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops all three tables with
     * their rows and recreates them, so any stored list, download or record data is lost.
     */
    private static final int DATABASE_VERSION = 4;
    private final String TABLE_MY_LIST = "table_my_list";
    private final String TABLE_MY_DOWNLOAD = "table_my_download";
    /**
     * Holds one row per file of a video; a video can have several rows told apart by
     * record_file_id, and each row carries a status string that the getters filter on.
     */
    private final String TABLE_DOWNLOAD_RECORD = "table_download_record";
    private static final String TAG = "DataBaseHandler";
    //Download Record Table Columns
    private final String record_id = "record_id";
    private final String record_video_id = "record_video_id";
    private final String record_user_id = "record_user_id";
    private final String record_name = "record_name";
    private final String record_file_id = "record_file_id";
    private final String record_file_url = "record_file_url";
    /**
     * Free text; the only value this class writes itself is Completed, in updateRecordData, while
     * other values come from the model passed to saveDataToRecord.
     */
    private final String record_file_status = "record_file_status";
    private final String record_expires_on = "record_expires_on";

    //Constants for Identifying Table and Columns
    private final String MY_LIST_COURSE_ID = "courseId";
    private final String MY_LIST_COURSE_NAME = "courseName";
    /**
     * Also used as a column name in the download table, so both tables have an unprefixed
     * folderName column; renaming it changes both schemas.
     */
    private final String MY_LIST_FOLDER_NAME = "folderName";
    /**
     * Only the download table defines this column; the list table has no JSON column, which is why
     * getAllMyListData reads just nine columns.
     */
    private final String MY_LIST_DETAIL_JSON = "videoDetailsJSON";
    private final String MY_LIST_RECORDED_TIME = "recordedTime";
    private final String MY_LIST_THUMBNAIL = "thumbnail";
    private final String MY_LIST_USER_ID = "userId";
    private final String MY_LIST_VIDEO_ID = "videoId";
    private final String MY_LIST_VIDEO_NAME = "videoName";
    private final String MY_LIST_VIDEO_TIME = "videoTime";

    //Constants for Identifying Table and Columns DOWNLOAD
    private final String MY_DOWNLOAD_COURSE_ID = "my_download_courseId";
    private final String MY_DOWNLOAD_COURSE_NAME = "my_download_courseName";
    private final String MY_DOWNLOAD_CREATED = "my_download_created";
    private final String MY_DOWNLOAD_DOWNLOADTYPE = "my_download_download_type";
    private final String MY_DOWNLOAD_HAS_SCENE = "my_download_hasScene";
    private final String MY_DOWNLOAD_HAS_SPEECH = "my_download_hasSpeech";
    private final String MY_DOWNLOAD_RECORDED_TIME = "my_download_recordedTime";
    private final String MY_DOWNLOAD_SCENE_CONTENT_JSON = "my_download_sceneContentJson";
    private final String MY_DOWNLOAD_TOTAL_DATA = "my_download_totalData";
    private final String MY_DOWNLOAD_USER_ID = "my_download_userId";
    private final String MY_DOWNLOAD_VIDEO_COUNT = "my_download_videoCount";
    private final String MY_DOWNLOAD_VIDEO_ID = "my_download_videoId";
    private final String MY_DOWNLOAD_VIDEO_TITLE = "my_download_videoTitle";
    private final String MY_DOWNLOAD_CONTENT = "my_download_content";
    private final String MY_DOWNLOAD_BOOKMARK = "my_download_bookmark";
    private final String MY_DOWNLOAD_TYPE = "my_download_type";
    private final String MY_DOWNLOAD_DATE = "my_download_date";
    private final String MY_DOWNLOAD_VIDEO_TIME = "my_download_video_time";
    private final String MY_DOWNLOAD_THUMBNAIL = "my_download_thumbnail";

    /**
     * Passes a null cursor factory so default cursors are used; the database file is opened when
     * getWritableDatabase is first called, not here.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /* Check Download Exist */
    public boolean checkDownloadExist(String userId, String videoId) {

        // Existence is decided by row count, so one or more rows for this user and video, in any
        // course, give true. A null argument becomes the text null through String.valueOf and only
        // matches rows storing that literal.
        String query = "SELECT * FROM " + TABLE_MY_DOWNLOAD + " WHERE " + MY_DOWNLOAD_USER_ID + "=? AND " + MY_DOWNLOAD_VIDEO_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor and the database are closed on both branches before the result is returned.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(userId), String.valueOf(videoId)});
        if (c.getCount() > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    /**
     * True when at least one record row of this user and video has exactly the given status;
     * SQLite compares text case-sensitively here, so completed would not match rows that
     * updateRecordData marked Completed.
     */
    public boolean checkPendingDownload(String user_id, String video_id, String status) {

        String query = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_user_id + "=? AND " + record_file_status + "=? AND " + record_video_id + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // Arguments bind in the order user, status, video to match the three placeholders in the
        // query; reordering either side makes the query compare the wrong columns.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(status), String.valueOf(video_id)});
        if (c.getCount() > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    /* Check Record Exist */
    public boolean checkRecordExist(String file_id, String video_id) {

        // Matches on file id and video id without the user id, so a record saved by any user for
        // the same file of the same video counts; this pair is the same key updateRecordData
        // updates by.
        String query = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_file_id + "=? AND " + record_video_id + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(file_id), String.valueOf(video_id)});
        if (c.getCount() > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    /**
     * Empties the record table for every user but keeps its schema; a failing statement is only
     * printed, so callers get no signal of the failure.
     */
    public void deleteAllRecords() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + TABLE_DOWNLOAD_RECORD);
            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as deleteAllRecords but for the download table; record rows for those videos stay, so
     * clearing both needs both calls.
     */
    public void deleteAllVideos() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + TABLE_MY_DOWNLOAD);
            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes download rows matching all three of user, video and course. The video id column is
     * nullable, and a row holding NULL there is never matched, since = with NULL is not true in
     * SQL. The database is closed whether or not delete throws.
     */
    public void deleteDownloadVideo(String user_id, String video_id, String course_id) {
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        try {
            sqlDB.delete(TABLE_MY_DOWNLOAD, MY_DOWNLOAD_USER_ID + "=? AND " + MY_DOWNLOAD_VIDEO_ID + "=? AND " + MY_DOWNLOAD_COURSE_ID + "=?", new String[]{String.valueOf(user_id), String.valueOf(video_id), String.valueOf(course_id)});
            sqlDB.close();
        } catch (Exception e) {
            sqlDB.close();
            e.printStackTrace();
        }
    }

    /**
     * Deletes one file's record for one user and video; deleteRecordedVideos drops every file of
     * the video at once.
     */
    public void deleteRecordVideo(String user_id, String video_id, String file_id) {
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        try {
            sqlDB.delete(TABLE_DOWNLOAD_RECORD, record_user_id + "=? AND " + record_video_id + "=? AND " + record_file_id + "=?", new String[]{String.valueOf(user_id), String.valueOf(video_id), String.valueOf(file_id)});
            sqlDB.close();
        } catch (Exception e) {
            sqlDB.close();
            e.printStackTrace();
        }
    }

    /**
     * With no file id in the filter, all record rows for this user and video are deleted, whatever
     * their status.
     */
    public void deleteRecordedVideos(String user_id, String video_id) {
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        try {
            sqlDB.delete(TABLE_DOWNLOAD_RECORD, record_user_id + "=? AND " + record_video_id + "=?", new String[]{String.valueOf(user_id), String.valueOf(video_id)});
            sqlDB.close();
        } catch (Exception e) {
            sqlDB.close();
            e.printStackTrace();
        }
    }

    /**
     * Takes the same arguments as deleteDownloadVideo but targets the list table, so a saved list
     * entry and a downloaded copy of the same video are removed independently.
     */
    public void deleteVideo(String user_id, String video_id, String course_id) {
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        try {
            sqlDB.delete(TABLE_MY_LIST, MY_LIST_USER_ID + "=? AND " + MY_LIST_VIDEO_ID + "=? AND " + MY_LIST_COURSE_ID + "=?", new String[]{String.valueOf(user_id), String.valueOf(video_id), String.valueOf(course_id)});
            sqlDB.close();
        } catch (Exception e) {
            sqlDB.close();
            e.printStackTrace();
        }
    }

    /* Get Records */
    public ArrayList<MyListModel> getAllMyListData(String user_id) {
        ArrayList<MyListModel> dataList = new ArrayList<>();
        // Columns are read by position: 0 to 8 follow the list table's CREATE order courseId,
        // courseName, folderName, recordedTime, thumbnail, userId, videoId, videoName, videoTime,
        // so a column added anywhere but the end shifts every later setter.
        String selectQuery = "SELECT * FROM " + TABLE_MY_LIST + " WHERE " + MY_LIST_USER_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                MyListModel mMyListModel = new MyListModel();
                mMyListModel.setCourseId(cursor.getString(0));
                mMyListModel.setCourseName(cursor.getString(1));
                mMyListModel.setFolderName(cursor.getString(2));
                mMyListModel.setRecordedTime(cursor.getString(3));
                mMyListModel.setThumbnail(cursor.getString(4));
                mMyListModel.setUserId(cursor.getString(5));
                mMyListModel.setVideoId(cursor.getString(6));
                mMyListModel.setVideoName(cursor.getString(7));
                mMyListModel.setVideoTime(cursor.getString(8));
                dataList.add(mMyListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The database stays open on return, unlike the check methods above.
        return dataList;
    }

    /* Get Records */
    public ArrayList<MyDownloadModel> getAllRecordData(String user_id, String status) {
        ArrayList<MyDownloadModel> dataList = new ArrayList<>();
        // Returns every record row of the user with the given status across all videos; column 0
        // is skipped and indices 1 to 7 follow the record table order video, file, name, URL,
        // status, user, expiry.
        String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_user_id + "=? AND " + record_file_status + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(status)});
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                // Only the record fields of the model are filled; course, title and the other
                // download fields are left unset by this loop.
                MyDownloadModel mMyDownloadModel = new MyDownloadModel();

                mMyDownloadModel.setVideoId(cursor.getString(1));
                mMyDownloadModel.setFileID(cursor.getString(2));
                mMyDownloadModel.setRecordName(cursor.getString(3));
                mMyDownloadModel.setRecordFileURL(cursor.getString(4));
                mMyDownloadModel.setDownloadStatus(cursor.getString(5));
                mMyDownloadModel.setUserId(cursor.getString(6));
                mMyDownloadModel.setExpiresOn(cursor.getString(7));

                dataList.add(mMyDownloadModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /* Get Records */
    public ArrayList<MyDownloadModel> getAllRecordVideoData(String user_id, String status, String video_id) {
        // Narrows getAllRecordData to one video: for user u1, status Completed and video v9 only
        // the finished files of v9 come back. Arguments bind in user, status, video order.
        ArrayList<MyDownloadModel> dataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_user_id + "=? AND " + record_file_status + "=? AND " + record_video_id + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(status), String.valueOf(video_id)});
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                MyDownloadModel mMyDownloadModel = new MyDownloadModel();

                mMyDownloadModel.setVideoId(cursor.getString(1));
                mMyDownloadModel.setFileID(cursor.getString(2));
                mMyDownloadModel.setRecordName(cursor.getString(3));
                mMyDownloadModel.setRecordFileURL(cursor.getString(4));
                mMyDownloadModel.setDownloadStatus(cursor.getString(5));
                mMyDownloadModel.setUserId(cursor.getString(6));
                mMyDownloadModel.setExpiresOn(cursor.getString(7));

                dataList.add(mMyDownloadModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /* Get Records */
    public ArrayList<MyDownloadModel> getAllVideoRecordData(String video_id, String user_id) {

        // The parameters come in video then user order, the reverse of the bind order below, and
        // no status is applied, so every file record of that video for the user is returned.
        ArrayList<MyDownloadModel> dataList = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_user_id + "=? AND " + record_video_id + "=?";

        SQLiteDatabase db = this.getWritableDatabase();

        // The array puts the values back in user, video order so they line up with the
        // placeholders in the query.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(video_id)});

        // Move to first row
        if (cursor.moveToFirst()) {
            do {

                MyDownloadModel mMyDownloadModel = new MyDownloadModel();

                mMyDownloadModel.setVideoId(cursor.getString(1));
                mMyDownloadModel.setFileID(cursor.getString(2));
                mMyDownloadModel.setRecordName(cursor.getString(3));
                mMyDownloadModel.setRecordFileURL(cursor.getString(4));
                mMyDownloadModel.setDownloadStatus(cursor.getString(5));
                mMyDownloadModel.setUserId(cursor.getString(6));
                mMyDownloadModel.setExpiresOn(cursor.getString(7));

                dataList.add(mMyDownloadModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /* Get Records */
    public ArrayList<MyDownloadModel> getMyDownload(String user_id) {
        // Builds models from all 21 download columns by index; index 18 is the shared folderName
        // column and index 20 the videoDetailsJSON column, both placed by onCreate around the
        // thumbnail at 19.
        ArrayList<MyDownloadModel> dataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_MY_DOWNLOAD + " WHERE " + MY_DOWNLOAD_USER_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        // Move to first row
        if (cursor.moveToFirst()) {
            do {
                MyDownloadModel mMyDownloadModel = new MyDownloadModel();

                mMyDownloadModel.setCourseId(cursor.getString(0));
                mMyDownloadModel.setCourseName(cursor.getString(1));
                mMyDownloadModel.setCreated(cursor.getString(2));
                mMyDownloadModel.setDownload_type(cursor.getString(3));
                mMyDownloadModel.setHasScene(cursor.getString(4));
                mMyDownloadModel.setHasSpeech(cursor.getString(5));
                mMyDownloadModel.setRecordedTime(cursor.getString(6));
                mMyDownloadModel.setSceneContentJson(cursor.getString(7));
                mMyDownloadModel.setTotalData(cursor.getString(8));
                mMyDownloadModel.setUserId(cursor.getString(9));
                mMyDownloadModel.setVideoCount(cursor.getString(10));
                mMyDownloadModel.setVideoId(cursor.getString(11));
                mMyDownloadModel.setVideoTitle(cursor.getString(12));
                mMyDownloadModel.setContentResponse(cursor.getString(13));
                mMyDownloadModel.setBookMarkResponse(cursor.getString(14));
                mMyDownloadModel.setAudioVideoType(cursor.getString(15));
                mMyDownloadModel.setDownloadedDate(cursor.getString(16));
                mMyDownloadModel.setVideoDuration(cursor.getString(17));
                mMyDownloadModel.setFolderName(cursor.getString(18));
                mMyDownloadModel.setThumbnail(cursor.getString(19));
                mMyDownloadModel.setVideoDetailsJSON(cursor.getString(20));

                dataList.add(mMyDownloadModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three tables use if not exists, so running this again on an existing database, as
        // onUpgrade's catch does, keeps tables that are still there and only adds missing ones.
        // The column order in each statement fixes the cursor indices the getters rely on.
        String record_Table = "create table if not exists " + TABLE_DOWNLOAD_RECORD +
                "(" + record_id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + record_video_id + " TEXT NOT NULL, "
                + record_file_id + " TEXT NOT NULL, "
                + record_name + " TEXT NOT NULL, "
                + record_file_url + " TEXT NOT NULL, "
                + record_file_status + " TEXT NOT NULL, "
                + record_user_id + " TEXT NOT NULL, "
                + record_expires_on + " TEXT NOT NULL" +

                ")";
        Log.e(TAG, "record_Table---" + record_Table);
        db.execSQL(record_Table);

        // Every list column is NOT NULL, so a model getter returning null makes saveDataToMyList
        // store nothing; SQLiteDatabase.insert reports that by logging and returning -1 rather
        // than throwing.
        String addTable = "create table if not exists " + TABLE_MY_LIST +
                "(" + MY_LIST_COURSE_ID + " TEXT NOT NULL,"
                + MY_LIST_COURSE_NAME + " TEXT NOT NULL,"
                + MY_LIST_FOLDER_NAME + " TEXT NOT NULL,"
                + MY_LIST_RECORDED_TIME + " TEXT NOT NULL,"
                + MY_LIST_THUMBNAIL + " TEXT NOT NULL,"
                + MY_LIST_USER_ID + " TEXT NOT NULL,"
                + MY_LIST_VIDEO_ID + " TEXT NOT NULL,"
                + MY_LIST_VIDEO_NAME + " TEXT NOT NULL,"
                + MY_LIST_VIDEO_TIME + " TEXT NOT NULL"+")";
        Log.e(TAG, "addTable---" + addTable);
        db.execSQL(addTable);

        // The first ten columns are NOT NULL and the rest nullable; a null in any required field
        // such as course id or user id makes saveDownloadData store nothing, while a null video id
        // is stored but never matched by the equality filters used elsewhere.
        String downloadTable = "create table if not exists " + TABLE_MY_DOWNLOAD +
                "(" + MY_DOWNLOAD_COURSE_ID + " TEXT NOT NULL,"
                + MY_DOWNLOAD_COURSE_NAME + " TEXT NOT NULL,"
                + MY_DOWNLOAD_CREATED + " TEXT NOT NULL,"
                + MY_DOWNLOAD_DOWNLOADTYPE + " TEXT NOT NULL,"
                + MY_DOWNLOAD_HAS_SCENE + " TEXT NOT NULL,"
                + MY_DOWNLOAD_HAS_SPEECH + " TEXT NOT NULL,"
                + MY_DOWNLOAD_RECORDED_TIME + " TEXT NOT NULL,"
                + MY_DOWNLOAD_SCENE_CONTENT_JSON + " TEXT NOT NULL,"
                + MY_DOWNLOAD_TOTAL_DATA + " TEXT NOT NULL,"
                + MY_DOWNLOAD_USER_ID + " TEXT NOT NULL,"
                + MY_DOWNLOAD_VIDEO_COUNT + " TEXT,"
                + MY_DOWNLOAD_VIDEO_ID + " TEXT,"
                + MY_DOWNLOAD_VIDEO_TITLE + " TEXT,"
                + MY_DOWNLOAD_CONTENT + " TEXT,"
                + MY_DOWNLOAD_BOOKMARK + " TEXT,"
                + MY_DOWNLOAD_TYPE + " TEXT,"
                + MY_DOWNLOAD_DATE + " TEXT,"
                + MY_DOWNLOAD_VIDEO_TIME + " TEXT,"
                + MY_LIST_FOLDER_NAME + " TEXT,"
                + MY_DOWNLOAD_THUMBNAIL + " TEXT,"
                + MY_LIST_DETAIL_JSON + " TEXT"
                + ")";
        db.execSQL(downloadTable);
        Log.e(TAG, "downloadTable---" + downloadTable);
    }

    /**
     * Acts only when the stored version is older; every row is deleted and all three tables
     * dropped and rebuilt with the current schema, so opening a version 3 file under version 4
     * leaves three empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.e(TAG, "In On UPgrade");
            if (newVersion > oldVersion) {
                Log.e(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
                db.delete(TABLE_MY_LIST, null, null);
                db.delete(TABLE_MY_DOWNLOAD, null, null);
                db.delete(TABLE_DOWNLOAD_RECORD, null, null);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_LIST);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_DOWNLOAD);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD_RECORD);
                onCreate(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onCreate(db);
        }
    }

    //saveDataToMyList
    public void saveDataToMyList(MyListModel model) {
        // Inserts a new row on each call with no existence check or unique key, so saving the same
        // video twice gives two identical rows, both returned by getAllMyListData and both removed
        // by deleteVideo.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_LIST_COURSE_ID, model.getCourseId());
        contentValues.put(MY_LIST_COURSE_NAME, model.getCourseName());
        contentValues.put(MY_LIST_FOLDER_NAME, model.getFolderName());
        contentValues.put(MY_LIST_RECORDED_TIME, model.getRecordedTime());
        contentValues.put(MY_LIST_THUMBNAIL, model.getThumbnail());
        contentValues.put(MY_LIST_USER_ID, model.getUserId());
        contentValues.put(MY_LIST_VIDEO_ID, model.getVideoId());
        contentValues.put(MY_LIST_VIDEO_NAME, model.getVideoName());
        contentValues.put(MY_LIST_VIDEO_TIME, model.getVideoTime());
        sqLiteDatabase.insert(TABLE_MY_LIST, null, contentValues);
        sqLiteDatabase.close();
    }

    //saveDataToRecord
    public void saveDataToRecord(MyDownloadModel model) {
        // record_id is left out so SQLite assigns the next key. A repeat call adds a second row
        // for the same file and video, which checkRecordExist can detect beforehand.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(record_video_id, model.getVideoId());
        contentValues.put(record_file_id, model.getFileID());
        contentValues.put(record_name, model.getRecordName());
        contentValues.put(record_file_url, model.getRecordFileURL());
        contentValues.put(record_file_status, model.getDownloadStatus());
        contentValues.put(record_user_id, model.getUserId());
        contentValues.put(record_expires_on, model.getExpiresOn());

        sqLiteDatabase.insert(TABLE_DOWNLOAD_RECORD, null, contentValues);
        sqLiteDatabase.close();
    }

    //saveDownloadData
    public void saveDownloadData(MyDownloadModel model) {
        // Writes all 21 columns with no duplicate guard; checkDownloadExist tells whether a row
        // for the user and video is already there, and updateDownloadData rewrites an existing
        // one.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_DOWNLOAD_COURSE_ID, model.getCourseId());
        contentValues.put(MY_DOWNLOAD_COURSE_NAME, model.getCourseName());
        contentValues.put(MY_DOWNLOAD_CREATED, model.getCreated());
        contentValues.put(MY_DOWNLOAD_DOWNLOADTYPE, model.getDownload_type());
        contentValues.put(MY_DOWNLOAD_HAS_SCENE, model.getHasScene());
        contentValues.put(MY_DOWNLOAD_HAS_SPEECH, model.getHasSpeech());
        contentValues.put(MY_DOWNLOAD_RECORDED_TIME, model.getRecordedTime());
        contentValues.put(MY_DOWNLOAD_SCENE_CONTENT_JSON, model.getSceneContentJson());
        contentValues.put(MY_DOWNLOAD_TOTAL_DATA, model.getTotalData());
        contentValues.put(MY_DOWNLOAD_USER_ID, model.getUserId());
        contentValues.put(MY_DOWNLOAD_VIDEO_COUNT, model.getVideoCount());
        contentValues.put(MY_DOWNLOAD_VIDEO_ID, model.getVideoId());
        contentValues.put(MY_DOWNLOAD_VIDEO_TITLE, model.getVideoTitle());
        contentValues.put(MY_DOWNLOAD_CONTENT, model.getContentResponse());
        contentValues.put(MY_DOWNLOAD_BOOKMARK, model.getBookMarkResponse());
        contentValues.put(MY_DOWNLOAD_TYPE, model.getAudioVideoType());
        contentValues.put(MY_DOWNLOAD_DATE, model.getDownloadedDate());
        contentValues.put(MY_DOWNLOAD_VIDEO_TIME, model.getVideoDuration());
        contentValues.put(MY_LIST_FOLDER_NAME, model.getFolderName());
        contentValues.put(MY_DOWNLOAD_THUMBNAIL, model.getThumbnail());
        contentValues.put(MY_LIST_DETAIL_JSON, model.getVideoDetailsJSON());
        sqLiteDatabase.insert(TABLE_MY_DOWNLOAD, null, contentValues);
        sqLiteDatabase.close();
    }

    //updateDownloadData
    public void updateDownloadData(MyDownloadModel model) {
        // Rewrites every column of the rows matching the model's course, video and user ids; those
        // three are also in the values, so the key stays the same. If no row matches, nothing is
        // inserted and the call changes nothing.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_DOWNLOAD_COURSE_ID, model.getCourseId());
        contentValues.put(MY_DOWNLOAD_COURSE_NAME, model.getCourseName());
        contentValues.put(MY_DOWNLOAD_CREATED, model.getCreated());
        contentValues.put(MY_DOWNLOAD_DOWNLOADTYPE, model.getDownload_type());
        contentValues.put(MY_DOWNLOAD_HAS_SCENE, model.getHasScene());
        contentValues.put(MY_DOWNLOAD_HAS_SPEECH, model.getHasSpeech());
        contentValues.put(MY_DOWNLOAD_RECORDED_TIME, model.getRecordedTime());
        contentValues.put(MY_DOWNLOAD_SCENE_CONTENT_JSON, model.getSceneContentJson());
        contentValues.put(MY_DOWNLOAD_TOTAL_DATA, model.getTotalData());
        contentValues.put(MY_DOWNLOAD_USER_ID, model.getUserId());
        contentValues.put(MY_DOWNLOAD_VIDEO_COUNT, model.getVideoCount());
        contentValues.put(MY_DOWNLOAD_VIDEO_ID, model.getVideoId());
        contentValues.put(MY_DOWNLOAD_VIDEO_TITLE, model.getVideoTitle());
        contentValues.put(MY_DOWNLOAD_CONTENT, model.getContentResponse());
        contentValues.put(MY_DOWNLOAD_BOOKMARK, model.getBookMarkResponse());
        contentValues.put(MY_DOWNLOAD_TYPE, model.getAudioVideoType());
        contentValues.put(MY_DOWNLOAD_DATE, model.getDownloadedDate());
        contentValues.put(MY_DOWNLOAD_VIDEO_TIME, model.getVideoDuration());
        contentValues.put(MY_LIST_FOLDER_NAME, model.getFolderName());
        contentValues.put(MY_DOWNLOAD_THUMBNAIL, model.getThumbnail());
        contentValues.put(MY_LIST_DETAIL_JSON, model.getVideoDetailsJSON());
        // Placeholders bind course, video, user in that order, which differs from the order of
        // deleteDownloadVideo's filter, so keep this array aligned with this string.
        sqLiteDatabase.update(TABLE_MY_DOWNLOAD, contentValues, MY_DOWNLOAD_COURSE_ID + "= ? AND " + MY_DOWNLOAD_VIDEO_ID + "= ? AND " + MY_DOWNLOAD_USER_ID + "= ?", new String[]{model.getCourseId(), model.getVideoId(), model.getUserId()});
        sqLiteDatabase.close();
    }

    //updateRecordData
    public void updateRecordData(String file_url) {
        // Looks up a record by file URL and marks it finished: with a row for video v1, file f2 at
        // URL X, calling with X writes status Completed to every row whose video and file ids are
        // v1 and f2, while an unknown URL changes nothing.
        ArrayList<MyDownloadModel> dataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_RECORD + " WHERE " + record_file_url + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(file_url)});
        // Move to first row
        if (cursor.moveToFirst()) {
            MyDownloadModel mMyDownloadModel = new MyDownloadModel();
            mMyDownloadModel.setVideoId(cursor.getString(1));
            mMyDownloadModel.setFileID(cursor.getString(2));
            mMyDownloadModel.setRecordName(cursor.getString(3));
            mMyDownloadModel.setRecordFileURL(cursor.getString(4));
            mMyDownloadModel.setDownloadStatus(cursor.getString(5));
            mMyDownloadModel.setUserId(cursor.getString(6));
            mMyDownloadModel.setExpiresOn(cursor.getString(7));
            dataList.add(mMyDownloadModel);
        }
        cursor.close();

        if (dataList.size() > 0) {
            MyDownloadModel model = dataList.get(0);
            ContentValues contentValues = new ContentValues();
            contentValues.put(record_video_id, model.getVideoId());
            contentValues.put(record_file_id, model.getFileID());
            contentValues.put(record_name, model.getRecordName());
            contentValues.put(record_file_url, model.getRecordFileURL());
            // The other columns are rewritten with the values just read, so on the found row only
            // the status changes; other rows with the same video and file ids take on the found
            // row's values too.
            contentValues.put(record_file_status, "Completed");
            contentValues.put(record_user_id, model.getUserId());
            contentValues.put(record_expires_on, model.getExpiresOn());
            // The update keys on video and file id rather than on the URL used for the lookup, the
            // same pair checkRecordExist tests.
            db.update(TABLE_DOWNLOAD_RECORD, contentValues, record_video_id + "= ? AND " + record_file_id + "= ?", new String[]{model.getVideoId(), model.getFileID()});
        }
        // The database is closed on both paths, including when no row matched the URL.
        db.close();
    }

}
