/*
 * Hosts the nurse's main screen: a navigation drawer whose header holds the profile picture, the
 * name and a five-entry menu list, plus the mainContainerNurse container that shows one fragment
 * at a time. onCreate sets the toolbar as action bar, builds the header views, fills the menu,
 * loads entry 0 (home) and posts a token update request to the event bus. Menu and profile taps
 * close the drawer, then act after Const.DRAWER_TIME. Header data is refreshed on every resume,
 * and a GetBasicData event clears tinyDB and restarts at SplashActivity.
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
import orem.instanurse.fragments.NurseHistoryFragment;
import orem.instanurse.fragments.NurseHomeFragment;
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
 * This class will provide access to the drawer and also send the push notification token of the
 * user to the server.
 */
public class NurseMainActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These header views are looked up by hand in iniUI because the header is inflated at runtime,
     * outside the views ButterKnife binds.
     */
    CircleImageView ivProfile;
    TextView tvUsername, tvViewProfile;
    RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer shut does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_main);
        ButterKnife.bind(this);
        // Must come before iniUI and drawerClickAction: the toggle attaches to this toolbar and
        // the delayed title updates call getSupportActionBar.
        setSupportActionBar(toolbar);
        iniUI();
        // setDrawer needs recyclerView, which iniUI assigns, so these two calls cannot swap.
        setDrawer();
        // Position 0 shows the home fragment as the initial content, after the same delay as a
        // menu tap.
        drawerClickAction(0);
        updateToken();
    }

    public void iniUI() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Runs on every drawer state change, so an open keyboard is dismissed as soon as
                // the drawer starts to move.
                Utils.hideKeyboard(mContext, getCurrentFocus());
            }

            // Neither override calls super, so the toggle's own open and close callbacks are
            // skipped.
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        };
        drawer.addDrawerListener(toggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();
        View headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_nurse_main);
        ivProfile = headerLayout.findViewById(R.id.ivProfile);
        tvUsername = headerLayout.findViewById(R.id.tvUsername);
        tvViewProfile = headerLayout.findViewById(R.id.tvViewProfile);
        recyclerView = headerLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tvViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProfile();
            }
        });
        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProfile();
            }
        });
        tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProfile();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so changes to the stored user show in the header when returning
        // from ProfileActivity.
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
        // The picture URL is Const.IMAGE_BASE followed by the stored image name, with
        // ic_user_placeholder passed as the fallback drawable.
        Utils.loadImage(mContext, Const.IMAGE_BASE + data.User.image, ivProfile, R.drawable.ic_user_placeholder);
        // First and last name joined by one space, e.g. fname "X" and lname "Y" give "X Y".
        tvUsername.setText(data.User.fname + " " + data.User.lname);
    }

    /**
     * Open the profile screen of the current user
     */
    public void gotoProfile() {
        // The drawer is closed first and the screen change waits Const.DRAWER_TIME so it does not
        // start mid-animation.
        drawer.closeDrawers();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startNewActivity(ProfileActivity.class, false, false);
            }
        }, Const.DRAWER_TIME);
    }


    public void setDrawer() {
        // List order fixes the positions drawerClickAction switches on: 0 home, 1 history, 2
        // privacy policy, 3 about us, 4 logout; inserting an entry means renumbering the cases.
        ArrayList<DrawerPOJO> list = new ArrayList<>();
        list.add(new DrawerPOJO(R.drawable.ic_drawer_home, getString(R.string.home)));
        list.add(new DrawerPOJO(R.drawable.ic_drawer_history, getString(R.string.history)));
        list.add(new DrawerPOJO(R.drawable.ic_drawer_privacy_policy, getString(R.string.privacy_policy)));
        list.add(new DrawerPOJO(R.drawable.ic_drawer_about_us, getString(R.string.about_us)));
        list.add(new DrawerPOJO(R.drawable.ic_drawer_logout, getString(R.string.logout)));
        recyclerView.setAdapter(new DrawerAdaper(mContext, list, new DrawerItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                drawerClickAction(pos);
            }
        }));
    }

    public void drawerClickAction(final int position) {
        drawer.closeDrawers();
        // The work runs later on the same thread through a Handler, letting the drawer finish
        // closing before titles or fragments change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        getSupportActionBar().setTitle(getString(R.string.home));
                        Fragment fragment0 = new NurseHomeFragment();
                        Fragment f0 = getSupportFragmentManager().findFragmentById(R.id.mainContainerNurse);

                        // Replacement is skipped when the container already holds a fragment of
                        // this type, so re-tapping the current entry keeps it; the instance
                        // created above is then simply discarded.
                        if (!(f0 instanceof NurseHomeFragment)) {
                            Utils.goToFragment(mContext, fragment0, R.id.mainContainerNurse, false);
                        }
                        break;
                    case 1:
                        getSupportActionBar().setTitle(getString(R.string.history));
                        Fragment fragment1 = new NurseHistoryFragment();
                        Fragment f1 = getSupportFragmentManager().findFragmentById(R.id.mainContainerNurse);

                        if (!(f1 instanceof NurseHistoryFragment)) {
                            Utils.goToFragment(mContext, fragment1, R.id.mainContainerNurse, false);
                        }
                        break;
                    case 2:
                        getSupportActionBar().setTitle(getString(R.string.privacy_policy));
                        Fragment fragment2 = new PrivacyPolicyFragment();
                        Fragment f2 = getSupportFragmentManager().findFragmentById(R.id.mainContainerNurse);

                        if (!(f2 instanceof PrivacyPolicyFragment)) {
                            Utils.goToFragment(mContext, fragment2, R.id.mainContainerNurse, false);
                        }
                        break;
                    case 3:
                        getSupportActionBar().setTitle(getString(R.string.about_us));

                        Fragment fragment3 = new AboutUsFragment();
                        Fragment f3 = getSupportFragmentManager().findFragmentById(R.id.mainContainerNurse);

                        if (!(f3 instanceof AboutUsFragment)) {
                            Utils.goToFragment(mContext, fragment3, R.id.mainContainerNurse, false);
                        }
                        break;
                    case 4:
                        logoutUser();
                        break;
                }
            }
        }, Const.DRAWER_TIME);
    }

    /**
     * Send the current token of the user to the server
     */
    public void updateToken() {
        // The call is only built here and passed to the bus inside a RequestUpdateToken event;
        // this class never executes it.
        Call<UserPOJO> call = Const.requestUpdateToken(mContext);
        EventBus.getDefault().post(new Events.RequestUpdateToken(mContext, call));
    }

    @Subscribe
    public void logoutResult(Events.GetBasicData data) {
        // Any GetBasicData event delivered to this activity is handled as the end of logout:
        // tinyDB is cleared and SplashActivity is started with both flags set.
        tinyDB.clear();
        startNewActivity(SplashActivity.class, true, true);
    }


}
