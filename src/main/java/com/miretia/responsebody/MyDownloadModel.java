/*
 * Mutable record for one downloaded item: identifiers, course data, expiry, recording and scene
 * data, and five numbered groups of fields (video_1_ to video_5_ thumb, streaming and download
 * strings, video1 to video5 status strings, and firstr to fifth progress/total ints). Each field
 * is private with a plain getter and setter that do no validation and derive nothing, so callers
 * keep related fields consistent. Most String fields start null, while audioVideoType,
 * videoDetailsJSON, the five per-video statuses and downloadedDate start as empty strings.
 */
package com.miretia.responsebody;

public class MyDownloadModel {
	
	/**
	 * None of these has an initializer, so each starts null; counts, dates and durations such as
	 * videoCount, created, expiresOn and videoDuration are kept as strings, so this class does no
	 * parsing and accepts text that is not a number or date.
	 */
	private String videoId,fileID,videoTitle,courseId,courseName,videoCount,created,videoDuration,thumbnail,userId, expiresOn,download_type,bookMarkResponse,downloadStatus,contentResponse
	,video_1_thumb, video_1_streaming, video_1_download, video_2_thumb, video_2_streaming, video_2_download,
	video_3_thumb, video_3_streaming, video_3_download,
	video_4_thumb, video_4_streaming, video_4_download,
	video_5_thumb, video_5_streaming, video_5_download,totalData;
	
	/**
	 * In a multi-variable declaration an initializer binds only to its own variable, so only
	 * audioVideoType starts as "" here while folderName through hasSpeech start null.
	 */
	private String folderName,recordName,recordedTime,recordFileURL,sceneContentJson,hasScene,hasSpeech, audioVideoType = "";
	
	/**
	 * Starts empty, so getVideoDetailsJSON returns "" rather than null on a fresh object; the text
	 * is stored as given and never parsed here.
	 */
	private String videoDetailsJSON = "";
	
	/**
	 * Each of these six has its own initializer, so all start as ""; an untouched status can be
	 * told from a set one only if the values stored are non-empty.
	 */
	private String video1DownloadStatus = ""
			,video2DownloadStatus = ""
			,video3DownloadStatus= ""
			,video4DownloadStatus= ""
			,video5DownloadStatus= ""
			, downloadedDate = "";

	/**
	 * Ten ints, a progress/total pair per numbered download, each starting at 0. The two halves of
	 * a pair are stored independently with no bound check: progress 700 with total 500 is kept as
	 * is, and no ratio is derived here.
	 */
	private int firstrDownloadsProgressValue, firstrDownloadsTotal,
			secondDownloadsProgressValue, secondDownloadsTotal,
			thirdDownloadsProgressValue, thirdDownloadsTotal,
			fourthDownloadsProgressValue, fourthDownloadsTotal,
			fifthDownloadsProgressValue, fifthDownloadsTotal;

	/**
	 * Returns "" on a fresh object because of its initializer, unlike getters such as
	 * getFolderName that return null until set.
	 */
	public String getAudioVideoType() {
		return audioVideoType;
	}

	public String getBookMarkResponse() {
		return bookMarkResponse;
	}


	public String getContentResponse() {
		return contentResponse;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCreated() {
		return created;
	}

	public String getDownloadStatus() {
		return downloadStatus;
	}

	public String getDownload_type() {
		return download_type;
	}

	public String getDownloadedDate() {
		return downloadedDate;
	}

	public String getExpiresOn() {
		return expiresOn;
	}

	public int getFifthDownloadsProgressValue() {
		return fifthDownloadsProgressValue;
	}

	public int getFifthDownloadsTotal() {
		return fifthDownloadsTotal;
	}

	public String getFileID() {
		return fileID;
	}

	/**
	 * Returns 0 until set; with this and getFirstrDownloadsTotal both 0, int division of one by
	 * the other throws ArithmeticException, so a caller computing a percentage must handle a zero
	 * total.
	 */
	public int getFirstrDownloadsProgressValue() {
		return firstrDownloadsProgressValue;
	}

	public int getFirstrDownloadsTotal() {
		return firstrDownloadsTotal;
	}

	public String getFolderName() {
		return folderName;
	}

	public int getFourthDownloadsProgressValue() {
		return fourthDownloadsProgressValue;
	}

	public int getFourthDownloadsTotal() {
		return fourthDownloadsTotal;
	}

	public String getHasScene() {
		return hasScene;
	}

	public String getHasSpeech() {
		return hasSpeech;
	}

	public String getRecordFileURL() {
		return recordFileURL;
	}

	public String getRecordName() {
		return recordName;
	}

	public String getRecordedTime() {
		return recordedTime;
	}

	/**
	 * Returns the raw stored string, null until set; this class does no JSON parsing or checking.
	 */
	public String getSceneContentJson() {
		return sceneContentJson;
	}

	public int getSecondDownloadsProgressValue() {
		return secondDownloadsProgressValue;
	}

	public int getSecondDownloadsTotal() {
		return secondDownloadsTotal;
	}

	public int getThirdDownloadsProgressValue() {
		return thirdDownloadsProgressValue;
	}

	public int getThirdDownloadsTotal() {
		return thirdDownloadsTotal;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTotalData() {
		return totalData;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Returns "" rather than null on a fresh object; the same holds for the video2 to video5
	 * status getters below.
	 */
	public String getVideo1DownloadStatus() {
		return video1DownloadStatus;
	}

	public String getVideo2DownloadStatus() {
		return video2DownloadStatus;
	}

	public String getVideo3DownloadStatus() {
		return video3DownloadStatus;
	}

	public String getVideo4DownloadStatus() {
		return video4DownloadStatus;
	}

	public String getVideo5DownloadStatus() {
		return video5DownloadStatus;
	}

	public String getVideoCount() {
		return videoCount;
	}

	public String getVideoDetailsJSON() {
		return videoDetailsJSON;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	/**
	 * The video_1_ to video_5_ getters each return their own field, null until set; nothing checks
	 * that a group's thumb, streaming and download values are set together.
	 */
	public String getVideo_1_download() {
		return video_1_download;
	}

	public String getVideo_1_streaming() {
		return video_1_streaming;
	}

	public String getVideo_1_thumb() {
		return video_1_thumb;
	}

	public String getVideo_2_download() {
		return video_2_download;
	}

	public String getVideo_2_streaming() {
		return video_2_streaming;
	}

	public String getVideo_2_thumb() {
		return video_2_thumb;
	}

	public String getVideo_3_download() {
		return video_3_download;
	}

	public String getVideo_3_streaming() {
		return video_3_streaming;
	}

	public String getVideo_3_thumb() {
		return video_3_thumb;
	}

	public String getVideo_4_download() {
		return video_4_download;
	}

	public String getVideo_4_streaming() {
		return video_4_streaming;
	}

	public String getVideo_4_thumb() {
		return video_4_thumb;
	}

	public String getVideo_5_download() {
		return video_5_download;
	}

	public String getVideo_5_streaming() {
		return video_5_streaming;
	}

	public String getVideo_5_thumb() {
		return video_5_thumb;
	}


	/**
	 * Passing null replaces the "" default, after which getAudioVideoType returns null.
	 */
	public void setAudioVideoType(String audioVideoType) {
		this.audioVideoType = audioVideoType;
	}
	public void setBookMarkResponse(String bookMarkResponse) {
		this.bookMarkResponse = bookMarkResponse;
	}
	

	public void setContentResponse(String contentResponse) {
		this.contentResponse = contentResponse;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Stores any text; this field is separate from the five per-video status fields, and setting
	 * one does not change the others.
	 */
	public void setDownloadStatus(String downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setDownload_type(String download_type) {
		this.download_type = download_type;
	}

	public void setDownloadedDate(String downloadedDate) {
		this.downloadedDate = downloadedDate;
	}

	public void setExpiresOn(String expiresOn) {
		this.expiresOn = expiresOn;
	}

	/**
	 * Accepts any int, including negatives or values above getFifthDownloadsTotal; no clamping is
	 * done.
	 */
	public void setFifthDownloadsProgressValue(int fifthDownloadsProgressValue) {
		this.fifthDownloadsProgressValue = fifthDownloadsProgressValue;
	}

	public void setFifthDownloadsTotal(int fifthDownloadsTotal) {
		this.fifthDownloadsTotal = fifthDownloadsTotal;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public void setFirstrDownloadsProgressValue(int firstrDownloadsProgressValue) {
		this.firstrDownloadsProgressValue = firstrDownloadsProgressValue;
	}

	public void setFirstrDownloadsTotal(int firstrDownloadsTotal) {
		this.firstrDownloadsTotal = firstrDownloadsTotal;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setFourthDownloadsProgressValue(int fourthDownloadsProgressValue) {
		this.fourthDownloadsProgressValue = fourthDownloadsProgressValue;
	}

	public void setFourthDownloadsTotal(int fourthDownloadsTotal) {
		this.fourthDownloadsTotal = fourthDownloadsTotal;
	}

	public void setHasScene(String hasScene) {
		this.hasScene = hasScene;
	}

	public void setHasSpeech(String hasSpeech) {
		this.hasSpeech = hasSpeech;
	}

	public void setRecordFileURL(String recordFileURL) {
		this.recordFileURL = recordFileURL;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public void setRecordedTime(String recordedTime) {
		this.recordedTime = recordedTime;
	}

	public void setSceneContentJson(String sceneContentJson) {
		this.sceneContentJson = sceneContentJson;
	}

	public void setSecondDownloadsProgressValue(int secondDownloadsProgressValue) {
		this.secondDownloadsProgressValue = secondDownloadsProgressValue;
	}

	public void setSecondDownloadsTotal(int secondDownloadsTotal) {
		this.secondDownloadsTotal = secondDownloadsTotal;
	}

	public void setThirdDownloadsProgressValue(int thirdDownloadsProgressValue) {
		this.thirdDownloadsProgressValue = thirdDownloadsProgressValue;
	}

	public void setThirdDownloadsTotal(int thirdDownloadsTotal) {
		this.thirdDownloadsTotal = thirdDownloadsTotal;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Any text is kept unchanged; nothing relates it to the int progress totals.
	 */
	public void setTotalData(String totalData) {
		this.totalData = totalData;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideo1DownloadStatus(String video1DownloadStatus) {
		this.video1DownloadStatus = video1DownloadStatus;
	}

	public void setVideo2DownloadStatus(String video2DownloadStatus) {
		this.video2DownloadStatus = video2DownloadStatus;
	}

	public void setVideo3DownloadStatus(String video3DownloadStatus) {
		this.video3DownloadStatus = video3DownloadStatus;
	}

	public void setVideo4DownloadStatus(String video4DownloadStatus) {
		this.video4DownloadStatus = video4DownloadStatus;
	}

	public void setVideo5DownloadStatus(String video5DownloadStatus) {
		this.video5DownloadStatus = video5DownloadStatus;
	}

	public void setVideoCount(String videoCount) {
		this.videoCount = videoCount;
	}

	/**
	 * Passing null drops the "" default; the text is not validated as JSON.
	 */
	public void setVideoDetailsJSON(String videoDetailsJSON) {
		this.videoDetailsJSON = videoDetailsJSON;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	/**
	 * Each video_N_ setter writes only its own field; changing a group's download value leaves its
	 * status and progress fields untouched, so callers update those separately.
	 */
	public void setVideo_1_download(String video_1_download) {
		this.video_1_download = video_1_download;
	}

	public void setVideo_1_streaming(String video_1_streaming) {
		this.video_1_streaming = video_1_streaming;
	}

	public void setVideo_1_thumb(String video_1_thumb) {
		this.video_1_thumb = video_1_thumb;
	}

	public void setVideo_2_download(String video_2_download) {
		this.video_2_download = video_2_download;
	}

	public void setVideo_2_streaming(String video_2_streaming) {
		this.video_2_streaming = video_2_streaming;
	}

	public void setVideo_2_thumb(String video_2_thumb) {
		this.video_2_thumb = video_2_thumb;
	}

	public void setVideo_3_download(String video_3_download) {
		this.video_3_download = video_3_download;
	}

	public void setVideo_3_streaming(String video_3_streaming) {
		this.video_3_streaming = video_3_streaming;
	}

	public void setVideo_3_thumb(String video_3_thumb) {
		this.video_3_thumb = video_3_thumb;
	}

	public void setVideo_4_download(String video_4_download) {
		this.video_4_download = video_4_download;
	}

	public void setVideo_4_streaming(String video_4_streaming) {
		this.video_4_streaming = video_4_streaming;
	}

	public void setVideo_4_thumb(String video_4_thumb) {
		this.video_4_thumb = video_4_thumb;
	}

	public void setVideo_5_download(String video_5_download) {
		this.video_5_download = video_5_download;
	}

	public void setVideo_5_streaming(String video_5_streaming) {
		this.video_5_streaming = video_5_streaming;
	}

	public void setVideo_5_thumb(String video_5_thumb) {
		this.video_5_thumb = video_5_thumb;
	}	

}
