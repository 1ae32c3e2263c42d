/*
 * Shared identifier values used across the app: a numeric code, source and device labels,
 * broadcast and status names, orientation labels, storage subpaths and push event names. No two
 * string values here are equal. Each is matched by exact, case-sensitive equality wherever it is
 * used, so changing a value here changes it for every user of the constant, but not for copies
 * that were stored or written out as literals.
 */
package com.miretia.utils;

public class Constant {


  public static final int SIG_REGISTER_CLIENT = 100;
  public static final String AppSource = "app";
  public static final String device_type = "android";

  public static final String BROADCAST_RECEIVER_UPDATE_DESC = "broadcast_update_description";
  public static final String BROADCAST_RECEIVER_FOLLOW = "broadcast_follow";
  public static final String BROADCAST_RECEIVER_PROFILE_CALL = "broadcast_profile_call";
  /**
   * The value spells its first word as broadcase, unlike the constant's name; any code that writes
   * this action as a literal must use the value's spelling to match.
   */
  public static final String BROADCAST_RECEIVER_AUTHORIZATION_FAILURE =
      "broadcase_receiver_authorization_failure";
  public static final String BROADCAST_QUIZ_SURVEY_ATTEMPTED =
      "broadcast_quiz_survey_attempted";
  public static final String BROADCAST_SEARCH_KEYWORD = "broadcast_search_keyword";

  public static final String BROADCAST_SEARCH_LECTURE_KEYWORD =
      "broadcast_lecture_search_keyword";
  public static final String BROADCAST_FILTER_UPDATE = "broadcast_filter_update";
  public static final String BROADCAST_FILTER_LECTURE_UPDATE =
      "broadcast_filter_lecture_update";
  /**
   * Upper-case values, so a lower-case landscape or portrait would not compare equal.
   */
  public static final String VIDEO_LANDSCAPE = "LANDSCAPE";
  public static final String VIDEO_PORTRAIT = "PORTRAIT";

  public static final String BROADCAST_DELETE_SURVEY = "broadcast_delete_survey";
  public static final String BROADCAST_DELETE_QUIZ = "broadcast_delete_quiz";

  public static final String BROADCAST_LECTURE_DRAWER_UPDATE =
      "broadcast_lecture_drawer_update";
  public static final String BROADCAST_DRAWER_UPDATE = "broadcast_drawer_update";

  public static final String BROADCAST_ADD_BOOKMARK = "broadcast_add_bookmark";
  public static final String BROADCAST_DELETE_BOOKMARK = "broadcast_delete_bookmark";
  public static final String BROADCAST_UPDATE_BOOKMARK = "broadcast_update_bookmark";

  public static final String BROADCAST_UPDATE_RATING = "broadcast_update_rating";
  public static final String BROADCAST_UPDATE_COMMENT = "broadcast_update_comment";
  public static final String BROADCAST_UPDATE_EQUALIZER = "broadcast_update_equalizer";

  public static final String BROADCAST_UPDATE_REPLY = "broadcast_update_reply";
  public static final String BROADCAST_DETAIL_RATE = "broadcast_detail_rate";
  public static final String BROADCAST_RECEIVER_INCREASE_HEIGHT =
      "broadcast_increase_height";
  public static final String BROADCAST_FREE_RECORD_COMPLETED =
      "broadcast_free_record_completed";
  public static final String BROADCAST_HEADPHONE_PLUGGED = "broadcast_headphone_plugged";
  public static final String BROADCAST_PLAY_ABORTED = "broadcast_play_aborted";
  public static final String BROADCAST_PLAYER_RESUME = "broadcast_player_resume";
  public static final String BROADCAST_PLAYER_PAUSE = "broadcast_player_pause";
  public static final String BROADCAST_TAB_SELECTION = "broadcast_tab_selection";
  public static final String BROADCAST_DRAFT = "broadcast_draft";
  public static final String BROADCAST_DRAFT_SERVICE = "broadcast_draft_service";

  public static final String BROADCAST_DETAIL_DOWNLOAD = "broadcast_detail_download";
  public static final String BROADCAST_DETAIL_ADDTOLIST = "broadcast_detail_addtolist";
  public static final String BROADCAST_ADDTOLIST_STATUS = "broadcast_addtolist_status";
  public static final String BROADCAST_DOWNLOAD_STATUS = "broadcast_download_status";

  /**
   * Status values rather than broadcast names; none of them begins with broadcast_.
   */
  public static final String DOWNLOAD_COMPLETED = "download_completed";

  public static final String INVALID_URL = "invalid_url";
  public static final String DOWNLOAD_PERMISSION = "download_permission";

  public static final String RECORD_DELETED = "record_deleted";
  public static final String SAVE_HISTORY = "save_history";

  public static final String UPDATE_PLAY = "update_play";
  public static final String UPDATE_PAUSE = "update_pause";

  public static final String UPDATE_LOADING = "update_loading";
  public static final String UPDATE_PROGRESS = "update_progress";

  /**
   * The leading and trailing slashes let these be appended straight onto a base directory, as base
   * + SAVED_PATH + name gives base/saved/name; the dot in .profile makes that folder hidden under
   * the usual dot-name convention.
   */
  public final static String CAPTURE_IMAGE_PATH = "/lecture_iq/.profile/";

  public static final String SAVED_PATH = "/saved/";
  public static final String RECORDING_PATH = "/sung/";
  public static final String DRAFT_PATH = "/draft/";

  /**
   * Mixed styles: registrationComplete and pushNotification are camelCase while token_updated uses
   * underscores, so each must be copied exactly.
   */
  public static final String REGISTRATION_COMPLETE = "registrationComplete";
  public static final String PUSH_NOTIFICATION = "pushNotification";
  public static final String TOKEN_UPDATED = "token_updated";
}
