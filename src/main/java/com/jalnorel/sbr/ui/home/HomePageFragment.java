/*
 * Runs the home screen: a header filled from the home data request, and a fixed three-column grid
 * of practice entries. initData builds the grid and wires its clicks, and initView sets the
 * header's visibility and today's date. onResume asks HomeDataPresenter to reload, so showHome
 * refreshes the header each time the screen returns. Grid taps and the two review buttons first
 * check login and send a logged-out user to the login screen; the menu icon only posts a
 * DrawerEvent on the EventBus.
 */
package com.jalnorel.sbr.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpFragment;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.HomeGirdResponse;
import com.jalnorel.sbr.http.response.HomeResponse;
import com.jalnorel.sbr.model.event.DrawerEvent;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;
import com.jalnorel.sbr.ui.adapter.HomeGirdImageAdapter;
import com.jalnorel.sbr.ui.home.presenter.HomeDataPresenter;
import com.jalnorel.sbr.ui.home.presenter.UpdatePresenter;
import com.jalnorel.sbr.ui.home.view.HomeDataView;
import com.jalnorel.sbr.ui.login.LoginActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.ui.review.WrongQuestionActivity;
import com.jalnorel.sbr.ui.words.ExamActivity;
import com.jalnorel.sbr.ui.words.ReadingComprehensionActivity;
import com.jalnorel.sbr.ui.words.TestExamActivity;
import com.jalnorel.sbr.ui.words.WordsGrammarActivity;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
@CreatePresenter(presenter = {HomeDataPresenter.class, UpdatePresenter.class})
public class HomePageFragment extends BaseMvpFragment implements HomeDataView, BaseQuickAdapter.OnItemClickListener {

    // Filled through @PresenterVariable from the presenters listed in @CreatePresenter; onResume
    // calls it, so it must be set by then.
    @PresenterVariable
    public HomeDataPresenter dataPresenter;

    @BindView(R.id.ivMenu)
    public ImageView ivMenu;
    @BindView(R.id.llThird)
    public LinearLayout llThird;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    @BindView(R.id.tvErrorNum)
    public TextView tvErrorNum;
    @BindView(R.id.tvWordNum)
    public TextView tvWordNum;
    @BindView(R.id.tvPersonNum)
    public TextView tvPersonNum;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvSign)
    public TextView tvSign;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
   
    // Holds the six fixed grid entries; onItemClick reads the tapped entry back from it.
    public HomeGirdImageAdapter gridAdapter;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void showHome(HttpData<HomeResponse> data) {
        // On a null or unsuccessful response nothing changes, so the header keeps its previous
        // values.
        if(data != null && data.isSuccess()){
            HomeResponse response = data.getData();
            // count_down is both kept in UserManager and shown as the title hint.
            UserManager.getInstance().setCountDown(response.count_down);
            tvTitleHint.setText(response.count_down);
            tvSign.setText(response.signature);
            tvErrorNum.setText(StringUtils.formatText(response.correct));
            tvWordNum.setText(response.words);
            tvPersonNum.setText(String.format("今日 %s 人正在刷题",response.user));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Login is checked before the item is read, so a logged-out tap only shows a toast and
        // opens the login screen.
        if (!isLogin()) {
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
            return;
        }
        HomeGirdResponse item = gridAdapter.getItem(position);
        String title = item.getTitle();
        // Dispatch goes by title text, which must match the strings built in initData exactly; a
        // title that matches no branch does nothing. The three passage types share
        // ReadingComprehensionActivity and differ only in the code passed along with the title.
        if ("词汇语法".equals(title)) {
            WordsGrammarActivity.start(getAttachActivity(),"");
        } else if ("阅读理解".equals(title)) {
            ReadingComprehensionActivity.start(getAttachActivity(), "5",title);
        } else if ("完型填空".equals(title)) {
            ReadingComprehensionActivity.start(getAttachActivity(), "4",title);
        } else if ("短文填空".equals(title)) {
            ReadingComprehensionActivity.start(getAttachActivity(), "3",title);
        } else if ("模拟考试".equals(title)) {
            startActivity(TestExamActivity.class);
        } else if ("真题练习".equals(title)) {
            startActivity(ExamActivity.class);
        }
    }

    @Override
    public void initData() {
        // Three columns lay the six entries out as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        gridAdapter = new HomeGirdImageAdapter();
        recyclerView.setAdapter(gridAdapter);
        List<HomeGirdResponse> list = new ArrayList<>();
        list.add(new HomeGirdResponse("词汇语法", R.drawable.icon_words_grammar));
        list.add(new HomeGirdResponse("阅读理解", R.drawable.icon_reading_comprehension));
        list.add(new HomeGirdResponse("完型填空", R.drawable.icon_cloze));
        list.add(new HomeGirdResponse("短文填空", R.drawable.icon_text_completion));
        list.add(new HomeGirdResponse("模拟考试", R.drawable.icon_examination));
        list.add(new HomeGirdResponse("真题练习", R.drawable.icon_real_exercise));
        // The entry order here is the grid order; click handling depends on the title, not the
        // position.
        gridAdapter.setNewData(list);
        gridAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation, so the header shows changes made
        // while the user was away.
        dataPresenter.loadHome(getAttachActivity());
    }

    @OnClick(R.id.ivMenu)
    public void openDrawer() {
        // Only posts the event; opening the drawer is left to the subscribers of DrawerEvent.
        EventBus.getDefault().post(new DrawerEvent());
    }

    @OnClick(R.id.reviewErrorSubject)
    public void reviewErrorSubject(){
        // Uses the same login gate as onItemClick.
        if (!isLogin()) {
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
            return;
        }
        startActivity(WrongQuestionActivity.class);
    }

    @OnClick(R.id.reviewNewWord)
    public void reviewNewWord(){
        if (!isLogin()) {
            toast(R.string.common_user_un_login);
            startActivity(LoginActivity.class);
            return;
        }
        startActivity(NewWordsActivity.class);
    }

    @Override
    public void initView() {
        // Hides llThird and shows the title hint that showHome fills with count_down.
        llThird.setVisibility(View.GONE);
        tvTitleHint.setVisibility(View.VISIBLE);
        // The current time in milliseconds is passed as a string, because formatTimestamp takes
        // string timestamps.
        tvTime.setText(TimeUtils.formatTimestamp("yyyy.MM.dd",System.currentTimeMillis() + ""));
    }
}
