/*
 * Decimal arithmetic helpers in three styles: double in and double out through BigDecimal, numeric
 * strings in and a HALF_UP rounded string out, and strings in with an unrounded BigDecimal out.
 * The class also converts by a factor of 100000000, takes remainders and compares two values.
 * Every method that takes a scale rejects a negative one with IllegalArgumentException, either
 * itself or through the method it calls.
 */
package com.jalnorel.sbr.utils;

import java.math.BigDecimal;

/**
 * Every double input goes through Double.toString, so 0.1 enters as exactly 0.1. add(0.1, 0.2)
 * gives 0.3, where plain double addition gives 0.30000000000000004. NaN or infinity throws
 * NumberFormatException. String inputs must be numeric; null, empty or malformed strings throw.
 */
public class BigDecimalUtils {
    /**
     * Decimal places kept by divideDefault and convertFromSmallestUnit.
     */
    public final static int DEFAULT_SCALE = 10;

    /**
     * 提供精确的小数位四舍五入处理
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double value, int scale) {
        // Zero passes this check, so roundDouble(2.5, 0) gives 3.0.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        // HALF_UP applies to the Double.toString form: 1.005 enters as 1.005, so scale 2 gives
        // 1.01, where new BigDecimal(1.005) would round down to 1.00.
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 提供精确的加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return (b1.add(b2)).doubleValue();
    }

    public static String addToString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounds the exact sum: addToString("1.25", "2.5", 1) adds to 3.75, which becomes "3.8".
        return (b1.add(b2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return (b1.subtract(b2)).doubleValue();
    }

    public static String subtractToString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return (b1.subtract(b2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // 1.1 times 1.1 gives exactly 1.21 here, where plain double multiplication gives
        // 1.2100000000000002.
        return (b1.multiply(b2)).doubleValue();
    }

    public static double multiplyScaled(double v1, double v2, int scale) {
        // The product passes through a double before rounding: multiplyScaled(2.5, 0.5, 1) goes
        // from 1.25 to 1.3.
        return roundDouble(multiply(v1, v2), scale);
    }

    public static String multiplyToString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return (b1.multiply(b2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divideDefault(double v1, double v2) {
        // divideDefault(1, 3) rounds at ten places to 0.3333333333.
        return divideScaled(v1, v2, DEFAULT_SCALE);
    }

    public static String divideToString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // A zero divisor throws ArithmeticException; the fixed scale and rounding mode let
        // non-terminating quotients such as 1/3 finish.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double divideScaled(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String formatScale(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        // formatScale("2.345", 2) gives "2.35", but tiny values can come out in exponent form:
        // formatScale("0.00000001", 8) gives "1E-8".
        return bd.toString();
    }

    /**
     * 加法
     */
    public static BigDecimal addDecimal(String v1, String v2) {
        // These results keep their natural scale: a sum takes the larger operand scale, so "1.5"
        // plus "2.25" is 3.75, and a product adds the scales, so "1.5" times "2.25" is 3.375.
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    /**
     * 减法
     */
    public static BigDecimal subtractDecimal(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }

    /**
     * 乘法
     */
    public static BigDecimal multiplyDecimal(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    /**
     * 乘以1亿，保留8位小数
     */
    public static String scaleUpByHundredMillion(String value) {
        // scaleUpByHundredMillion("1.5") gives "150000000.00000000".
        return multiplyToString(value, "100000000", 8);
    }

    /**
     * 除以1亿，保留10位小数
     */
    public static String convertFromSmallestUnit(String value) {
        return convertFromSmallestUnitScaled(value, DEFAULT_SCALE);
    }

    public static String convertFromSmallestUnitScaled(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal("100000000");
        // Dividing 1 at scale 10 yields 0.0000000100, whose toString is "1.00E-8"; formatPlain
        // turns it back into plain digits before formatting.
        return formatPlain(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * @return 余数
     */
    public static String remainderToString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The remainder takes the dividend's sign: remainderToString("-7", "3", 0) gives "-1"; a
        // zero divisor throws ArithmeticException.
        return (b1.remainder(b2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * @return 余数
     */
    public static BigDecimal remainderScaled(BigDecimal v1, BigDecimal v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        return (v1.remainder(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatPlain(String value) {
        return StringUtils.formatNumber(new BigDecimal(value).toPlainString());
    }

    /**
     * 比较两个数的大小，如果v1大于v2，则返回true，否则false
     *
     * @param v1 第一个数
     * @param v2 第二个数
     * @return v1是否大于v2
     */
    public static boolean isGreaterThan(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "2.0" against "2" is not greater and returns false.
        return b1.compareTo(b2) > 0;
    }
}
