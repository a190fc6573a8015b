/*
 * Declares operations an implementer supplies for Activity work: returning its Context and
 * Activity, starting activities by Intent or class, and finishing by class.
 */
package com.jalnorel.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/*
 * Activity 行为意图接口
 */
public interface ActivityAction {



    Context getContext();

    Activity getActivity();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent);

    void startActivityClass(Class<? extends Activity> clz);

    void finishActivityClass(Class<? extends Activity> clz);
}
