package com.jalnorel.sbr.ui.mine;

import com.jalnorel.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraActivity$AjcClosure1 extends AroundClosure {
    public CameraActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraActivity.launch((BaseActivity) state[0], Conversions.booleanValue(state[1]), (CameraActivity.OnCameraListener) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
