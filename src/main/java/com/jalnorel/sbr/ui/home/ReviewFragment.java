/*
 * Review tab: shows a count-down hint from UserManager and offers four entries, for reviewing,
 * wrong questions, new words and history. Each entry sends a logged-out user to LoginActivity with
 * a toast. The menu icon posts a DrawerEvent on the default EventBus. Click wiring comes from the
 * matching binding class.
 */
package com.jalnorel.sbr.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.model.event.DrawerEvent;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.ui.home.presenter.HomeDataPresenter;
import com.jalnorel.sbr.ui.login.LoginActivity;
import com.jalnorel.sbr.ui.review.HistoryReviewActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.ui.review.ReviewingActivity;
import com.jalnorel.sbr.ui.review.WrongQuestionActivity;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = HomeDataPresenter.class)
public class ReviewFragment extends BaseMvpFragment{


    @BindView(R.id.llThird)
    public LinearLayout llThird;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;



    public static ReviewFragment newInstance() {
        return new ReviewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    public void initView() {
        // The hint is made visible and filled once here with UserManager's count-down text, not on
        // each resume.
        tvTitleHint.setVisibility(View.VISIBLE);
        tvTitleHint.setText(UserManager.getInstance().getCountDown());

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivMenu})
    public void openDrawer(){
        EventBus.getDefault().post(new DrawerEvent());
    }

    @OnClick({R.id.layoutReviewing})
    public void reviewing(){
        // All four entries share this guard: a logged-out user gets the un-login toast and
        // LoginActivity instead of the target screen.
        if (!isLogin()){
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
        }else {
            // Reviewing opens through its static start helper with the host activity, unlike the
            // other entries.
            ReviewingActivity.start(getAttachActivity());
        }
    }

    @OnClick({R.id.layoutError})
    public void error(){
        if (!isLogin()){
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
        }else {
            startActivity(WrongQuestionActivity.class);
        }
    }

    @OnClick({R.id.layoutNewWords})
    public void newWords(){
        if (!isLogin()){
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
        }else {
            startActivity(NewWordsActivity.class);
        }

    }

    @OnClick({R.id.layoutHistory})
    public void history(){
        if (!isLogin()){
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
        }else {
            startActivity(HistoryReviewActivity.class);
        }

    }

}
