/*
 * Translate-capable base activity that closes itself when a SubmitSheetEvent arrives; EventBus
 * delivers the event on the main thread.
 */
package com.jalnorel.sbr.ui.words;

import com.jalnorel.sbr.model.event.SubmitSheetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseReadingActivity extends BaseTranslateActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubmitSheetEvent(SubmitSheetEvent event) {
        finish();
    }

}
