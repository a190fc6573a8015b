// Stand-in for the private payment library com.library.pay (not served by any registry).
package com.library.pay.listener;

public interface PayResultListener {

    void onSuccess();

    void onFailure(int code, String message);
}
