/*
 * Carries the body of a login reply as Gson maps it from JSON: profile and institute details, a
 * token string, and a nested list of InstituteList entries that Gson builds element by element.
 * Getters and setters pass values through without copying or checks. A caller holding the list
 * from getInstituteList therefore shares it with this object. Because InstituteList is also
 * Serializable, the whole graph can be serialized, provided the stored list implementation is
 * Serializable too.
 */
package com.miretia.responsebody.LoginResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginData implements Serializable
{

    @SerializedName("customerLogo")
    @Expose
    private String customerLogo;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("instituteId")
    @Expose
    private Integer instituteId;
    @SerializedName("instituteName")
    @Expose
    private String instituteName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("organizationId")
    @Expose
    private Integer organizationId;
    @SerializedName("profileId")
    @Expose
    private Integer profileId;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("roleId")
    @Expose
    private Integer roleId;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    /**
     * This is an Integer, so any check on it must treat null, which is the value when the key is
     * missing, separately from every number.
     */
    @SerializedName("showInstituteList")
    @Expose
    private Integer showInstituteList;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * The explicit null matches the default. Gson replaces it only when the JSON has an
     * instituteList key, so a reply without that key leaves getInstituteList returning null rather
     * than an empty list, while an empty JSON array yields an empty list.
     */
    @SerializedName("instituteList")
    @Expose
    private List<InstituteList> instituteList = null;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getInstituteId() {
        return instituteId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public List<InstituteList> getInstituteList() {
        return instituteList;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getShowInstituteList() {
        return showInstituteList;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInstituteId(Integer instituteId) {
        this.instituteId = instituteId;
    }

    /**
     * Stores the reference it is given, so a null argument makes getInstituteList return null
     * again.
     */
    public void setInstituteList(List<InstituteList> instituteList) {
        this.instituteList = instituteList;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShowInstituteList(Integer showInstituteList) {
        this.showInstituteList = showInstituteList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
