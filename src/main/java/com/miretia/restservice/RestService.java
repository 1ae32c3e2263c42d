/*
 * Declares the HTTP API of a lecture, video, bookmark, quiz and live-meeting backend as a Retrofit
 * service interface, from which a Retrofit instance generates an implementation that builds one
 * request per method call. The verb annotation and its relative path pick the endpoint. Each
 * argument goes into a header, a query parameter, a path segment or the body, as its annotation
 * says. No state is shared between methods: the caller supplies credentials on every call, mostly
 * as the Authorization-Key and Authorization-Token headers. Each method returns an unsent Call
 * that goes out only on execute() or enqueue(), and its reply is either converted to the declared
 * type or handed back raw as ResponseBody.
 */
package com.miretia.restservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miretia.responsebody.DeleteVideoBookmarksResponse.DeleteVideoBookmarksResponse;
import com.miretia.responsebody.ForgotPasswordResponse.ForgotPasswordResponse;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.responsebody.GetCourseVideosResponse.GetCourseVideosResponse;
import com.miretia.responsebody.GetCoursesResponse.GetCoursesResponse;
import com.miretia.responsebody.GetQuizSummary.GetQuizSummary;
import com.miretia.responsebody.GetSurveySummary.GetSurveySummary;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoDetailsData;
import com.miretia.responsebody.LiveVideoDetailResponse;
import com.miretia.responsebody.LoginResponse.LoginResponse;
import com.miretia.responsebody.SaveAuditResponse.SaveAuditResponse;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksResponse;
import com.miretia.responsebody.UpdateVideoBookmarksResponse.UpdateVideoBookmarksResponse;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.responsebody.namelogo.GetNameLogo;
import com.miretia.responsebody.qrscan.QRScan;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit requires each method here to carry exactly one HTTP verb annotation and each parameter
 * one Retrofit parameter annotation; otherwise it throws IllegalArgumentException when the method
 * is first invoked. Paths without a leading slash are resolved relative to the base URL, so they
 * extend its path rather than replace it. A returned Call runs only once: a second execute() or
 * enqueue() throws IllegalStateException, and clone() gives a fresh copy for a retry. A non-2xx
 * status leaves body() null and puts the payload in errorBody().
 */
public interface RestService {


    /**
     * Every filter travels as a request header rather than in the URL, so this GET has no query
     * string. Int arguments are written as their decimal text, so userId 42 becomes the header
     * value 42. A null String argument makes Retrofit skip that header, so passing null for
     * keyword, fromDate, toDate or liveStartDate drops that filter instead of sending an empty
     * value.
     */
    @GET("LectureApp/GetCourses")
    Call<GetCoursesResponse> getCourses(@Header("Authorization-Key") String key,
                                        @Header("userId") int userId,
                                        @Header("Authorization-Token") String Token,
                                        @Header("roleId") int roleId,
                                        @Header("organizationId") int orgId,
                                        @Header("keyword") String keyword,
                                        @Header("fromDate") String fromDate,
                                        @Header("toDate") String toDate,
                                        @Header("instituteId") int instId,
                                        @Header("liveStartDate") String liveStartDate);

    /**
     * Paging is carried in the pageSize and pageNo headers, and nothing here fixes whether pageNo
     * counts from zero or one. userId is a String here but an int in getCourses; both become
     * header text, so passing "42" here sends the same value as 42 there. The os header takes its
     * value from the parameter poSize.
     */
    @GET("LectureApp/GetCourseVideos")
    Call<GetCourseVideosResponse> getCourseVideos(@Header("Authorization-Key") String key,
                                                  @Header("courseId") int courseId,
                                                  @Header("Authorization-Token") String Token,
                                                  @Header("pageSize") int pageSize,
                                                  @Header("pageNo") int pageNo,
                                                  @Header("fromDate") String fromDate,
                                                  @Header("toDate") String toDate,
                                                  @Header("userId") String userId,
                                                  @Header("os") String poSize,
                                                  @Header("model") String model,
                                                  @Header("organizationId") int orgId,
                                                  @Header("instituteId") int instId);


    /**
     * Header-based overload of getVideoDetails that returns the wrapper GetVideoDetailsResponse.
     * Java picks between the two overloads by argument count and types, so any call with eight
     * arguments reaches this one. The device, OS, model and version strings go out as separate
     * headers beside the video and user ids.
     */
    @GET("LectureApp/GetVideoDetail")
    Call<GetVideoDetailsResponse> getVideoDetails(@Header("Authorization-Key") String key,
                                                  @Header("videoId") int videoId,
                                                  @Header("Authorization-Token") String token,
                                                  @Header("device") String model,
                                                  @Header("os") String os,
                                                  @Header("model") String device,
                                                  @Header("version") String version,
                                                  @Header("userId") int userId);


    /**
     * Mixes one query parameter, id, with header credentials and the userId header. Because id is
     * a String, a null id makes Retrofit leave the query parameter out, and the request then
     * carries no id at all.
     */
    @GET("Courses/GetLiveVideo")
    Call<LiveVideoDetailResponse> getLiveVideo(@Query("id") String id,
                                               @Header("Authorization-Key") String key,
                                               @Header("Authorization-Token") String token,
                                               @Header("userId") int userId);


    /**
     * Unlike the LectureApp endpoints, these Courses endpoints send their filters in the query
     * string and only the credentials in headers. The reply stays a raw ResponseBody, so the
     * caller parses the JSON itself and must close the body after reading it to release the
     * underlying connection.
     */
    @GET("Courses/GetCoursesForSetting")
    Call<ResponseBody> getLectureDrawerAdminFolder(@Query("oid") int orgId,
                                                   @Query("instituteId") int instituteId,
                                                   @Query("status") int status,
                                                   @Header("Authorization-Key") String authorizationKey,
                                                   @Header("Authorization-Token") String authorizationToken);

    /**
     * Paged course listing: pageSize and pageNo go in the query string beside keyword, institute
     * and status. A null keyword omits the keyword parameter rather than sending an empty one. The
     * int parameters are always present.
     */
    @GET("Courses")
    Call<ResponseBody> getLectureDrawerFolder(@Query("oid") int orgId,
                                              @Query("keyword") String keyword,
                                              @Query("pageSize") int pageSize,
                                              @Query("pageNo") int pageNo,
                                              @Query("instituteId") int instituteId,
                                              @Query("status") int status,
                                              @Header("Authorization-Key") String authorizationKey,
                                              @Header("Authorization-Token") String authorizationToken);


    /**
     * Shares its path and its full parameter list with getLectureDrawerLearnerFolder, so the two
     * build identical requests for identical arguments. What separates faculty and learner results
     * is the roleId value passed in, not which of the two methods is called.
     */
    @GET("Courses/GetCourseByRole")
    Call<ResponseBody> getLectureDrawerFacultyFolder(@Query("oid") int orgId,
                                                     @Query("fromDate") String fromDate,
                                                     @Query("toDate") String toDate,
                                                     @Query("keyword") String keyword,
                                                     @Query("pid") int profileId,
                                                     @Query("roleId") int roleId,
                                                     @Query("instituteId") int instituteId,
                                                     @Header("Authorization-Key") String authorizationKey,
                                                     @Header("Authorization-Token") String authorizationToken);


    /**
     * Builds the same request as getLectureDrawerFacultyFolder. Because both describe one request
     * shape, any change to this endpoint's parameters has to be made in both methods.
     */
    @GET("Courses/GetCourseByRole")
    Call<ResponseBody> getLectureDrawerLearnerFolder(@Query("oid") int orgId,
                                                     @Query("fromDate") String fromDate,
                                                     @Query("toDate") String toDate,
                                                     @Query("keyword") String keyword,
                                                     @Query("pid") int profileId,
                                                     @Query("roleId") int roleId,
                                                     @Query("instituteId") int instituteId,
                                                     @Header("Authorization-Key") String authorizationKey,
                                                     @Header("Authorization-Token") String authorizationToken);


    /**
     * Query-based overload of getVideoDetails. id and profileId are boxed Integers, so a null
     * leaves that parameter out of the URL, which the int-typed headers of the other overload
     * cannot do. The reply converts straight to VideoDetailsData with no wrapper.
     */
    @GET("Videos")
    Call<VideoDetailsData> getVideoDetails(@Query("id") Integer id,
                                           @Query("profileId") Integer profileId,
                                           @Header("Authorization-Key") String authorizationKey,
                                           @Header("Authorization-Token") String authorizationToken);

    /**
     * First of six methods that call ElasticSearchApis/SearchByField with the same twenty query
     * names; they differ in the Java types of keyword and propertyValue and, in one case, in
     * parameter order. Retrofit turns each value into text, so an int keyword 7 becomes keyword=7
     * and a boolean becomes true or false. Parameters appear in declaration order and are
     * URL-encoded. instituteId is a String throughout this family, so null drops it, unlike the
     * int instituteId of other calls.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getLectureDrawerFolderDetails(@Query("keyword") int keyword,
                                                     @Query("category") String category,
                                                     @Query("property") String property,
                                                     @Query("propertyValue") String propertyValue,
                                                     @Query("sortOrder") String sortOrder,
                                                     @Query("orgId") int orgId,
                                                     @Query("isLearner") boolean isLearner,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("userId") int userId,
                                                     @Query("loginUserId") int loginUserId,
                                                     @Query("fromDate") String fromDate,
                                                     @Query("toDate") String toDate,
                                                     @Query("facultyId") int facultyId,
                                                     @Query("isEveryThing") boolean isEveryThing,
                                                     @Query("courseId") int courseId,
                                                     @Query("roomId") int roomId,
                                                     @Query("AVcloud") boolean AVcloud,
                                                     @Query("instituteId") String instituteId,
                                                     @Query("activityId") int activityId,
                                                     @Header("Authorization-Key") String authorizationKey,
                                                     @Header("Authorization-Token") String authorizationToken);


    /**
     * Here keyword is free text and propertyValue an int, the reverse of
     * getLectureDrawerFolderDetails. Search words therefore go in keyword and the numeric value in
     * propertyValue, for example propertyValue=12. A null keyword omits the parameter; Retrofit
     * percent-escapes spaces and ampersands in the text.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getSearchLectureDrawerFolderDetails(@Query("keyword") String keyword,
                                                           @Query("category") String category,
                                                           @Query("property") String property,
                                                           @Query("propertyValue") int propertyValue,
                                                           @Query("sortOrder") String sortOrder,
                                                           @Query("orgId") int orgId,
                                                           @Query("isLearner") boolean isLearner,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("userId") int userId,
                                                           @Query("loginUserId") int loginUserId,
                                                           @Query("fromDate") String fromDate,
                                                           @Query("toDate") String toDate,
                                                           @Query("facultyId") int facultyId,
                                                           @Query("isEveryThing") boolean isEveryThing,
                                                           @Query("courseId") int courseId,
                                                           @Query("roomId") int roomId,
                                                           @Query("AVcloud") boolean AVcloud,
                                                           @Query("instituteId") String instituteId,
                                                           @Query("activityId") int activityId,
                                                           @Header("Authorization-Key") String authorizationKey,
                                                           @Header("Authorization-Token") String authorizationToken);

    /**
     * propertyValue is the boolean isPublic, so it is sent as propertyValue=true or
     * propertyValue=false, while keyword stays free text. Everything else matches
     * getSearchLectureDrawerFolderDetails.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getSearchVideoLibFolderPublicDetails(@Query("keyword") String keyword,
                                                            @Query("category") String category,
                                                            @Query("property") String property,
                                                            @Query("propertyValue") boolean isPublic,
                                                            @Query("sortOrder") String sortOrder,
                                                            @Query("orgId") int orgId,
                                                            @Query("isLearner") boolean isLearner,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("userId") int userId,
                                                            @Query("loginUserId") int loginUserId,
                                                            @Query("fromDate") String fromDate,
                                                            @Query("toDate") String toDate,
                                                            @Query("facultyId") int facultyId,
                                                            @Query("isEveryThing") boolean isEveryThing,
                                                            @Query("courseId") int courseId,
                                                            @Query("roomId") int roomId,
                                                            @Query("AVcloud") boolean AVcloud,
                                                            @Query("instituteId") String instituteId,
                                                            @Query("activityId") int activityId,
                                                            @Header("Authorization-Key") String authorizationKey,
                                                            @Header("Authorization-Token") String authorizationToken);


    /**
     * Unlike its sibling SearchByField methods, userId and loginUserId come before isLearner,
     * pageSize and pageNum here, so callers must follow this order. A boolean sits where the
     * siblings have an int, so a call copied from a sibling with positional arguments fails to
     * compile rather than silently moving values between parameters.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getSearchVideoLibFolderDetails(@Query("keyword") String keyword,
                                                      @Query("category") String category,
                                                      @Query("property") String property,
                                                      @Query("propertyValue") int propertyValue,
                                                      @Query("sortOrder") String sortOrder,
                                                      @Query("orgId") int orgId,
                                                      @Query("userId") int userId,
                                                      @Query("loginUserId") int loginUserId,
                                                      @Query("isLearner") boolean isLearner,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("fromDate") String fromDate,
                                                      @Query("toDate") String toDate,
                                                      @Query("facultyId") int facultyId,
                                                      @Query("isEveryThing") boolean isEveryThing,
                                                      @Query("courseId") int courseId,
                                                      @Query("roomId") int roomId,
                                                      @Query("AVcloud") boolean AVcloud,
                                                      @Query("instituteId") String instituteId,
                                                      @Query("activityId") int activityId,
                                                      @Header("Authorization-Key") String authorizationKey,
                                                      @Header("Authorization-Token") String authorizationToken);


    /**
     * Looks up sharing permissions by video id and profile id. Both are ints, so both are always
     * in the query string, and the reply is left raw for the caller to parse.
     */
    @GET("Videos/GetMediaSharedPermissisonByUser")
    Call<ResponseBody> getSharedPermission(@Query("videoId") int videoId,
                                           @Query("profileId") int profileId,
                                           @Header("Authorization-Key") String authorizationKey,
                                           @Header("Authorization-Token") String authorizationToken);

    /**
     * Lists media folders for one institute and profile. Here instituteId is an int, unlike the
     * String instituteId of the SearchByField calls.
     */
    @GET("Videos/GetMediaFolders")
    Call<ResponseBody> getVideoLibFolders(@Query("instituteId") int instituteId,
                                          @Query("profileId") int profileId,
                                          @Header("Authorization-Key") String authorizationKey,
                                          @Header("Authorization-Token") String authorizationToken);

    /**
     * Same shape as getLectureDrawerFolderDetails, with an int keyword and a String propertyValue.
     * Only the category, property and propertyValue strings the caller passes tell a video-library
     * search apart from a lecture-drawer one, since the path and the parameter names are
     * identical.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getVideoLibFolderDetails(@Query("keyword") int keyword,
                                                @Query("category") String category,
                                                @Query("property") String property,
                                                @Query("propertyValue") String propertyValue,
                                                @Query("sortOrder") String sortOrder,
                                                @Query("orgId") int orgId,
                                                @Query("isLearner") boolean isLearner,
                                                @Query("pageSize") int pageSize,
                                                @Query("pageNum") int pageNum,
                                                @Query("userId") int userId,
                                                @Query("loginUserId") int loginUserId,
                                                @Query("fromDate") String fromDate,
                                                @Query("toDate") String toDate,
                                                @Query("facultyId") int facultyId,
                                                @Query("isEveryThing") boolean isEveryThing,
                                                @Query("courseId") int courseId,
                                                @Query("roomId") int roomId,
                                                @Query("AVcloud") boolean AVcloud,
                                                @Query("instituteId") String instituteId,
                                                @Query("activityId") int activityId,
                                                @Header("Authorization-Key") String authorizationKey,
                                                @Header("Authorization-Token") String authorizationToken);


    /**
     * The keyword slot takes the boolean ispublic and the propertyValue slot the String videos. A
     * call therefore sends keyword=true or keyword=false, with the other eighteen parameters
     * filled as in getVideoLibFolderDetails.
     */
    @GET("ElasticSearchApis/SearchByField")
    Call<ResponseBody> getVideoLibFolderPublicDetails(@Query("keyword") boolean ispublic,
                                                      @Query("category") String category,
                                                      @Query("property") String property,
                                                      @Query("propertyValue") String videos,
                                                      @Query("sortOrder") String sortOrder,
                                                      @Query("orgId") int orgId,
                                                      @Query("isLearner") boolean isLearner,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("userId") int userId,
                                                      @Query("loginUserId") int loginUserId,
                                                      @Query("fromDate") String fromDate,
                                                      @Query("toDate") String toDate,
                                                      @Query("facultyId") int facultyId,
                                                      @Query("isEveryThing") boolean isEveryThing,
                                                      @Query("courseId") int courseId,
                                                      @Query("roomId") int roomId,
                                                      @Query("AVcloud") boolean AVcloud,
                                                      @Query("instituteId") String instituteId,
                                                      @Query("activityId") int activityId,
                                                      @Header("Authorization-Key") String authorizationKey,
                                                      @Header("Authorization-Token") String authorizationToken);

    /**
     * Login sends the username and password as request headers on a GET with no body, so they are
     * not part of the URL. The device's os, model and version go along as headers too. Only the
     * Authorization-Key is declared here; there is no Authorization-Token header, unlike most
     * other calls.
     */
    @GET("LectureApp/login")
    Call<LoginResponse> loginUser(@Header("Authorization-Key") String key,
                                  @Header("Username") String username,
                                  @Header("os") String os, @Header("model") String model,
                                  @Header("version") String version, @Header("Password") String password);


    @POST("LectureApp/forget_password")
    Call<ForgotPasswordResponse> forgotPassword(@Header("Authorization-Key") String key, @Header("email") String email);

    /**
     * One request body holds the audit's fields (metadata, eventname, eventtype, moduleid,
     * remoteaddress, osname, eventmetatype, userid, organizationid), and Content-Type is passed by
     * the caller as a header value.
     */
    @POST("LectureApp/saveAudit")
    Call<SaveAuditResponse> saveAudit(@Header("Authorization-Key") String key, @Header("Authorization-Token") String token, @Header("Content-Type") String contenttype,
                                      @Body HashMap<String, String> audit);


    /**
     * Reads playback history for one video and user. The path prefix VideoHistor is shared with
     * postVideoHistory, so the two must change together if the route moves.
     */
    @GET("VideoHistor/GetVideoHistory")
    Call<ResponseBody> getVideoHistory(@Query("videoId") int videoId,
                                       @Query("userId") int userId,
                                       @Header("Authorization-Key") String authorizationKey,
                                       @Header("Authorization-Token") String authorizationToken);

    /**
     * Although it changes a rating, this is a GET: videoId, profileId and rating all travel in the
     * query string and there is no body. The rating is sent exactly as given; no range is checked
     * here, so rating 5 simply becomes rating=5.
     */
    @GET("Videos/UpdateVideoRating")
    Call<ResponseBody> rateVideo(@Query("videoId") int videoId,
                                 @Query("profileId") int profileId,
                                 @Query("rating") int rating,
                                 @Header("Authorization-Key") String authorizationKey,
                                 @Header("Authorization-Token") String authorizationToken);

    @POST("VideoHistor/PostVideoHistory")
    Call<ResponseBody> postVideoHistory(@Header("Authorization-Key") String authorizationKey,
                                        @Header("Authorization-Token") String authorizationToken,
                                        @Body HashMap<String, String> requestParams);


    /**
     * Uses the same string-map body convention as postVideoHistory, sent to a route under Videos
     * instead of VideoHistor.
     */
    @POST("Videos/postVideoAnalytic")
    Call<ResponseBody> postVideoAnalytic(@Header("Authorization-Key") String authorizationKey,
                                         @Header("Authorization-Token") String authorizationToken,
                                         @Body HashMap<String, String> requestParams);

    /**
     * The fixed Content-Type header overrides the media type the converter would give the
     * JsonObject body, so the request always declares application/json. A JsonObject body, unlike
     * a string map, can hold nested objects and arrays.
     */
    @Headers("Content-Type: application/json")
    @POST("ElasticSearchApis/SearchByProperty")
    Call<ResponseBody> postSearchByProperty(@Header("Authorization-Key") String authorizationKey,
                                            @Header("Authorization-Token") String authorizationToken,
                                            @Body JsonObject requestParams);

    /**
     * Same request shape as postSearchByProperty, including the fixed application/json content
     * type, sent to the pending-release search route.
     */
    @Headers("Content-Type: application/json")
    @POST("ElasticSearchApis/SearchByProperty_PendingRelease")
    Call<ResponseBody> postSearchByPropertyPendingRelease(@Header("Authorization-Key") String authorizationKey,
                                                          @Header("Authorization-Token") String authorizationToken,
                                                          @Body JsonObject requestParams);

    /**
     * Returns the cohort ids for one profile as raw JSON. profileId is an int, so it is always
     * sent.
     */
    @GET("Cohorts/GetCohortIdsByUser")
    Call<ResponseBody> getCohortIds(@Query("profileId") int profileId,
                                    @Header("Authorization-Key") String authorizationKey,
                                    @Header("Authorization-Token") String authorizationToken);


    /**
     * Same route as postSearchByProperty, but it takes a flat string map instead of a JsonObject
     * and declares no fixed Content-Type. The media type therefore comes from whatever the
     * converter assigns, and nested objects or arrays cannot be expressed in the map.
     */
    @POST("ElasticSearchApis/SearchByProperty")
    Call<ResponseBody> postSearchByPropertyMap(@Header("Authorization-Key") String authorizationKey,
                                               @Header("Authorization-Token") String authorizationToken,
                                               @Body HashMap<String, String> requestParams);

    /**
     * Issue reports go as a JsonObject body with a fixed application/json content type. The reply
     * is kept raw.
     */
    @Headers("Content-Type: application/json")
    @POST("LectureApp/ReportanIssue")
    Call<ResponseBody> postAppIssues(@Header("Authorization-Key") String authorizationKey,
                                     @Header("Authorization-Token") String authorizationToken,
                                     @Body JsonObject jsonObject);

    /**
     * The video id travels as a header, separate from the bookmark fields in the string-map body.
     * The reply converts to SaveVideoBookmarksResponse.
     */
    @POST("LectureApp/saveVideoBookmarks")
    Call<SaveVideoBookmarksResponse> saveVideoBookmarks(@Header("Authorization-Key") String authorizationKey,
                                                        @Header("videoId") int videoId,
                                                        @Header("Authorization-Token") String authorizationToken,
                                                        @Body HashMap<String, String> requestParams);

    /**
     * Posts to the saveVideoHistory route, but its reply is converted to
     * UpdateVideoBookmarksResponse, the same type updateVideoBookmarks returns. Both replies
     * therefore have to fit one shape on the client.
     */
    @POST("LectureApp/saveVideoHistory")
    Call<UpdateVideoBookmarksResponse> saveVideoHostory(@Header("Authorization-Key") String authorizationKey,
                                                        @Header("Authorization-Token") String authorizationToken,
                                                        @Body HashMap<String, String> requestParams);

    /**
     * A PUT that carries the video id as a header and the changed fields in the body. No bookmark
     * id is declared as a separate parameter, so any such id has to travel inside the map.
     */
    @PUT("LectureApp/updateVideoBookmarks")
    Call<UpdateVideoBookmarksResponse> updateVideoBookmarks(@Header("Authorization-Key") String authorizationKey,
                                                            @Header("videoId") int videoId,
                                                            @Header("Authorization-Token") String authorizationToken,
                                                            @Body HashMap<String, String> requestParams);

    /**
     * Reads the bookmarks for one video and user. All identifiers, the key and the token travel as
     * headers on a GET with no query string.
     */
    @GET("LectureApp/GetVideoBookmarks")
    Call<GetVideoBookmarksResponse> getBookmarksVideos(@Header("Authorization-Key") String authorizationKey,
                                                       @Header("videoId") int videoId,
                                                       @Header("Authorization-Token") String authorizationToken,
                                                       @Header("userId") int userId);


    /**
     * A DELETE with no body. The bookmark to remove is named by the BookmarkId header, not by a
     * path segment as in deleteBookmarks.
     */
    @DELETE("LectureApp/deleteVideoBookmarks")
    Call<DeleteVideoBookmarksResponse> deleteVideoBookmarks(@Header("Authorization-Key") String authorizationKey,
                                                            @Header("BookmarkId") int bookmark_Id,
                                                            @Header("Authorization-Token") String authorizationToken);


    /**
     * The relative path already carries a fixed query parameter, so Retrofit appends
     * courseScheduleid after it with an ampersand, giving
     * CourseSchedules/GetCourseScheduleQA?assignmentId=undefined&courseScheduleid=12 for id 12.
     * The reply must convert to a list of GetCommentsData.
     */
    @GET("CourseSchedules/GetCourseScheduleQA?assignmentId=undefined")
    Call<List<GetCommentsData>> getComments(@Query("courseScheduleid") int courseScheduleId,
                                            @Header("Authorization-Key") String authorizationKey,
                                            @Header("Authorization-Token") String authorizationToken);

    /**
     * Posts a question as a string-map body and keeps the reply raw, unlike postCommentsNew, which
     * converts its reply to a GetCommentsData.
     */
    @POST("CourseSchedules/postCourseScheduleQuestion")
    Call<ResponseBody> postComments(@Header("Authorization-Key") String authorizationKey,
                                    @Header("Authorization-Token") String authorizationToken,
                                    @Body HashMap<String, String> requestParams);


    /**
     * Fetches quiz and survey posts for one video within an organization and institute, converted
     * to a list of GetQuizSurvey. All three ids are ints and always sent.
     */
    @GET("Quiz/getQuizSurveyPost")
    Call<List<GetQuizSurvey>> getFacultyQuizSurvey(@Query("organizationId") int organizationId,
                                                   @Query("instituteId") int instituteId,
                                                   @Query("videoId") int videoId,
                                                   @Header("Authorization-Key") String authorizationKey,
                                                   @Header("Authorization-Token") String authorizationToken);

    /**
     * Hits the same route as getQuizSurveyLiveHistory, but without the duration parameter, and
     * converts the reply to GetQuizSurvey items instead of GetQuizSurveyHistory. The server's
     * reply has to fit whichever of the two types the caller chose.
     */
    @GET("Quiz/getQuizSurveyScheduleForLive")
    Call<List<GetQuizSurvey>> getFacultyQuizSurveyLive(@Query("organizationId") int organizationId,
                                                       @Query("instituteId") int instituteId,
                                                       @Query("courseScheduleId") int courseScheduleId,
                                                       @Header("Authorization-Key") String authorizationKey,
                                                       @Header("Authorization-Token") String authorizationToken);


    /**
     * Takes both videoId and courseScheduleId, and every int is always sent. A caller interested
     * in only one of them still has to pass some value for the other.
     */
    @GET("Quiz/getPostResponseLearnerSummary")
    Call<List<GetQuizSummary>> getQuizSummaryDetail(@Query("profileId") int profileId,
                                                    @Query("quizSurveyId") int quizSurveyId,
                                                    @Query("videoId") int videoId,
                                                    @Query("courseScheduleId") int courseScheduleId,
                                                    @Header("Authorization-Key") String authorizationKey,
                                                    @Header("Authorization-Token") String authorizationToken);

    /**
     * The schedule id goes under the query name scheduleId here, whereas getQuizSummaryDetail
     * names it courseScheduleId. Retrofit sends each name exactly as written.
     */
    @GET("Quiz/getPostSurveyResponseLearnerSummary")
    Call<List<GetSurveySummary>> getSurveySummaryDetail(@Query("quizSurveyId") int quizSurveyId,
                                                        @Query("scheduleId") int scheduleId,
                                                        @Header("Authorization-Key") String authorizationKey,
                                                        @Header("Authorization-Token") String authorizationToken);

    /**
     * ScheduleId fills the {ScheduleId} path segment, and encoded = true stops Retrofit from
     * escaping it, which makes no difference for digits: 42 gives QuizPost/42. A null ScheduleId
     * makes Retrofit throw IllegalArgumentException while building the request, since path values
     * may not be null.
     */
    @DELETE("QuizPost/{ScheduleId}")
    Call<ResponseBody> deleteFacultyQuizSurvey(@Path(value = "ScheduleId", encoded = true) Integer ScheduleId,
                                               @Header("Authorization-Key") String authorizationKey,
                                               @Header("Authorization-Token") String authorizationToken);


    /********Live video Stream********/

    @GET("Courses/GetAllLiveOnlineClassZoomMeeting")
    Call<ResponseBody> getLiveStreamingMeetings(@Query("oid") int orgId,
                                                @Query("pid") int profileId,
                                                @Query("roleId") int roleId,
                                                @Query("startdate") String startDate,
                                                @Query("enddate") String endDate,
                                                @Query("livevideolisttype") String livevideolisttype,
                                                @Query("instituteId") int instId,
                                                @Header("Authorization-Key") String authorizationKey,
                                                @Header("Authorization-Token") String authorizationToken);

    /**
     * Meeting listing filtered by keyword, profile, role, date window and institute. The dates go
     * under the lowercase query names startdate and enddate, and a null String drops that filter.
     */
    @GET("Courses/getMeetingByUser")
    Call<ResponseBody> getLiveMeetingDetails(@Query("oid") int orgId,
                                             @Query("keyword") String keyword,
                                             @Query("pid") int profileId,
                                             @Query("roleId") int roleId,
                                             @Query("startdate") String startDate,
                                             @Query("enddate") String endDate,
                                             @Query("instituteId") int instituteId,
                                             @Header("Authorization-Key") String authorizationKey,
                                             @Header("Authorization-Token") String authorizationToken);


    /**
     * Same filters as getLiveMeetingDetails plus livevideolisttype, filled from liveMeetingType. A
     * null liveMeetingType leaves that parameter out.
     */
    @GET("Courses/GetLiveVideoByRole")
    Call<ResponseBody> getLiveVideoDetails(@Query("oid") int orgId,
                                           @Query("keyword") String keyword,
                                           @Query("pid") int profileId,
                                           @Query("roleId") int roleId,
                                           @Query("startdate") String startDate,
                                           @Query("enddate") String endDate,
                                           @Query("livevideolisttype") String liveMeetingType,
                                           @Query("instituteId") int instituteId,
                                           @Header("Authorization-Key") String authorizationKey,
                                           @Header("Authorization-Token") String authorizationToken);

    /**
     * Same parameters, in the same order, as getLiveMeetingDetails, sent to a separate Courses
     * route. A change to the parameter set has to be made in both methods.
     */
    @GET("Courses/GetMeetingByUser_ZoomAdhoc")
    Call<ResponseBody> getLiveMeetingZoomDetails(@Query("oid") int orgId,
                                                 @Query("keyword") String keyword,
                                                 @Query("pid") int profileId,
                                                 @Query("roleId") int roleId,
                                                 @Query("startdate") String startDate,
                                                 @Query("enddate") String endDate,
                                                 @Query("instituteId") int instituteId,
                                                 @Header("Authorization-Key") String authorizationKey,
                                                 @Header("Authorization-Token") String authorizationToken);

    /**
     * The learnerId query takes the third argument and the videoId query the fourth, in that
     * order. The reply converts to a list of GetQuizSurvey, the same type the faculty calls
     * return.
     */
    @GET("Quiz/getQuizSurveyPostByLearnerId")
    Call<List<GetQuizSurvey>> getQuizSurvey(@Query("organizationId") int organizationId,
                                            @Query("instituteId") int instituteId,
                                            @Query("learnerId") int videoId,
                                            @Query("videoId") int courseScheduleID,
                                            @Header("Authorization-Key") String authorizationkey,
                                            @Header("Authorization-Token") String authorizationToken);


    /**
     * Video-based schedule history, converted to GetQuizSurveyHistory items. The live variant
     * getQuizSurveyLiveHistory takes courseScheduleId and duration instead of videoId.
     */
    @GET("Quiz/getQuizSurveySchedule")
    Call<List<GetQuizSurveyHistory>> getQuizSurveyHistory(@Query("organizationId") int organizationId,
                                                          @Query("instituteId") int instituteId,
                                                          @Query("videoId") int videoId,
                                                          @Header("Authorization-Key") String authorizationKey,
                                                          @Header("Authorization-Token") String authorizationToken);


    /**
     * The third argument fills learnerId and the fourth fills courseScheduleId. It is the same
     * learner-side shape as getQuizSurvey, but keyed by a course schedule instead of a video.
     */
    @GET("Quiz/getQuizSurveyPostForLiveByLearnerId")
    Call<List<GetQuizSurvey>> getQuizSurveyLive(@Query("organizationId") int organizationId,
                                                @Query("instituteId") int instituteId,
                                                @Query("learnerId") int videoId,
                                                @Query("courseScheduleId") int courseScheduleID,
                                                @Header("Authorization-Key") String authorizationkey,
                                                @Header("Authorization-Token") String authorizationToken);

    /**
     * Faculty-side live list: no learner id, only organization, institute and course schedule,
     * converted to GetQuizSurvey items.
     */
    @GET("Quiz/getQuizSurveyPostForLive")
    Call<List<GetQuizSurvey>> getQuizSurveyLiveFaculty(@Query("organizationId") int organizationId,
                                                       @Query("instituteId") int instituteId,
                                                       @Query("courseScheduleId") int courseScheduleID,
                                                       @Header("Authorization-Key") String authorizationkey,
                                                       @Header("Authorization-Token") String authorizationToken);

    /**
     * duration is a long, sent as decimal text, so 90000 gives duration=90000. This interface does
     * not fix its unit.
     */
    @GET("Quiz/getQuizSurveyScheduleForLive")
    Call<List<GetQuizSurveyHistory>> getQuizSurveyLiveHistory(@Query("organizationId") int organizationId,
                                                              @Query("instituteId") int instituteId,
                                                              @Query("courseScheduleId") int courseScheduleID,
                                                              @Query("duration") long duration,
                                                              @Header("Authorization-Key") String auhorizationkey,
                                                              @Header("Authorization-Token") String authorizationToken);

    @Headers("Content-Type: application/json")
    @POST("QuizPost/PostQuizSurveyByLearner")
    Call<ResponseBody> postQuizSurvey(@Body JsonArray jsonElement,
                                      @Header("Authorization-Key") String authorizationKey,
                                      @Header("Authorization-Token") String authorizationToken);


    /**
     * type is sent as a plain int beside quizSurveyId and scheduleId, and nothing here restricts
     * its values. The reply is left raw.
     */
    @GET("Quiz/getPostResponseLearners")
    Call<ResponseBody> getFacultyViewQuizSurvey(@Query("quizSurveyId") int quizSurveyId,
                                                @Query("type") int type,
                                                @Query("scheduleId") int scheduleId,
                                                @Header("Authorization-Key") String authorizationKey,
                                                @Header("Authorization-Token") String authorizationToken);

    /**
     * Unlike deleteFacultyQuizSurvey, the id goes in the query string as id=..., not in the path.
     * It is an int, so it is always present.
     */
    @DELETE("QuizPost/RetireQuizSurveyCourseSchedule")
    Call<ResponseBody> retireFacultyQuizSurvey(@Query("id") int id,
                                               @Header("Authorization-Key") String authorizationKey,
                                               @Header("Authorization-Token") String authorizationToken);


    /**
     * A GET that still sets Content-Type from the caller. With no body, Retrofit writes it as an
     * ordinary header, and a value that is not a valid media type makes request building throw
     * IllegalArgumentException. Credentials and licence values travel as headers and the device
     * details as query parameters; a null String drops its header or parameter.
     */
    @GET("ipad")
    Call<QRScan> qrScan(@Header("Authorization-Key") String key,
                        @Header("Content-Type") String contentType,
                        @Header("Authorization-Token") String authorizationToken,
                        @Header("key") String priortyKey,
                        @Header("Licensekey") String licensekey,
                        @Query("ip") String ip,
                        @Query("appid") String appid,
                        @Query("device") String device,
                        @Query("license") String license,
                        @Query("DeviceId") String deviceId);

    /**
     * Uses its own header pair, Key and LicenseKey, with no Authorization-Token. The Framework.svc
     * route is still resolved against the same base URL as every other method in this interface.
     */
    @GET("Framework.svc/FrameworkRest/GetHomePageInfo")
    Call<GetNameLogo> qrInstituteLogoName(@Header("Key") String key,
                                          @Header("LicenseKey") String licenseKey);

    /**
     * The Bookmarks routes follow a resource pattern: POST creates, PUT and DELETE address
     * Bookmarks/{bookmark_id}, and GET lists by query. This create call converts the reply to a
     * single SaveVideoBookmarksData.
     */
    @POST("Bookmarks")
    Call<SaveVideoBookmarksData> postBookmarks(@Header("Authorization-Key") String authorizationKey,
                                               @Header("Authorization-Token") String authorizationToken,
                                               @Body HashMap<String, String> messageStringValueMap);

    /**
     * bookmark_id fills the path segment unescaped, so id 17 gives PUT Bookmarks/17 with the
     * string map as body. A null id throws IllegalArgumentException before any request is sent.
     */
    @PUT("Bookmarks/{bookmark_id}")
    Call<SaveVideoBookmarksData> updateBookmarks(@Path(value = "bookmark_id", encoded = true) Integer bookmark_id,
                                                 @Header("Authorization-Key") String authorizationKey,
                                                 @Header("Authorization-Token") String authorizationToken,
                                                 @Body HashMap<String, String> messageStringValueMap);

    /**
     * No body is sent; the id in the path names the bookmark to remove, and the reply is still
     * converted to SaveVideoBookmarksData.
     */
    @DELETE("Bookmarks/{bookmark_id}")
    Call<SaveVideoBookmarksData> deleteBookmarks(@Path(value = "bookmark_id", encoded = true) Integer bookmark_id,
                                                 @Header("Authorization-Key") String authorizationKey,
                                                 @Header("Authorization-Token") String authorizationToken);

    /**
     * Lists bookmarks filtered by video, course schedule and profile, converted to a list. All
     * three are ints, so each is always in the query string, for example
     * vid=3&coursescheduleid=5&pid=9.
     */
    @GET("Bookmarks")
    Call<List<SaveVideoBookmarksData>> getBookmarks(
            @Query("vid") int vid,
            @Query("coursescheduleid") int coursescheduleid,
            @Query("pid") int pid,
            @Header("Authorization-Key") String authorizationKey,
            @Header("Authorization-Token") String authorizationToken);

    /**
     * Comments are posted through a Bookmarks route, and the reply converts to one
     * GetCommentsData, the same type getCommentsNew lists.
     */
    @POST("Bookmarks/PostBookmarkNew")
    Call<GetCommentsData> postCommentsNew(@Header("Authorization-Key") String authorizationKey,
                                          @Header("Authorization-Token") String authorizationToken,
                                          @Body HashMap<String, String> messageStringValueMap);

    /**
     * The schedule query name here is courseScheduleid with a capital S, while getBookmarks uses
     * coursescheduleid. Retrofit sends each name exactly as written, so each method must keep its
     * own spelling.
     */
    @GET("Bookmarks/GetBookmarksNew")
    Call<List<GetCommentsData>> getCommentsNew(@Query("vid") int vid,
                                               @Query("courseScheduleid") int coursescheduleid,
                                               @Query("pid") int pid,
                                               @Header("Authorization-Key") String authorizationKey,
                                               @Header("Authorization-Token") String authorizationToken);


}
