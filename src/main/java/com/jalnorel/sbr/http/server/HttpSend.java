/*
 * Static entry points that turn screen-level arguments into request objects and post them through
 * EasyHttp, one method per server endpoint. Each call builds a fresh request from the request
 * package, fills it through its chained setters, and hands it, with the caller's listener, to
 * EasyHttp.post(activity). The outcome is delivered to the listener, not returned. Nothing is
 * cached or shared between calls, so the methods can run in any order. Every reply except
 * translate arrives wrapped in HttpData, whose type argument names the payload; Void marks calls
 * where only success or failure matters.
 */
package com.jalnorel.sbr.http.server;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.request.AddAddressApi;
import com.jalnorel.sbr.http.request.AliPayApi;
import com.jalnorel.sbr.http.request.ApiInitApi;
import com.jalnorel.sbr.http.request.AppIndexApi;
import com.jalnorel.sbr.http.request.ArticlesApi;
import com.jalnorel.sbr.http.request.ChangeAddressApi;
import com.jalnorel.sbr.http.request.ChangeUserInfoApi;
import com.jalnorel.sbr.http.request.CorrectionsApi;
import com.jalnorel.sbr.http.request.CustomerApi;
import com.jalnorel.sbr.http.request.DelAddressApi;
import com.jalnorel.sbr.http.request.DelErrorApi;
import com.jalnorel.sbr.http.request.DelNoticeApi;
import com.jalnorel.sbr.http.request.DelWordsApi;
import com.jalnorel.sbr.http.request.DetailsApi;
import com.jalnorel.sbr.http.request.ErrorCollectionApi;
import com.jalnorel.sbr.http.request.ErrorListApi;
import com.jalnorel.sbr.http.request.ExamListApi;
import com.jalnorel.sbr.http.request.ExamQuestionsApi;
import com.jalnorel.sbr.http.request.GetQuestionApi;
import com.jalnorel.sbr.http.request.IndexOnQuestionApi;
import com.jalnorel.sbr.http.request.ListAddressApi;
import com.jalnorel.sbr.http.request.LoginApi;
import com.jalnorel.sbr.http.request.MoreQuestionApi;
import com.jalnorel.sbr.http.request.MyIndexApi;
import com.jalnorel.sbr.http.request.NoticeListApi;
import com.jalnorel.sbr.http.request.OrderApi;
import com.jalnorel.sbr.http.request.PaperAnalysisApi;
import com.jalnorel.sbr.http.request.PortalIndexApi;
import com.jalnorel.sbr.http.request.PracticeApi;
import com.jalnorel.sbr.http.request.QuestionsApi;
import com.jalnorel.sbr.http.request.QuestionsIndexApi;
import com.jalnorel.sbr.http.request.ReadNoticeApi;
import com.jalnorel.sbr.http.request.ReportApi;
import com.jalnorel.sbr.http.request.ReviewingApi;
import com.jalnorel.sbr.http.request.SendCodeApi;
import com.jalnorel.sbr.http.request.SlideApi;
import com.jalnorel.sbr.http.request.SpecialAnalysisApi;
import com.jalnorel.sbr.http.request.SpecialListApi;
import com.jalnorel.sbr.http.request.SpecialQuestionsApi;
import com.jalnorel.sbr.http.request.StudyApi;
import com.jalnorel.sbr.http.request.SubmitQuestionApi;
import com.jalnorel.sbr.http.request.SubmitsApi;
import com.jalnorel.sbr.http.request.ThirdBindingApi;
import com.jalnorel.sbr.http.request.TranslateApi;
import com.jalnorel.sbr.http.request.UploadFileApi;
import com.jalnorel.sbr.http.request.UserCancelApi;
import com.jalnorel.sbr.http.request.VipListApi;
import com.jalnorel.sbr.http.request.WordsListApi;
import com.jalnorel.sbr.http.request.WxLoginApi;
import com.jalnorel.sbr.http.request.WxPayApi;
import com.jalnorel.sbr.http.response.AddressResponse;
import com.jalnorel.sbr.http.response.ApiUpdateResponse;
import com.jalnorel.sbr.http.response.ArticleBean;
import com.jalnorel.sbr.http.response.BannerBean;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.response.ExamQuestionsReportResponse;
import com.jalnorel.sbr.http.response.ExamResponse;
import com.jalnorel.sbr.http.response.HistoryReviewResponse;
import com.jalnorel.sbr.http.response.HomeResponse;
import com.jalnorel.sbr.http.response.IndexBean;
import com.jalnorel.sbr.http.response.LoginResponse;
import com.jalnorel.sbr.http.response.MyResponse;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.PayOrderResponse;
import com.jalnorel.sbr.http.response.QuestionsIndexResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.http.response.ReportResponse;
import com.jalnorel.sbr.http.response.ReviewingResponse;
import com.jalnorel.sbr.http.response.SpecialResponse;
import com.jalnorel.sbr.http.response.StudyResponse;
import com.jalnorel.sbr.http.response.SubmitQuestionResponse;
import com.jalnorel.sbr.http.response.SystemMsgResponse;
import com.jalnorel.sbr.http.response.TranslateResponse;
import com.jalnorel.sbr.http.response.UploadFileResponse;
import com.jalnorel.sbr.http.response.VipListResponse;
import com.jalnorel.sbr.http.response.WechatPayResponse;
import com.jalnorel.sbr.http.response.WordsListResponse;
import com.jalnorel.sbr.http.response.WrongResponse;
import com.jalnorel.sbr.utils.Constants;

import java.io.File;
import java.util.List;

import app.request.server.support.TranslateSigner;

/**
 * desc   : 网络请求
 */
public final class HttpSend {

    /**
     * 版本更新
     */
    public static void apiInit(BaseActivity activity, OnHttpListener<HttpData<ApiUpdateResponse>> listener) {
        // Takes no arguments beyond the activity; the update details come back as an
        // ApiUpdateResponse inside HttpData, so the caller reads them in its success callback.
        EasyHttp.post(activity).api(new ApiInitApi()).request(listener);
    }

    /**
     * 首页数据
     */
    public static void appIndex(BaseActivity activity, OnHttpListener<HttpData<HomeResponse>> listener) {
        // No setters are called and nothing is sent beyond the request itself, yet it still goes
        // out as a POST like every other method here.
        EasyHttp.post(activity).api(new AppIndexApi()).request(listener);
    }

    /**
     * 我的
     */
    public static void myIndex(BaseActivity activity, OnHttpListener<HttpData<MyResponse>> listener) {
        // No argument identifies the user; the request is built with no setters, and the reply is
        // parsed into MyResponse.
        EasyHttp.post(activity).api(new MyIndexApi()).request(listener);
    }

    /**
     * 联系客服
     */
    public static void customer(BaseActivity activity, OnHttpListener<HttpData<List<StudyResponse>>> listener) {
        // Shares StudyResponse as its list item type with study, so both replies parse into the
        // same item class.
        EasyHttp.post(activity).api(new CustomerApi()).request(listener);
    }

    /**
     * 学习资料
     */
    public static void study(BaseActivity activity, OnHttpListener<HttpData<List<StudyResponse>>> listener) {
        // Same result type as customer; only the request class, and so the path, differs.
        EasyHttp.post(activity).api(new StudyApi()).request(listener);
    }

    /**
     * 发送验证码
     */
    public static void sendCode(BaseActivity activity, String phone, OnHttpListener<HttpData<Void>> listener) {
        // The phone number goes into the request's mobile field; with HttpData<Void> the caller
        // learns only whether the call succeeded.
        EasyHttp.post(activity).api(new SendCodeApi().setMobile(phone)).request(listener);
    }

    /**
     * 手机号登录
     */
    public static void login(BaseActivity activity, String phone, String code, OnHttpListener<HttpData<LoginResponse>> listener) {
        // Pairs the phone with the code that sendCode delivered for the same number; the reply
        // carries the token, user and common parts of LoginResponse.
        EasyHttp.post(activity).api(new LoginApi().setMobile(phone).setCode(code)).request(listener);
    }

    /**
     * 第三方登录，未绑定手机号时返回 10005
     */
    public static void wxLogin(BaseActivity activity, String openid, String name, String sex, String avatar, OnHttpListener<HttpData<LoginResponse>> listener) {
        // All four profile values are sent as given, sex included as a String. When the account
        // still needs a phone, the same openid is what thirdBinding expects.
        EasyHttp.post(activity).api(new WxLoginApi().setOpenid(openid).setName(name).setSex(sex).setAvatar(avatar)).request(listener);
    }

    /**
     * 第三方账号绑定手机号
     */
    public static void thirdBinding(BaseActivity activity, String phone, String code, String openid, OnHttpListener<HttpData<LoginResponse>> listener) {
        // Finishes a third-party login: mobile and code come from the sendCode flow, and openid is
        // the value given to wxLogin. The reply has the same LoginResponse shape as login.
        EasyHttp.post(activity).api(new ThirdBindingApi().setMobile(phone).setCode(code).setOpenid(openid)).request(listener);
    }

    /**
     * 修改用户信息，空字符串表示不修改
     */
    public static void changeUserInfo(BaseActivity activity, String sex, String birthday, String nickname, String avatar, String signature, String province, String school, String major, String examTime, OnHttpListener<HttpData<Void>> listener) {
        // Nine profile fields are set in one chain, and the parameter names map onto the server's
        // names: nickname goes to user_nickname and examTime to exam_time. Callers pass every
        // argument on each call, following the empty-string rule above for fields they leave
        // unchanged.
        EasyHttp.post(activity).api(new ChangeUserInfoApi().setSex(sex).setBirthday(birthday).setUser_nickname(nickname).setAvatar(avatar).setSignature(signature).setProvince(province).setSchool(school).setMajor(major).setExam_time(examTime)).request(listener);
    }

    /**
     * 注销账号
     */
    public static void userCancel(BaseActivity activity, OnHttpListener<HttpData<Void>> listener) {
        // There is no confirmation step here; the cancel request is posted as soon as the method
        // is called, so any prompt must come before it.
        EasyHttp.post(activity).api(new UserCancelApi()).request(listener);
    }

    /**
     * 收货地址列表
     */
    public static void listAddress(BaseActivity activity, OnHttpListener<HttpData<List<AddressResponse>>> listener) {
        // Returns every address in one reply; unlike articles or errorList there is no page
        // argument.
        EasyHttp.post(activity).api(new ListAddressApi()).request(listener);
    }

    /**
     * 新增收货地址
     */
    public static void addAddress(BaseActivity activity, String name, String mobile, String code, String province, String city, String area, String town, String address, String isDefault, OnHttpListener<HttpData<Void>> listener) {
        // Nine address fields, including code and town, go out in one chain. isDefault is a
        // String, so the caller supplies the server's own flag value, not a boolean.
        EasyHttp.post(activity).api(new AddAddressApi().setName(name).setMobile(mobile).setCode(code).setProvince(province).setCity(city).setArea(area).setTown(town).setAddress(address).setIs_default(isDefault)).request(listener);
    }

    /**
     * 修改收货地址
     */
    public static void changeAddress(BaseActivity activity, String name, String mobile, String code, String province, String city, String area, String town, String address, String isDefault, String userAddressId, OnHttpListener<HttpData<Void>> listener) {
        // Takes the same nine fields as addAddress plus userAddressId, which picks the address to
        // change. All fields are sent again, not just the ones that changed.
        EasyHttp.post(activity).api(new ChangeAddressApi().setName(name).setMobile(mobile).setCode(code).setProvince(province).setCity(city).setArea(area).setTown(town).setAddress(address).setIs_default(isDefault).setUser_address_id(userAddressId)).request(listener);
    }

    /**
     * 删除收货地址
     */
    public static void delAddress(BaseActivity activity, String userAddressId, OnHttpListener<HttpData<Void>> listener) {
        // Only userAddressId is sent, the same id that changeAddress uses to pick its target.
        EasyHttp.post(activity).api(new DelAddressApi().setUser_address_id(userAddressId)).request(listener);
    }

    /**
     * 会员套餐
     */
    public static void vipList(BaseActivity activity, OnHttpListener<HttpData<List<VipListResponse>>> listener) {
        // No arguments; the package list comes back, and order is the call that then takes a goods
        // id.
        EasyHttp.post(activity).api(new VipListApi()).request(listener);
    }

    /**
     * 创建会员订单
     */
    public static void order(BaseActivity activity, String goodsId, OnHttpListener<HttpData<PayOrderResponse>> listener) {
        // First step of payment: it creates an order for one goods id. aliPay and wxPay take a
        // paySn, not the goods id, so they run after this call succeeds.
        EasyHttp.post(activity).api(new OrderApi().setGoods_id(goodsId)).request(listener);
    }

    /**
     * 支付宝支付，返回订单字符串
     */
    public static void aliPay(BaseActivity activity, String paySn, OnHttpListener<HttpData<String>> listener) {
        // The payload is a plain String, not a response class, so it is handed on as it arrives.
        EasyHttp.post(activity).api(new AliPayApi().setPay_sn(paySn)).request(listener);
    }

    /**
     * 微信支付
     */
    public static void wxPay(BaseActivity activity, String paySn, OnHttpListener<HttpData<WechatPayResponse>> listener) {
        // Same paySn input as aliPay, but the reply is parsed into WechatPayResponse instead of a
        // String.
        EasyHttp.post(activity).api(new WxPayApi().setPay_sn(paySn)).request(listener);
    }

    /**
     * 资讯首页配置
     */
    public static void portalIndex(BaseActivity activity, OnHttpListener<HttpData<IndexBean>> listener) {
        // No parameters; the reply is a single IndexBean, not a list.
        EasyHttp.post(activity).api(new PortalIndexApi()).request(listener);
    }

    /**
     * 轮播图
     */
    public static void slide(BaseActivity activity, String key, OnHttpListener<HttpData<List<BannerBean>>> listener) {
        // key chooses which slide set to fetch and goes into SlideApi's key field unchanged.
        EasyHttp.post(activity).api(new SlideApi().setKey(key)).request(listener);
    }

    /**
     * 文章列表
     */
    public static void articles(BaseActivity activity, int page, int limit, String categoryId, OnHttpListener<HttpData<List<ArticleBean>>> listener) {
        // Paged: page and limit go out as ints, and categoryId narrows the list. Nothing here
        // checks their ranges, so zero or negative values reach the server as given.
        EasyHttp.post(activity).api(new ArticlesApi().setPage(page).setLimit(limit).setCategory_id(categoryId)).request(listener);
    }

    /**
     * 消息列表
     */
    public static void noticeList(BaseActivity activity, int type, int page, OnHttpListener<HttpData<List<SystemMsgResponse>>> listener) {
        // type and page are both ints passed straight through; unlike articles there is no limit
        // argument, so page size is not set here.
        EasyHttp.post(activity).api(new NoticeListApi().setType(type).setPage(page)).request(listener);
    }

    /**
     * 消息已读
     */
    public static void readNotice(BaseActivity activity, String userNoticeId, OnHttpListener<HttpData<Void>> listener) {
        // Marks one message by its userNoticeId, the same id that delNotice takes.
        EasyHttp.post(activity).api(new ReadNoticeApi().setUser_notice_id(userNoticeId)).request(listener);
    }

    /**
     * 删除消息
     */
    public static void delNotice(BaseActivity activity, String userNoticeId, OnHttpListener<HttpData<Void>> listener) {
        // Deletes by the same userNoticeId that readNotice takes; only success or failure comes
        // back.
        EasyHttp.post(activity).api(new DelNoticeApi().setUser_notice_id(userNoticeId)).request(listener);
    }

    /**
     * 专项练习目录
     */
    public static void specialList(BaseActivity activity, String paperTypeId, OnHttpListener<HttpData<QuestionsIndexResponse>> listener) {
        // Returns QuestionsIndexResponse, the same type as questionsIndex, but takes no category.
        EasyHttp.post(activity).api(new SpecialListApi().setPaper_type_id(paperTypeId)).request(listener);
    }

    /**
     * 题型目录
     */
    public static void questionsIndex(BaseActivity activity, String paperTypeId, String category, OnHttpListener<HttpData<QuestionsIndexResponse>> listener) {
        // Same result type as specialList, with category as a second filter beside paperTypeId.
        EasyHttp.post(activity).api(new QuestionsIndexApi().setPaper_type_id(paperTypeId).setCategory(category)).request(listener);
    }

    /**
     * 试卷列表
     */
    public static void examList(BaseActivity activity, String paperTypeId, String category, OnHttpListener<HttpData<ExamResponse>> listener) {
        // Same two filters as questionsIndex, paperTypeId and category, but the reply is an
        // ExamResponse.
        EasyHttp.post(activity).api(new ExamListApi().setPaper_type_id(paperTypeId).setCategory(category)).request(listener);
    }

    /**
     * 专项练习试题
     */
    public static void specialQuestions(BaseActivity activity, String paperTypeId, String paperId, OnHttpListener<HttpData<SpecialResponse>> listener) {
        // Both ids are sent, and the reply is a single SpecialResponse, not a list.
        EasyHttp.post(activity).api(new SpecialQuestionsApi().setPaper_type_id(paperTypeId).setPaper_id(paperId)).request(listener);
    }

    /**
     * 答题卡
     */
    public static void getQuestion(BaseActivity activity, String paperId, OnHttpListener<HttpData<List<ExamQuestionResponse>>> listener) {
        // Only the paper id is needed; the reply is a list of ExamQuestionResponse entries.
        EasyHttp.post(activity).api(new GetQuestionApi().setPaper_id(paperId)).request(listener);
    }

    /**
     * 试卷全部试题
     */
    public static void indexOnQuestion(BaseActivity activity, String paperTypeId, String paperId, OnHttpListener<HttpData<List<PaperClassResponse>>> listener) {
        // Takes the same paperTypeId and paperId pair as specialQuestions but returns a list of
        // PaperClassResponse entries.
        EasyHttp.post(activity).api(new IndexOnQuestionApi().setPaper_type_id(paperTypeId).setPaper_id(paperId)).request(listener);
    }

    /**
     * 考试大题下的试题
     */
    public static void examQuestions(BaseActivity activity, String paperId, String paperClassId, OnHttpListener<HttpData<List<QuestionsResponse>>> listener) {
        // paperClassId picks one section within paperId; the reply lists QuestionsResponse items.
        EasyHttp.post(activity).api(new ExamQuestionsApi().setPaper_id(paperId).setPaper_class_id(paperClassId)).request(listener);
    }

    /**
     * 大题下的试题
     */
    public static void questions(BaseActivity activity, String paperId, String paperClassId, OnHttpListener<HttpData<List<QuestionsResponse>>> listener) {
        // Same arguments and result type as examQuestions; only the request class, and so its
        // path, differs.
        EasyHttp.post(activity).api(new QuestionsApi().setPaper_id(paperId).setPaper_class_id(paperClassId)).request(listener);
    }

    /**
     * 相似题
     */
    public static void moreQuestion(BaseActivity activity, String questionId, OnHttpListener<HttpData<QuestionsResponse>> listener) {
        // One question id in, a single QuestionsResponse out.
        EasyHttp.post(activity).api(new MoreQuestionApi().setQuestion_id(questionId)).request(listener);
    }

    /**
     * 试题详情
     */
    public static void details(BaseActivity activity, String questionId, OnHttpListener<HttpData<QuestionsResponse>> listener) {
        // Same input and result type as moreQuestion; the two differ only in the request class.
        EasyHttp.post(activity).api(new DetailsApi().setQuestion_id(questionId)).request(listener);
    }

    /**
     * 交卷
     */
    public static void submitQuestion(BaseActivity activity, String paperId, String time, OnHttpListener<HttpData<SubmitQuestionResponse>> listener) {
        // time is passed as a String in whatever form the caller builds; the reply is a
        // SubmitQuestionResponse.
        EasyHttp.post(activity).api(new SubmitQuestionApi().setPaper_id(paperId).setTime(time)).request(listener);
    }

    /**
     * 答题报告
     */
    public static void getReport(BaseActivity activity, String userPaperId, OnHttpListener<HttpData<ReportResponse>> listener) {
        // Keyed by userPaperId alone, not by paperId.
        EasyHttp.post(activity).api(new ReportApi().setUser_paper_id(userPaperId)).request(listener);
    }

    /**
     * 试卷解析，type -1 全部，2 只看错题
     */
    public static void paperAnalysis(BaseActivity activity, String paperId, String userPaperId, int type, OnHttpListener<HttpData<List<ExamQuestionsReportResponse>>> listener) {
        // Sends paperId, userPaperId and the int type filter together; the items come back as
        // ExamQuestionsReportResponse.
        EasyHttp.post(activity).api(new PaperAnalysisApi().setPaper_id(paperId).setUser_paper_id(userPaperId).setType(type)).request(listener);
    }

    /**
     * 专项练习解析，type -1 全部，2 只看错题
     */
    public static void specialAnalysis(BaseActivity activity, String paperId, String userPaperId, int type, OnHttpListener<HttpData<List<QuestionsResponse>>> listener) {
        // Same three arguments as paperAnalysis, but the items are QuestionsResponse, the type the
        // question calls above also return.
        EasyHttp.post(activity).api(new SpecialAnalysisApi().setPaper_id(paperId).setUser_paper_id(userPaperId).setType(type)).request(listener);
    }

    /**
     * 进行中的练习
     */
    public static void reviewing(BaseActivity activity, OnHttpListener<HttpData<List<ReviewingResponse>>> listener) {
        // No arguments; the reply lists ReviewingResponse entries.
        EasyHttp.post(activity).api(new ReviewingApi()).request(listener);
    }

    /**
     * 练习记录
     */
    public static void practice(BaseActivity activity, String type, OnHttpListener<HttpData<List<HistoryReviewResponse>>> listener) {
        // Here type is a String, unlike the int type of noticeList and the analysis calls, so
        // callers pass text.
        EasyHttp.post(activity).api(new PracticeApi().setType(type)).request(listener);
    }

    /**
     * 错题列表
     */
    public static void errorList(BaseActivity activity, int page, OnHttpListener<HttpData<List<WrongResponse>>> listener) {
        // Paged by an int page only; no page size is sent.
        EasyHttp.post(activity).api(new ErrorListApi().setPage(page)).request(listener);
    }

    /**
     * 加入错题本
     */
    public static void errorCollection(BaseActivity activity, String paperQuestionId, OnHttpListener<HttpData<Void>> listener) {
        // Adds by paperQuestionId, while delError removes by questionId, so the two calls take
        // different ids.
        EasyHttp.post(activity).api(new ErrorCollectionApi().setPaper_question_id(paperQuestionId)).request(listener);
    }

    /**
     * 移出错题本，type 为 -1 时清空
     */
    public static void delError(BaseActivity activity, String type, String questionId, OnHttpListener<HttpData<Void>> listener) {
        // Both arguments are always set, so questionId is still sent even when type asks to clear
        // everything.
        EasyHttp.post(activity).api(new DelErrorApi().setType(type).setQuestion_id(questionId)).request(listener);
    }

    /**
     * 生词本
     */
    public static void collectionWordsList(BaseActivity activity, OnHttpListener<HttpData<List<WordsListResponse>>> listener) {
        // Posts WordsListApi with no page argument, so the whole list is requested in one call.
        EasyHttp.post(activity).api(new WordsListApi()).request(listener);
    }

    /**
     * 删除生词
     */
    public static void delWords(BaseActivity activity, String userWordsId, OnHttpListener<HttpData<Void>> listener) {
        // Deletes one entry by its userWordsId; only success or failure comes back.
        EasyHttp.post(activity).api(new DelWordsApi().setUser_words_id(userWordsId)).request(listener);
    }

    /**
     * 试题纠错
     */
    public static void corrections(BaseActivity activity, String questionId, String content, OnHttpListener<HttpData<Void>> listener) {
        // questionId and the user's free-text content go out together; only success or failure is
        // reported.
        EasyHttp.post(activity).api(new CorrectionsApi().setQuestion_id(questionId).setContent(content)).request(listener);
    }

    /**
     * 上传答案，null 的参数不会发送
     */
    public static void submits(BaseActivity activity, String paperId, String paperQuestionId, String userAnswer, String userWrite, String img, OnHttpListener<HttpData<Void>> listener) {
        // All five setters always run, and the paper question id goes through
        // setPaper_quesiton_id; which values actually reach the server depends on the null rule
        // above.
        EasyHttp.post(activity).api(new SubmitsApi().setPaper_id(paperId).setPaper_quesiton_id(paperQuestionId).setUser_answer(userAnswer).setUser_write(userWrite).setImg(img)).request(listener);
    }

    /**
     * 图片上传，返回服务器上的地址
     */
    public static void uploadFile(BaseActivity activity, String app, String filePath, OnHttpListener<HttpData<UploadFileResponse>> listener) {
        // filePath is wrapped in a java.io.File here, so a null path throws NullPointerException
        // from the File constructor before any request is made. app is sent alongside the file.
        EasyHttp.post(activity).api(new UploadFileApi().setApp(app).setFile(new File(filePath))).request(listener);
    }

    /**
     * 英译中，带词典和语音
     */
    public static void translate(BaseActivity activity, String text, OnHttpListener<TranslateResponse> listener) {
        // The direction is fixed at en to zh, with dict and tts switched on and appid taken from
        // Constants.APP_ID; only q changes from call to call.
        TranslateApi api = new TranslateApi()
                .setQ(text)
                .setFrom("en")
                .setTo("zh")
                .setAppid(Constants.APP_ID)
                .setDict("1")
                .setTts("1");
        // 参数在 request() 时读取，salt 和 sign 要先补上
        TranslateSigner.sign(api);
        // The listener takes TranslateResponse directly, not HttpData, because this service
        // replies in its own format, so callers check isSuccess. Signing runs first, after every
        // setter, so the signature sees the final q and appid.
        EasyHttp.post(activity).api(api).request(listener);
    }
}
