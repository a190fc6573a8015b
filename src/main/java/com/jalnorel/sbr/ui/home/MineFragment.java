/*
 * Shows the user's "mine" tab: a login header, four counters, VIP status and an eight-item
 * shortcut grid. On each onResume it copies login state, user and common info from UserManager
 * into fields. If logged in, loadMyIndex fills the counters, saves the returned user, common info
 * and token, applies the VIP state, and redraws the header when the request ends. If logged out,
 * it shows the logged-out header, hides the VIP indicators and loadVipList advertises a plan. Some
 * views are bound by annotation and the rest are looked up in initView, which must run before any
 * header or VIP update.
 */
package com.jalnorel.sbr.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.HomeGirdResponse;
import com.jalnorel.sbr.http.response.MyResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.response.VipListResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.event.DrawerEvent;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.adapter.MineGirdImageAdapter;
import com.jalnorel.sbr.ui.dialog.SharePopup;
import com.jalnorel.sbr.ui.login.LoginActivity;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.ui.mine.ContactServiceActivity;
import com.jalnorel.sbr.ui.mine.StudyActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.ui.review.WrongQuestionActivity;
import com.jalnorel.sbr.ui.user.OpenVipActivity;
import com.jalnorel.sbr.ui.user.UserInfoActivity;
import com.jalnorel.sbr.utils.AppUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.TextDrawableView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivMenu)
    public ImageView ivMenu;
    @BindView(R.id.llThird)
    public LinearLayout llThird;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    /**
     * tvNum1 to tvNum4 show, in order, the special, examination, true_topic and words counts from
     * the index response. They are filled only when a logged-in request succeeds.
     */
    @BindView(R.id.tvNum1)
    public TextView tvNum1;
    @BindView(R.id.tvNum2)
    public TextView tvNum2;
    @BindView(R.id.tvNum3)
    public TextView tvNum3;
    @BindView(R.id.tvNum4)
    public TextView tvNum4;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    /**
     * Adapter for the shortcut grid, created in initData. The order in which items are added there
     * fixes the positions that onItemClick handles.
     */
    public MineGirdImageAdapter gridAdapter;

    /**
     * These five views are looked up in initView rather than bound by annotation, so they stay
     * null until initView has run. updateLoginView and updateVipView dereference them.
     */
    public ShapeTextView unLoginButton;
    public LinearLayout loginLayout;
    public ImageView headImage;
    public TextDrawableView nameText;
    public TextView cityText;

    /**
     * Snapshot taken from UserManager in each onResume. openVip and updateLoginView read these
     * copies, not UserManager.
     */
    public boolean isLogin;
    public UserResponse user;
    public CommonResponse common;
    @BindView(R.id.layout_vip)
    public LinearLayout vipLayout;
    @BindView(R.id.layout_un_vip)
    public LinearLayout unVipLayout;
    @BindView(R.id.tv_un_vip)
    public TextView mTvUnVip;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;
    @BindView(R.id.tv_vip_time)
    public TextView mTvVipTime;
    @BindView(R.id.tv_vip_tip)
    public TextView mTvVipTip;


    public static MineFragment newInstance() {
        return new MineFragment();
    }


    /**
     * Both VIP buttons land here. It checks the isLogin field cached at the last onResume and
     * sends a logged-out user to LoginActivity instead of OpenVipActivity.
     */
    @OnClick({R.id.tvOpenVip, R.id.tvRenewVip})
    public void openVip() {
        if (!isLogin) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(new Intent(getAttachActivity(), OpenVipActivity.class));
        }
    }


    /**
     * 设置会员信息
     */

    public static void applyCommonInfo(MineFragment fragment, CommonResponse commonResponse) {
        // Static forwarder that lets the anonymous request callback reach the private
        // updateVipView. commonResponse must be non-null because updateVipView reads it directly.
        fragment.updateVipView(commonResponse);
    }

    /**
     * Static forwarder to updateLoginView, called from the request's onEnd callback.
     */
    public static void refreshLoginView(MineFragment fragment) {
        fragment.updateLoginView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the insertion order in initData: 0 wrong-question book, 1 new-words
        // book, 2 course record, 3 teaching material, 4 study group, 5 recommend friend, 6 contact
        // service, 7 praise. Only 0 and 1 require login.
        switch (position) {
            case 0:
                if (!isLogin()) {
                    toast(R.string.common_user_un_login);
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(WrongQuestionActivity.class);
                }
                break;
            case 1:
                if (!isLogin()) {
                    toast(R.string.common_user_un_login);
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(NewWordsActivity.class);
                }
                break;
            // Course record switches the host to tab index 1 instead of opening an activity. The
            // cast requires the fragment to be attached to a MainActivity, otherwise it throws
            // ClassCastException.
            case 2:
                ((MainActivity) getAttachActivity()).selectTab(1);
                break;
            case 3:
                // Opens the browser on HttpUrl.prvHtml, with its format placeholder filled by the
                // string "9".
                BrowserActivity.start(getAttachActivity(), String.format(HttpUrl.prvHtml, "9"));
                break;
            case 4:
                startActivity(StudyActivity.class);
                break;
            case 5:
                showSharePopup();
                break;
            case 6:
                startActivity(ContactServiceActivity.class);
                break;
            case 7:
                AppUtils.openAppInMarket(getAttachActivity());
                break;
            default:
                break;
        }
    }

    private void showSharePopup() {
        new XPopup.Builder(getContext()).asCustom(new SharePopup(getContext())).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // These views must be found before onResume leads to updateLoginView, which dereferences
        // them.
        unLoginButton = findViewById(R.id.tvUnLogin);
        loginLayout = findViewById(R.id.llLogin);
        headImage = findViewById(R.id.ivHeadImg);
        nameText = findViewById(R.id.tvName);
        cityText = findViewById(R.id.tvCity);
        ivMenu.setImageResource(R.drawable.icon_menu_white);
        // Registers the logged-out button through the base helper; its click is handled by the
        // tvUnLogin case in onClick.
        setOnClickListener(unLoginButton);

    }

    @Override
    public void initData() {
        // Four columns for eight items gives two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridAdapter = new MineGirdImageAdapter();
        recyclerView.setAdapter(gridAdapter);
        List<HomeGirdResponse> responseList = new ArrayList<>();
        responseList.add(new HomeGirdResponse("错题本", R.drawable.icon_mine_review_error_title));
        responseList.add(new HomeGirdResponse("生词本", R.drawable.icon_mine_review_new_words));
        responseList.add(new HomeGirdResponse("课程记录", R.drawable.icon_mine_course_record));
        responseList.add(new HomeGirdResponse("教辅资料", R.drawable.icon_teaching_aids));
        responseList.add(new HomeGirdResponse("学习群", R.drawable.icon_mine_study_group));
        responseList.add(new HomeGirdResponse("推荐好友", R.drawable.icon_mine_recommend_friend));
        responseList.add(new HomeGirdResponse("联系客服", R.drawable.icon_mine_service));
        responseList.add(new HomeGirdResponse("赏个好评", R.drawable.icon_mine_praise));
        gridAdapter.setNewData(responseList);
        // Item clicks go to onItemClick, where the position indexes the list built above.
        gridAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.ivMenu})
    public void openDrawer() {
        // Posts a DrawerEvent on the default EventBus rather than touching a drawer, so whichever
        // subscriber owns the drawer reacts.
        EventBus.getDefault().post(new DrawerEvent());
    }

    @OnClick({R.id.llLogin})
    public void userInfoData() {
        startActivity(UserInfoActivity.class);
    }

    @Override
    public void onClick(View view) {
        // Only tvUnLogin is handled; any other registered view falls through without effect.
        switch (view.getId()) {
            case R.id.tvUnLogin:
                startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that returning from the login, user-info or VIP screens shows
        // the current state.
        isLogin = UserManager.getInstance().isLogin();
        user = UserManager.getInstance().getUser();
        common = UserManager.getInstance().getCommonResponse();
        // Logged-in users see the header redrawn only after the network call ends. Logged-out
        // users get the logged-out layout immediately.
        if (isLogin) {
            loadMyIndex();
        } else {
            updateLoginView();
        }
    }


    private void loadMyIndex() {
        HttpSend.myIndex(getAttachActivity(), new HttpCallback<HttpData<MyResponse>>(this) {

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                refreshLoginView(MineFragment.this);
            }

            @Override
            public void onSucceed(HttpData<MyResponse> result) {
                super.onSucceed(result);
                // A response not marked successful leaves the counters, the saved session and the
                // VIP views unchanged.
                if (result.isSuccess()) {
                    MyResponse response = result.getData();
                    tvNum1.setText(response.index.special);
                    tvNum2.setText(response.index.examination);
                    tvNum3.setText(response.index.true_topic);
                    tvNum4.setText(response.index.words);
                    // Persists the returned user, common info and token, so later screens and the
                    // next onResume read the refreshed session.
                    UserManager.getInstance().saveUser(response.user);
                    UserManager.getInstance().saveCommonResponse(response.common);
                    UserManager.getInstance().setToken(response.token);
                    VipListResponse goods = response.goods;
                    // The VIP tip takes the goods name only when goods is present; otherwise it
                    // keeps its previous text.
                    if (!Utils.isObjectEmpty(goods)) {
                        mTvVipTip.setText(goods.getName());
                    }
                    // VIP state comes from the freshly returned common info, not from the field
                    // read in onResume.
                    applyCommonInfo(MineFragment.this, response.common);
                }
            }
        });
    }


    private void loadVipList() {
        // Reached only on the logged-out path; fetches the VIP plan list to advertise one.
        HttpSend.vipList(getAttachActivity(), new HttpCallback<HttpData<List<VipListResponse>>>(this) {

            @Override
            public void onSucceed(HttpData<List<VipListResponse>> result) {
                super.onSucceed(result);
                List<VipListResponse> responses = result.getData();
                // With a non-empty list, the un-VIP prompt is shown and the tip takes the first
                // plan's name. An empty or null list leaves the views as they were.
                if (!Utils.isObjectEmpty(responses)) {
                    unVipLayout.setVisibility(View.VISIBLE);
                    mTvUnVip.setVisibility(View.VISIBLE);
                    mTvVipTip.setText(responses.get(0).getName());
                }
            }
        });
    }

    private void updateLoginView() {
        if (isLogin) {
            unLoginButton.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // Expects user to be non-null whenever isLogin is true.
            ImageLoader.loadWithRes(headImage, user.getAvatar(), R.drawable.icon_default_head);
            nameText.setText(user.getUser_nickname());
            // The city text is left unchanged when no common info is cached.
            if (common != null) {
                cityText.setText(common.getProvince());
            }
        } else {
            unLoginButton.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // Hides both VIP indicators. The un-VIP layout becomes visible only if loadVipList
            // receives a plan.
            vipLayout.setVisibility(View.GONE);
            mTvVip.setVisibility(View.GONE);
            loadVipList();
        }
    }


    /**
     * 跟新VIP信息。@param commonResponse 用户信息。
     */
    private void updateVipView(CommonResponse commonResponse) {
        // Any nonzero vip value counts as VIP. The name icon and both layout pairs switch
        // together, so only one of the VIP and un-VIP sets is visible.
        boolean isVip = commonResponse.getVip() != 0;
        nameText.setDrawable(2, isVip ? R.drawable.icon_mine_vip : R.drawable.icon_mine_un_vip);
        vipLayout.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mTvVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        unVipLayout.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mTvUnVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // 判断是否到期
        if (isVip && commonResponse.getExpire_time() * 1000L <= System.currentTimeMillis()) {
            mTvVipTime.setText("已到期");
        } else {
            // The seconds value is passed to the formatter as a string and shown as a yyyy-MM-dd
            // date followed by the expiry suffix.
            mTvVipTime.setText(TimeUtils.formatTimestamp("yyyy-MM-dd", commonResponse.getExpire_time() + "") + "到期");
        }
    }

}
