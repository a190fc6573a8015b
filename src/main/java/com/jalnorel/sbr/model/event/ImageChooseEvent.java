/*
 * Carries a request code, set once in the constructor.
 */
package com.jalnorel.sbr.model.event;

/**
 * 选择图片
 */
public class ImageChooseEvent {

    public int requestCode;

    public ImageChooseEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
