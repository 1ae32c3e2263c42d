/*
 * Hosts the bottom navigation pages in one container and swaps fragments by menu item. It relays
 * the drawer's search text and folder taps to whichever page is showing, checking that page's
 * type. The lectures page opens on first creation and receives the stored institute names, and the
 * toolbar title follows the chosen item's title. The application object supplies the folder list
 * used to look up lecture folder ids, and the recorded-video dialog that performSliding collapses.
 */
package com.miretia.dashboard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.BuildConfig;
import com.miretia.R;
import com.miretia.adapter.DrawerItemAdapter;
import com.miretia.adapter.DrawerItemFolder;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.databinding.ActivityUserDashboardBinding;
import com.miretia.fragments.DetailLiveFragment;
import com.miretia.fragments.MoreFragment;
import com.miretia.fragments.MyDownloadFragment;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.LoginResponse.InstituteList;
import com.miretia.responsebody.VideoLectureFolders;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * Home screen: bottom navigation pages in fl_dashboardContainer, the folder drawer the pages fill,
 * the drawer's folder search box and the toolbar the pages title.
 */
public class UserDashboardActivity extends AppCompatActivity {

    private ActivityUserDashboardBinding binding;

    public DrawerItemAdapter drawerItemAdapter;
    public DrawerItemFolder drawerItemAdapter2;
    public DrawerItemAdapter drawerLectureItemAdapter;
    /**
     * Names of the stored institutes in stored order, passed to the lectures page.
     */
    public ArrayList<String> instituteList = new ArrayList<>();
    public DrawerLayout mDrawerLayout;
    public BottomNavigationView navigation;
    public RecyclerView rvNavigation, rvNavigationFolders;
    public RelativeLayout search_layout;
    public CustomTextView tvDrawerHeader, tv_right_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout as the content view; setActivity exposes this activity to the
        // layout's expressions.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_dashboard);
        binding.setActivity(this);

        mDrawerLayout = binding.drawerLayout;
        navigation = binding.navigation;
        rvNavigation = binding.rvNavigation;
        rvNavigationFolders = binding.rvNavigationFolders;
        search_layout = binding.searchLayout;
        tvDrawerHeader = binding.tvDrawerHeader;
        tv_right_text = binding.layout.tvRightText;

        setSupportActionBar(binding.layout.toolbar);
        // The built-in title is hidden because setToolbarTitle shows the title in the custom title
        // view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.tvVersionName.setText("Version " + BuildConfig.VERSION_NAME);

        for (InstituteList institute : AppSharedPreference.getInstituteList(this)) {
            instituteList.add(institute.getName());
        }

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone count as empty: the clear button hides and the page
                // gets an empty query.
                String query = s.toString().trim();
                binding.flCross.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                // Filters the drawer's folder list of the page on show.
                Fragment page = currentPage();
                // Pages of other types get no filter call.
                if (page instanceof LecturesFragment) {
                    ((LecturesFragment) page).filter(query);
                } else if (page instanceof VideoLibraryFragment) {
                    ((VideoLibraryFragment) page).filter(query);
                }
            }
        });
        binding.flCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides this button and refilters
                // with an empty query.
                binding.etSearch.setText("");
            }
        });

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning false for an unknown item leaves the selection unchanged.
                return showPage(item);
            }
        });
        // Tapping the page already shown keeps it; fragments also select their own item this way.
        navigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
            }
        });
        // Runs only on first creation; after recreation the fragment manager restores the last
        // page, which a replace here would overwrite with lectures.
        if (savedInstanceState == null) {
            // setChecked only marks the item and doesn't call the listener, so showPage is called
            // directly.
            navigation.getMenu().findItem(R.id.navigation_lectures).setChecked(true);
            showPage(navigation.getMenu().findItem(R.id.navigation_lectures));
        }
    }

    private Fragment currentPage() {
        // Null until a page has been added.
        return getSupportFragmentManager().findFragmentById(R.id.fl_dashboardContainer);
    }

    /**
     * Builds the page for the item's id, titles the toolbar with the item's title and replaces the
     * container's fragment, tagged with its class name. Lectures get the institute names, live and
     * downloads get an empty bundle, and the other two pages get none.
     */
    private boolean showPage(MenuItem item) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case R.id.navigation_lectures:
                bundle.putStringArrayList("instituteList", instituteList);
                fragment = LecturesFragment.newInstance(bundle);
                break;
            case R.id.navigation_video_library:
                fragment = VideoLibraryFragment.newInstance();
                break;
            case R.id.navigation_live:
                fragment = DetailLiveFragment.newInstance(bundle);
                break;
            case R.id.navigation_downloads:
                fragment = MyDownloadFragment.newInstance(bundle);
                break;
            case R.id.navigation_more:
                fragment = new MoreFragment();
                break;
            default:
                // Unknown ids change nothing and report the item as not handled.
                return false;
        }
        setToolbarTitle(String.valueOf(item.getTitle()), Gravity.START);
        Utils.replaceFragment(getSupportFragmentManager(), fragment, fragment.getClass().getSimpleName(), false, R.id.fl_dashboardContainer);
        return true;
    }

    /**
     * A drawer row built without a page: hands the row to the page on show, which closes the
     * drawer and opens the folder.
     */
    public void drawerItemClick(int position, String name) {
        Fragment page = currentPage();
        if (page instanceof VideoLibraryFragment) {
            ((VideoLibraryFragment) page).drawerItemClick(position, name);
        } else if (page instanceof LecturesFragment) {
            // Stays 0 when no folder's course name matches; with several matches the last one
            // wins, since the loop doesn't stop early.
            int folderID = 0;
            for (VideoLectureFolders folder : AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders) {
                if (folder.getCourseName().equals(name)) {
                    folderID = folder.getId();
                }
            }
            ((LecturesFragment) page).drawerItemClick(position, name, folderID);
        } else {
            // Pages that don't handle drawer taps just close the drawer.
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Slides the open recorded-video player down to its collapsed state.
     */
    public void performSliding() {
        DetailDialog detailDialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
        // Does nothing when there is no player dialog or no sliding layout.
        if (detailDialog != null && detailDialog.mLayout != null) {
            detailDialog.mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Gravity takes Gravity constants, e.g. the Gravity.START that showPage passes.
     */
    public void setToolbarTitle(String title, int gravity) {
        binding.layout.toolbarTitle.setText(title);
        binding.layout.toolbarTitle.setGravity(gravity);
    }

    public void updateMusicFragmentLive(boolean show) {
        // Shows or hides the mini player bar in the content layout.
        binding.content.llMusicPlayer.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
