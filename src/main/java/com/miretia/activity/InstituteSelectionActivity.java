/*
 * Reads the stored institute list and the current institute id, marks the matching entry selected
 * and shows the list in a RecyclerView. refreshAdapter takes a row position and moves the single
 * selection to it. It stores the chosen institute's id, name and customer id as preferences and
 * redraws the list. It then asks the application object to reload folders, choosing which lecture
 * folders to load from the stored role.
 */
package com.miretia.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.InstituteSelectionAdapter;
import com.miretia.responsebody.LoginResponse.InstituteList;
import com.miretia.utils.AppSharedPreference;

import java.util.ArrayList;

/**
 * Lists the signed-in user's institutes with the current one checked; tapping another makes it
 * current and reloads the library and lecture folders for it.
 */
public class InstituteSelectionActivity extends AppCompatActivity {

    private ArrayList<InstituteList> instituteLists;
    private InstituteSelectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_selection);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Ids are compared as decimal strings, since the preference holds the id as text; an
        // institute whose id doesn't match stays unselected.
        instituteLists = AppSharedPreference.getInstituteList(this);
        String currentId = AppSharedPreference.getPreferences(this, "Pref_InstituteID");
        for (InstituteList institute : instituteLists) {
            institute.setSelected(currentId.equals(String.valueOf(institute.getId())));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_institutes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InstituteSelectionAdapter(this, instituteLists);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A negative position or the row already selected does nothing, so re-tapping the current
     * institute starts no reload.
     */
    public void refreshAdapter(int position) {
        if (position < 0 || instituteLists.get(position).isSelected()) {
            return;
        }
        // Sets the tapped entry and clears every other one, keeping at most one selected.
        for (int i = 0; i < instituteLists.size(); i++) {
            instituteLists.get(i).setSelected(i == position);
        }
        InstituteList institute = instituteLists.get(position);
        // Stored as strings, in the same form onCreate compares against.
        AppSharedPreference.setPreference(this, "Pref_InstituteID", String.valueOf(institute.getId()));
        AppSharedPreference.setPreference(this, "Pref_InstituteName", institute.getName());
        AppSharedPreference.setPreference(this, "Pref_CustomerID", String.valueOf(institute.getCustomerId()));
        adapter.notifyDataSetChanged();

        // The answers broadcast the drawer updates the dashboard pages listen for.
        AppControllerPlayMediaShareIQ app = AppControllerPlayMediaShareIQ.getInstance();
        app.getVideoLibFoldersCalling();
        // Role "1" loads the admin folders, "2" the faculty folders and "3" the learner folders;
        // any other role reloads only the library folders.
        String roleId = AppSharedPreference.getPreferences(this, "Pref_RoleID");
        if (roleId.equals("1")) {
            app.getLectureDrawerFolderAdminCalling();
        } else if (roleId.equals("2")) {
            app.getLectureDrawerFolderFacultyCalling();
        } else if (roleId.equals("3")) {
            app.getLectureDrawerFolderLearnerCalling();
        }
    }
}
