/*
 * Shows a graded reading passage. The essay text carries each question's mark, coloured green or
 * red by the user's result, and a ViewPager holds one ClozeAnwerReportPopFragment per question.
 * initData reads the arguments, builds the mark lists and then the pages, so the views must
 * already be bound. Page changes, taps on a mark in the essay, the subject button and
 * ExamReadViewPagerEvents for this paper class all go through selectPage. That scrolls the essay
 * so the current question's mark sits just above the drag view's split line, and the scroll
 * listener keeps scrollY current for that calculation.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorel.base.BaseFragmentAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.SignBean;
import com.jalnorel.sbr.model.event.ExamReadViewPagerEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.DragView;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingReportFragment extends BaseTranslateFragment {
  @BindView(R.id.tvContent) public TextSpannerView tvContent;
  @BindView(R.id.ivCollect) public ImageView ivCollect;
  @BindView(R.id.layout) public LinearLayout layout;
  @BindView(R.id.flowTextView) public FlowLayoutTextView flowTextView;
  @BindView(R.id.dragView) public DragView mDragView;
  @BindView(R.id.viewPager) public ViewPager mDrawViewPager;
  @BindView(R.id.nestedScrollView) public NestedScrollView nestedScrollView;

  /**
   * Holds one entry for each question with a non-empty essay_mark, keyed by the question's index
   * in questionList. onIndexSelected searches this list, and scrollToPosition returns early while
   * it is empty.
   */
  public List<SignBean> signMarks = new ArrayList<>();
  public List<SignBean> redIndexes = new ArrayList<>();
  public List<SignBean> greenIndexes = new ArrayList<>();
  public List<MyFragment> pageFragments;
  public String essayContent;
  public QuestionsResponse questionsData;
  public String questionId;
  public String paperClassId,paperId;
  public String paperQuestionId;
  /**
   * Read again from mDragView on every animated scroll.
   */
  public int splitHeight;
  public List<QuestionResponse> questionList, questionListExtra;
  /**
   * scrollY mirrors the NestedScrollView offset and is updated by the listener set in initView.
   */
  public int questionNum, scrollY, questionType;
  public boolean useSerial;

  public static ReadingReportFragment newInstance(QuestionsResponse data,
      List<QuestionResponse> questionListExtra, int questionType, int index) {
    // Same as newInstanceWithFlag with useSerial false.
    return newInstanceWithFlag(data, questionListExtra, questionType, index, false);
  }

  public static ReadingReportFragment newInstanceWithFlag(QuestionsResponse data,
      List<QuestionResponse> questionListExtra, int questionType, int index, boolean useSerial) {
    ReadingReportFragment fragment = new ReadingReportFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("intent_data", data);
    bundle.putSerializable("INTENT_QUESTION_TYPE", questionType);
    bundle.putBoolean("intent_boolean", useSerial);
    // questionListExtra must be a Serializable List, or the cast throws ClassCastException.
    bundle.putSerializable("intent_data_list", (Serializable) questionListExtra);
    bundle.putInt("intent_num", index);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void initPages() {
    if (Utils.isObjectEmpty(questionList)) {
      return;
    }
    int qLength = questionList.size();
    pageFragments = new ArrayList<>();
    // Builds one page per question in questionList. Each page receives its index together with the
    // whole questionListExtra list.
    for (int i = 0; i < qLength; i++) {
      pageFragments.add(
          ClozeAnwerReportPopFragment.newInstance(i, questionListExtra, questionType, useSerial));
    }
    BaseFragmentAdapter<MyFragment> adapter = new BaseFragmentAdapter<>(this);
    for (int i = 0; i < pageFragments.size(); i++) {
      adapter.addFragment(pageFragments.get(i));
    }
    adapter.setLazyMode(true);
    mDrawViewPager.setAdapter(adapter);

    // The limit equals the page count, so the pager keeps every page instead of destroying distant
    // ones.
    mDrawViewPager.setOffscreenPageLimit(pageFragments.size());
    mDrawViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      // Every page change, whether by swipe or by setCurrentItem, scrolls the essay with
      // animation.
      @Override public void onPageSelected(int position) {
        selectPage(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    // Waits for the first layout so that the pager and the essay have sizes. Removing the listener
    // inside the callback makes the jump run only once.
    mDrawViewPager.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {

          @Override public void onGlobalLayout() {
            // Jump to the requested question once the pager has been laid out
            scrollToPosition(questionNum,
                questionNum != 0);
            showPage(questionNum);

            mDrawViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
  }

  private void selectPage(int position) {
    scrollToPosition(position,true);
  }

  /**
   * selectPage runs before setCurrentItem. When the item actually changes, onPageSelected runs
   * selectPage a second time.
   */
  private void showPage(int position) {
    selectPage(position);
    mDrawViewPager.setCurrentItem(position);
  }

  @Override public ImageView getCollectView() {
    return ivCollect;
  }

  @Override public FlowLayoutTextView getFlowTextView() {
    return flowTextView;
  }

  @Override public ViewGroup getContainer() {
    return layout;
  }

  @Override public String getWordText() {
    // Uses the first question's id, so questionsData must already have been read from the
    // arguments.
    return questionsData.question.get(0).question_id;
  }

  @Override public TextSpannerView getTextSpanner() {
    return tvContent;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void choose(SubjectChooseEvent event) {
    // event.index is 1-based: an index of 1 updates questionList.get(0). questionList must not be
    // null here.
    questionList.get(event.index - 1).selectIndex = event.position;
  }

  @OnClick(R.id.ivCollect) public void collect() {
    // Uses the ids of the first question, as read in initData.
    toggleError(paperQuestionId,questionId);
  }

  @Override public void initData() {
    questionsData = (QuestionsResponse) getSerializable("intent_data");
    questionListExtra = (List<QuestionResponse>) getSerializable("intent_data_list");
    questionType = getInt("INTENT_QUESTION_TYPE");
    questionNum = getInt("intent_num");
    useSerial = getBoolean("intent_boolean");

    // Without data the mark lists stay empty, and initPages returns early because questionList is
    // still null.
    if (questionsData != null) {
      questionList = questionsData.question;
      // The first question's ids stand for the whole passage.
      paperQuestionId = questionList.get(0).paper_question_id;
      questionId = questionList.get(0).question_id;
      paperClassId = questionList.get(0).paper_class_id;
      paperId = questionList.get(0).paper_id;

      // Collect the essay marks and split them by answer result (1: green, 2: red)
      for (int i = 0; i < questionList.size(); i++) {
        QuestionResponse question = questionList.get(i);
        if (TextUtils.isEmpty(question.essay_mark)) {
          continue;
        }
        signMarks.add(new SignBean(i, question.essay_mark));
        if (question.user_answer != null) {
          // A result other than 1 or 2, or a null user_answer, leaves the mark uncoloured but
          // still in signMarks.
          if (question.user_answer.results == 1) {
            greenIndexes.add(new SignBean(i, question.essay_mark));
          } else if (question.user_answer.results == 2) {
            redIndexes.add(new SignBean(i, question.essay_mark));
          }
        }
      }

      tvContent.setSign(signMarks);
      tvContent.setRedIndex(redIndexes);
      tvContent.setGreenIndex(greenIndexes);

      essayContent = questionsData.essay.content;
      tvContent.setText(essayContent);
      // The flow view gets the essay after StringUtils.formatText, while the spanner view gets the
      // raw content.
      setFlowText(StringUtils.formatText(questionsData.essay.content).toString());
    }

    initPages();
  }

  @OnClick(R.id.ivShare) public void share() {
    showSharePopup(paperId);
  }

  @OnClick(R.id.tvSubject) public void subject() {
    // Always shows the first question.
    showPage(0);
  }

  @Override public void initView() {
    mDragView.setOnSingleClickListener(() -> {
      // Taps on the drag view clear the essay's text selection, but only once an essay has been
      // loaded.
      if (!TextUtils.isEmpty(essayContent)) {
        clearTextSelection();
      }
    });

    nestedScrollView.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
            ReadingReportFragment.this.scrollY = scrollY);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_reading_subject;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void viewPagerEvent(ExamReadViewPagerEvent event) {
    // Events for another paper class are ignored. The event's paper_class_id must not be null.
    if (event.paper_class_id.equals(paperClassId)) {
      showPage(event.childPosition);
      mDrawViewPager.setCurrentItem(event.childPosition);
    }
  }

  @Override public void onIndexSelected(String sign, Point point) {
    super.onIndexSelected(sign, point);
    // A sign that is not found falls back to page 0. For example, with marks "1" at question 0 and
    // "3" at question 2, the sign "3" gives page 2.
    int currentIndex = 0;
    for (int i = 0; i < signMarks.size(); i++) {
      SignBean bean = signMarks.get(i);
      if (sign.equals(bean.essay_mark)) {
        currentIndex = bean.position;
        break;
      }
    }
    showPage(currentIndex);
  }

  private void scrollToPosition(int questionIndex, boolean animation) {
    // Whenever pageFragments was never built, this list is empty too, so returning here keeps the
    // next line from reaching a null list.
    if (Utils.isObjectEmpty(signMarks)) {
      return;
    }

    // questionIndex must be below the page count, or get throws IndexOutOfBoundsException.
    MyFragment fragment = pageFragments.get(questionIndex);
    if (fragment != null) {
      ClozeAnwerReportPopFragment frag = (ClozeAnwerReportPopFragment) fragment;
      String essayMark = frag.getEssayMark();
      Point point = tvContent.selectSign(essayMark);
      // A null point means the mark was not found, and nothing scrolls.
      if (point != null) {
        if (animation) {
          // Scroll the essay when the mark is hidden behind the drag view or too close to it
          splitHeight = mDragView.getSplitHeight();
          // offsetY is the mark's distance below the visible top of the essay. Example: point.y 900
          // and scrollY 300 give offsetY 600.
          int offsetY = point.y - scrollY;
          // Scrolls when the mark is below the split line, above the visible top, or less than 30
          // dp above the split line. For example, with splitHeight 1000 and offsetY 980 the gap is
          // 20 px, which at density 1 is under 30 dp, so it scrolls.
          if (offsetY > splitHeight || offsetY < 0 || splitHeight - offsetY < DisplayUtils.dpToPx(30.0F)) {
            // The target leaves the mark 70 dp above the split line. For example, with point.y
            // 2000, splitHeight 1000 and 70 dp equal to 140 px, the target is 1140, and the mark
            // then sits at offset 860, which is 1000 minus 140.
            nestedScrollView.smoothScrollTo(0,point.y - splitHeight + DisplayUtils.dpToPx(70.0F));
          }
        }
      }
    }
  }
}
