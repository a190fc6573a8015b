/*
 * Hosts the main screen: a ViewPager2 of three fragments that only the bottom navigation drives, a
 * start drawer with login state and shortcut entries, and an update check through UpdatePresenter
 * unless the start intent asks to skip it. Views come partly from MainActivity_ViewBinding and
 * partly from findViewById. onResume refreshes the drawer header, EventBus DrawerEvents toggle the
 * drawer, and back presses close the drawer before a double press exits.
 */
package com.jalnorel.sbr.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.helper.DoubleClickHelper;
import com.jalnorel.sbr.helper.UpdateAppHelper;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ApiUpdateResponse;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.event.DrawerEvent;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.drawer.ServiceActivity;
import com.jalnorel.sbr.ui.drawer.SystemMsgActivity;
import com.jalnorel.sbr.ui.home.HomePageFragment;
import com.jalnorel.sbr.ui.home.MineFragment;
import com.jalnorel.sbr.ui.home.ReviewFragment;
import com.jalnorel.sbr.ui.home.presenter.UpdatePresenter;
import com.jalnorel.sbr.ui.home.view.UpdateView;
import com.jalnorel.sbr.ui.login.LoginActivity;
import com.jalnorel.sbr.ui.mine.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {UpdatePresenter.class})
public class MainActivity extends BaseMvpActivity
        implements UpdateView,
        BottomNavigationView.OnNavigationItemSelectedListener {

    @PresenterVariable
    public UpdatePresenter updatePresenter;

    //抽屉菜单部分  start
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    // Shown when logged out; tapping it opens LoginActivity and closes the drawer.
    public ShapeTextView loginPromptView;

    // Shown instead of loginPromptView when logged in; holds the avatar, name and city.
    public LinearLayout loginLayout;

    public ImageView avatarView;

    public TextView nameView;

    public TextView cityView;

    //抽屉菜单部分  end

    public static void start(Context context) {
        // Every plain start runs the update check; only startSkippingUpdate(context, true) turns
        // it off.
        startSkippingUpdate(context, false);
    }

    @BindView(R.id.bv_home_navigation)
    public BottomNavigationView mBottomNavigationView;

    @BindView(R.id.viewPager)
    public ViewPager2 mViewPager;

    public MainViewPageAdapter pageAdapter;

    // 是否跳过更新检测
    public boolean skipUpdateCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // These drawer views use findViewById, not @BindView. tvUnLogin gets its listener below
        // because it is not in the @OnClick list.
        loginPromptView = findViewById(R.id.tvUnLogin);
        loginLayout = findViewById(R.id.llLogin);
        avatarView = findViewById(R.id.ivHeadImg);
        nameView = findViewById(R.id.tvName);
        cityView = findViewById(R.id.tvCity);

        // A null tint list keeps the icons in their own colors instead of tinting them by state.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        disableNavLongClick();
        // Swiping is off, so pages change only through onNavigationItemSelected or selectTab.
        mViewPager.setUserInputEnabled(false);

        setOnClickListener(loginPromptView);
    }

    /**
     * 屏蔽底部导航项的长按提示
     */
    private void disableNavLongClick() {
        Menu menu = mBottomNavigationView.getMenu();
        // Assumes the navigation view's first child is the group holding the item views, which are
        // then found by their menu ids.
        ViewGroup menuView = (ViewGroup) mBottomNavigationView.getChildAt(0);
        for (int i = 0; i < menu.size(); i++) {
            View itemView = menuView.findViewById(menu.getItem(i).getItemId());
            itemView.setOnLongClickListener(v -> true);  // 直接返回true拦截所有长按事件
        }
    }

    @Override
    public void initData() {
        // The key must match the one written in startSkippingUpdate.
        skipUpdateCheck = getBoolean("intent_boolean");

        List<MyFragment> list = new ArrayList<>();

        // List order fixes the page indices (home 0, review 1, mine 2), and
        // onNavigationItemSelected relies on them.
        list.add(HomePageFragment.newInstance());
        list.add(ReviewFragment.newInstance());
        list.add(MineFragment.newInstance());
        pageAdapter = new MainViewPageAdapter(getSupportFragmentManager(), getLifecycle(), list);
        mViewPager.setAdapter(pageAdapter);

        if (!skipUpdateCheck) {
            // 检查版本更新
            updatePresenter.checkUpdate(this);
        }
    }

    /**
     * {@link UpdateView}
     */
    @Override
    public void showUpdate(HttpData<ApiUpdateResponse> data) {
        // A missing or failed response is ignored without notice to the user.
        if (data == null || !data.isSuccess()) {
            return;
        }

        // Only the version from the response reaches the helper, which is not kept in a field.
        new UpdateAppHelper(getContext(), data.getData().version);
    }

    /**
     * {@link BottomNavigationView.OnNavigationItemSelectedListener}
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the navigation view mark the item selected; an unknown id returns
        // false and leaves both the selection and the page unchanged.
        switch (item.getItemId()) {
            case R.id.menu_home: {
                //禁用动画
                mViewPager.setCurrentItem(0, false);
                break;
            }
            case R.id.home_person: {
                //禁用动画
                mViewPager.setCurrentItem(1, false);
                break;
            }
            case R.id.home_me: {
                //禁用动画
                mViewPager.setCurrentItem(2, false);
                break;
            }
            default:
                return false;
        }

        return true;
    }


    /**
     * {@link org.greenrobot.eventbus.EventBus}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawerState(DrawerEvent drawerEvent) {
        // One event type both opens and closes the drawer, depending on its current state; it is
        // delivered on the main thread.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, so the exit logic runs only when the drawer is shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (DoubleClickHelper.isOnDoubleClick()) {
                // The task moves to the background before exitApp runs; a single press only shows
                // the exit hint toast.
                moveTaskToBack(false);
                exitApp();
            } else {
                toast(R.string.home_exit_hint);
            }
        }
    }

    /**
     * {@link View.OnClickListener}
     */
    @OnClick({R.id.rlService, R.id.rlCurriculum, R.id.rlMsg, R.id.rlData})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvUnLogin) {
            startActivity(LoginActivity.class);
        } else if (view.getId() == R.id.rlService) {
            startActivity(ServiceActivity.class);
        } else if (view.getId() == R.id.rlCurriculum) {
            BrowserActivity.start(getContext(),String.format(HttpUrl.prvHtml,"10"));
        } else if (view.getId() == R.id.rlMsg) {
            startActivity(SystemMsgActivity.class);
        } else if (view.getId() == R.id.rlData) {
            BrowserActivity.start(getContext(),String.format(HttpUrl.prvHtml,"9"));
        }

        // Every handled click, including tvUnLogin, closes the drawer; the null check covers calls
        // after unbind has cleared drawerLayout.
        if (null != drawerLayout)
            drawerLayout.closeDrawers();
    }

    @Override
    public void onDestroy() {
        // 断开底部导航栏和 ViewPager 的联动
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a login or logout in another screen shows up
        // in the drawer.
        if (UserManager.getInstance().isLogin()) {
            UserResponse user = UserManager.getInstance().getUser();
            CommonResponse commonResponse = UserManager.getInstance().getCommonResponse();
            loginPromptView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadWithRes(avatarView, user.getAvatar(), R.drawable.icon_default_head);
            nameView.setText(user.getUser_nickname());
            // Without common data, the city view keeps whatever text it had before.
            if (commonResponse != null) {
                cityView.setText(commonResponse.getProvince());
            }
        } else {
            loginPromptView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转页面
     *
     * @param position ViewPager对应的Item位置
     */
    @SuppressWarnings("SameParameterValue")
    public void selectTab(int position) {
        // position indexes both the pager and the navigation menu, so the two must list tabs in
        // the same order. Setting the menu selection also calls onNavigationItemSelected, which
        // sets the same page again without animation. For example, selectTab(2) ends on the mine
        // page with home_me selected, as long as the menu order matches.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
            mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(position).getItemId());
        }
    }

    public static void startSkippingUpdate(Context context, boolean skipUpdateCheck) {
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so the
        // new MainActivity becomes the only activity in its task.
        Intent intent = new Intent(context, MainActivity.class);
        // 清空当前任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 在新的任务栈中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 是否跳过更新检测
        intent.putExtra("intent_boolean", skipUpdateCheck);
        context.startActivity(intent);
    }


}
