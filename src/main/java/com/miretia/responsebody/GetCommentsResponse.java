/*
 * Holds the nested comment model that Gson fills from the comments reply. Each GetCommentsData is
 * one comment, and its childItems list holds replies of the same type, so a thread forms a tree.
 * The model is Parcelable so a whole thread, replies included, can be put into an Intent.
 * writeToParcel and the Parcel constructor write and read the fields in one shared order.
 */
package com.miretia.responsebody;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holder of the comment model; callers use GetCommentsResponse.GetCommentsData.
 */
public class GetCommentsResponse {

    /**
     * One comment (or reply) of a lecture with its replies in childItems. Parcelable so a thread
     * can be handed to CommentDetailActivity; writeToParcel and the Parcel constructor must keep
     * the same field order.
     */
    public static class GetCommentsData implements Parcelable {
        @SerializedName("bookmarkId")
        @Expose
        private Integer bookmarkId;
        @SerializedName("commentText")
        @Expose
        private String commentText;
        @SerializedName("fullName")
        @Expose
        private String fullName;
        @SerializedName("avFilePath")
        @Expose
        private String avFilePath;
        @SerializedName("dateAdded")
        @Expose
        private String dateAdded;
        @SerializedName("time")
        @Expose
        private String time;
        /**
         * "Audio", "Video" or plain text otherwise.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * This stays null when the reply has no childItems key, so callers should check for null
         * before looping.
         */
        @SerializedName("childItems")
        @Expose
        private List<GetCommentsData> childItems = null;

        public GetCommentsData() {
        }

        protected GetCommentsData(Parcel in) {
            // A leading byte marks null: 0 means bookmarkId was null and no int follows, and 1
            // means an int follows. For example, bookmarkId 42 is stored as byte 1 followed by int
            // 42.
            bookmarkId = in.readByte() == 0 ? null : in.readInt();
            commentText = in.readString();
            fullName = in.readString();
            avFilePath = in.readString();
            dateAdded = in.readString();
            time = in.readString();
            type = in.readString();
            // Replies are read through this same CREATOR, so each child in turn reads its own
            // children. A list written as null comes back as null, not empty.
            childItems = in.createTypedArrayList(CREATOR);
        }

        /**
         * Android looks up this static field by name to rebuild GetCommentsData objects from a
         * Parcel.
         */
        public static final Creator<GetCommentsData> CREATOR = new Creator<GetCommentsData>() {
            @Override
            public GetCommentsData createFromParcel(Parcel in) {
                return new GetCommentsData(in);
            }

            @Override
            public GetCommentsData[] newArray(int size) {
                return new GetCommentsData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This mirrors the presence byte that the Parcel constructor reads first.
            if (bookmarkId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(bookmarkId);
            }
            dest.writeString(commentText);
            dest.writeString(fullName);
            dest.writeString(avFilePath);
            dest.writeString(dateAdded);
            dest.writeString(time);
            dest.writeString(type);
            // The list is written last, and each child writes its fields in this same order.
            dest.writeTypedList(childItems);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        public Integer getBookmarkId() {
            return bookmarkId;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getFullName() {
            return fullName;
        }

        public String getAvFilePath() {
            return avFilePath;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public List<GetCommentsData> getChildItems() {
            return childItems;
        }
    }
}
