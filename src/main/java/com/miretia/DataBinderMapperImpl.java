/*
 * Turns inflated layout roots into typed binding objects for nine layouts, and translates between
 * layout tag strings, layout resource ids and binding variable names. A layout resource id is
 * first reduced to a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * string, which names the resource folder variant, then picks the default, sw600dp or sw720dp
 * binding class. getLayoutId runs the same tag strings the other way, back to the shared resource
 * id, and convertBrIdToString names the ids declared in BR. collectDependencies supplies the base
 * adapters mapper as the one other mapper this one depends on.
 */
package com.miretia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miretia.databinding.ActivityUserDashboardBindingImpl;
import com.miretia.databinding.ActivityUserDashboardBindingSw600dpImpl;
import com.miretia.databinding.ActivityUserDashboardBindingSw720dpImpl;
import com.miretia.databinding.AppBarUserDashboardBindingImpl;
import com.miretia.databinding.AppBarUserDashboardBindingSw720dpImpl;
import com.miretia.databinding.ContentUserDashboardBindingImpl;
import com.miretia.databinding.FragmentDrawerLecturesBindingImpl;
import com.miretia.databinding.FragmentDrawerLecturesBindingSw600dpImpl;
import com.miretia.databinding.FragmentDrawerLecturesBindingSw720dpImpl;
import com.miretia.databinding.FragmentDrawerLecturesSmallBindingImpl;
import com.miretia.databinding.FragmentDrawerLecturesSmallBindingSw600dpImpl;
import com.miretia.databinding.FragmentDrawerLecturesSmallBindingSw720dpImpl;
import com.miretia.databinding.FragmentVideoLibDetailBindingImpl;
import com.miretia.databinding.FragmentVideoLibDetailBindingSw600dpImpl;
import com.miretia.databinding.FragmentVideoLibDetailBindingSw720dpImpl;
import com.miretia.databinding.IncludeFilterOptionBindingImpl;
import com.miretia.databinding.IncludeFilterOptionBindingSw600dpImpl;
import com.miretia.databinding.IncludeFilterOptionBindingSw720dpImpl;
import com.miretia.databinding.LayoutMusicPlayerBindingImpl;
import com.miretia.databinding.LayoutMusicPlayerBindingSw720dpImpl;
import com.miretia.databinding.ProgressBarBindingImpl;
import com.miretia.databinding.ProgressBarBindingSw600dpImpl;
import com.miretia.databinding.ProgressBarBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the switch in getDataBinder start at 1 because SparseIntArray.get returns 0
   * for an absent key, so 0 must stay free to mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYUSERDASHBOARD = 1;

  private static final int LAYOUT_APPBARUSERDASHBOARD = 2;

  private static final int LAYOUT_CONTENTUSERDASHBOARD = 3;

  private static final int LAYOUT_FRAGMENTDRAWERLECTURES = 4;

  private static final int LAYOUT_FRAGMENTDRAWERLECTURESSMALL = 5;

  private static final int LAYOUT_FRAGMENTVIDEOLIBDETAIL = 6;

  private static final int LAYOUT_INCLUDEFILTEROPTION = 7;

  private static final int LAYOUT_LAYOUTMUSICPLAYER = 8;

  private static final int LAYOUT_PROGRESSBAR = 9;

  /**
   * Maps each R.layout id to its local code; capacity 9 matches the nine entries put in below.
   * Adding a layout needs an entry here, a case in the switch and its tags in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.activity_user_dashboard, LAYOUT_ACTIVITYUSERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.app_bar_user_dashboard, LAYOUT_APPBARUSERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.content_user_dashboard, LAYOUT_CONTENTUSERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.fragment_drawer_lectures, LAYOUT_FRAGMENTDRAWERLECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.fragment_drawer_lectures_small, LAYOUT_FRAGMENTDRAWERLECTURESSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.fragment_video_lib_detail, LAYOUT_FRAGMENTVIDEOLIBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.include_filter_option, LAYOUT_INCLUDEFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.layout_music_player, LAYOUT_LAYOUTMUSICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.miretia.R.layout.progress_bar, LAYOUT_PROGRESSBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null, a known one with
   * no tag throws RuntimeException, and a known one whose tag matches none of its variants throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what tells the variants apart, since the sw600dp and sw720dp folders share one
      // resource id with the default layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks exactly the tags listed for that layout in InnerLayoutIdLookup, so the
      // two places must list the same variants.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYUSERDASHBOARD: {
          // Tags follow folder/name_0. A root inflated from the sw600dp copy carries
          // "layout-sw600dp/activity_user_dashboard_0", fails the first two equals checks and gets
          // ActivityUserDashboardBindingSw600dpImpl. Because matching is by exact equality, the
          // order of these checks does not change the result.
          if("layout-sw720dp/activity_user_dashboard_0".equals(tag)) {
            return new ActivityUserDashboardBindingSw720dpImpl(component, view);
          }
          if("layout/activity_user_dashboard_0".equals(tag)) {
            return new ActivityUserDashboardBindingImpl(component, view);
          }
          if("layout-sw600dp/activity_user_dashboard_0".equals(tag)) {
            return new ActivityUserDashboardBindingSw600dpImpl(component, view);
          }
          // Any other tag, such as one from a folder variant with no binding class here, ends in
          // this exception, which names the received tag.
          throw new IllegalArgumentException("The tag for activity_user_dashboard is invalid. Received: " + tag);
        }
        // Only default and sw720dp variants exist for this layout, so an sw600dp tag throws below.
        case LAYOUT_APPBARUSERDASHBOARD: {
          if("layout-sw720dp/app_bar_user_dashboard_0".equals(tag)) {
            return new AppBarUserDashboardBindingSw720dpImpl(component, view);
          }
          if("layout/app_bar_user_dashboard_0".equals(tag)) {
            return new AppBarUserDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_user_dashboard is invalid. Received: " + tag);
        }
        // Only the default folder variant exists here, so any other tag is rejected.
        case LAYOUT_CONTENTUSERDASHBOARD: {
          if("layout/content_user_dashboard_0".equals(tag)) {
            return new ContentUserDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_user_dashboard is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDRAWERLECTURES: {
          if("layout-sw720dp/fragment_drawer_lectures_0".equals(tag)) {
            return new FragmentDrawerLecturesBindingSw720dpImpl(component, view);
          }
          if("layout-sw600dp/fragment_drawer_lectures_0".equals(tag)) {
            return new FragmentDrawerLecturesBindingSw600dpImpl(component, view);
          }
          if("layout/fragment_drawer_lectures_0".equals(tag)) {
            return new FragmentDrawerLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_lectures is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDRAWERLECTURESSMALL: {
          if("layout-sw720dp/fragment_drawer_lectures_small_0".equals(tag)) {
            return new FragmentDrawerLecturesSmallBindingSw720dpImpl(component, view);
          }
          if("layout-sw600dp/fragment_drawer_lectures_small_0".equals(tag)) {
            return new FragmentDrawerLecturesSmallBindingSw600dpImpl(component, view);
          }
          if("layout/fragment_drawer_lectures_small_0".equals(tag)) {
            return new FragmentDrawerLecturesSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_lectures_small is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIDEOLIBDETAIL: {
          if("layout-sw600dp/fragment_video_lib_detail_0".equals(tag)) {
            return new FragmentVideoLibDetailBindingSw600dpImpl(component, view);
          }
          if("layout/fragment_video_lib_detail_0".equals(tag)) {
            return new FragmentVideoLibDetailBindingImpl(component, view);
          }
          if("layout-sw720dp/fragment_video_lib_detail_0".equals(tag)) {
            return new FragmentVideoLibDetailBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_lib_detail is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEFILTEROPTION: {
          if("layout-sw720dp/include_filter_option_0".equals(tag)) {
            return new IncludeFilterOptionBindingSw720dpImpl(component, view);
          }
          if("layout-sw600dp/include_filter_option_0".equals(tag)) {
            return new IncludeFilterOptionBindingSw600dpImpl(component, view);
          }
          if("layout/include_filter_option_0".equals(tag)) {
            return new IncludeFilterOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_filter_option is invalid. Received: " + tag);
        }
        // Like the app bar, only default and sw720dp variants are accepted.
        case LAYOUT_LAYOUTMUSICPLAYER: {
          if("layout-sw720dp/layout_music_player_0".equals(tag)) {
            return new LayoutMusicPlayerBindingSw720dpImpl(component, view);
          }
          if("layout/layout_music_player_0".equals(tag)) {
            return new LayoutMusicPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_player is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESSBAR: {
          if("layout-sw720dp/progress_bar_0".equals(tag)) {
            return new ProgressBarBindingSw720dpImpl(component, view);
          }
          if("layout-sw600dp/progress_bar_0".equals(tag)) {
            return new ProgressBarBindingSw600dpImpl(component, view);
          }
          if("layout/progress_bar_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no local code; null tells the caller that this mapper does
    // not handle the layout.
    return null;
  }

  /**
   * Handles multi-root bindings. Every path that does not throw ends in null, but a known layout
   * whose first view has no tag still throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag matching above: every tag variant of a layout maps to that layout's single
   * resource id. A null or unknown tag gives 0, the same no-layout value used by the
   * SparseIntArray lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check before unboxing avoids a NullPointerException for unknown tags; for example,
    // "layout/progress_bar_0" gives R.layout.progress_bar.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, or null for any id other than 0, 1 or 2, because SparseArray.get
   * returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds its table in a nested class, so under Java's class initialization rules the table is
   * built only when it is first used. Its keys and names mirror the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Holds twenty-three tag strings, one per folder variant. A capacity of 23 becomes a table of 32
   * with a resize threshold of 24 under the default 0.75 load factor, so all entries fit without
   * rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // The three activity_user_dashboard tags share one id; getDataBinder, not this table, tells
      // them apart.
      sKeys.put("layout-sw720dp/activity_user_dashboard_0", com.miretia.R.layout.activity_user_dashboard);
      sKeys.put("layout/activity_user_dashboard_0", com.miretia.R.layout.activity_user_dashboard);
      sKeys.put("layout-sw600dp/activity_user_dashboard_0", com.miretia.R.layout.activity_user_dashboard);
      sKeys.put("layout-sw720dp/app_bar_user_dashboard_0", com.miretia.R.layout.app_bar_user_dashboard);
      sKeys.put("layout/app_bar_user_dashboard_0", com.miretia.R.layout.app_bar_user_dashboard);
      sKeys.put("layout/content_user_dashboard_0", com.miretia.R.layout.content_user_dashboard);
      sKeys.put("layout-sw720dp/fragment_drawer_lectures_0", com.miretia.R.layout.fragment_drawer_lectures);
      sKeys.put("layout-sw600dp/fragment_drawer_lectures_0", com.miretia.R.layout.fragment_drawer_lectures);
      sKeys.put("layout/fragment_drawer_lectures_0", com.miretia.R.layout.fragment_drawer_lectures);
      sKeys.put("layout-sw720dp/fragment_drawer_lectures_small_0", com.miretia.R.layout.fragment_drawer_lectures_small);
      sKeys.put("layout-sw600dp/fragment_drawer_lectures_small_0", com.miretia.R.layout.fragment_drawer_lectures_small);
      sKeys.put("layout/fragment_drawer_lectures_small_0", com.miretia.R.layout.fragment_drawer_lectures_small);
      sKeys.put("layout-sw600dp/fragment_video_lib_detail_0", com.miretia.R.layout.fragment_video_lib_detail);
      sKeys.put("layout/fragment_video_lib_detail_0", com.miretia.R.layout.fragment_video_lib_detail);
      sKeys.put("layout-sw720dp/fragment_video_lib_detail_0", com.miretia.R.layout.fragment_video_lib_detail);
      sKeys.put("layout-sw720dp/include_filter_option_0", com.miretia.R.layout.include_filter_option);
      sKeys.put("layout-sw600dp/include_filter_option_0", com.miretia.R.layout.include_filter_option);
      sKeys.put("layout/include_filter_option_0", com.miretia.R.layout.include_filter_option);
      sKeys.put("layout-sw720dp/layout_music_player_0", com.miretia.R.layout.layout_music_player);
      sKeys.put("layout/layout_music_player_0", com.miretia.R.layout.layout_music_player);
      sKeys.put("layout-sw720dp/progress_bar_0", com.miretia.R.layout.progress_bar);
      sKeys.put("layout-sw600dp/progress_bar_0", com.miretia.R.layout.progress_bar);
      sKeys.put("layout/progress_bar_0", com.miretia.R.layout.progress_bar);
    }
  }
}
