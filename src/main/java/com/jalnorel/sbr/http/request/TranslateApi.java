package com.jalnorel.sbr.http.request;

import android.text.TextUtils;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.other.AppConfig;

import app.request.server.support.TranslateSigner;

/**
 * desc   : 翻译
 */
public class TranslateApi implements IRequestApi, IRequestServer {

    // 原文 String 是 示例为：apple
    public String q;

    // 源语言 String 是 可以设置为auto
    public String from;

    // 目标语言 String 是 可以设置为auto
    public String to;

    // 应用ID  String  是 在管理控制台获取
    public String appid;

    // 随机字符串 String 是  可以为字母或数字的组合
    public String salt;

    // 签名  String  是
    public String sign;

    // 词典开关  String  否 默认值为0，0为关闭，1为开启
    public String dict;

    // 是否显示语音合成  String 否 默认值为0，0为不显示，1为显示
    public String tts;

    /**
     * Setters store values as given. Nothing here checks that the required fields are set.
     */
    public TranslateApi setQ(String q) {
        this.q = q;
        return this;
    }

    public TranslateApi setFrom(String from) {
        this.from = from;
        return this;
    }

    public TranslateApi setTo(String to) {
        this.to = to;
        return this;
    }

    public TranslateApi setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public TranslateApi setSalt(String salt) {
        this.salt = salt;
        return this;
    }

    public TranslateApi setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public TranslateApi setDict(String dict) {
        this.dict = dict;
        return this;
    }

    public TranslateApi setTts(String tts) {
        this.tts = tts;
        return this;
    }

    /**
     * Both this and getType hand the whole object to TranslateSigner, so the fields it reads
     * should be set before sending.
     */
    @Override
    public String getPath() {
        return TranslateSigner.sign(this);
    }

    @Override
    public BodyType getType() {
        return TranslateSigner.bodyType(this);
    }

    /**
     * Supplies its own full host, so this request goes to that service rather than the server the
     * other request classes here use.
     */
    @Override
    public String getHost() {
        // Debug builds may point the service elsewhere, as TestServer does with the root URL.
        String host = AppConfig.isDebug() ? UserManager.getInstance().getTranslateHost() : null;
        return TextUtils.isEmpty(host) ? "https://fanyi-api.baidu.com/" : host;
    }

    @Override
    public String getApi() {
        return "api/trans/vip/translate";
    }
}
