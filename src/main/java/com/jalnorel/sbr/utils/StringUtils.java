/*
 * Collects static text helpers used across the app. They validate phone numbers and English words,
 * mask text and parse lenient numbers. They also turn server text or html into displayable text,
 * build image urls, and copy or colour text. None of them keeps state.
 */
package com.jalnorel.sbr.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.jalnorel.sbr.http.server.HttpUrl;

import java.security.SecureRandom;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** 手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 英文单词：字母开头结尾，中间可有 ' 或 - */
    private static final Pattern WORD = Pattern.compile("^[A-Za-z]+(['’-][A-Za-z]+)*$");

    /** 开头的整数，最多 18 位以免超出 long */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^[-+]?\\d{1,18}");

    /**
     * The 62 letters and digits from which getRandomString draws each character uniformly.
     */
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 选项序号转字母，1 为 "A"；不在 1-26 之间时为 ""
     */
    public static String toLetter(int index) {
        if (index < 1 || index > 26) {
            return "";
        }
        // Offsets from 'A' by index minus one, e.g. 3 gives 'A' + 2, which is C.
        return String.valueOf((char) ('A' + index - 1));
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 保留前 start 位和后 end 位，中间换成 *；太短时原样返回
     */
    public static String mask(String text, int start, int end) {
        // Text not longer than start plus end is returned unchanged, so nothing is masked when
        // there would be no middle.
        if (TextUtils.isEmpty(text) || text.length() <= start + end) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, start));
        // Example: "abcdefghijk" with 3 and 4 keeps abc and hijk and writes four stars for indices
        // 3 to 6, giving abc****hijk.
        for (int i = start; i < text.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - end)).toString();
    }

    /**
     * html 转富文本，null 为空文本
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        // From API 24 the flagged overload is used; older releases only have the single-argument
        // one, hence the suppressed deprecation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * 图片地址：完整地址原样返回，相对路径拼上当前服务器地址，空为 ""
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A leading slash is dropped before appending, e.g. "/img/a.png" becomes the host value
        // followed by img/a.png.
        return HttpUrl.getHost() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 后台文本统一换行符，null 为 ""；带 HTML 标签的按 HTML 显示（去掉末尾段落留下的换行）
     */
    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        // CRLF is replaced before a lone CR, so a Windows break becomes one newline, not two.
        String lines = text.replace("\r\n", "\n").replace('\r', '\n');
        // Only a '<' followed by an optional slash and a letter counts as a tag, so plain text
        // like "a < b" is returned as is.
        if (!HTML_TAG.matcher(lines).find()) {
            return lines;
        }
        // Html ignores raw newlines, so each becomes <br> to keep the line breaks.
        CharSequence html = fromHtml(lines.replace("\n", "<br>"));
        int end = html.length();
        // Trailing whitespace, such as newlines fromHtml emits after a closing paragraph, is cut
        // so the view gets no blank last line.
        while (end > 0 && Character.isWhitespace(html.charAt(end - 1))) {
            end--;
        }
        return html.subSequence(0, end);
    }

    private static final Pattern HTML_TAG = Pattern.compile("<(/?[a-zA-Z][^>]*)>");

    /**
     * 词义列表用 "；" 连接
     */
    public static String formatMeans(List<String> means) {
        if (means == null || means.isEmpty()) {
            return "";
        }
        // Example: run and manage give "run；manage" with the full-width separator.
        return TextUtils.join("；", means);
    }

    /**
     * 去掉单词首尾的符号，如引号、感叹号
     */
    public static String formatWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return "";
        }
        int start = 0;
        int end = word.length();
        // Both ends are trimmed independently, e.g. "Hello!" in quotes gives Hello; text with no
        // letter or digit gives an empty string.
        while (start < end && !Character.isLetterOrDigit(word.charAt(start))) {
            start++;
        }
        while (end > start && !Character.isLetterOrDigit(word.charAt(end - 1))) {
            end--;
        }
        return word.substring(start, end);
    }

    /**
     * 是否为可查词的英文单词
     */
    public static boolean isValidWord(String word) {
        // Accepts forms like don't or well-known; digits, spaces or a trailing apostrophe fail.
        return !TextUtils.isEmpty(word) && WORD.matcher(word).matches();
    }

    /**
     * 首字符是否为符号（非字母、数字）
     */
    public static boolean hasLeadingSymbol(String text) {
        return !TextUtils.isEmpty(text) && !Character.isLetterOrDigit(text.charAt(0));
    }

    /**
     * 末字符是否为符号（非字母、数字）
     */
    public static boolean hasTrailingSymbol(String text) {
        return !TextUtils.isEmpty(text) && !Character.isLetterOrDigit(text.charAt(text.length() - 1));
    }

    /**
     * 转 int，规则同 toLong
     */
    public static int toInt(String text) {
        return (int) toLong(text);
    }

    /**
     * 转 long，小数取整；不是数字时取开头的整数，如 "2021-01-02" 为 2021；没有数字开头为 0
     */
    public static long toLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        text = text.trim();
        try {
            // Three attempts in turn: first a plain long, then a double cut toward zero ("12.9"
            // gives 12, "1e3" gives 1000), then the leading integer via LEADING_NUMBER.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e1) {
                Matcher matcher = LEADING_NUMBER.matcher(text);
                // The 18-digit cap keeps this parse within long, so the last fallback never
                // throws; "abc" has no match and gives 0.
                return matcher.find() ? Long.parseLong(matcher.group()) : 0;
            }
        }
    }

    /**
     * 去掉小数末尾的 0，如 "2.500" 为 "2.5"，"3.00" 为 "3"
     */
    public static String formatNumber(String number) {
        // Text without a decimal point is returned untouched, so the zeros in an integer such as
        // "100" are kept.
        if (TextUtils.isEmpty(number) || number.indexOf('.') < 0) {
            return number;
        }
        String result = number.replaceAll("0+$", "");
        // When every decimal was a zero, the bare point left behind is removed, e.g. "3.00"
        // becomes "3." and then "3".
        return result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * 随机字母数字串
     */
    public static String getRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        // A length of 0 gives an empty string.
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * 数据库文件名，如 com.a.b 为 com_a_b.db
     */
    public static String toDatabaseName(String appId) {
        return appId.replace('.', '_') + ".db";
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            // The toast only shows when the clipboard service exists.
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 给 [start, end) 的文字上色后设置到 textView
     */
    public static void setSpanColor(String text, int start, int end, @ColorInt int color, TextView textView) {
        SpannableString spannable = new SpannableString(text);
        // end is exclusive, and both indices must lie within text or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
