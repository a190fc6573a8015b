/*
 * Exposes a static around-advice entry point that only throws, so it never proceeds the join
 * point.
 */
package app.aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public final class AspectAdvice {

    // 占位方法，不支持直接调用
    public static void around(ProceedingJoinPoint joinPoint, AroundClosure closure) {
        throw new UnsupportedOperationException();
    }
}
