/*
 * Shows one exam question on a page with two tabs: the answer area and a scrollable analysis text.
 * initView finds the views and builds the option adapter, then initData reads the bundle written
 * by newInstance and fills the page according to questionType. Value 4 lists the options and
 * submits a tapped one at once; 5 and 6 take a typed answer, and 6 can also take a picture answer.
 * Pictures are requested and delivered over EventBus, matched by imageRequestCode. Typed and
 * picture answers are sent through commit, which uploads a new local picture before submitting,
 * and successful submissions are announced as EventBus events.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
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

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleResponse;
import com.jalnorel.sbr.http.response.UploadFileResponse;
import com.jalnorel.sbr.http.response.UserAnswerResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.event.ImageChooseEvent;
import com.jalnorel.sbr.model.event.ImageEvent;
import com.jalnorel.sbr.model.event.ReadingIndexEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.ui.words.adapter.ClozePopAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClozeAnwerPopFragment extends MyFragment
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Positions accepted by selectTab: TAB_FIRST shows the answer area and TAB_SECOND shows the
     * analysis text.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;

    @BindView(R.id.recyclerView) public WrapRecyclerView recyclerView;
    @BindView(R.id.tvTitle) public TextView tvTitle;

    @BindView(R.id.layoutChoice) public LinearLayout layoutChoice;
    @BindView(R.id.layoutInput) public LinearLayout layoutInput;
    @BindView(R.id.etAnswer) public EditText etAnswer;
    @BindView(R.id.ivAnswer) public ImageView ivAnswer;
    @BindView(R.id.ivInput) public ImageView ivInput;
    @BindView(R.id.ivImage) public ImageView ivImage;
    @BindView(R.id.tvCommit) public ShapeTextView tvCommit;

    public ClozePopAdapter adapter;
    public QuestionResponse question;
    /**
     * Question number counted from 1, i.e. the bundle index plus one. It is also used as
     * imageRequestCode and is the number sent in SubjectChooseEvent and ReadingIndexEvent.
     */
    public int questionNum;
    public List<ExamQuestionResponse> examQuestions;
    /**
     * Path of the picture answer: either a picked path from ImageEvent or the stored img of a
     * restored answer. commit compares it with user_answer.img to decide whether an upload is
     * needed.
     */
    public String imagePath;
    public int imageRequestCode;

    public TextView tvIndex;
    public TextView tvAnalysis;
    @BindView(R.id.layoutChoose) public RelativeLayout layoutChoose;
    public TextView tvTab1;
    public TextView tvTab2;
    @BindView(R.id.layoutShape) public ShapeRelativeLayout layoutShape;
    public View tabLine1;
    public View tabLine2;
    @BindView(R.id.layout2) public LinearLayout layout2;
    public boolean showSerial;
    public int questionType;
    public String essayMark;
    /**
     * True while picture input is the active mode; it decides whether imagePath or the typed text
     * must be non-empty for commit to be enabled.
     */
    public boolean isImageInput;
    public int questionTotal;

    /**
     * Packs the arguments under the same keys initData reads back. The list is cast to
     * Serializable, so a list type that does not implement it fails here at runtime.
     */
    public static ClozeAnwerPopFragment newInstance(int questionNum, QuestionResponse question,
                                                    int questionTotal, List<ExamQuestionResponse> list,
                                                    int questionType, boolean showSerial) {
        ClozeAnwerPopFragment popFragment = new ClozeAnwerPopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_num", questionNum);
        bundle.putInt("intent_total", questionTotal);
        bundle.putSerializable("intent_data", question);
        bundle.putSerializable("INTENT_QUESTION_TYPE", questionType);
        bundle.putSerializable("intent_data_list", (Serializable) list);
        bundle.putBoolean("intent_boolean", showSerial);
        popFragment.setArguments(bundle);
        return popFragment;
    }


    @Override public int getLayoutId() {
        return R.layout.fragment_cloze_anwer_pop;
    }

    /**
     * Requires initView to have run first, since it writes to tvIndex, tvAnalysis and adapter,
     * which initView sets up. When no question was passed, only the bundle values are read and
     * nothing is shown.
     */
    @Override public void initData() {
        // The bundle holds a zero-based index: index 2 with a total of 10 gives questionNum 3, and
        // tvIndex shows 3/10.
        questionNum = getInt("intent_num", 0) + 1;
        questionTotal = getInt("intent_total", 0);
        question = (QuestionResponse) getSerializable("intent_data");
        examQuestions = (List<ExamQuestionResponse>) getSerializable("intent_data_list");
        questionType =
                getInt("INTENT_QUESTION_TYPE", 0);
        showSerial = getBoolean("intent_boolean");

        // With showSerial the analysis tab button is hidden, so only the answer tab can be chosen.
        if (showSerial) layout2.setVisibility(View.GONE);

        if (null != question) {
            showAnalysis();
            imageRequestCode = questionNum;
            essayMark = question.essay_mark;
            tvIndex.setText(questionNum + "/" + questionTotal);
            // The title number is the question's own serial when showSerial is set, otherwise the
            // position-based questionNum.
            tvTitle.setText((showSerial ? question.serial : questionNum) + ". " + question.topic);
            layoutChoice.setVisibility(questionType == 4 ? View.VISIBLE : View.GONE);
            layoutInput.setVisibility(questionType == 5 || questionType == 6 ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(questionType == 6 || TextUtils.isEmpty(question.topic) ? View.GONE : View.VISIBLE);
            if (questionType == 4) {
                List<SingleResponse> list = new ArrayList<>();
                // Options arrive as one string split on semicolons. Each option gets the label
                // StringUtils.toLetter(i + 1), the same label submitChoice sends, so a stored
                // answer can be matched by label.
                String[] options = question.option.split(";");
                if (options.length > 0) {
                    for (int i = 0; i < options.length; i++) {
                        // A choice made earlier in this session is kept on question as isSelect
                        // and selectIndex and is shown again here.
                        if (question.isSelect) {
                            list.add(new SingleResponse(StringUtils.toLetter(i + 1), options[i], question.selectIndex == i));
                        } else {
                            list.add(new SingleResponse(StringUtils.toLetter(i + 1), options[i]));
                        }
                    }
                }
                // A stored server answer also marks the option whose label equals
                // user_answer.user_answer; the loop stops at the first match.
                if (null != question.user_answer) {
                    for (SingleResponse bean : list) {
                        if (bean.index.equals(question.user_answer.user_answer)) {
                            bean.isSelect = true;
                            break;
                        }
                    }
                }
                adapter.setNewData(list);
                adapter.setOnItemClickListener(this);
            } else {
                if (questionType == 6) {
                    adjustLayoutHeight();
                }
                // A stored answer sets the input mode and values; otherwise the default text mode
                // is applied with commit disabled until something is entered.
                if (null != question.user_answer) {
                    restoreUserAnswer(question.user_answer);
                } else {
                    refreshInputState();
                }
            }
        }
    }

    /**
     * Finds the views that are not bound by annotation, wires the tab clicks and the text watcher,
     * and starts on the answer tab.
     */
    @SuppressLint("ClickableViewAccessibility") @Override public void initView() {
        tvAnalysis = findViewById(R.id.tv_content);
        tvIndex = findViewById(R.id.tv_index);
        tvTab1 = findViewById(R.id.text1);
        tvTab2 = findViewById(R.id.text2);
        tabLine1 = findViewById(R.id.line1);
        tabLine2 = findViewById(R.id.line2);
        findViewById(R.id.layout1).setOnClickListener(this);
        layout2.setOnClickListener(this);

        adapter = new ClozePopAdapter();
        recyclerView.setAdapter(adapter);

        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables commit. This listener also fires for the setText call
                // in restoreUserAnswer.
                setCommitEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        tvAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Keep the parent from taking over vertical drags so the analysis text can scroll
        tvAnalysis.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        selectTab(TAB_FIRST);
    }

    /**
     * layout1 and layout2 are the two tab buttons registered in initView.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                selectTab(TAB_FIRST);
                break;
            case R.id.layout2:
                selectTab(TAB_SECOND);
                break;
        }
    }

    /**
     * Runs on the main thread. Images delivered under another page's request code are ignored,
     * because image() asked with this page's imageRequestCode. Commit is enabled only while
     * picture mode is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void image(ImageEvent event) {
        if (event.requestCode == imageRequestCode) {
            imagePath = event.image;
            ImageLoader.loadWithRes(ivAnswer, imagePath, R.drawable.image_error_bg);
            if (isImageInput) {
                setCommitEnabled(true);
            }
        }
    }

    /**
     * Any value other than TAB_FIRST falls to the analysis tab. The active tab gets black 18sp
     * text and its underline, while the other gets grey 16sp text and no underline.
     */
    private void selectTab(int position) {
        switch (position) {
            case TAB_FIRST:
                tvTab1.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tabLine1.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabLine2.setVisibility(View.GONE);
                layoutChoose.setVisibility(View.VISIBLE);
                tvAnalysis.setVisibility(View.GONE);
                break;
            case TAB_SECOND:
            default:
                tvTab1.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabLine1.setVisibility(View.GONE);
                tvTab2.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tabLine2.setVisibility(View.VISIBLE);
                layoutChoose.setVisibility(View.GONE);
                tvAnalysis.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The index counter is hidden for type 6. The analysis text is set once here, and the tabs
     * only toggle its visibility.
     */
    private void showAnalysis() {
        tvIndex.setVisibility(questionType == 6 ? View.GONE : View.VISIBLE);
        tvAnalysis.setText(StringUtils.formatText(question.analysis));
    }

    /**
     * Opens a preview only when a picture path exists. The cast requires the hosting activity to
     * be a MyActivity.
     */
    @OnClick(R.id.ivAnswer) public void answer() {
        if (!Utils.isObjectEmpty(imagePath)) {
            ((MyActivity) getAttachActivity()).previewImage(imagePath);
        }
    }

    @OnClick(R.id.ivInput) public void input() {
        isImageInput = false;
        refreshInputState();
    }

    /**
     * Switches to picture mode and asks over EventBus for a picture under this page's request
     * code. Commit stays disabled until imagePath is set, unless a picture is already present.
     */
    @OnClick(R.id.ivImage) public void image() {
        isImageInput = true;
        EventBus.getDefault().post(new ImageChooseEvent(imageRequestCode));
        refreshInputState();
    }

    /**
     * Only type 6 shows the two mode toggles. There, picture mode shows ivAnswer and hides
     * etAnswer, text mode does the reverse, and the toggle icons are swapped to match. Commit is
     * then enabled from whichever value the active mode needs.
     */
    private void refreshInputState() {
        if (questionType == 6) {
            ivInput.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivAnswer.setVisibility(isImageInput ? View.VISIBLE : View.GONE);
            ivInput.setImageResource(isImageInput ? R.drawable.zpsr_ls : R.drawable.dzsr_ls_x);
            etAnswer.setVisibility(isImageInput ? View.GONE : View.VISIBLE);
            ivImage.setImageResource(isImageInput ? R.drawable.zpsr_zp_x : R.drawable.dzsr_zp);
        } else {
            ivInput.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }

        if (isImageInput) {
            setCommitEnabled(!TextUtils.isEmpty(imagePath));
        } else {
            setCommitEnabled(!TextUtils.isEmpty(etAnswer.getText().toString()));
        }
    }

    /**
     * Gives layoutShape a fixed 150dp height; initData calls this only for type 6.
     */
    private void adjustLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = layoutShape.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(150.0F);
        layoutShape.setLayoutParams(layoutParams);
    }

    /**
     * Null until initData has read a question.
     */
    public String getEssayMark() {
        return essayMark;
    }

    /**
     * The progress dialog is shown first. Each path below hides it, either through submitAnswer's
     * onEnd or through the failure branches of uploadImage.
     */
    @OnClick(R.id.tvCommit) public void commit() {
        showDialog();
        // A saved answer's picture is already on the server and is submitted as it is.
        if (isImageInput && question.user_answer != null && imagePath.equals(question.user_answer.img)) {
            submitAnswer("", imagePath);
        } else if (isImageInput) {
            uploadImage();
        } else {
            submitAnswer(etAnswer.getText().toString(), "");
        }
    }

    /**
     * Sends the tapped option's label immediately, without the dialog or the commit button.
     * Selection moves in the adapter and on question only after the server confirms, so a failed
     * request leaves the previous choice shown.
     */
    private void submitChoice(int position) {
        HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id,
                StringUtils.toLetter(position + 1), null, null,
                new HttpCallback<HttpData<Void>>(this) {
                    @Override public void onSucceed(HttpData<Void> response) {
                        super.onSucceed(response);
                        if (response.isSuccess()) {
                            // Every option is cleared before the tapped one is marked, so at most
                            // one stays selected.
                            for (SingleResponse bean : adapter.getData()) {
                                bean.isSelect = false;
                            }
                            adapter.getItem(position).isSelect = true;
                            question.isSelect = true;
                            question.selectIndex = position;
                            adapter.notifyDataSetChanged();
                            // Both events carry the 1-based questionNum and the question's
                            // paper_class_id.
                            EventBus.getDefault().post(new SubjectChooseEvent(questionNum, position, question.paper_class_id));
                            EventBus.getDefault().post(new ReadingIndexEvent(questionNum, question.paper_class_id));
                        } else {
                            toast(response.getMessage());
                        }
                    }

                    @Override public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }
                });
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        submitChoice(position);
    }

    /**
     * Fills the inputs from a stored answer. When both text and img are present, the picture is
     * applied last, so the page opens in picture mode with the text still kept in etAnswer.
     */
    private void restoreUserAnswer(UserAnswerResponse response) {
        if (!TextUtils.isEmpty(response.user_write)) {
            isImageInput = false;
            etAnswer.setText(response.user_write);
            etAnswer.setSelection(etAnswer.getText().length());
        }
        if (!TextUtils.isEmpty(response.img)) {
            isImageInput = true;
            imagePath = response.img;
            ImageLoader.loadWithRes(ivAnswer, imagePath, R.drawable.image_error_bg);
        }
        refreshInputState();
    }

    /**
     * Sends typed text or a server picture path with a null choice; the unused one is passed as an
     * empty string.
     */
    private void submitAnswer(String userAnswer, String imgPath) {
        hideKeyboard();
        HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id, null, userAnswer, imgPath,
                new HttpCallback<HttpData<Void>>(this) {
                    @Override public void onSucceed(HttpData<Void> response) {
                        super.onSucceed(response);
                        if (response.isSuccess()) {
                            // On success the entry in examQuestions with the same
                            // paper_question_id gets the new text and picture, so the list holds
                            // what was sent.
                            if (!Utils.isObjectEmpty(examQuestions)) {
                                for (ExamQuestionResponse bean : examQuestions) {
                                    if (question.paper_question_id.equals(bean.paper_question_id)) {
                                        bean.user_write = userAnswer;
                                        bean.img = imgPath;
                                        break;
                                    }
                                }
                            }
                            // Position 0 is sent because these types have no option index.
                            EventBus.getDefault().post(new SubjectChooseEvent(questionNum, 0, question.paper_class_id));
                        }
                        // The server's message is shown whether or not the response reports
                        // success.
                        toast(response.getMessage());
                    }

                    @Override public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    // Hides the dialog opened by commit after success or failure alike.
                    @Override public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }
                });
    }

    /**
     * Uploads the local picture under "user" and submits the path returned by the server instead
     * of the local one. Its failure branches hide the dialog themselves, because submitAnswer and
     * its onEnd are not reached there.
     */
    private void uploadImage() {
        HttpSend.uploadFile(getAttachActivity(), "user", imagePath, new HttpCallback<HttpData<UploadFileResponse>>(this) {
            @Override public void onSucceed(HttpData<UploadFileResponse> response) {
                super.onSucceed(response);
                if (response.isSuccess()) {
                    String imgPath = response.getData().getFilepath();
                    submitAnswer("", imgPath);
                } else {
                    toast(response.getMessage());
                    hideDialog();
                }
            }

            @Override public void onFail(Exception e) {
                super.onFail(e);
                toast(R.string.http_response_error);
                hideDialog();
            }
        });
    }

    /**
     * Selected and enabled are kept in step, so the button's look matches whether it can be
     * tapped.
     */
    private void setCommitEnabled(boolean enabled) {
        tvCommit.setSelected(enabled);
        tvCommit.setEnabled(enabled);
    }
}
