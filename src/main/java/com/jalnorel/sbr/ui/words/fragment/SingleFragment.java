/*
 * Shows one exam question from fragment arguments and collects the user's answer, with a tab that
 * swaps the question and answer area for a scrolling analysis text. initView must run before
 * initData, because initData fills the adapters and views that initView creates. How the question
 * is answered depends on questionType. Type 2 picks an option from inputRecyclerView and sends it
 * on commit together with typed text or a photo. Type 3 sends typed text or a photo. Any other
 * type submits an option as soon as it is tapped. A photo arrives through an EventBus ImageEvent
 * matched on requestCode. Commit either uploads it first and then calls submitAnswer, or resends a
 * path already saved on the server. isImageInput, imagePath and selectedIndex carry the answer
 * state between these steps.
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
import com.jalnorel.sbr.http.response.UserErrorResponse;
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
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both adapters report taps to the same onItemClick. The layout1 and layout2 tab headers are
 * routed to onClick through setOnClickListener(this).
 */
public class SingleFragment extends BaseTranslateFragment
  implements BaseQuickAdapter.OnItemClickListener
{
  /**
   * Arguments for switchTab. TAB_SECOND, or any value other than TAB_FIRST, selects the analysis
   * tab.
   */
  public static final int TAB_FIRST = 0;
  public static final int TAB_SECOND = 1;

  @BindView(R.id.etAnswer)
  public EditText etAnswer;
  @BindView(R.id.inputRecyclerView)
  public WrapRecyclerView inputRecyclerView;
  @BindView(R.id.ivAnswer)
  public ImageView ivAnswer;
  @BindView(R.id.ivCollect)
  public ImageView ivCollect;
  @BindView(R.id.ivImage)
  public ImageView ivImage;
  @BindView(R.id.ivInput)
  public ImageView ivInput;
  @BindView(R.id.layout1)
  public LinearLayout layout1;
  @BindView(R.id.layout2)
  public LinearLayout layout2;
  @BindView(R.id.layoutIncludeSingleInput)
  public LinearLayout layoutIncludeSingleInput;
  @BindView(R.id.layoutSingleAndInput)
  public LinearLayout layoutSingleAndInput;
  @BindView(R.id.recyclerView)
  public WrapRecyclerView recyclerView;
  @BindView(R.id.title)
  public LinearLayout title;
  @BindView(R.id.tvCommit)
  public ShapeTextView tvCommit;
  @BindView(R.id.tvContent)
  public TextSpannerView tvContent;
  public ClozePopAdapter clozePopAdapter;
  /**
   * Holds either a local path from an ImageEvent or a server path restored from user_answer.img.
   * commit compares it with user_answer.img to decide whether an upload is needed.
   */
  public String imagePath;
  /**
   * Chooses which answer commit sends and which input refreshInputState shows. It is set by
   * image(), input() and restoreUserAnswer.
   */
  public boolean isImageInput;
  public TextView analysisView;
  public TextView changeView;
  public String paperId;
  public String paperQuestionId;
  public String questionId;
  /**
   * One-based: intent_num 0 becomes 1. It is used in the "n/total" label and in AnswerChooseEvent.
   */
  public int questionNumber;
  public int questionType;
  /**
   * Set only for types 2 and 3, to question.serial when useSerial is on and otherwise to
   * questionNumber. For other types it stays 0.
   */
  public int requestCode;
  /**
   * Letter index of the chosen type 2 option, for example toLetter(2) for the second entry.
   */
  public String selectedIndex;
  public SingleAdapter singleAdapter;
  public QuestionResponse question;
  public View tab1Line;
  public View tab2Line;
  public TextView tab1Text;
  public TextView tab2Text;
  /**
   * Read from the "intent_type" argument, which newInstance fills with its total parameter.
   */
  public int totalCount;
  /**
   * When true, the label shows question.serial, the title row is hidden and submitAnswer posts no
   * AnswerChooseEvent.
   */
  public boolean useSerial;

  /**
   * Type 3 gets a taller 190dp text box before the layout pass, so the height copied below already
   * includes it.
   */
  private void adjustInputHeight()
  {
    if (this.questionType == 3)
    {
      ViewGroup.LayoutParams layoutParams = this.etAnswer.getLayoutParams();
      layoutParams.height = DisplayUtils.dpToPx(190.0F);
      this.etAnswer.setLayoutParams(layoutParams);
    }
    // Once laid out, give the analysis view the same height as the answer area
    this.layoutSingleAndInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override
      public void onGlobalLayout()
      {
        // The listener is removed on its first call, so the height is copied once. The
        // setLayoutParams call below does not start another copy. The older removal method covers
        // releases before API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
          SingleFragment.this.layoutSingleAndInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
          SingleFragment.this.layoutSingleAndInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = SingleFragment.this.layoutSingleAndInput.getHeight();
        ViewGroup.LayoutParams layoutParams = SingleFragment.this.analysisView.getLayoutParams();
        layoutParams.height = height;
        SingleFragment.this.analysisView.setLayoutParams(layoutParams);
      }
    });
  }

  /**
   * Enables commit whenever the typed answer is non-empty and disables it when it is cleared. Only
   * onTextChanged does any work.
   */
  private void bindAnswerWatcher()
  {
    this.etAnswer.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count)
      {
        SingleFragment.this.setCommitEnabled(!TextUtils.isEmpty(sequence.toString()));
      }
    });
  }

  private void initViews()
  {
    // These views have no @BindView field, so they are looked up by id here. They must exist
    // before switchTab(TAB_FIRST) runs below.
    this.analysisView = findViewById(R.id.tv_content);
    this.changeView = findViewById(R.id.tvChange);
    this.tab1Text = findViewById(R.id.text1);
    this.tab2Text = findViewById(R.id.text2);
    this.tab1Line = findViewById(R.id.line1);
    this.tab2Line = findViewById(R.id.line2);
    // Tab headers use the View.OnClickListener path in onClick, not ButterKnife @OnClick.
    this.layout1.setOnClickListener(this);
    this.layout2.setOnClickListener(this);
    this.clozePopAdapter = new ClozePopAdapter();
    this.inputRecyclerView.setAdapter(this.clozePopAdapter);
    // Both adapters share this listener. onItemClick tells them apart by questionType, not by the
    // adapter argument.
    this.clozePopAdapter.setOnItemClickListener(this);
    switchTab(TAB_FIRST);
    bindAnswerWatcher();
    this.analysisView.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  /**
   * Called after every change of input mode or restored answer, so the icons, the text box and the
   * commit button match isImageInput.
   */
  private void refreshInputState()
  {
    // Only type 3 offers the toggle between typed and photo answers. Other types hide both icons.
    if (this.questionType == 3)
    {
      this.ivInput.setVisibility(View.VISIBLE);
      this.ivImage.setVisibility(View.VISIBLE);
      this.ivAnswer.setVisibility(this.isImageInput ? View.VISIBLE : View.GONE);
      this.ivInput.setImageResource(this.isImageInput ? R.drawable.zpsr_ls : R.drawable.dzsr_ls_x);
      this.etAnswer.setVisibility(this.isImageInput ? View.GONE : View.VISIBLE);
      this.ivImage.setImageResource(this.isImageInput ? R.drawable.zpsr_zp_x : R.drawable.dzsr_zp);
    }
    else
    {
      this.ivInput.setVisibility(View.GONE);
      this.ivImage.setVisibility(View.GONE);
    }
    // Commit is enabled only when the active input has content. For example, type 3 in image mode
    // with no imagePath leaves commit disabled even if text was typed earlier.
    if (this.isImageInput)
      setCommitEnabled(!TextUtils.isEmpty(this.imagePath));
    else
      setCommitEnabled(!TextUtils.isEmpty(this.etAnswer.getText().toString()));
  }

  /**
   * If the saved answer has both user_write and img, the img branch runs last and leaves
   * isImageInput true, so the photo is shown rather than the text.
   */
  private void restoreUserAnswer(UserAnswerResponse userAnswer)
  {
    // Only type 2 restores a chosen option, sent again with the next commit. Type 3 restores just
    // the written or image answer.
    if ((this.questionType == 2) && (!TextUtils.isEmpty(userAnswer.user_answer)))
    {
      Iterator iterator = this.clozePopAdapter.getData().iterator();
      while (iterator.hasNext())
      {
        SingleResponse option = (SingleResponse)iterator.next();
        // Matches the saved letter string against the letters that initData assigned to each
        // option.
        if (option.index.equals(userAnswer.user_answer))
        {
          option.isSelect = true;
          this.selectedIndex = option.index;
          break;
        }
      }
      this.clozePopAdapter.notifyDataSetChanged();
    }
    if (!TextUtils.isEmpty(userAnswer.user_write))
    {
      this.isImageInput = false;
      this.etAnswer.setText(userAnswer.user_write);
      this.etAnswer.setSelection(this.etAnswer.getText().length());
    }
    if (!TextUtils.isEmpty(userAnswer.img))
    {
      this.isImageInput = true;
      this.imagePath = userAnswer.img;
      ImageLoader.loadWithRes(this.ivAnswer, this.imagePath, R.drawable.image_error_bg);
    }
    refreshInputState();
  }

  /**
   * write and image are the values sent. One of them is the empty string, depending on which path
   * commit took.
   */
  private void submitAnswer(final String write, final String image)
  {
    showLoading();
    // selectedIndex is assigned when a type 2 option is tapped or restored. Until then it is sent
    // as null.
    HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id, selectedIndex, write, image,
      new HttpCallback<HttpData<Void>>(this)
    {
      @Override
      public void onSucceed(HttpData<Void> data)
      {
        super.onSucceed(data);
        // Caching the sent values lets a later commit with the same image path skip the upload.
        // When user_answer is null nothing is cached.
        if ((data.isSuccess()) && (SingleFragment.this.question.user_answer != null))
        {
          SingleFragment.this.question.user_answer.user_write = write;
          SingleFragment.this.question.user_answer.img = image;
        }
        SingleFragment.this.toast(data.getMessage());
        if (!SingleFragment.this.useSerial)
          EventBus.getDefault().post(new AnswerChooseEvent(SingleFragment.this.questionNumber));
      }

      @Override
      public void onFail(Exception e)
      {
        super.onFail(e);
        SingleFragment.this.toast(e.getMessage());
      }

      // onEnd closes the dialog after success and after failure alike.
      @Override
      public void onEnd(Call call)
      {
        super.onEnd(call);
        SingleFragment.this.hideDialog();
      }
    });
  }

  /**
   * Other question types submit the tapped option at once, with no written or image answer.
   */
  private void submitSingleChoice(final int position)
  {
    // toLetter is given a 1-based number, so adapter position 0 maps to toLetter(1).
    // This is the same numbering initData uses when building the options.
    HttpSend.submits(getAttachActivity(), question.paper_id, question.paper_question_id, StringUtils.toLetter(position + 1), null, null, new HttpCallback<HttpData<Void>>(this)
    {
      @Override
      public void onSucceed(HttpData<Void> data)
      {
        super.onSucceed(data);
        // The option is marked only after the server accepts it. On rejection or network failure
        // the previous selection stays on screen.
        if (data.isSuccess())
        {
          // Clears every mark before setting the tapped one, so exactly one option shows as
          // selected.
          Iterator iterator = SingleFragment.this.singleAdapter.getData().iterator();
          while (iterator.hasNext())
            ((SingleResponse)iterator.next()).isSelect = false;
          SingleFragment.this.singleAdapter.getItem(position).isSelect = true;
          SingleFragment.this.singleAdapter.notifyDataSetChanged();
          EventBus.getDefault().post(new AnswerChooseEvent(SingleFragment.this.questionNumber));
        }
        else
        {
          SingleFragment.this.toast(data.getMessage());
        }
      }

      @Override
      public void onFail(Exception e)
      {
        super.onFail(e);
        SingleFragment.this.toast(e.getMessage());
      }
    });
  }

  /**
   * The active tab gets black 18sp text and a visible underline. The inactive tab gets grey 16sp
   * text with no underline.
   */
  private void switchTab(int tab)
  {
    // TAB_FIRST shows the question and answer area. Any other value shows the analysis instead.
    if (tab == TAB_FIRST)
    {
      this.tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
      this.tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
      this.tab1Line.setVisibility(View.VISIBLE);
      this.tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
      this.tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      this.tab2Line.setVisibility(View.GONE);
      this.analysisView.setVisibility(View.GONE);
      this.layoutSingleAndInput.setVisibility(View.VISIBLE);
    }
    else
    {
      this.tab1Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_BCBCBC));
      this.tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      this.tab1Line.setVisibility(View.GONE);
      this.tab2Text.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
      this.tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
      this.tab2Line.setVisibility(View.VISIBLE);
      this.analysisView.setVisibility(View.VISIBLE);
      this.layoutSingleAndInput.setVisibility(View.GONE);
    }
  }

  /**
   * Uploads imagePath, then hands the returned server filepath to submitAnswer with an empty
   * written answer.
   */
  private void uploadAnswerImage()
  {
    HttpSend.uploadFile(this.getAttachActivity(), "user", this.imagePath, new HttpCallback<HttpData<UploadFileResponse>>(this)
    {
      @Override
      public void onSucceed(HttpData<UploadFileResponse> data)
      {
        super.onSucceed(data);
        if (data.isSuccess())
        {
          String filepath = data.getData().getFilepath();
          SingleFragment.this.submitAnswer("", filepath);
        }
        else
        {
          SingleFragment.this.toast(data.getMessage());
          // On upload failure submitAnswer never runs, so its onEnd cannot close the dialog. These
          // branches close it here instead.
          SingleFragment.this.hideDialog();
        }
      }

      @Override
      public void onFail(Exception e)
      {
        super.onFail(e);
        SingleFragment.this.hideDialog();
      }
    });
  }

  /**
   * Gives the base class the icon it updates when the error-book state is toggled.
   */
  @Override
  public ImageView getCollectView()
  {
    return this.ivCollect;
  }

  /**
   * Returns question_id, not displayed text, for the base class hook.
   */
  @Override
  public String getWordText()
  {
    return this.question.question_id;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_single;
  }

  @Override
  public TextSpannerView getTextSpanner()
  {
    return this.tvContent;
  }

  /**
   * Previews the current answer image only when a path exists. The host activity must be a
   * MyActivity for the cast to succeed.
   */
  @OnClick(R.id.ivAnswer)
  public void answer()
  {
    if (!Utils.isObjectEmpty(imagePath))
      ((MyActivity)getAttachActivity()).previewImage(this.imagePath);
  }

  /**
   * Uses the ids copied in initData. They stay null when no question was passed.
   */
  @OnClick(R.id.ivCollect)
  public void collect()
  {
    toggleError(this.paperQuestionId, this.questionId);
  }

  /**
   * The dialog opened here is closed by submitAnswer's onEnd or by uploadAnswerImage's failure
   * branches.
   */
  @OnClick(R.id.tvCommit)
  public void commit()
  {
    showDialog();
    // A saved answer's picture is already on the server and is submitted as it is.
    if (this.isImageInput && this.question.user_answer != null && this.imagePath.equals(this.question.user_answer.img))
      submitAnswer("", this.imagePath);
    else if (this.isImageInput)
      uploadAnswerImage();
    else
      submitAnswer(this.etAnswer.getText().toString(), "");
  }

  /**
   * Reads the arguments written by newInstance, shows or hides the layouts for the question type,
   * then fills the label, analysis, collect icon, options and any saved answer.
   */
  @Override
  public void initData()
  {
    int i = 0;
    // Example: intent_num 4 with intent_type 10 gives the label "5/10".
    this.questionNumber = (1 + getInt("intent_num", 0));
    this.totalCount = getInt("intent_type", 0);
    this.question = ((QuestionResponse)getSerializable("intent_data"));
    this.useSerial = getBoolean("intent_boolean");
    this.questionType = getInt("INTENT_QUESTION_TYPE", 0);
    // Visibility by type: type 2 shows the input block, the option strip and changeView, and hides
    // recyclerView. Type 3 shows the input block and recyclerView only. Other types show
    // recyclerView only.
    int inputLayoutVisibility;
    if ((this.questionType == 2) || (this.questionType == 3))
      inputLayoutVisibility = View.VISIBLE;
    else
      inputLayoutVisibility = View.GONE;
    this.layoutIncludeSingleInput.setVisibility(inputLayoutVisibility);
    int inputListVisibility;
    if (this.questionType == 2)
      inputListVisibility = View.VISIBLE;
    else
      inputListVisibility = View.GONE;
    this.inputRecyclerView.setVisibility(inputListVisibility);
    int changeVisibility;
    if (this.questionType == 2)
      changeVisibility = View.VISIBLE;
    else
      changeVisibility = View.GONE;
    this.changeView.setVisibility(changeVisibility);
    int optionListVisibility;
    if (this.questionType == 2)
      optionListVisibility = View.GONE;
    else
      optionListVisibility = View.VISIBLE;
    this.recyclerView.setVisibility(optionListVisibility);
    if (this.useSerial)
      this.title.setVisibility(View.GONE);
    // Runs for every type. The 190dp height is applied only for type 3, but the analysis height is
    // copied in all cases.
    adjustInputHeight();
    if (this.question != null)
    {
      this.paperQuestionId = this.question.paper_question_id;
      this.questionId = this.question.question_id;
      this.paperId = this.question.paper_id;
      this.analysisView.setText(StringUtils.formatText(this.question.analysis));
      String label;
      if (this.useSerial)
        label = this.question.serial + "";
      else
        label = this.questionNumber + "/" + this.totalCount;
      this.tvContent.setText(label + ". " + this.question.topic);
      UserErrorResponse userError = this.question.user_error;
      boolean hasError = false;
      // The question counts as collected when a user_error record with a non-empty id exists. The
      // icon reflects that state.
      if (userError != null && !TextUtils.isEmpty(userError.user_error_id))
        hasError = true;
      this.collected = hasError;
      this.ivCollect.setImageResource(this.collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
      // Type 3 builds no options, so its recyclerView gets no data.
      if (this.questionType == 3)
      {
        int code;
        if (this.useSerial)
          code = this.question.serial;
        else
          code = this.questionNumber;
        this.requestCode = code;
        UserAnswerResponse userAnswer = this.question.user_answer;
        if (userAnswer != null)
          restoreUserAnswer(userAnswer);
        else
          refreshInputState();
      }
      else
      {
        ArrayList options = new ArrayList();
        // Options come from one ';'-separated string: "A;B;C" gives three entries, indexed
        // toLetter(1) to toLetter(3). A string with no ';' still yields one option.
        String[] parts = this.question.option.split(";");
        if ((parts != null) && (parts.length > 0))
          while (i < parts.length)
          {
            options.add(new SingleResponse(StringUtils.toLetter(i + 1), parts[i]));
            i++;
          }
        // Pre-marks the saved choice so a single-choice question opens with its answer
        // highlighted.
        if (this.question.user_answer != null)
          for (Iterator iterator = options.iterator(); iterator.hasNext();)
          {
            SingleResponse option = (SingleResponse)iterator.next();
            if (option.index.equals(this.question.user_answer.user_answer))
            {
              option.isSelect = true;
              break;
            }
          }
        // Both adapters receive the list built here. Only one of them is visible for a given type.
        this.singleAdapter.setNewData(options);
        this.clozePopAdapter.setNewData(options);
        // For type 2, restoreUserAnswer also sets selectedIndex from the saved letter, so commit
        // resends it unless another option is tapped.
        if (this.questionType == 2)
        {
          int code;
          if (this.useSerial)
            code = this.question.serial;
          else
            code = this.questionNumber;
          this.requestCode = code;
          UserAnswerResponse userAnswer = this.question.user_answer;
          if (userAnswer != null)
            restoreUserAnswer(userAnswer);
          else
            refreshInputState();
        }
      }
    }
  }

  /**
   * The option adapter is created before initViews, which attaches the option-strip adapter and
   * selects the first tab.
   */
  @Override
  public void initView()
  {
    this.singleAdapter = new SingleAdapter();
    this.recyclerView.setAdapter(this.singleAdapter);
    this.singleAdapter.setOnItemClickListener(this);
    initViews();
  }

  /**
   * Switches to photo mode at once and starts the picker with requestCode. The chosen path comes
   * back in image(ImageEvent).
   */
  @OnClick({R.id.ivImage})
  public void image()
  {
    this.isImageInput = true;
    PhotoSelectUtils.selectImage(getAttachActivity(), this.requestCode);
    refreshInputState();
  }

  /**
   * Returns to typed input. imagePath is kept, so switching back to photo mode still has it.
   */
  @OnClick({R.id.ivInput})
  public void input()
  {
    this.isImageInput = false;
    refreshInputState();
  }

  /**
   * Handled on the main thread because it updates views. Events with a different requestCode are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void image(ImageEvent event)
  {
    if (event.requestCode == this.requestCode)
    {
      this.imagePath = event.image;
      ImageLoader.loadWithRes(this.ivAnswer, this.imagePath, R.drawable.image_error_bg);
      // A photo that arrives after the user has switched back to typing is stored, but it does not
      // enable commit.
      if (this.isImageInput)
        setCommitEnabled(true);
    }
  }

  /**
   * Type 2 only records the choice locally for the next commit. Other types submit the tapped
   * position immediately.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    if (this.questionType == 2)
    {
      Iterator iterator = this.clozePopAdapter.getData().iterator();
      while (iterator.hasNext())
        ((SingleResponse)iterator.next()).isSelect = false;
      SingleResponse option = this.clozePopAdapter.getItem(position);
      this.selectedIndex = option.index;
      option.isSelect = true;
      this.clozePopAdapter.notifyDataSetChanged();
    }
    else
    {
      submitSingleChoice(position);
    }
  }

  /**
   * Clicks from any other view map to -1 and change nothing.
   */
  @Override
  public void onClick(View v)
  {
    int tab;
    if (v.getId() == R.id.layout1)
      tab = TAB_FIRST;
    else if (v.getId() == R.id.layout2)
      tab = TAB_SECOND;
    else
      tab = -1;
    if (tab != -1)
      switchTab(tab);
  }

  /**
   * Shares using the paper id copied in initData.
   */
  @OnClick(R.id.ivShare)
  public void share()
  {
    showSharePopup(this.paperId);
  }

  /**
   * The bundle keys must match those read in initData. total travels under "intent_type", and list
   * is stored under "intent_data_list".
   */
  public static SingleFragment newInstance(int num, int total, QuestionResponse question, List<ExamQuestionResponse> list, int questionType, boolean useSerial)
  {
    SingleFragment fragment = new SingleFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("intent_num", num);
    bundle.putInt("intent_type", total);
    bundle.putBoolean("intent_boolean", useSerial);
    bundle.putSerializable("intent_data", question);
    bundle.putInt("INTENT_QUESTION_TYPE", questionType);
    bundle.putSerializable("intent_data_list", (Serializable)list);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Same as the full factory, with useSerial set to false.
   */
  public static SingleFragment newInstance(int num, int total, QuestionResponse question, List<ExamQuestionResponse> list, int questionType)
  {
    return newInstance(num, total, question, list, questionType, false);
  }

  /**
   * Same as the full factory, with no exam question list.
   */
  public static SingleFragment newInstance(int num, int total, QuestionResponse question, int questionType, boolean useSerial)
  {
    return newInstance(num, total, question, null, questionType, useSerial);
  }

  /**
   * Keeps the selected and enabled states of the commit button in step.
   */
  private void setCommitEnabled(boolean enabled)
  {
    tvCommit.setSelected(enabled);
    tvCommit.setEnabled(enabled);
  }
}
