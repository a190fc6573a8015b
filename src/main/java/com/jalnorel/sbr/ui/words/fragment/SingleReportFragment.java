/*
 * Shows one question of a finished exercise report: its topic, lettered options marked against the
 * correct answer and the user's answer, the user's written or photographed answer, and an analysis
 * pane. Arguments set by newInstance are read in initData, which picks the visible answer widgets
 * by questionType and fills both option adapters from the same rows. For types 2 and 3 it then
 * shows the user's answer through showUserAnswer and updateAnswerViews. Two tabs switch between
 * the answer area and the analysis view, whose height is copied from the answer area after its
 * first layout. The collect, share and add actions use the ids captured in initData.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.ui.words.SingleAgainActivity;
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
 * desc   : 单篇报告
 */
public class SingleReportFragment extends BaseTranslateFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Tab ids passed to switchTab; any value other than TAB_ANSWER shows the analysis tab.
     */
    public final static int TAB_ANSWER = 0;
    public final static int TAB_ANALYSIS = 1;

    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.tvReport)
    public TextView tvReport;
    @BindView(R.id.tvAnalysis)
    public TextView tvAnalysis;
    @BindView(R.id.tvAdd)
    public TextView tvAdd;

    @BindView(R.id.inputRecyclerView)
    public WrapRecyclerView inputRecyclerView;
    @BindView(R.id.layoutIncludeSingleInput)
    public LinearLayout layoutIncludeSingleInput;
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

    /**
     * Read from the arguments: 1 for choice, 2 for options plus input, 3 for input only; defaults
     * to 1.
     */
    public int questionType;
    /**
     * True once an image answer is found; updateAnswerViews uses it to show either the image or
     * the text box.
     */
    public boolean hasImageAnswer;

    public SingleReportAdapter reportAdapter;

    public ClozeReportPopAdapter clozePopAdapter;

    /**
     * 1-based position shown in the topic prefix; argument index 2 gives 3.
     */
    public int questionNumber;
    public int totalCount;
    public boolean isSerial;
    public String paperQuestionId, questionId, paperId;
    /**
     * Set only when the user answer has an image; answer() previews it only when it is non-empty.
     */
    public String answerImagePath;

    // 选项TextView
    public TextView tab1Text;
    public TextView tab2Text;
    public View tab1Line;
    public View tab2Line;
    // 解析
    public TextView contentView;

    public TextView changeView;

    public QuestionResponse question;

    /**
     * Short form for a choice question (type 1) that uses the index/total prefix.
     */
    public static SingleReportFragment newInstance(int index, int total, QuestionResponse question) {
        return newInstance(index, total, question, 1, false);
    }

    /**
     * The bundle keys here must match the ones read back in initData. type selects the layout: 1
     * is choice, 2 is option list plus input, 3 is input only.
     */
    public static SingleReportFragment newInstance(int index, int total, QuestionResponse question, int type, boolean isSerial) {
        SingleReportFragment fragment = new SingleReportFragment();
        Bundle bundle = new Bundle();
        // total is stored under intent_type and read back into totalCount.
        bundle.putInt("intent_num", index);
        bundle.putInt("intent_type", total);
        bundle.putInt("INTENT_QUESTION_TYPE", type);
        bundle.putBoolean("intent_boolean", isSerial);
        bundle.putSerializable("intent_data", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_report;
    }

    @Override
    public void initData() {
        // With no arguments the defaults give a "1/0" prefix and type 1.
        questionNumber = getInt("intent_num", 0) + 1;
        totalCount = getInt("intent_type", 0);
        questionType = getInt("INTENT_QUESTION_TYPE", 1);
        isSerial = getBoolean("intent_boolean");
        question = (QuestionResponse) getBundle().getSerializable("intent_data");
        // Type 1 shows only the option list and the analysis button. Type 2 hides that list and
        // shows the cloze list, the change label and the input area. Type 3 shows the input area
        // and keeps recyclerView visible, but no rows are filled for it.
        layoutIncludeSingleInput.setVisibility(questionType == 2
                || questionType == 3 ? View.VISIBLE : View.GONE);
        inputRecyclerView.setVisibility(questionType == 2 ? View.VISIBLE : View.GONE);
        changeView.setVisibility(questionType == 2 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(questionType == 2 ? View.GONE : View.VISIBLE);
        tvReport.setVisibility(questionType == 1 ? View.VISIBLE : View.GONE);
        // Called before the question is read, because it depends only on questionType.
        initLayoutHeight();
        if (question != null) {
            // 收藏、分享使用
            paperQuestionId = question.paper_question_id;
            questionId = question.question_id;
            paperId = question.paper_id;
            // Serial mode shows the question's own serial number; otherwise index 2 of 10 gives
            // "3/10. topic".
            String prefix = isSerial ? question.serial + "" : questionNumber + "/" + totalCount;
            tvContent.setText(prefix + ". " + question.topic);
            contentView.setText(StringUtils.formatText(question.analysis));
            tvAnalysis.setText(StringUtils.formatText(question.analysis));
            // A question counts as collected when it has a non-empty user_error id; the flag is
            // stored in the inherited collected field.
            boolean collected = question.user_error != null && !TextUtils.isEmpty(question.user_error.user_error_id);
            this.collected = collected;
            ivCollect.setImageResource(collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
            if (questionType != 3) {
                List<SingleReportResponse> dataList = new ArrayList<>();
                // Options are ';'-separated. "a;b;c" gives three rows whose indexes come from
                // toLetter(1..3).
                String[] options = question.option.split(";");
                if (null != options && options.length > 0) {
                    for (int i = 0; i < options.length; i++) {
                        String index = StringUtils.toLetter(i + 1);
                        // Row state is 0 for plain, 1 for the correct option and 2 for the user's
                        // wrong pick, and every row stays 0 when the user made no choice. With
                        // answer "B" and user answer "C", row B gets 1 and row C gets 2; if both
                        // are "B", only row B is marked, with 1.
                        int results = 0;
                        if (question.user_answer != null && !TextUtils.isEmpty(question.user_answer.user_answer)) {
                            if (question.answer.equals(index)) {
                                results = 1;
                            } else if (question.user_answer.user_answer.equals(index)) {
                                results = 2;
                            }
                        }
                        dataList.add(new SingleReportResponse(index, options[i], results));
                    }
                }
                // Both adapters get the same rows; questionType decides which list is visible.
                reportAdapter.setNewData(dataList);
                clozePopAdapter.setNewData(dataList);
                // The add button shows when there is no user answer or its results is not 1;
                // serial mode always hides it.
                tvAdd.setVisibility(question.user_answer == null || question.user_answer.results != 1 ? View.VISIBLE : View.GONE);
                if (isSerial) {
                    tvAdd.setVisibility(View.GONE);
                }
                // Type 1 shows the user's choice only through the row marks, since its input area
                // is hidden.
                if (questionType == 2) {
                    showUserAnswer();
                }
            } else {
                showUserAnswer();
            }
        }
    }

    @Override
    public void initView() {
        // Both adapters must exist before initData calls setNewData on them.
        reportAdapter = new SingleReportAdapter();
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout1) {
            switchTab(TAB_ANSWER);
        } else if (v.getId() == R.id.layout2) {
            switchTab(TAB_ANALYSIS);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * initData uses changeView, contentView and clozePopAdapter, so these must be set first.
     * These views are looked up by id rather than bound by annotation.
     */
    private void initViews() {
        contentView = findViewById(R.id.tv_content);
        changeView = findViewById(R.id.tvChange);
        tab1Text = findViewById(R.id.text1);
        tab2Text = findViewById(R.id.text2);
        tab1Line = findViewById(R.id.line1);
        tab2Line = findViewById(R.id.line2);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        clozePopAdapter = new ClozeReportPopAdapter();
        inputRecyclerView.setAdapter(clozePopAdapter);
        clozePopAdapter.setOnItemClickListener(this);
        // The report is read-only, so the text answer cannot be edited.
        etAnswer.setEnabled(false);
        // Starts on the answer tab, which keeps the answer area visible so the layout listener in
        // initLayoutHeight has a height to copy.
        switchTab(TAB_ANSWER);
    }

    private void initLayoutHeight() {
        // 题型 3 时加高答案输入框
        if (questionType == 3) {
            ViewGroup.LayoutParams params = etAnswer.getLayoutParams();
            // 190dp converted to pixels for the screen density.
            params.height = DisplayUtils.dpToPx(190f);
            etAnswer.setLayoutParams(params);
        }
        // The answer area's height is known only after layout, so a one-shot global layout
        // listener waits for it.
        layoutSingleAndInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 and older versions use the
                // earlier name. The listener removes itself first, so its body runs once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutSingleAndInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layoutSingleAndInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // 解析区域与答题区域等高
                int  height= layoutSingleAndInput.getHeight();
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = height;
                contentView.setLayoutParams(params);
            }
        });
    }

    private void showUserAnswer() {
        // Without a user answer nothing changes and the answer views keep their layout state.
        if (question.user_answer != null) {
            // 完形 选择答案
            if (questionType == 2 && !TextUtils.isEmpty(question.user_answer.user_answer)) {
                // Marks the first option whose letter equals the user's choice with results 1,
                // then refreshes the list; the correct answer is not marked here.
                for (SingleReportResponse result : clozePopAdapter.getData()) {
                    if (result.index.equals(question.user_answer.user_answer)) {
                        result.results = 1;
                        break;
                    }
                }
                clozePopAdapter.notifyDataSetChanged();
            }
            // 用户填写答案
            if (!TextUtils.isEmpty(question.user_answer.user_write)) {
                hasImageAnswer = false;
                etAnswer.setText(question.user_answer.user_write);
            }
            // 图片答案
            if (!TextUtils.isEmpty(question.user_answer.img)) {
                hasImageAnswer = true;
                answerImagePath = question.user_answer.img;
                ImageLoader.loadWithRes(ivAnswer, answerImagePath, R.drawable.image_error_bg);
            }
            updateAnswerViews();
        }
    }

    private void updateAnswerViews() {
        // Only one of the text answer and the image answer is shown, and the input and image icons
        // swap drawables to show which mode was used.
        ivAnswer.setVisibility(hasImageAnswer ? View.VISIBLE : View.GONE);
        ivInput.setImageResource(hasImageAnswer ? R.drawable.zpsr_ls : R.drawable.dzsr_ls_x);
        etAnswer.setVisibility(hasImageAnswer ? View.GONE : View.VISIBLE);
        ivImage.setImageResource(hasImageAnswer ? R.drawable.zpsr_zp_x : R.drawable.dzsr_zp);
        // 报告中不显示底部栏
        layoutBottom.setVisibility(View.GONE);
        // With no choice, no image and no text, the hint is cleared so the empty box shows
        // nothing. Otherwise the box gets a white fill and a color_54B87C stroke.
        if (TextUtils.isEmpty(question.user_answer.user_answer) && TextUtils.isEmpty(question.user_answer.img) && TextUtils.isEmpty(question.user_answer.user_write)){
            etAnswer.setHint("");
        } else{
            layoutShape.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getAttachActivity(), R.color.white))
                    .setStrokeColor(ContextCompat.getColor(getAttachActivity(), R.color.color_54B87C)).intoBackground();
        }
    }

    private void switchTab(int type) {
        // The selected tab gets black 18sp text and its underline, and the other tab gets
        // color_BCBCBC 16sp text with no underline. Only one of the analysis view and the answer
        // area is visible.
        if (type == TAB_ANSWER) {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab1Line.setVisibility(View.VISIBLE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab2Line.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            layoutSingleAndInput.setVisibility(View.VISIBLE);
        } else {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab1Line.setVisibility(View.GONE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab2Line.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            layoutSingleAndInput.setVisibility(View.GONE);
        }
    }

    @Override
    public ImageView getCollectView() {
        return ivCollect;
    }

    @Override
    public String getWordText() {
        // Returns the question id as the word text; question must already be set by initData.
        return question.question_id;
    }

    @Override
    public TextSpannerView getTextSpanner() {
        return tvContent;
    }

    /**
     * 添加习题
     */
    @OnClick(R.id.tvAdd)
    public void add() {
        // Opens SingleAgainActivity for this question's id.
        SingleAgainActivity.startWithType(getAttachActivity(), question.question_id);
    }

    /**
     * 分享
     */
    @OnClick(R.id.ivShare)
    public void share() {
        // Shares by paper id, not by question id.
        showSharePopup(paperId);
    }

    /**
     * 解析
     */
    @OnClick(R.id.tvReport)
    public void report() {
        // tvReport is visible only for type 1, so this reveal applies only to choice questions.
        tvAnalysis.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.GONE);
    }

    /**
     * 收藏
     */
    @OnClick(R.id.ivCollect)
    public void collect() {
        // Ids come from initData and are null when no question was passed.
        toggleError(paperQuestionId, questionId);
    }

    /**
     * 答案图片放大查看
     */
    @OnClick(R.id.ivAnswer)
    public void answer() {
        // Only a non-empty path is previewed, and the host activity must be a MyActivity for the
        // cast.
        if (!Utils.isObjectEmpty(answerImagePath)) {
            ((MyActivity) getAttachActivity()).previewImage(answerImagePath);
        }
    }
}
