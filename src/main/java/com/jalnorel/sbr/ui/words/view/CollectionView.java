/*
 * Callback through which CollectionPresenter reports that an error submission succeeded.
 */
package com.jalnorel.sbr.ui.words.view;

import com.jalnorel.sbr.mvp.BaseMvpView;

public interface CollectionView extends BaseMvpView {

    void onCollectSuccess();
}
