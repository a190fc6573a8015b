/*
 * Callbacks through which the address presenter reports a completed delete or save.
 */
package com.jalnorel.sbr.ui.user.view;

import com.jalnorel.sbr.mvp.BaseMvpView;

public interface AddressChangeView extends BaseMvpView {
    void onAddressDeleted();

    void onAddressChanged();
}
