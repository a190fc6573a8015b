package com.jalnorel.sbr.widget.dialog;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * desc   : 弹窗回调的空实现，按需重写
 */
public class PopupCallBack implements XPopupCallback {

    /**
     * 弹窗创建完成
     */
    @Override
    public void onCreated(BasePopupView popupView) {}

    /**
     * 弹窗已关闭
     */
    @Override
    public void onDismiss(BasePopupView popupView) {}

    /**
     * 弹窗显示完成
     */
    @Override
    public void onShow(BasePopupView popupView) {}
}
