/*
 * Holds the details of one video as Gson reads them from JSON, and lets the object travel between
 * Android components as a Parcelable. Gson fills the fields by reflection after the no-argument
 * constructor, or callers use the setters. writeToParcel writes every field in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order. Nullable
 * numbers and the file list carry a presence byte. Strings rely on writeString's own null
 * handling, and Object-typed fields go through writeValue and readValue. Any field added or moved
 * must change at the same position in both methods, or every later read is shifted and misread.
 */
package com.miretia.responsebody.GetVideoDetailsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailsData implements Serializable , Parcelable
{

@SerializedName("videoId")
@Expose
private Integer videoId;
@SerializedName("profileId")
@Expose
private Integer profileId;
@SerializedName("instituteId")
@Expose
private Integer instituteId;
@SerializedName("computerId")
@Expose
private Integer computerId;
@SerializedName("title")
@Expose
private String title;
@SerializedName("recordedOn")
@Expose
private String recordedOn;
@SerializedName("durationMins")
@Expose
private Integer durationMins;
/**
 * Declared as Object, so Gson picks the runtime type from the JSON: a String, a Double for any
 * number, a Boolean, a List, a Map, or null for JSON null. The Parcel code keeps whatever type is
 * here by using writeValue and readValue.
 */
@SerializedName("learnerName")
@Expose
private Object learnerName;
@SerializedName("learnerId")
@Expose
private Object learnerId;
@SerializedName("tags")
@Expose
private String tags;
@SerializedName("audioFilePath")
@Expose
private Object audioFilePath;
@SerializedName("audioFileStatus")
@Expose
private Integer audioFileStatus;
@SerializedName("audioFileStatusLastModifyTime")
@Expose
private Object audioFileStatusLastModifyTime;
@SerializedName("audioFileThreadID")
@Expose
private String audioFileThreadID;
@SerializedName("speechContentPath")
@Expose
private Object speechContentPath;
@SerializedName("speechContent")
@Expose
private Object speechContent;
@SerializedName("speechContentStatus")
@Expose
private Integer speechContentStatus;
@SerializedName("speechContentStatusLastModifyTime")
@Expose
private Object speechContentStatusLastModifyTime;
@SerializedName("speechContentThreadID")
@Expose
private String speechContentThreadID;
@SerializedName("sceneListPath")
@Expose
private String sceneListPath;
@SerializedName("sceneListStatus")
@Expose
private Integer sceneListStatus;
@SerializedName("statusId")
@Expose
private Integer statusId;
@SerializedName("mireTiaVideoProcessingStatus")
@Expose
private Integer mireTiaVideoProcessingStatus;
@SerializedName("cloudContentFolder")
@Expose
private String cloudContentFolder;
/**
 * The default is null, not an empty list, so a response without this key leaves it null. The
 * Parcel code keeps null and empty apart with its presence byte.
 */
@SerializedName("videoFiles")
@Expose
private List<VideoFile> videoFiles = null;
@SerializedName("lastViewedPosition")
@Expose
private Integer lastViewedPosition;
@SerializedName("mediaFolderName")
@Expose
private String mediaFolderName;
@SerializedName("numberofviews")
@Expose
private Integer numberofviews;
/**
 * A Float, not an Integer, so it uses writeFloat and readFloat in the Parcel code rather than
 * writeInt and readInt.
 */
@SerializedName("rating")
@Expose
private Float rating;
@SerializedName("avgRating")
@Expose
private Float avgRating;
@SerializedName("featuredVideo")
@Expose
private Integer featuredVideo;
@SerializedName("description")
@Expose
private String description;
@SerializedName("mediaFolderId")
@Expose
private Integer mediaFolderId;
@SerializedName("playCount")
@Expose
private Integer playCount;
@SerializedName("contentType")
@Expose
private Integer contentType;
@SerializedName("isPublic")
@Expose
private Integer isPublic;
@SerializedName("elasticsearchId")
@Expose
private String elasticsearchId;
@SerializedName("closeCaptioningFile")
@Expose
private Object closeCaptioningFile;
@SerializedName("publishedOn")
@Expose
private String publishedOn;
@SerializedName("audioExtractionStatus")
@Expose
private Integer audioExtractionStatus;
@SerializedName("audioExtractionThreadID")
@Expose
private String audioExtractionThreadID;
/**
 * A String here, while audioFileStatusLastModifyTime and speechContentStatusLastModifyTime are
 * Object. For that reason this one uses writeString and readString instead of writeValue and
 * readValue.
 */
@SerializedName("audioExtractionStatusLastModifyTime")
@Expose
private String audioExtractionStatusLastModifyTime;
@SerializedName("courseScheduleId")
@Expose
private Integer courseScheduleId;
@SerializedName("startTime")
@Expose
private String startTime;
@SerializedName("isLMSCourse")
@Expose
private Integer isLMSCourse;
@SerializedName("courseId")
@Expose
private Integer courseId;

    /**
     * Rebuilds the object from a Parcel made by writeToParcel, reading field by field in the same
     * order. Each nullable number starts with a byte: 0 means null and nothing else follows;
     * anything else means an int or float follows. If the byte layout differs from the writer's,
     * later fields get the wrong bytes and may be misread or cause an exception.
     */
    protected VideoDetailsData(Parcel in) {
        // Example: a stored videoId of 42 arrives as byte 1 then int 42, so the else branch reads
        // 42. A null videoId arrives as byte 0 alone, so no int is read, and the next byte belongs
        // to profileId.
        if (in.readByte() == 0) {
            videoId = null;
        } else {
            videoId = in.readInt();
        }
        if (in.readByte() == 0) {
            profileId = null;
        } else {
            profileId = in.readInt();
        }
        if (in.readByte() == 0) {
            instituteId = null;
        } else {
            instituteId = in.readInt();
        }
        if (in.readByte() == 0) {
            computerId = null;
        } else {
            computerId = in.readInt();
        }
        // Strings have no presence byte here, because writeString encodes null itself and
        // readString returns null for it.
        title = in.readString();
        recordedOn = in.readString();
        if (in.readByte() == 0) {
            durationMins = null;
        } else {
            durationMins = in.readInt();
        }
        // These fields were written with writeValue, which puts a type tag before the value.
        // readValue therefore rebuilds the value from that tag, not from the field's declared
        // type.
        learnerName = in.readValue(Object.class.getClassLoader());
        learnerId = in.readValue(Object.class.getClassLoader());
        tags = in.readString();
        audioFilePath = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            audioFileStatus = null;
        } else {
            audioFileStatus = in.readInt();
        }
        audioFileStatusLastModifyTime = in.readValue(Object.class.getClassLoader());
        audioFileThreadID = in.readString();
        speechContentPath = in.readValue(Object.class.getClassLoader());
        speechContent = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            speechContentStatus = null;
        } else {
            speechContentStatus = in.readInt();
        }
        speechContentStatusLastModifyTime = in.readValue(Object.class.getClassLoader());
        speechContentThreadID = in.readString();
        // Written with writeValue, not writeString, so it must be read back with readValue. The
        // cast is valid because only a String or null can have been stored from this String field.
        sceneListPath = (String) in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0) {
            sceneListStatus = null;
        } else {
            sceneListStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            statusId = null;
        } else {
            statusId = in.readInt();
        }
        if (in.readByte() == 0) {
            mireTiaVideoProcessingStatus = null;
        } else {
            mireTiaVideoProcessingStatus = in.readInt();
        }
        cloudContentFolder = in.readString();
        // This test is for 0x01, while the others test for 0. The result is the same because the
        // writer only ever writes 0 or 1 here. A 1 means a list follows, which may be empty; a 0
        // means the list was null.
        if (in.readByte() == 0x01) {
            videoFiles = new ArrayList<VideoFile>();
            // readList adds the stored elements to the new list. It uses VideoFile's class loader,
            // so elements of that type can be recreated.
            in.readList(videoFiles, VideoFile.class.getClassLoader());
        } else {
            videoFiles = null;
        }
        if (in.readByte() == 0) {
            lastViewedPosition = null;
        } else {
            lastViewedPosition = in.readInt();
        }
        mediaFolderName = in.readString();
        if (in.readByte() == 0) {
            numberofviews = null;
        } else {
            numberofviews = in.readInt();
        }
        if (in.readByte() == 0) {
            // A float follows the presence byte here, matching writeFloat in the writer. Reading
            // an int instead would take the same four bytes but give a different number.
            rating = null;
        } else {
            rating = in.readFloat();
        }
        if (in.readByte() == 0) {
            avgRating = null;
        } else {
            avgRating = in.readFloat();
        }
        if (in.readByte() == 0) {
            featuredVideo = null;
        } else {
            featuredVideo = in.readInt();
        }
        description = in.readString();
        if (in.readByte() == 0) {
            mediaFolderId = null;
        } else {
            mediaFolderId = in.readInt();
        }
        if (in.readByte() == 0) {
            playCount = null;
        } else {
            playCount = in.readInt();
        }
        if (in.readByte() == 0) {
            contentType = null;
        } else {
            contentType = in.readInt();
        }
        if (in.readByte() == 0) {
            isPublic = null;
        } else {
            isPublic = in.readInt();
        }
        elasticsearchId = in.readString();
        closeCaptioningFile = in.readValue(Object.class.getClassLoader());
        publishedOn = in.readString();
        if (in.readByte() == 0) {
            audioExtractionStatus = null;
        } else {
            audioExtractionStatus = in.readInt();
        }
        audioExtractionThreadID = in.readString();
        // Read with readString to match writeString in the writer, unlike the two Object-typed
        // LastModifyTime fields above.
        audioExtractionStatusLastModifyTime = in.readString();
        if (in.readByte() == 0) {
            courseScheduleId = null;
        } else {
            courseScheduleId = in.readInt();
        }
        startTime = in.readString();
        if (in.readByte() == 0) {
            isLMSCourse = null;
        } else {
            isLMSCourse = in.readInt();
        }
        // This is the last value in the Parcel, matching the final write of courseId in
        // writeToParcel.
        if (in.readByte() == 0) {
            courseId = null;
        } else {
            courseId = in.readInt();
        }
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling.
     * createFromParcel hands the Parcel to the reading constructor, and newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static final Creator<VideoDetailsData> CREATOR = new Creator<VideoDetailsData>() {
        @Override
        public VideoDetailsData createFromParcel(Parcel in) {
            return new VideoDetailsData(in);
        }

        @Override
        public VideoDetailsData[] newArray(int size) {
            return new VideoDetailsData[size];
        }
    };

    /**
     * Gson can build instances through this constructor before setting fields by reflection. All
     * fields then start as null until set.
     */
    public VideoDetailsData() {

    }

    /**
     * Each getter returns the stored field as is. Any of them can return null when the JSON lacked
     * the key or gave null, so callers must check before unboxing.
     */
    public Integer getAudioExtractionStatus()
{
return audioExtractionStatus;
}

public String getAudioExtractionStatusLastModifyTime()
{
return audioExtractionStatusLastModifyTime;
}

public String getAudioExtractionThreadID()
{
return audioExtractionThreadID;
}

/**
 * Returns the raw Gson value. The caller must check its runtime type, such as String or Map,
 * before casting.
 */
public Object getAudioFilePath()
{
return audioFilePath;
}

public Integer getAudioFileStatus()
{
return audioFileStatus;
}

public Object getAudioFileStatusLastModifyTime()
{
return audioFileStatusLastModifyTime;
}

public String getAudioFileThreadID()
{
return audioFileThreadID;
}

public Float getAvgRating()
{
return avgRating;
}

public Object getCloseCaptioningFile()
{
return closeCaptioningFile;
}

public String getCloudContentFolder()
{
return cloudContentFolder;
}

public Integer getComputerId()
{
return computerId;
}

public Integer getContentType()
{
return contentType;
}

public Integer getCourseId()
{
return courseId;
}

public Integer getCourseScheduleId()
{
return courseScheduleId;
}

public String getDescription()
{
return description;
}

public Integer getDurationMins()
{
return durationMins;
}

public String getElasticsearchId()
{
return elasticsearchId;
}

public Integer getFeaturedVideo()
{
return featuredVideo;
}

public Integer getInstituteId()
{
return instituteId;
}

public Integer getIsLMSCourse()
{
return isLMSCourse;
}

public Integer getIsPublic()
{
return isPublic;
}

public Integer getLastViewedPosition()
{
return lastViewedPosition;
}

public Object getLearnerId()
{
return learnerId;
}

public Object getLearnerName()
{
return learnerName;
}

public Integer getMireTiaVideoProcessingStatus()
{
return mireTiaVideoProcessingStatus;
}

public Integer getMediaFolderId()
{
return mediaFolderId;
}

public String getMediaFolderName()
{
return mediaFolderName;
}

public Integer getNumberofviews()
{
return numberofviews;
}

public Integer getPlayCount()
{
return playCount;
}

public Integer getProfileId()
{
return profileId;
}

public String getPublishedOn()
{
return publishedOn;
}

public Float getRating()
{
return rating;
}

public String getRecordedOn()
{
return recordedOn;
}

public String getSceneListPath()
{
return sceneListPath;
}

public Integer getSceneListStatus()
{
return sceneListStatus;
}

public Object getSpeechContent()
{
return speechContent;
}

public Object getSpeechContentPath()
{
return speechContentPath;
}

public Integer getSpeechContentStatus()
{
return speechContentStatus;
}

public Object getSpeechContentStatusLastModifyTime()
{
return speechContentStatusLastModifyTime;
}

public String getSpeechContentThreadID()
{
return speechContentThreadID;
}

public String getStartTime()
{
return startTime;
}

public Integer getStatusId()
{
return statusId;
}

public String getTags()
{
return tags;
}

public String getTitle()
{
return title;
}

/**
 * Returns the list object held by this instance, not a copy. Changes the caller makes to it
 * therefore change this object's data too.
 */
public List<VideoFile> getVideoFiles()
{
return videoFiles;
}

public Integer getVideoId()
{
return videoId;
}

/**
 * Setters assign the given value directly, with no checks. Null is allowed and is written as a 0
 * presence byte when parcelled.
 */
public void setAudioExtractionStatus(Integer audioExtractionStatus)
{
this.audioExtractionStatus = audioExtractionStatus;
}

public void setAudioExtractionStatusLastModifyTime(String audioExtractionStatusLastModifyTime)
{
this.audioExtractionStatusLastModifyTime = audioExtractionStatusLastModifyTime;
}

public void setAudioExtractionThreadID(String audioExtractionThreadID)
{
this.audioExtractionThreadID = audioExtractionThreadID;
}

public void setAudioFilePath(Object audioFilePath)
{
this.audioFilePath = audioFilePath;
}

public void setAudioFileStatus(Integer audioFileStatus)
{
this.audioFileStatus = audioFileStatus;
}

public void setAudioFileStatusLastModifyTime(Object audioFileStatusLastModifyTime)
{
this.audioFileStatusLastModifyTime = audioFileStatusLastModifyTime;
}

public void setAudioFileThreadID(String audioFileThreadID)
{
this.audioFileThreadID = audioFileThreadID;
}

public void setAvgRating(Float avgRating)
{
this.avgRating = avgRating;
}

public void setCloseCaptioningFile(Object closeCaptioningFile)
{
this.closeCaptioningFile = closeCaptioningFile;
}

public void setCloudContentFolder(String cloudContentFolder)
{
this.cloudContentFolder = cloudContentFolder;
}

public void setComputerId(Integer computerId)
{
this.computerId = computerId;
}

public void setContentType(Integer contentType)
{
this.contentType = contentType;
}

public void setCourseId(Integer courseId)
{
this.courseId = courseId;
}

public void setCourseScheduleId(Integer courseScheduleId)
{
this.courseScheduleId = courseScheduleId;
}

public void setDescription(String description)
{
this.description = description;
}

public void setDurationMins(Integer durationMins)
{
this.durationMins = durationMins;
}

public void setElasticsearchId(String elasticsearchId)
{
this.elasticsearchId = elasticsearchId;
}

public void setFeaturedVideo(Integer featuredVideo)
{
this.featuredVideo = featuredVideo;
}

public void setInstituteId(Integer instituteId)
{
this.instituteId = instituteId;
}

public void setIsLMSCourse(Integer isLMSCourse)
{
this.isLMSCourse = isLMSCourse;
}

public void setIsPublic(Integer isPublic)
{
this.isPublic = isPublic;
}

public void setLastViewedPosition(Integer lastViewedPosition)
{
this.lastViewedPosition = lastViewedPosition;
}

public void setLearnerId(Object learnerId)
{
this.learnerId = learnerId;
}

public void setLearnerName(Object learnerName)
{
this.learnerName = learnerName;
}

public void setMireTiaVideoProcessingStatus(Integer mireTiaVideoProcessingStatus)
{
this.mireTiaVideoProcessingStatus = mireTiaVideoProcessingStatus;
}

public void setMediaFolderId(Integer mediaFolderId)
{
this.mediaFolderId = mediaFolderId;
}

public void setMediaFolderName(String mediaFolderName)
{
this.mediaFolderName = mediaFolderName;
}

public void setNumberofviews(Integer numberofviews)
{
this.numberofviews = numberofviews;
}

public void setPlayCount(Integer playCount)
{
this.playCount = playCount;
}

public void setProfileId(Integer profileId)
{
this.profileId = profileId;
}

public void setPublishedOn(String publishedOn)
{
this.publishedOn = publishedOn;
}

public void setRating(Float rating)
{
this.rating = rating;
}

public void setRecordedOn(String recordedOn)
{
this.recordedOn = recordedOn;
}

public void setSceneListPath(String sceneListPath)
{
this.sceneListPath = sceneListPath;
}

public void setSceneListStatus(Integer sceneListStatus)
{
this.sceneListStatus = sceneListStatus;
}

public void setSpeechContent(Object speechContent)
{
this.speechContent = speechContent;
}

public void setSpeechContentPath(Object speechContentPath)
{
this.speechContentPath = speechContentPath;
}

public void setSpeechContentStatus(Integer speechContentStatus)
{
this.speechContentStatus = speechContentStatus;
}

public void setSpeechContentStatusLastModifyTime(Object speechContentStatusLastModifyTime)
{
this.speechContentStatusLastModifyTime = speechContentStatusLastModifyTime;
}

public void setSpeechContentThreadID(String speechContentThreadID)
{
this.speechContentThreadID = speechContentThreadID;
}

public void setStartTime(String startTime)
{
this.startTime = startTime;
}

public void setStatusId(Integer statusId)
{
this.statusId = statusId;
}

public void setTags(String tags)
{
this.tags = tags;
}

public void setTitle(String title)
{
this.title = title;
}

/**
 * Stores the reference passed in. Later changes to the caller's list show up here and in any
 * Parcel written after them.
 */
public void setVideoFiles(List<VideoFile> videoFiles)
{
this.videoFiles = videoFiles;
}

public void setVideoId(Integer videoId)
{
this.videoId = videoId;
}

/**
 * Returns 0 because no field holds a file descriptor, which is the only special content this flag
 * reports.
 */
@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(Parcel parcel, int i) {
// Nullable numbers and the file list are preceded by a presence byte (0 = null, 1 = value follows)
if (videoId == null) {
// Example: a null videoId writes only byte 0. A videoId of 7 writes byte 1 then int 7, and the
// reader depends on that pairing.
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(videoId);
}
if (profileId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(profileId);
}
if (instituteId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(instituteId);
}
if (computerId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(computerId);
}
// writeString needs no presence byte because it records null itself.
parcel.writeString(title);
parcel.writeString(recordedOn);
if (durationMins == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(durationMins);
}
// writeValue writes a type tag and then the value. It handles the Gson types String, Double,
// Boolean, List and Map, and throws for a type it cannot write.
parcel.writeValue(learnerName);
parcel.writeValue(learnerId);
parcel.writeString(tags);
parcel.writeValue(audioFilePath);
if (audioFileStatus == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(audioFileStatus);
}
parcel.writeValue(audioFileStatusLastModifyTime);
parcel.writeString(audioFileThreadID);
parcel.writeValue(speechContentPath);
parcel.writeValue(speechContent);
if (speechContentStatus == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(speechContentStatus);
}
parcel.writeValue(speechContentStatusLastModifyTime);
parcel.writeString(speechContentThreadID);
// sceneListPath is a String but is written with writeValue. The reader must use readValue for it,
// not readString, or the bytes will not line up.
parcel.writeValue(sceneListPath);
if (sceneListStatus == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(sceneListStatus);
}
if (statusId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(statusId);
}
if (mireTiaVideoProcessingStatus == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(mireTiaVideoProcessingStatus);
}
parcel.writeString(cloudContentFolder);
// The presence byte keeps a null list apart from an empty one. writeList then writes the list's
// size and each element with writeValue.
if (videoFiles == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeList(videoFiles);
}
if (lastViewedPosition == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(lastViewedPosition);
}
parcel.writeString(mediaFolderName);
if (numberofviews == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(numberofviews);
}
// rating and avgRating are floats, so writeFloat follows the presence byte where the integer
// fields use writeInt.
if (rating == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeFloat(rating);
}
if (avgRating == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeFloat(avgRating);
}
if (featuredVideo == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(featuredVideo);
}
parcel.writeString(description);
if (mediaFolderId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(mediaFolderId);
}
if (playCount == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(playCount);
}
if (contentType == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(contentType);
}
if (isPublic == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(isPublic);
}
parcel.writeString(elasticsearchId);
// closeCaptioningFile is Object-typed, so it uses writeValue like learnerName and the other
// untyped fields. The reader matches with readValue.
parcel.writeValue(closeCaptioningFile);
parcel.writeString(publishedOn);
if (audioExtractionStatus == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(audioExtractionStatus);
}
parcel.writeString(audioExtractionThreadID);
parcel.writeString(audioExtractionStatusLastModifyTime);
if (courseScheduleId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(courseScheduleId);
}
parcel.writeString(startTime);
if (isLMSCourse == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(isLMSCourse);
}
// courseId is written last, and the Parcel constructor also ends with it. A field added after it
// must be added at the end of both methods.
if (courseId == null) {
parcel.writeByte((byte) 0);
} else {
parcel.writeByte((byte) 1);
parcel.writeInt(courseId);
}
}
}
