/*
 * Fills in a translate request's salt and sign fields in place before it is sent, and tells the
 * HTTP layer to send that request as a form body.
 */
package app.request.server.support;

import com.hjq.http.model.BodyType;
import com.jalnorel.sbr.http.request.TranslateApi;
import com.jalnorel.sbr.utils.Constants;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *    desc   : 翻译接口的签名参数
 */
public final class TranslateSigner {

    /**
     * 补齐签名参数：没有 salt 时用当前毫秒数，没有 sign 时按 md5(appid + q + salt + 密钥) 计算。
     * 返回接口路径前缀，翻译接口没有前缀，为 ""。
     */
    public static String sign(TranslateApi api) {
        // A new salt clears any existing sign, since a sign made with an earlier salt would no
        // longer match.
        if (api.salt == null || api.salt.isEmpty()) {
            api.salt = String.valueOf(System.currentTimeMillis());
            api.sign = null;
        }
        if (api.sign == null || api.sign.isEmpty()) {
            // Example: appid "A", q "hello", salt "1700" signs md5("Ahello1700" + SIGN_KEY); a
            // sign that was set together with a salt is kept as it is.
            api.sign = md5(api.appid + api.q + api.salt + Constants.SIGN_KEY);
        }
        return "";
    }

    /**
     * 翻译接口按表单提交
     */
    public static BodyType bodyType(TranslateApi api) {
        return BodyType.FORM;
    }

    /**
     * 32 位小写 MD5
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The signum 1 reads the digest as positive, and %032x left-pads with zeros, so a
            // digest starting with byte 0x0a still gives 32 characters instead of 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
