/*
 * Shows one answered question as a report: the numbered topic, its options marked against the
 * correct and the user's answer, the user's written or photographed answer, and a second tab with
 * the analysis text. newInstance packs the position, total, type, serial flag and question into
 * the arguments. initView then creates both option adapters and looks up the tab and analysis
 * views, and initData reads the arguments back and fills those views, so it relies on initView
 * having run first. The question type decides the layout: 2 shows the input option list and the
 * answer area, 3 builds no options and only shows the user's answer, and any other value shows the
 * plain option list without the answer area.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleReportResponse;
import com.jalnorel.sbr.http.response.UserAnswerResponse;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.ui.words.adapter.ClozeReportPopAdapter;
import com.jalnorel.sbr.ui.words.adapter.SingleReportAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class supplies the collected flag, toggleError and showSharePopup used below, and the
 * onClick dispatch target for the two tab layouts.
 */
public class SingleDrawReportFragment extends BaseTranslateFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.layoutIncludeSingleInput)
    public LinearLayout layoutIncludeSingleInput;
    @BindView(R.id.inputRecyclerView)
    public WrapRecyclerView inputRecyclerView;
    @BindView(R.id.layoutSingleAndInput)
    public LinearLayout layoutSingleAndInput;
    @BindView(R.id.etAnswer)
    public EditText etAnswer;
    @BindView(R.id.ivAnswer)
    public ImageView ivAnswer;
    @BindView(R.id.ivInput)
    public ImageView ivInput;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.layoutBottom)
    public LinearLayout layoutBottom;
    @BindView(R.id.layoutShape)
    public ShapeRelativeLayout layoutShape;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;

    /**
     * These views are not bound by annotation; initViews looks them up by id, so they stay null
     * until initView has run.
     */
    public TextView analysisView;
    public TextView changeView;
    public TextView tab1Text;
    public TextView tab2Text;
    public View tab1Line;
    public View tab2Line;
    /**
     * selectTab treats any value other than TAB_FIRST as the second tab.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;


    /**
     * questionNum is one-based once initData adds one to the stored zero-based argument;
     * totalCount is read from the "intent_type" key.
     */
    public int questionNum, totalCount;
    public String paperId, questionId, paperQuestionId;
    public QuestionResponse question;
    public SingleReportAdapter reportAdapter;
    public ClozeReportPopAdapter popAdapter;
    public boolean useSerial;
    /**
     * Defaults to 1 when the argument is absent, the same value the short newInstance overload
     * passes.
     */
    public int questionType;
    /**
     * Both are set only in showUserAnswer; imageUrl stays null unless the user's answer has a
     * non-empty image, so answer() then does nothing.
     */
    public boolean hasImage;
    public String imageUrl;

    /**
     * Uses type 1 and shows the position as "n/total" instead of the serial.
     */
    public static SingleDrawReportFragment newInstance(int questionNum, int questionCount, QuestionResponse question) {
        return newInstance(questionNum, questionCount, question, 1, false);
    }

    /**
     * @param questionNum   当前第几题（从0开始），不使用serial时使用
     * @param total         题目总数
     * @param question      题目实体
     * @param questionType  题目类型
     * @param useSerial     是否使用serial来显示当前第多少题
     */
    public static SingleDrawReportFragment newInstance(int questionNum, int total, QuestionResponse question, int questionType, boolean useSerial) {
        SingleDrawReportFragment fragment = new SingleDrawReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_num", questionNum);
        // The total is stored under "intent_type", and initData reads it back from that key as
        // totalCount.
        bundle.putInt("intent_type", total);
        bundle.putInt("INTENT_QUESTION_TYPE", questionType);
        bundle.putBoolean("intent_boolean", useSerial);
        bundle.putSerializable("intent_data", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_draw;
    }

    @OnClick(R.id.ivAnswer)
    public void answer() {
        // Opens the activity's image preview only when a user answer image URL was recorded.
        if (!Utils.isObjectEmpty(imageUrl)) {
            ((MyActivity) getAttachActivity()).previewImage(imageUrl);
        }
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        toggleError(paperQuestionId, questionId);
    }

    @Override
    public ImageView getCollectView() {
        return ivCollect;
    }

    @Override
    public String getWordText() {
        return question.question_id;
    }

    @Override
    public void initData() {
        // Converts the zero-based argument to the one-based number shown in the topic line.
        questionNum = getInt("intent_num", 0) + 1;
        totalCount = getInt("intent_type", 0);
        questionType = getInt("INTENT_QUESTION_TYPE", 1);
        useSerial = getBoolean("intent_boolean");
        question = (QuestionResponse) getBundle().getSerializable("intent_data");
        // Type 2 or 3 shows the answer section; only type 2 also shows the input option list and
        // change view, and every type except 2 shows the regular option list.
        layoutIncludeSingleInput.setVisibility((questionType == 2 || questionType == 3) ? View.VISIBLE : View.GONE);
        inputRecyclerView.setVisibility((questionType == 2) ? View.VISIBLE : View.GONE);
        changeView.setVisibility((questionType == 2) ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility((questionType != 2) ? View.VISIBLE : View.GONE);


        if (question != null) {
            paperQuestionId = question.paper_question_id;
            questionId = question.question_id;
            paperId = question.paper_id;
            // With useSerial false, questionNum 3 and totalCount 10 give "3/10. " followed by the
            // topic; with useSerial true the question's serial replaces "3/10".
            String content = ((useSerial ? (question.serial + "") : questionNum + "/" + totalCount)) + ". " + question.topic;
            tvContent.setText(content);

            if (!TextUtils.isEmpty(question.analysis)) {
                analysisView.setText(StringUtils.formatText(question.analysis));
                // Lets a long analysis scroll inside the view rather than being cut off.
                analysisView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            // A question counts as collected only when it carries a user_error with a non-empty
            // id, and the icon follows that flag.
            collected = question.user_error != null && !TextUtils.isEmpty(question.user_error.user_error_id);
            ivCollect.setImageResource(collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);

            if (questionType != 3) {
                List<SingleReportResponse> reportList = new ArrayList<>();

                // Options are separated by semicolons, each becoming one row tagged by
                // StringUtils.toLetter of its one-based position.
                String[] options = question.option.split(";");
                if (options != null && options.length > 0) {
                    for (int index = 0; index < options.length; index++) {
                        final String option = options[index];
                        int resultType = 0;
                        String tag = StringUtils.toLetter((index + 1));
                        // Rows are marked only when the user gave a non-empty answer: 1 for the
                        // correct tag, 2 for the user's tag when it is not the correct one, 0
                        // otherwise. If the answer matches the second tag and the user picked the
                        // third, the rows get 0, 1, 2.
                        if (question.user_answer != null && !TextUtils.isEmpty(question.user_answer.user_answer)) {
                            if (question.answer.equals(tag)) { //正确
                                resultType = 1;
                            } else if (question.user_answer.user_answer.equals(tag)) { //用户选中
                                resultType = 2;
                            }
                        }

                        reportList.add(new SingleReportResponse(tag, option, resultType));
                    }
                }
                // The same row list is handed to both adapters; which one is visible depends on
                // the question type set above.
                reportAdapter.setNewData(reportList);
                popAdapter.setNewData(reportList);
                // Type 2 also needs the user's choice marked in the input list and the written or
                // image answer shown.
                if (questionType == 2) {
                    showUserAnswer();
                }
            } else {
                showUserAnswer();
            }
        }
    }

    @Override
    public TextSpannerView getTextSpanner() {
        return tvContent;
    }

    private void initViews() {

        // These ids live in the included tab and analysis layouts rather than in the
        // annotation-bound fields.
        analysisView = findViewById(R.id.tv_content);
        changeView = findViewById(R.id.tvChange);

        tab1Text = findViewById(R.id.text1);
        tab2Text = findViewById(R.id.text2);
        tab1Line = findViewById(R.id.line1);
        tab2Line = findViewById(R.id.line2);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);

        popAdapter = new ClozeReportPopAdapter();
        inputRecyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(this);
        // The written answer is shown read-only in this report.
        etAnswer.setEnabled(false);

        // The first tab, with options and answer, is the starting view.
        selectTab(TAB_FIRST);
    }

    /**
     * The selected tab gets black 18sp text and a visible underline, the other grey 16sp text with
     * no underline; the first tab shows the options and answer area, the second only the analysis.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == TAB_FIRST) {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab1Line.setVisibility(View.VISIBLE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab2Line.setVisibility(View.GONE);

            //tab显示的内容
            analysisView.setVisibility(View.GONE);
            layoutSingleAndInput.setVisibility(View.VISIBLE);
        } else {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab1Line.setVisibility(View.GONE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab2Line.setVisibility(View.VISIBLE);

            //tab显示的内容
            analysisView.setVisibility(View.VISIBLE);
            layoutSingleAndInput.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置显示答案的高度
     */
    private void syncAnalysisHeight() {
        if (questionType == 3) {
            ViewGroup.LayoutParams layoutParams = etAnswer.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(190.0F);
            etAnswer.setLayoutParams(layoutParams);
        }
        layoutSingleAndInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutSingleAndInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layoutSingleAndInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int height = layoutSingleAndInput.getHeight();
                final ViewGroup.LayoutParams layoutParams = analysisView.getLayoutParams();
                layoutParams.height = height;
                analysisView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Does nothing when the question has no user_answer, so updateViews, which reads user_answer
     * fields directly, only runs when it is present.
     */
    private void showUserAnswer() {
        UserAnswerResponse userAnswer = question.user_answer;
        if (userAnswer != null) {
            // In the input list, the row whose tag equals the user's answer is set to result 1 and
            // the search stops at the first match.
            if (questionType == 2 && !TextUtils.isEmpty(userAnswer.user_answer)) {
                for (SingleReportResponse reportResponse : popAdapter.getData()) {
                    if (reportResponse.index.equals(question.user_answer.user_answer)) {
                        reportResponse.results = 1;
                        break;
                    }
                }
                popAdapter.notifyDataSetChanged();
            }

            // Written text is applied first and an image second, so when both exist hasImage ends
            // true and the image is what is shown.
            if (!TextUtils.isEmpty(question.user_answer.user_write)) {
                hasImage = false;
                etAnswer.setText(question.user_answer.user_write);
            }
            if (!TextUtils.isEmpty(question.user_answer.img)) {
                hasImage = true;
                imageUrl = question.user_answer.img;
                ImageLoader.loadWithRes(ivAnswer, imageUrl, R.drawable.image_error_bg);
            }
            updateViews();
        }
    }

    /**
     * Shows either the answer image or the text box, never both, with the two input icons switched
     * to match; the bottom layout is always hidden here.
     */
    private void updateViews() {
        ivAnswer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        ivInput.setImageResource(hasImage ? R.drawable.zpsr_ls : R.drawable.dzsr_ls_x);

        etAnswer.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        ivImage.setImageResource(hasImage ? R.drawable.zpsr_zp_x : R.drawable.dzsr_zp);

        layoutBottom.setVisibility(View.GONE);

        // With no choice, image or written answer the hint is cleared; otherwise the answer frame
        // gets a white fill and a coloured stroke.
        if (TextUtils.isEmpty(question.user_answer.user_answer) && TextUtils.isEmpty(question.user_answer.img)
                && TextUtils.isEmpty(question.user_answer.user_write)) {
            etAnswer.setHint("");
        } else {
            layoutShape.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getAttachActivity(), R.color.white))
                    .setStrokeColor(ContextCompat.getColor(getAttachActivity(), R.color.color_54B87C)).intoBackground();
        }
    }

    @Override
    public void initView() {
        reportAdapter = new SingleReportAdapter();
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(this);
        // Must run before initData, which fills the adapters and views created here.
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Only the two tab layouts register this fragment as their click listener in initViews.
        if(view.getId() == R.id.layout1){
            selectTab(TAB_FIRST);
        }else if(view.getId() == R.id.layout2){
            selectTab(TAB_SECOND);
        }
    }

    @OnClick(R.id.ivShare)
    public void share(){
        // Shares by the paper id taken from the question in initData, which stays null if there
        // was no question.
        showSharePopup(paperId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
