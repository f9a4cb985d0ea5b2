/*
 * Hosts the patient's main screen: a navigation drawer whose header shows the logged-in user and
 * holds a list of five entries, and a container that shows one fragment at a time. onCreate binds
 * views, builds the drawer header and list, and sends a token update. onCreateOptionsMenu then
 * stores the menu and opens the home entry. Drawer taps and profile taps close the drawer first
 * and act after Const.DRAWER_TIME. The header is refilled from the stored user on every resume,
 * and the activity is registered with EventBus from onResume to onStop.
 */
package orem.instanurse.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.adapters.DrawerAdaper;
import orem.instanurse.fragments.AboutUsFragment;
import orem.instanurse.fragments.PatientHistoryFragment;
import orem.instanurse.fragments.PatientHomeFragment;
import orem.instanurse.fragments.PrivacyPolicyFragment;
import orem.instanurse.pojoclasses.DrawerPOJO;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.DrawerItemClickListener;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Holds the header views and the options menu as fields. drawerClickAction needs menu to have been
 * assigned, and onCreateOptionsMenu does that before its first call.
 */
public class PatientMainActivity extends BaseActivity {

    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CircleImageView ivProfile;
    TextView tvViewProfile;
    TextView tvUsername;
    RecyclerView recyclerView;

    Menu menu;

    /**
     * The first back press closes an open drawer. Only a press with the drawer already closed
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_main);
        // Binding must come before setSupportActionBar, since toolbar is only set by the binding.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // iniUI must run before setDrawer, because recyclerView is only assigned inside iniUI and
        // setDrawer calls setAdapter on it.
        iniUI();
        setDrawer();
        updateToken();
    }

    public void iniUI() {
        // The toggle ties the toolbar's drawer icon to the drawer. Any change in drawer state,
        // including the start of a drag, hides the soft keyboard for the focused view.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);

                Utils.hideKeyboard(mContext, getCurrentFocus());
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        };
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open or closed right now.
        toggle.syncState();

        // The header is inflated in code rather than bound, so its views are looked up on the
        // returned header view. The drawer's RecyclerView also lives inside this header.
        View headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_patient_main);
        ivProfile = headerLayout.findViewById(R.id.ivProfile);
        tvUsername = headerLayout.findViewById(R.id.tvUsername);
        tvViewProfile = headerLayout.findViewById(R.id.tvViewProfile);
        recyclerView = headerLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The photo, the name and the view-profile text all lead to the same gotoProfile.
        tvViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoProfile();
            }
        });

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoProfile();
            }
        });

        tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoProfile();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes saved on the profile screen show in the header on
        // return.
        setData();
        registerEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    @SuppressLint("SetTextI18n")
    public void setData() {
        UserPOJO.Data data = Const.getLoggedInUser(mContext);
        Utils.loadImage(mContext, Const.IMAGE_BASE + data.User.image, ivProfile, R.drawable.ic_user_placeholder);
        // The full name is the first and last name joined by a single space.
        tvUsername.setText(data.User.fname + " " + data.User.lname);
    }

    public void gotoProfile() {
        drawer.closeDrawers();
        // Starting ProfileActivity waits Const.DRAWER_TIME, so the drawer can close before the
        // next screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startNewActivity(ProfileActivity.class, false, false);
            }
        }, Const.DRAWER_TIME);
    }

    public void setDrawer() {
        // The order of this list sets the positions that drawerClickAction switches on: 0 home, 1
        // history, 2 privacy policy, 3 about us, 4 logout.
        ArrayList<DrawerPOJO> drawerPOJOS = new ArrayList<>();
        drawerPOJOS.add(new DrawerPOJO(R.drawable.ic_drawer_home, getString(R.string.home)));
        drawerPOJOS.add(new DrawerPOJO(R.drawable.ic_drawer_history, getString(R.string.history_report)));
        drawerPOJOS.add(new DrawerPOJO(R.drawable.ic_drawer_privacy_policy, getString(R.string.privacy_policy)));
        drawerPOJOS.add(new DrawerPOJO(R.drawable.ic_drawer_about_us, getString(R.string.about_us)));
        drawerPOJOS.add(new DrawerPOJO(R.drawable.ic_drawer_logout, getString(R.string.logout)));

        recyclerView.setAdapter(new DrawerAdaper(mContext, drawerPOJOS, new DrawerItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                drawerClickAction(position);
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.patient_main, menu);
        this.menu = menu;
        // Opens the home entry as soon as the menu exists. This also makes the add-query item
        // visible, which needs menu to be set, so this call must follow the assignment above.
        drawerClickAction(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The add-query item starts AddQueryActivity and still falls through to the superclass
        // handler.
        if (id == R.id.action_add_query) {
            startNewActivity(AddQueryActivity.class, false, false);
        }
        return super.onOptionsItemSelected(item);
    }

    public void drawerClickAction(final int position) {
        drawer.closeDrawers();
        // The switch runs after Const.DRAWER_TIME, once the drawer has been told to close. The
        // menu change below runs at once, before the delayed switch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        getSupportActionBar().setTitle(getString(R.string.home));
                        Fragment fragment0 = new PatientHomeFragment();
                        Fragment f0 = getSupportFragmentManager().findFragmentById(R.id.mainContainerPatient);
                        // A new fragment is built on every tap, but it replaces the container only
                        // when the current fragment is of another type. For example, tapping home
                        // while home is shown only resets the title.
                        if (!(f0 instanceof PatientHomeFragment))
                            Utils.goToFragment(mContext, fragment0, R.id.mainContainerPatient, false);
                        break;
                    case 1:
                        getSupportActionBar().setTitle(getString(R.string.history_report));
                        Fragment fragment1 = new PatientHistoryFragment();
                        Fragment f1 = getSupportFragmentManager().findFragmentById(R.id.mainContainerPatient);
                        if (!(f1 instanceof PatientHistoryFragment))
                            Utils.goToFragment(mContext, fragment1, R.id.mainContainerPatient, false);
                        break;
                    case 2:
                        getSupportActionBar().setTitle(getString(R.string.privacy_policy));
                        Fragment fragment2 = new PrivacyPolicyFragment();
                        Fragment f2 = getSupportFragmentManager().findFragmentById(R.id.mainContainerPatient);
                        if (!(f2 instanceof PrivacyPolicyFragment))
                            Utils.goToFragment(mContext, fragment2, R.id.mainContainerPatient, false);
                        break;
                    case 3:
                        getSupportActionBar().setTitle(getString(R.string.about_us));
                        Fragment fragment3 = new AboutUsFragment();
                        Fragment f3 = getSupportFragmentManager().findFragmentById(R.id.mainContainerPatient);
                        if (!(f3 instanceof AboutUsFragment))
                            Utils.goToFragment(mContext, fragment3, R.id.mainContainerPatient, false);
                        break;
                    case 4:
                        // Logout has no title or fragment change. It only calls logoutUser after
                        // the delay.
                        logoutUser();
                        break;
                }
            }
        }, Const.DRAWER_TIME);

        // The add-query item shows only for position 0. Every other position hides it, logout
        // included.
        if (position == 0) {
            menu.findItem(R.id.action_add_query).setVisible(true);
        } else {
            menu.findItem(R.id.action_add_query).setVisible(false);
        }
    }

    // Update Token
    public void updateToken() {
        Call<UserPOJO> call = Const.requestUpdateToken(mContext);
        // Building the RequestUpdateToken runs the call; its answer is stored, and no screen
        // subscribes to it.
        EventBus.getDefault().post(new Events.RequestUpdateToken(mContext, call));
    }

    /**
     * Runs for any GetBasicData event posted while this activity is registered. It clears tinyDB
     * and starts SplashActivity with both flags set to true.
     */
    @Subscribe
    public void logoutResult(Events.GetBasicData data) {
        tinyDB.clear();
        startNewActivity(SplashActivity.class, true, true);
    }
}
