/*
 * Shows the report for one question picked from a list, with a choose tab and an answer tab that
 * switch between the option or answer area and the analysis text. newInstance packs a zero-based
 * index, a question type, the question list and a serial-number flag into the arguments. initData
 * reads them back, picks the question and fills the title, the counter and either the option
 * report list (type 4) or the written or image answer area (other types). initData uses tvIndex,
 * tvAnalysis and reportAdapter, which initView sets up.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleReportResponse;
import com.jalnorel.sbr.http.response.UserAnswerResponse;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.ui.words.adapter.ClozeReportPopAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClozeAnwerReportPopFragment extends MyFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * switchTab treats any value other than TAB_CHOOSE as the answer tab.
     */
    public static final int TAB_CHOOSE = 0;
    public static final int TAB_ANSWER = 1;

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutChoice)
    public LinearLayout layoutChoice;
    @BindView(R.id.layoutInput)
    public LinearLayout layoutInput;
    @BindView(R.id.etAnswer)
    public EditText etAnswer;
    @BindView(R.id.ivAnswer)
    public ImageView ivAnswer;
    @BindView(R.id.layoutBottom)
    public LinearLayout layoutBottom;
    @BindView(R.id.layoutShape)
    public ShapeRelativeLayout layoutShape;
    @BindView(R.id.layoutChoose)
    public RelativeLayout layoutChoose;

    /**
     * These views are looked up with findViewById in initView rather than bound by annotation.
     */
    public TextView tvAnalysis;
    public TextView tvIndex, tvTabChoose, tvTabAnswer;
    public View lineChoose, lineAnswer;
    /**
     * One-based: the index argument plus one, so index 0 gives 1.
     */
    public int currentIndex;
    public QuestionResponse question;
    public List<QuestionResponse> questions;
    /**
     * Set only by showUserAnswer; when both a written answer and an image exist, the image check
     * runs second and wins.
     */
    public boolean hasImageAnswer;
    public String imageUrl;
    public ClozeReportPopAdapter reportAdapter;
    public int questionType;
    public boolean useSerial;
    /**
     * Copied from the question in initData; stays null when no question was found.
     */
    public String essayMark;

    /**
     * Gives the answer box a fixed 150dp height; it is called only for question type 6.
     */
    private void resizeShapeLayout() {
        ViewGroup.LayoutParams layoutParams = layoutShape.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(150f);
        layoutShape.setLayoutParams(layoutParams);
    }

    private void showAnalysis() {
        // Type 6 hides the counter.
        tvIndex.setVisibility(questionType == 6 ? View.GONE : View.VISIBLE);
        tvAnalysis.setText(StringUtils.formatText(question.analysis));
    }

    /**
     * Does nothing when user_answer is null, so updateAnswerViews, called only from here, always
     * sees a non-null user_answer. If neither a written answer nor an image is present,
     * hasImageAnswer keeps its earlier value (false by default).
     */
    private void showUserAnswer() {
        UserAnswerResponse userAnswerResponse = question.user_answer;
        if (userAnswerResponse != null) {
            if (!TextUtils.isEmpty(userAnswerResponse.user_write)) {
                hasImageAnswer = false;
                etAnswer.setText(question.user_answer.user_write);
            }

            if (!TextUtils.isEmpty(question.user_answer.img)) {
                hasImageAnswer = true;
                imageUrl = question.user_answer.img;
                ImageLoader.loadWithRes(ivAnswer, imageUrl, R.drawable.image_error_bg);
            }

            updateAnswerViews();
        }
    }

    /**
     * Shows exactly one of the image or the text box, as chosen by hasImageAnswer; the bottom
     * layout is always hidden here.
     */
    private void updateAnswerViews() {
        ivAnswer.setVisibility(hasImageAnswer ? View.VISIBLE : View.GONE);
        etAnswer.setVisibility(hasImageAnswer ? View.GONE : View.VISIBLE);
        layoutBottom.setVisibility(View.GONE);

        // With no choice, image or written text, the hint is cleared; otherwise the box gets a
        // white fill and a green stroke.
        if (TextUtils.isEmpty(question.user_answer.user_answer) && TextUtils.isEmpty(question.user_answer.img) && TextUtils.isEmpty(question.user_answer.user_write)) {
            etAnswer.setHint("");
        } else {
            layoutShape.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getAttachActivity(), R.color.white)).setStrokeColor(ContextCompat.getColor(getAttachActivity(), R.color.color_54B87C)).intoBackground();
        }
    }

    /**
     * index is zero-based. The list is cast to Serializable, so a non-serializable List
     * implementation throws. useSerial picks question.serial over the position for the title
     * number.
     */
    public static ClozeAnwerReportPopFragment newInstance(int index, List<QuestionResponse> list, int type, boolean useSerial) {
        ClozeAnwerReportPopFragment fragment = new ClozeAnwerReportPopFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initData.
        bundle.putInt("intent_num", index);
        bundle.putInt("INTENT_QUESTION_TYPE", type);
        bundle.putSerializable("intent_data", (Serializable) list);
        bundle.putBoolean("intent_boolean", useSerial);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getEssayMark() {
        return essayMark;
    }

    @OnClick({R.id.ivAnswer})
    public void answer() {
        // imageUrl is only set when showUserAnswer finds an image; the host activity must be a
        // MyActivity or the cast fails.
        if (!Utils.isObjectEmpty(imageUrl)) {
            ((MyActivity) getAttachActivity()).previewImage(imageUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloze_anwer_pop;
    }

    @Override
    public void initData() {
        // The stored zero-based index becomes one-based here; questions.get(currentIndex - 1)
        // below undoes it, so index 0 reads element 0.
        currentIndex = getInt("intent_num", 0) + 1;
        questionType = getInt("INTENT_QUESTION_TYPE");
        questions = (List<QuestionResponse>) getSerializable("intent_data");
        useSerial = getBoolean("intent_boolean");

        // With a null or empty list, question stays null and nothing below is filled in.
        if (!Utils.isObjectEmpty(questions))
            question = questions.get(currentIndex - 1);

        if (question != null) {
            showAnalysis();
            essayMark = question.essay_mark;
            // For the third of ten questions this reads "3/10".
            tvIndex.setText(currentIndex + "/" + questions.size());
            // With useSerial false, index 2 and topic "X" the title is "3. X"; with it true the
            // number comes from question.serial.
            tvTitle.setText((useSerial ? question.serial : currentIndex) + ". " + question.topic);

            // Type 4 shows the choice layout, types 5 and 6 the input layout, and any other type
            // neither.
            layoutChoice.setVisibility(questionType == 4 ? View.VISIBLE : View.GONE);
            layoutInput.setVisibility(questionType == 5 ||
                    questionType == 6 ? View.VISIBLE : View.GONE);
            // The title is hidden for type 6 or when the topic is empty.
            tvTitle.setVisibility(questionType != 6 && !TextUtils.isEmpty(question.topic) ? View.VISIBLE : View.GONE);

            if (questionType == 4) {
                List<SingleReportResponse> reportList = new ArrayList<>();
                // split never returns null. Trailing empty parts are dropped, so "A;B;" gives two
                // options labelled from toLetter(1) and toLetter(2).
                String[] options = question.option.split(";");
                if (options != null && options.length > 0) {
                    // 1 marks the correct option, 2 the user's wrong choice, 0 any other option
                    int resultType = 0;
                    for (int i = 0; i < options.length; i++) {
                        String currentAnswer = StringUtils.toLetter(i + 1);
                        UserAnswerResponse userAnswerResponse = question.user_answer;
                        // With no user choice only the correct option is marked. Otherwise the
                        // correct check runs first, so a user who picked the right letter sees 1,
                        // not 2. Example: answer "B", user "C", four options gives 0, 1, 2, 0.
                        if (userAnswerResponse == null || TextUtils.isEmpty(userAnswerResponse.user_answer))
                            resultType = question.answer.equals(currentAnswer) ? 1 : 0;
                        else
                            resultType = question.answer.equals(currentAnswer) ? 1 : (question.user_answer.user_answer.equals(currentAnswer) ? 2 : 0);
                        reportList.add(new SingleReportResponse(StringUtils.toLetter(i + 1), options[i], resultType));
                    }
                }
                // Runs even when no options were built, which leaves the list empty.
                reportAdapter.setNewData(reportList);
            } else {
                // Non-choice types show the user's written or image answer; type 6 first shrinks
                // the answer box.
                if (questionType == 6)
                    resizeShapeLayout();
                showUserAnswer();
            }
        }
    }

    @Override
    public void initView() {
        tvAnalysis = findViewById(R.id.tv_content);
        tvIndex = findViewById(R.id.tv_index);
        tvTabChoose = findViewById(R.id.text1);
        tvTabAnswer = findViewById(R.id.text2);
        lineChoose = findViewById(R.id.line1);
        lineAnswer = findViewById(R.id.line2);

        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);

        reportAdapter = new ClozeReportPopAdapter();
        recyclerView.setAdapter(reportAdapter);

        // The answer box only displays the saved answer and cannot be edited.
        etAnswer.setEnabled(false);

        // The report always opens on the choose tab.
        switchTab(TAB_CHOOSE);
    }

    /**
     * The selected tab gets black 18sp text and its underline, and the other gets grey 16sp text
     * with no underline. Choose shows the option or answer area and hides the analysis; answer
     * does the reverse.
     */
    private void switchTab(int type) {
        if (type == TAB_CHOOSE) {
            tvTabChoose.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tvTabChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lineChoose.setVisibility(View.VISIBLE);

            tvTabAnswer.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tvTabAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            lineAnswer.setVisibility(View.GONE);

            layoutChoose.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.GONE);
        } else {
            tvTabChoose.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tvTabChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            lineChoose.setVisibility(View.GONE);

            tvTabAnswer.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tvTabAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            lineAnswer.setVisibility(View.VISIBLE);

            layoutChoose.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivImage})
    public void image() {

    }

    @OnClick({R.id.ivInput})
    public void input() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    /**
     * layout1 and layout2 are the two tab headers registered in initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout1) {
            switchTab(TAB_CHOOSE);
        } else if (v.getId() == R.id.layout2) {
            switchTab(TAB_ANSWER);
        }
    }
}
