/*
 * Stores login, institute and app settings as key-value pairs, keyed by the string constants
 * declared here. The typed setters and getters ignore their Context argument and all go through
 * the static preferences field of AppControllerPlayMediaShareIQ, so that field must be set before
 * any call. Writes use apply, which updates memory at once and saves to disk later. The institute
 * list is the exception: it is serialized with Gson into a separate preferences file obtained from
 * the given Context.
 */
package com.miretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.responsebody.LoginResponse.InstituteList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppSharedPreference {


  public static final String Pref_Remember = "Pref_Remember";
  public static final String Pref_EmailId = "Pref_EmailId";
  public static final String Pref_Password = "Pref_Password";

  public static final String Pref_AuthorizationToken = "Pref_AuthorizationToken";
  public static final String Pref_UserID = "Pref_UserID";
  public static final String Pref_UserName = "Pref_UserName";
  public static final String Pref_FullName = "Pref_FullName";
  public static final String Pref_UserAvatar = "Pref_UserAvatar";

  public static final String Pref_InstituteID = "Pref_InstituteID";
  public static final String Pref_InstituteName = "Pref_InstituteName";
  public static final String Pref_InstituteLogo = "pref_institutelogo";

  public static final String Pref_WebServiceURL = "pref_webserviceurl";
  public static final String Pref_OrganizationID = "Pref_OrganizationID";
  public static final String Pref_CustomerID = "Pref_CustomerID";
  public static final String Pref_RoleID = "Pref_RoleID";
  public static final String Pref_Wifi_Status = "Pref_Wifi_Status";


  //InstituteList
  public static final String Pref_showInstituteList = "Pref_showInstituteList";
  /**
   * Used both as the name of the separate preferences file and as the key inside that file.
   */
  public static final String Pref_InstituteList = "Pref_InstituteList";
  public static final String Pref_LoginTime = "Pref_LoginTime";

  //Player Token
  public static final String Pref_Token_Device = "Pref_Token_Device";
  public static final String DAYS_FILTERS = "daysFilter";
  public static final String USER_GENERAL_PLAYLIST_ARR = "user_general_playlist_arr";


  public static void setPreference(Context context, String identifier, String value) {
    SharedPreferences.Editor editor = AppControllerPlayMediaShareIQ.preferences.edit();
    editor.putString(identifier, value);
    editor.apply();
  }

  /**
   * The Long is unboxed for putLong, so passing null throws NullPointerException.
   */
  public static void setPreference(Context context, String identifier, Long value) {
    SharedPreferences.Editor editor = AppControllerPlayMediaShareIQ.preferences.edit();
    editor.putLong(identifier, value);
    editor.apply();
  }

  /**
   * Returns an empty string, not null, for a key that was never set or has been removed.
   */
  public static String getPreferences(Context context, String identifier) {
    return AppControllerPlayMediaShareIQ.preferences.getString(identifier, "");
  }


  public static Long getPreferencesLong(Context context, String identifier) {
    // Returns 0 for an unset key; a key that was stored as a String through setPreference makes
    // getLong throw ClassCastException.
    return AppControllerPlayMediaShareIQ.preferences.getLong(identifier, 0);
  }

  public static boolean removeKeyValue(Context context, String key) {
    SharedPreferences.Editor editor = AppControllerPlayMediaShareIQ.preferences.edit();
    editor.remove(key);
    editor.apply();
    // Returns true on every call, whether or not the key existed.
    return true;

  }

  public static boolean clearPreference(Context context) {
    // Read before the clear so the wifi setting survives it; the value is written back after the
    // clear, and an unset value comes back stored as an empty string, which getPreferences reads
    // the same as unset.
    String wifi_keep = getPreferences(context, Pref_Wifi_Status);

    SharedPreferences.Editor editor = AppControllerPlayMediaShareIQ.preferences.edit();
    editor.clear();
    editor.apply();

    setPreference(context, Pref_Wifi_Status, wifi_keep);
    return true;

  }

  public static void setBooleanPreferences(Context mCtx, String identifier, boolean value) {
    SharedPreferences.Editor editor = AppControllerPlayMediaShareIQ.preferences.edit();
    editor.putBoolean(identifier, value);
    editor.apply();
  }

  public static boolean getBooleanPreferences(Context context, String identifier) {
    // Returns false for an unset key.
    return AppControllerPlayMediaShareIQ.preferences.getBoolean(identifier, false);
  }

  public static void setInstituteList(Context mCtx, List<InstituteList> instituteList) {
    // Reads and writes a private file named by Pref_InstituteList through the given Context, not
    // the shared instance used by the other methods.
    SharedPreferences xprefs =
        mCtx.getSharedPreferences(Pref_InstituteList, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = xprefs.edit();
    Gson gson = new Gson();
    // A null list is stored as the JSON text null, which getInstituteList turns back into an empty
    // list.
    String json = gson.toJson(instituteList);
    editor.putString(Pref_InstituteList, json);
    editor.apply();
  }

  public static ArrayList<InstituteList> getInstituteList(Context context) {
    List<InstituteList> responseModelList = new ArrayList<>();
    responseModelList.clear();
    SharedPreferences appSharedPrefs =
        context.getSharedPreferences(Pref_InstituteList, Context.MODE_PRIVATE);
    // A missing entry gives null here; Gson returns null for null input, so the empty list is
    // kept.
    String json = appSharedPrefs.getString(Pref_InstituteList, null);
    Gson gson = new Gson();
    try {
      InstituteList[] testList = gson.fromJson(json, InstituteList[].class);
      // nothing stored yet: keep the empty list
      if (testList != null) {
        responseModelList = Arrays.asList(testList);
        // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so it is
        // copied to make the list growable and the cast at return valid.
        responseModelList = new ArrayList<>(responseModelList);
      }
    } catch (JsonSyntaxException e) {
      // Malformed JSON is only logged; the caller still gets an empty list.
      e.printStackTrace();
    }
    return (ArrayList<InstituteList>) responseModelList;
  }

}
