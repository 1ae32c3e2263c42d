/*
 * Describes one institute entry from the login reply: Gson fills the annotated fields from JSON
 * keys of the same names, and the getters and setters pass them through unchanged. Numeric
 * settings are held as boxed Integer, so a missing key reads as null rather than 0. The isSelected
 * flag carries no Gson annotations, starts false and changes through setSelected. Instances are
 * Serializable, so they can be serialized inside a LoginData list.
 */
package com.miretia.responsebody.LoginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Like VideoFile, this class relies on a computed serialVersionUID, so changing its fields breaks
 * reading copies serialized before the change.
 */
public class InstituteList  implements Serializable
{

    @SerializedName("additionalTimeAfter")
    @Expose
    private Integer additionalTimeAfter;
    @SerializedName("additionalTimeBefore")
    @Expose
    private Integer additionalTimeBefore;
    /**
     * Several of these flags are Integer rather than Boolean. Gson will not read JSON true or
     * false into an Integer, so such a value makes fromJson throw a JsonSyntaxException.
     */
    @SerializedName("audienceView")
    @Expose
    private Integer audienceView;
    @SerializedName("audioOnly")
    @Expose
    private Integer audioOnly;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("daysKeepContent")
    @Expose
    private Integer daysKeepContent;
    @SerializedName("emailMessage")
    @Expose
    private String emailMessage;
    @SerializedName("emailNotify")
    @Expose
    private Integer emailNotify;
    @SerializedName("emailTo")
    @Expose
    private String emailTo;
    @SerializedName("emailToInstructor")
    @Expose
    private Integer emailToInstructor;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("isAdditionalTime")
    @Expose
    private Integer isAdditionalTime;
    @SerializedName("multiplexedView")
    @Expose
    private Integer multiplexedView;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("presentationView")
    @Expose
    private Integer presentationView;
    @SerializedName("reviewBeforePublish")
    @Expose
    private Integer reviewBeforePublish;
    @SerializedName("sceneDetection")
    @Expose
    private Integer sceneDetection;
    @SerializedName("speakerView")
    @Expose
    private Integer speakerView;
    @SerializedName("speechRecognition")
    @Expose
    private Integer speechRecognition;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string becomes a
     * String, a number a Double, an object a LinkedTreeMap, an array an ArrayList, and null stays
     * null.
     */
    @SerializedName("storageAccount")
    @Expose
    private Object storageAccount;
    /**
     * Uses the same Object mapping as storageAccount, so callers must check the runtime type with
     * instanceof before casting.
     */
    @SerializedName("storageAccountKey")
    @Expose
    private Object storageAccountKey;
    @SerializedName("videoContainer")
    @Expose
    private String videoContainer;
    @SerializedName("webContainer")
    @Expose
    private String webContainer;
    boolean isSelected;

    public Integer getAdditionalTimeAfter() {
        return additionalTimeAfter;
    }

    public Integer getAdditionalTimeBefore() {
        return additionalTimeBefore;
    }

    public Integer getAudienceView() {
        return audienceView;
    }

    public Integer getAudioOnly() {
        return audioOnly;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Integer getDaysKeepContent() {
        return daysKeepContent;
    }

    public String getEmailMessage() {
        return emailMessage;
    }

    public Integer getEmailNotify() {
        return emailNotify;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public Integer getEmailToInstructor() {
        return emailToInstructor;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAdditionalTime() {
        return isAdditionalTime;
    }

    public Integer getMultiplexedView() {
        return multiplexedView;
    }

    public String getName() {
        return name;
    }

    public Integer getPresentationView() {
        return presentationView;
    }

    public Integer getReviewBeforePublish() {
        return reviewBeforePublish;
    }

    public Integer getSceneDetection() {
        return sceneDetection;
    }

    public Integer getSpeakerView() {
        return speakerView;
    }

    public Integer getSpeechRecognition() {
        return speechRecognition;
    }

    public Integer getStatus() {
        return status;
    }

    public Object getStorageAccount() {
        return storageAccount;
    }

    public Object getStorageAccountKey() {
        return storageAccountKey;
    }

    public String getVideoContainer() {
        return videoContainer;
    }

    public String getWebContainer() {
        return webContainer;
    }

    /**
     * Follows the bean pattern for a boolean property, with the getter named isSelected and the
     * setter setSelected, so bean introspection reports a property called selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAdditionalTimeAfter(Integer additionalTimeAfter) {
        this.additionalTimeAfter = additionalTimeAfter;
    }

    public void setAdditionalTimeBefore(Integer additionalTimeBefore) {
        this.additionalTimeBefore = additionalTimeBefore;
    }

    public void setAudienceView(Integer audienceView) {
        this.audienceView = audienceView;
    }

    public void setAudioOnly(Integer audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setDaysKeepContent(Integer daysKeepContent) {
        this.daysKeepContent = daysKeepContent;
    }

    public void setEmailMessage(String emailMessage) {
        this.emailMessage = emailMessage;
    }

    public void setEmailNotify(Integer emailNotify) {
        this.emailNotify = emailNotify;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public void setEmailToInstructor(Integer emailToInstructor) {
        this.emailToInstructor = emailToInstructor;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAdditionalTime(Integer isAdditionalTime) {
        this.isAdditionalTime = isAdditionalTime;
    }

    public void setMultiplexedView(Integer multiplexedView) {
        this.multiplexedView = multiplexedView;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresentationView(Integer presentationView) {
        this.presentationView = presentationView;
    }

    public void setReviewBeforePublish(Integer reviewBeforePublish) {
        this.reviewBeforePublish = reviewBeforePublish;
    }

    public void setSceneDetection(Integer sceneDetection) {
        this.sceneDetection = sceneDetection;
    }

    /**
     * Assigns the field without this. because the parameter name, selected, differs from the field
     * name, isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpeakerView(Integer speakerView) {
        this.speakerView = speakerView;
    }

    public void setSpeechRecognition(Integer speechRecognition) {
        this.speechRecognition = speechRecognition;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStorageAccount(Object storageAccount) {
        this.storageAccount = storageAccount;
    }

    public void setStorageAccountKey(Object storageAccountKey) {
        this.storageAccountKey = storageAccountKey;
    }

    public void setVideoContainer(String videoContainer) {
        this.videoContainer = videoContainer;
    }

    public void setWebContainer(String webContainer) {
        this.webContainer = webContainer;
    }


}
