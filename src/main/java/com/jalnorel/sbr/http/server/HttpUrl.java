/*
 * Holds the server paths that request classes return from getApi, plus page-address templates
 * built on ROOT, and works out which host the API calls actually go to. getHost asks the network
 * configuration for its server's host and falls back to ROOT. onServer moves a ROOT-based page
 * address onto that host, so pages follow the same server as the API. Paths carry no leading
 * slash, so they join the slash-terminated host directly.
 */
package com.jalnorel.sbr.http.server;

import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestServer;

/**
 * desc   : 接口地址
 */
public final class HttpUrl {

    /**
     * Release host. Must end with a slash, because paths are appended directly. Debug builds
     * read their host from the root-URL setting instead (TestServer).
     */
    public static final String ROOT = "https://api.example.com/";

    /**
     * For String.format with one argument: 1 用户协议, 2 隐私政策, 8 注销须知, 9 教材, 10 课程.
     */
    public static final String prvHtml = ROOT + "api/publics/Html/prv/id/%s.html";

    /**
     * For String.format with one argument, the article id.
     */
    public static final String ARTICLES_DETAILS = ROOT + "api/portal/Article/details/id/%s.html";

    /**
     * A page address built on ROOT, moved onto the host the API calls use (debug: the root-URL
     * setting, read at each call as TestServer does; release: ROOT, so unchanged).
     */
    public static String onServer(String url) {
        // Null stays null, and any address not starting with ROOT is returned untouched. Otherwise
        // the ROOT prefix is cut off by its length and getHost's value put in front. For example,
        // ARTICLES_DETAILS formatted with id 7 loses ROOT, leaving
        // api/portal/Article/details/id/7.html, which the current host then prefixes. It works
        // before or after String.format, since the format argument sits after the prefix.
        return url != null && url.startsWith(ROOT) ? getHost() + url.substring(ROOT.length()) : url;
    }

    /**
     * The host the API calls use, ending with a slash: the configured server's, or ROOT before the
     * network is set up or when the server has none.
     */
    public static String getHost() {
        // Starts from ROOT, so every path that does not find a usable server still returns a
        // working host.
        String host = ROOT;
        try {
            IRequestServer server = EasyConfig.getInstance().getServer();
            // A missing server or an empty host is treated the same way, and ROOT is kept.
            if (server != null && !TextUtils.isEmpty(server.getHost())) {
                host = server.getHost();
            }
        } catch (IllegalStateException ignored) {
            // 网络框架还没初始化，用正式地址
        }
        // Adds at most one slash: a host H becomes H/, while H/ stays as it is, so appending paths
        // like api/app/Index/home never runs host and path together.
        return host.endsWith("/") ? host : host + "/";
    }

    // 首页
    public static final String API_INIT = "api/app/Init/index";
    /**
     * Each path is relative with no leading slash and is joined to the server host; for example,
     * SlideApi returns SLIDE, and WordsListApi returns WORDS_LIST.
     */
    public static final String APP_INDEX = "api/app/Index/home";
    public static final String CUSTOMER = "api/app/Index/customer";
    public static final String STUDY = "api/app/Index/study";

    // 用户
    public static final String MY_INDEX = "api/user/User/my";
    public static final String SEND_CODE = "api/user/Sms/send";
    public static final String LOGIN = "api/user/Login/mobile";
    public static final String WX_LOGIN = "api/user/Login/third";
    public static final String THIRD_BINDING = "api/user/Login/bind";
    public static final String CHANGE_USER_INFO = "api/user/User/edit";
    public static final String USER_CANCEL = "api/user/User/cancel";

    // 收货地址
    public static final String ADDRESS_LIST = "api/user/Address/list";
    public static final String ADDRESS_ADD = "api/user/Address/add";
    public static final String ADDRESS_EDIT = "api/user/Address/edit";
    public static final String ADDRESS_DEL = "api/user/Address/del";

    // 会员与支付
    public static final String VIP_LIST = "api/shop/Goods/vip";
    public static final String ORDER = "api/shop/Order/create";
    public static final String ALI_PAY = "api/shop/Pay/ali";
    public static final String WX_PAY = "api/shop/Pay/wx";

    // 资讯与消息
    public static final String PORTAL_INDEX = "api/portal/Index/index";
    public static final String SLIDE = "api/portal/Slide/list";
    public static final String ARTICLES = "api/portal/Article/list";
    public static final String NOTICE_LIST = "api/user/Notice/list";
    public static final String NOTICE_READ = "api/user/Notice/read";
    public static final String NOTICE_DEL = "api/user/Notice/del";

    // 题库
    public static final String SPECIAL_LIST = "api/paper/Special/list";
    public static final String SPECIAL_QUESTIONS = "api/paper/Special/questions";
    public static final String SPECIAL_ANALYSIS = "api/paper/Special/analysis";
    public static final String QUESTIONS_INDEX = "api/paper/Index/questionsIndex";
    public static final String EXAM_LIST = "api/paper/Exam/list";
    public static final String EXAM_QUESTIONS = "api/paper/Exam/questions";
    public static final String INDEX_ON_QUESTION = "api/paper/Paper/indexOnQuestion";
    public static final String GET_QUESTION = "api/paper/Paper/question";
    public static final String QUESTIONS = "api/paper/Paper/questions";
    public static final String MORE_QUESTION = "api/paper/Question/more";
    public static final String DETAILS = "api/paper/Question/details";
    public static final String CORRECTIONS = "api/paper/Question/corrections";

    // 答题与报告
    public static final String SUBMIT_QUESTION = "api/paper/User/submit";
    public static final String REPORT = "api/paper/User/report";
    public static final String PAPER_ANALYSIS = "api/paper/User/analysis";
    public static final String REVIEWING = "api/paper/User/reviewing";
    public static final String PRACTICE = "api/paper/User/practice";

    // 错题本与生词本
    public static final String ERROR_LIST = "api/paper/Error/list";
    public static final String ERROR_ADD = "api/paper/Error/add";
    public static final String ERROR_DEL = "api/paper/Error/del";
    public static final String WORDS_LIST = "api/paper/Words/list";
    public static final String WORDS_DEL = "api/paper/Words/del";
}
