/*
 * Shows one exam question with an input tab and an analysis tab, and sends the user's answer to
 * the server. newInstance packs the arguments; initData reads them after initView has built the
 * adapters and tab views, and picks a layout from questionType. For types other than 2 and 3, the
 * option list submits as soon as an option is tapped. Type 2 keeps a locally chosen option and
 * sends it together with a written answer. Type 3 takes either text or a photo. Commit goes
 * through commit, which either submits directly or first uploads the picture through uploadImage
 * and then calls submitWithImage. A picked photo arrives as an ImageEvent and is taken only when
 * its request code matches this fragment's requestCode.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleResponse;
import com.jalnorel.sbr.http.response.UploadFileResponse;
import com.jalnorel.sbr.http.response.UserAnswerResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.ImageEvent;
import com.jalnorel.sbr.ui.words.adapter.ClozePopAdapter;
import com.jalnorel.sbr.ui.words.adapter.SingleAdapter;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.PhotoSelectUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleDrawFragment extends BaseTranslateFragment
        implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tvContent)
    public TextSpannerView tvContent;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.inputRecyclerView)
    public WrapRecyclerView inputRecyclerView;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.layoutIncludeSingleInput)
    public LinearLayout layoutIncludeSingleInput;
    @BindView(R.id.etAnswer)
    public EditText etAnswer;
    @BindView(R.id.layoutSingleAndInput)
    public LinearLayout layoutSingleAndInput;
    @BindView(R.id.ivAnswer)
    public ImageView ivAnswer;
    @BindView(R.id.ivInput)
    public ImageView ivInput;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvCommit)
    public ShapeTextView tvCommit;
    @BindView(R.id.title)
    public LinearLayout title;

    /**
     * Option list for the immediate-submit layout. It is given the same list instance as
     * inputAdapter, so both see the same SingleResponse objects and their isSelect flags.
     */
    public SingleAdapter singleAdapter;
    public TextView tvAnalysis;
    public int questionType;// 题目类型
    public int questionNumber;// 题目序号
    public int totalCount;// 题目总数量
    /**
     * Set to question.serial in serial mode and to the 1-based questionNumber otherwise. This lets
     * each fragment claim only the ImageEvent that carries its own code.
     */
    public int requestCode;// 选图请求码
    public ClozePopAdapter inputAdapter;
    public boolean isImageMode;// 是否是图片模式
    /**
     * Label of the option chosen in type 2, sent as the choice in submitWithImage. It stays null
     * for type 3 and until an option is picked.
     */
    public String selectedIndex;//记录选中的项
    public String paperId;//试卷id
    public String paperQuestionId;
    public String questionId;
    public TextView tvChange;
    /**
     * In serial mode the analysis tab is hidden, the serial number is shown as the prefix, and
     * submitWithImage posts no AnswerChooseEvent.
     */
    public boolean serialMode;
    public QuestionResponse question;// 题目
    /**
     * Either a local picked file or, after a saved answer is restored, the server path from
     * user_answer.img. commit compares it with that saved path to decide whether an upload is
     * needed.
     */
    public String imagePath; // 图片路径

    public TextView tab1Text;//单选栏
    public TextView tab2Text;//解析栏
    public View tab1Line;//单选栏线
    public View tab2Line;//解析栏线
    @BindView(R.id.layout1)
    public LinearLayout layout1;
    @BindView(R.id.layout2)
    public LinearLayout layout2;

    /**
     * Delegates with serial set to false.
     */
    public static SingleDrawFragment newInstance(int number, int total, QuestionResponse question, List<ExamQuestionResponse> list, int type) {
        return newInstance(number, total, question, list, type, false);
    }

    /**
     * @param number   题目序号
     * @param total    题目总数量
     * @param question 题目实体
     * @param type     题目类型
     * @return fragment
     */
    public static SingleDrawFragment newInstance(int number, int total, QuestionResponse question, int type, boolean serial) {
        return newInstance(number, total, question, null, type, serial);
    }

    /**
     * number is 0-based, because initData adds one before display. For example, number 4 and total
     * 20 show as "5/20. ". The total is stored under the key "intent_type", which initData reads
     * back as totalCount.
     */
    public static SingleDrawFragment newInstance(int number, int total, QuestionResponse question, List<ExamQuestionResponse> list, int type, boolean serial) {
        SingleDrawFragment fragment = new SingleDrawFragment();
        Bundle args = new Bundle();
        args.putInt("intent_num", number);
        args.putInt("intent_type", total);
        args.putBoolean("intent_boolean", serial);
        args.putSerializable("intent_data", question);
        args.putInt("INTENT_QUESTION_TYPE", type);
        args.putSerializable("intent_data_list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_draw;
    }

    /**
     * Uses tvAnalysis, tvChange and both adapters, so initView must have run first.
     */
    @Override
    public void initData() {
        // Converts the 0-based argument to the 1-based number used in the header, in requestCode
        // and in AnswerChooseEvent.
        questionNumber = getInt("intent_num", 0) + 1;
        totalCount = getInt("intent_type", 0);
        question = (QuestionResponse) getSerializable("intent_data");
        serialMode = getBoolean("intent_boolean");
        questionType = getInt("INTENT_QUESTION_TYPE", 0);
        // Type 2 shows the input area with the option strip and the tvChange label, type 3 shows
        // the input area alone, and every other type shows only the immediate-submit option list.
        layoutIncludeSingleInput.setVisibility(questionType == 2 || questionType == 3 ? View.VISIBLE : View.GONE);
        inputRecyclerView.setVisibility(questionType == 2 ? View.VISIBLE : View.GONE);
        tvChange.setVisibility(questionType == 2 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(questionType == 2 ? View.GONE : View.VISIBLE);
        if (serialMode) {
            layout2.setVisibility(View.GONE);
        }
        // Runs after the visibility changes above, so the one-shot layout listener measures the
        // container in its final shape.
        adjustInputHeight();
        // 设置题目参数
        if (question != null) {
            paperQuestionId = question.paper_question_id;
            questionId = question.question_id;
            paperId = question.paper_id;
            tvAnalysis.setText(StringUtils.formatText(question.analysis));
            // Serial mode shows only the serial, for example "12. ". Otherwise the header shows
            // position over total, for example "3/10. ".
            String num = serialMode ? question.serial + "" : questionNumber + "/" + totalCount;
            tvContent.setText(num + ". " + question.topic);
            // 设置收藏状态
            collected = question.user_error != null && !TextUtils.isEmpty(question.user_error.user_error_id);
            ivCollect.setImageResource(collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
            // Type 3 has no options, so requestCode and any saved text or photo are set up here
            // without building a list.
            if (questionType == 3) {
                requestCode = serialMode ? question.serial : questionNumber;
                if (question.user_answer != null) {
                    applyUserAnswer(question.user_answer);
                } else {
                    updateInputState();
                }
            } else {
                List<SingleResponse> responses = new ArrayList<>();
                // The options are separated by ";" and each part becomes one row. For example,
                // "x;y;" gives two rows, because split drops trailing empty strings, while an
                // empty option string gives one row with empty text.
                String[] split = question.option.split(";");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        // Labels come from toLetter(i + 1); submitSingleChoice derives the
                        // submitted label the same way, and saved user_answer values are matched
                        // against it, so all three must agree.
                        SingleResponse response = new SingleResponse(StringUtils.toLetter(i + 1), split[i]);
                        responses.add(response);
                    }
                }
                // Marks the first option whose label equals the saved answer. When nothing
                // matches, no row is selected.
                if (question.user_answer != null) {
                    for (SingleResponse response : responses) {
                        if (response.index.equals(question.user_answer.user_answer)) {
                            response.isSelect = true;
                            break;
                        }
                    }

                }
                // Both adapters receive the same list. Which one is visible depends on the type,
                // so the selection state stays consistent whichever view is shown.
                singleAdapter.setNewData(responses);
                inputAdapter.setNewData(responses);
                // Type 2 needs the option list filled first, because applyUserAnswer looks the
                // saved option up in inputAdapter.
                if (questionType == 2) {
                    requestCode = serialMode ? question.serial : questionNumber;
                    if (question.user_answer != null) {
                        applyUserAnswer(question.user_answer);
                    } else {
                        updateInputState();
                    }
                }
            }
        }
    }

    /**
     * Values for switchTab. TAB_INPUT shows the answer area and TAB_ANALYSIS shows the analysis
     * text.
     */
    public static final int TAB_INPUT = 0;
    public static final int TAB_ANALYSIS = 1;

    @Override
    public void initView() {
        singleAdapter = new SingleAdapter();
        recyclerView.setAdapter(singleAdapter);
        // The fragment is the click listener for both adapters, so onItemClick tells them apart by
        // questionType rather than by which adapter called it.
        singleAdapter.setOnItemClickListener(this);
        initTextViews();
    }

    @Override
    public void onClick(View v) {
        // Both tab containers share this handler. Clicks on other views do nothing here.
        if (v.getId() == R.id.layout1) {
            switchTab(TAB_INPUT);
        } else if (v.getId() == R.id.layout2) {
            switchTab(TAB_ANALYSIS);
        }
    }
    /**
     * 初始化标签页文字
     */
    private void initTextViews() {
        // These views have no field binding and are looked up by id here, so they are null until
        // initView runs.
        tvAnalysis = findViewById(R.id.tv_content);
        tvChange = findViewById(R.id.tvChange);
        tab1Text = findViewById(R.id.text1);
        tab2Text = findViewById(R.id.text2);
        tab1Line = findViewById(R.id.line1);
        tab2Line = findViewById(R.id.line2);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        inputAdapter = new ClozePopAdapter();
        inputRecyclerView.setAdapter(inputAdapter);
        inputAdapter.setOnItemClickListener(this);
        // Selecting the input tab here sets the tab styling and visibility before any data is
        // loaded.
        switchTab(TAB_INPUT); // 默认显示标签一
        setupInputWatcher();
        tvAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 切换标签页逻辑
     */
    private void switchTab(int index) {
        // The active tab gets black 18sp text with its underline visible, and the other gets
        // color_BCBCBC 16sp with no underline. Only one of the analysis text and the answer
        // container is visible at a time.
        if (index == TAB_INPUT) {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab1Line.setVisibility(View.VISIBLE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab2Line.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
            layoutSingleAndInput.setVisibility(View.VISIBLE);
        } else {
            tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
            tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab1Line.setVisibility(View.GONE);
            tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab2Line.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.VISIBLE);
            layoutSingleAndInput.setVisibility(View.GONE);
        }
    }

    private void setupInputWatcher() {
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables commit whenever the text is non-empty, even in image mode.
                // updateInputState recomputes the state afterwards when the mode changes.
                setCommitEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In type 2 a tap only moves the selection locally; the choice is sent later by commit.
        // Every other type submits immediately.
        if (questionType == 2) {
            for (SingleResponse response : inputAdapter.getData()) {
                response.isSelect = false;
            }
            SingleResponse response = (SingleResponse) inputAdapter.getItem(position);
            selectedIndex = response.index;
            response.isSelect = true;
            inputAdapter.notifyDataSetChanged();
        } else {
            submitSingleChoice(position);
        }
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
    public TextSpannerView getTextSpanner() {
        return tvContent;
    }

    /**
     * The selected state drives the button's look and the enabled state blocks the click, so the
     * two are always set together.
     */
    private void setCommitEnabled(boolean enabled) {
        tvCommit.setSelected(enabled);
        tvCommit.setEnabled(enabled);
    }

    /**
     * 提交单选题答案
     */
    private void submitSingleChoice(int position) {
        // The label is derived from the position in the same way initData builds the row labels.
        // For example, position 0 sends toLetter(1). No text or image is sent.
        HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id, StringUtils.toLetter(position + 1), null, null, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                // The row is marked only after the server accepts the answer. A failed or rejected
                // submit leaves the previous selection on screen.
                if (data.isSuccess()) {
                    for (SingleResponse response : singleAdapter.getData()) {
                        response.isSelect = false;
                    }
                    SingleResponse response = (SingleResponse) singleAdapter.getItem(position);
                    response.isSelect = true;
                    singleAdapter.notifyDataSetChanged();
                    // Posts the 1-based number of this question.
                    EventBus.getDefault().post(new AnswerChooseEvent(questionNumber));
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(e.getMessage());
            }
        });
    }

    private void applyUserAnswer(UserAnswerResponse response) {
        // The saved option is restored only for type 2, and is sent again with the next commit;
        // other types mark it in initData.
        if (questionType == 2 && !TextUtils.isEmpty(response.user_answer)) {
            for (SingleResponse item : inputAdapter.getData()) {
                if (item.index.equals(response.user_answer)) {
                    item.isSelect = true;
                    selectedIndex = item.index;
                    break;
                }
            }
            inputAdapter.notifyDataSetChanged();
        }
        // A saved text switches to text mode and moves the cursor to the end.
        if (!TextUtils.isEmpty(response.user_write)) {
            isImageMode = false;
            etAnswer.setText(response.user_write);
            etAnswer.setSelection(etAnswer.getText().length());
        }
        // This runs after the text branch, so when both a text and a picture are saved, image mode
        // wins.
        if (!TextUtils.isEmpty(response.img)) {
            isImageMode = true;
            imagePath = response.img;
            ImageLoader.loadWithRes(ivAnswer, imagePath, R.drawable.image_error_bg);
        }
        // Recomputes the icons and commit state from the restored mode, overriding the enabled
        // state that setText set through the watcher.
        updateInputState();
    }

    private void updateInputState() {
        // Only type 3 can toggle between text and photo; for other types the mode stays whatever
        // applyUserAnswer or the icons set.
        if (questionType == 3) {
            // In type 3 the photo preview and the text box are shown one at a time according to
            // isImageMode, and the two icons swap drawables to highlight the active mode.
            ivInput.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivAnswer.setVisibility(isImageMode ? View.VISIBLE : View.GONE);
            ivInput.setImageResource(isImageMode ? R.drawable.zpsr_ls : R.drawable.dzsr_ls_x);
            etAnswer.setVisibility(isImageMode ? View.GONE : View.VISIBLE);
            ivImage.setImageResource(isImageMode ? R.drawable.zpsr_zp_x : R.drawable.dzsr_zp);
        } else {
            ivInput.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }
        // Image mode needs a path, and text mode needs non-empty text. For example, switching to
        // image mode with no photo picked yet disables commit.
        if (isImageMode) {
            setCommitEnabled(!TextUtils.isEmpty(imagePath));
        } else {
            setCommitEnabled(!TextUtils.isEmpty(etAnswer.getText().toString()));
        }
    }

    private void adjustInputHeight() {
        // Only type 3 gets a fixed 190dp text box, because it has no option strip above it.
        if (questionType == 3) {
            ViewGroup.LayoutParams layoutParams = etAnswer.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(190);
            etAnswer.setLayoutParams(layoutParams);
        }
        // The listener removes itself on the first layout pass, then gives tvAnalysis the measured
        // height of the answer container. This keeps the area the same size when the tabs are
        // switched.
        layoutSingleAndInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // From API 16 the method is called removeOnGlobalLayoutListener; older releases
                // only have the misspelled removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutSingleAndInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layoutSingleAndInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int height = layoutSingleAndInput.getHeight();
                ViewGroup.LayoutParams lp = tvAnalysis.getLayoutParams();
                lp.height = height;
                tvAnalysis.setLayoutParams(lp);
            }
        });
    }

    private void uploadImage() {
        // Sends the picked file with the first argument "user". On success, the returned file path
        // is submitted with empty text.
        HttpSend.uploadFile(getAttachActivity(), "user", imagePath, new HttpCallback<HttpData<UploadFileResponse>>(this) {
            @Override
            public void onSucceed(HttpData<UploadFileResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    String url = data.getData().getFilepath();
                    submitWithImage("", url);
                } else {
                    toast(data.getMessage());
                    // Closes the dialog opened by commit, since no submit follows on this path.
                    hideDialog();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialog();
            }
        });
    }

    private void submitWithImage(String text, String imageUrl) {
        showLoading();
        // selectedIndex is null unless a type 2 option was chosen. Exactly one of text and
        // imageUrl carries the answer, and the other is an empty string.
        HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id, selectedIndex, text, imageUrl, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                // Updates the cached answer only when the question already had one. imagePath
                // keeps the local path, so a later commit in image mode after an upload uploads
                // again.
                if (data.isSuccess() && question.user_answer != null) {
                    question.user_answer.user_write = text;
                    question.user_answer.img = imageUrl;
                }
                // The server message is shown whether the submit was accepted or rejected.
                toast(data.getMessage());
                if (!serialMode) {
                    EventBus.getDefault().post(new AnswerChooseEvent(questionNumber));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // onEnd hides the dialog after both success and failure, so the dialog opened by
                // commit always closes.
                hideDialog();
            }
        });
    }

    @OnClick(R.id.tvCommit)
    public void commit() {
        // The dialog opened here is closed by submitWithImage's onEnd, or by uploadImage when the
        // upload fails.
        showDialog();
        // Image mode must upload the local picture first and submit its server path (a saved
        // answer's picture is already on the server); text mode submits directly with an empty
        // image URL.
        if (isImageMode && question.user_answer != null && imagePath.equals(question.user_answer.img)) {
            // The picture still matches the saved server path, so it is submitted again without
            // uploading.
            submitWithImage("", imagePath);
        } else if (isImageMode) {
            uploadImage();
        } else {
            submitWithImage(etAnswer.getText().toString(), "");
        }
    }

    @OnClick({R.id.ivInput})
    public void input() {
        // Switching to text mode keeps imagePath, so switching back shows the earlier picture.
        isImageMode = false;
        updateInputState();
    }

    @OnClick({R.id.ivImage})
    public void image() {
        isImageMode = true;
        // Switches to image mode before the picker returns; the picked path arrives later through
        // the ImageEvent handler with this requestCode.
        PhotoSelectUtils.selectImage(getAttachActivity(), requestCode);
        updateInputState();
    }

    @OnClick({R.id.ivAnswer})
    public void answer() {
        // Previews whatever path is current, local or server.
        if (!Utils.isObjectEmpty(imagePath)) {
            ((MyActivity) getAttachActivity()).previewImage(imagePath);
        }
    }

    @OnClick({R.id.ivCollect})
    public void collect() {
        // toggleError is in the base class and receives both ids.
        toggleError(paperQuestionId, questionId);
    }

    @OnClick({R.id.ivShare})
    public void share() {
        showSharePopup(paperId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void image(ImageEvent event) {
        // Several question fragments can be alive at once, and each answers only the event
        // carrying its own requestCode.
        if (event.requestCode == requestCode) {
            imagePath = event.image;
            ImageLoader.loadWithRes(ivAnswer, imagePath, R.drawable.image_error_bg);
            // A picture that arrives while text mode is active is stored and loaded but does not
            // change the commit state.
            if (isImageMode) {
                setCommitEnabled(true);
            }
        }
    }
}
