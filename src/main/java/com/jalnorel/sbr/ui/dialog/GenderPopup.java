/*
 * XPopup bottom sheet for choosing a gender. Tapping either option records 1 or 2 and sends it to
 * the server as the only non-empty field of a user-info update; cancel just closes. On a
 * successful response it posts a UserInfoEvent carrying the gender label and writes the new sex
 * into the user cached by UserManager. The sheet stays open while the request runs and closes from
 * the callback's end hook.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.UserInfoEvent;
import com.jalnorel.sbr.utils.DisplayUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GenderPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Cast to MyActivity for every request, so the popup must be built with a MyActivity context.
     */
    public Context context;

    public GenderPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Animation getAnimation() {
        return super.getAnimation();
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 70% of the screen height, for example 1680px on a 2400px screen.
        return (int) (DisplayUtils.getScreenHeight() * 0.7f);
    }

    /**
     * Set in onClick just before the request and read again in onSucceed; 1 and 2 are the only
     * values it is given.
     */
    public int gender;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBoy) {
            gender = 1;
        } else if (v.getId() == R.id.tvGirl) {
            gender = 2;
        } else {
            dismiss();
            return;
        }
        submitGender();
    }

    private void submitGender() {
        // gender is sent as a string, for example "2", in the first slot, and the other eight
        // fields are empty strings.
        HttpSend.changeUserInfo((MyActivity) context, "" + gender, "", "", "", "", "", "", "", "", new HttpCallback<HttpData<Void>>((MyActivity) context, true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                // A completed response is not enough: the server's success flag must be set before
                // the event is posted and the cache updated.
                if(result.isSuccess()){
                    if (gender == 1) {
                        EventBus.getDefault().post(new UserInfoEvent(1, "男"));
                    } else {
                        EventBus.getDefault().post(new UserInfoEvent(1, "女"));
                    }
                    // Changes the cached user object and saves it, so later reads from UserManager
                    // see the new sex.
                    UserResponse userResponse = UserManager.getInstance().getUser();
                    userResponse.setSex(gender);
                    UserManager.getInstance().saveUser(userResponse);
                }
            }

            @Override
            public void onEnd(Call call) {
                // The popup's dismiss() is called from this override rather than from onClick.
                super.onEnd(call);
                GenderPopup.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvBoy = findViewById(R.id.tvBoy);
        TextView tvGirl = findViewById(R.id.tvGirl);
        TextView tvCancel = findViewById(R.id.tvCancel);
        tvBoy.setOnClickListener(this);
        tvGirl.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_gender;
    }
}
