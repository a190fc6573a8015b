/*
 * Shows a VIP plan's price and a single-choice list of two payment methods, then pays for the
 * plan. Tapping pay copies the selected method into payType and asks the server to create an
 * order. For the returned pay_sn it then requests either an Alipay order string or WeChat pay
 * parameters and hands them to the Pay library. The loading dialog opened before the order request
 * stays up across both requests and is closed by whichever step ends the chain. A successful
 * payment only flips the VIP flag on the cached user data.
 */
package com.jalnorel.sbr.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.library.pay.Pay;
import com.library.pay.listener.PayResultListener;
import com.library.widget.recycler.adapter.base.BaseQuickAdapter;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.aop.SingleClick;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.PayOrderResponse;
import com.jalnorel.sbr.http.response.PayTypeResponse;
import com.jalnorel.sbr.http.response.VipListResponse;
import com.jalnorel.sbr.http.response.WechatPayResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.user.adapter.VipPayAdapter;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.widget.layout.WrapRecyclerView;

import app.core.view.click.ClickHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 描述:   会员订单
 */
public class VipPayActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_price)
    public TextView mTvPrice;

    @BindView(R.id.tv_pay)
    public ShapeTextView mTvPay;

    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;

    /**
     * Read from the launching Intent and may be null; then no price is shown and createOrderAndPay
     * stops with an error toast.
     */
    public VipListResponse vipListResponse;

    public VipPayAdapter payTypeAdapter;

    public static final int TYPE_ALIPAY = 0;

    public static final int TYPE_WECHAT = 1;

    /**
     * Written only when pay is tapped and an entry is selected; otherwise it keeps its last value,
     * which starts at 0, equal to TYPE_ALIPAY.
     */
    public int payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void initView() {
        // The key must match the one start() uses to put the plan into the Intent.
        vipListResponse = (VipListResponse) getIntent().getSerializableExtra("intent_data");
        payTypeAdapter = new VipPayAdapter();
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);

        setOnClickListener(mTvPay);
        if (vipListResponse != null) {
            mTvPrice.setText("¥" + vipListResponse.getPrice());
        }
    }

    @Override
    public void initData() {
        List<PayTypeResponse> payTypeResponses = new ArrayList<>();
        // Each entry carries one of the TYPE_ constants, which onClick copies into payType and the
        // order callback compares against.
        payTypeResponses.add(new PayTypeResponse(TYPE_ALIPAY, R.drawable.zf_zfb, "支付宝支付", "推荐有支付宝账号的用户使用", true));
        payTypeResponses.add(new PayTypeResponse(TYPE_WECHAT, R.drawable.zf_wx, "微信支付", "打开微信支付"));
        payTypeAdapter.setNewData(payTypeResponses);
    }


    @Override
    @SingleClick
    public void onClick(View view) {
        ClickHandler.handleClick(this, view);
        // Only the pay button is acted on here; other views go only through ClickHandler.
        if (view == mTvPay) {
            // Takes the first selected entry; onItemClick keeps at most one selected.
            for (PayTypeResponse payTypeResponse : payTypeAdapter.getData()) {
                if (payTypeResponse.isSelect) {
                    payType =payTypeResponse.type ;
                    break;
                }
            }
            createOrderAndPay();
            return;
        }
    }


    public static void start(Context context, VipListResponse data) {
        Intent intent = new Intent(context, VipPayActivity.class);
        intent.putExtra("intent_data", data);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every entry before marking the tapped one, so exactly one stays selected.
        // notifyDataSetChanged then redraws all rows, because two rows may have changed.
        Iterator<PayTypeResponse> iterator = payTypeAdapter.getData().iterator();
        while (iterator.hasNext()) {
            PayTypeResponse next = iterator.next();
            next.isSelect = false;
        }
        ((PayTypeResponse) payTypeAdapter.getData().get(position)).isSelect = true;
        payTypeAdapter.notifyDataSetChanged();

    }

    private void createOrderAndPay() {
        if (vipListResponse == null) {
            toast("支付信息错误");
            return;
        }
        // This dialog is not closed on the order's success path; the follow-up payment request's
        // onEnd closes it instead.
        showDialog();
        HttpSend.order(this, vipListResponse.getGoods_id(), new HttpCallback<HttpData<PayOrderResponse>>(this) {
            @Override
            public void onSucceed(HttpData<PayOrderResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // The order's pay_sn is the identifier both payment endpoints take.
                    String pay_sn = data.getData().pay_sn;
                    // Any payType other than TYPE_ALIPAY goes to WeChat, e.g. 1 (TYPE_WECHAT).
                    if (payType == TYPE_ALIPAY) {
                        startAliPay(pay_sn);
                    } else {
                        startWxPay(pay_sn);
                    }
                } else {
                    toast(data.getMessage());
                    // On a server-side refusal no payment request follows, so the dialog must be
                    // closed here.
                    hideDialog();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // On a transport failure no payment request follows, so the dialog must be closed
                // here.
                hideDialog();
            }
        });
    }

    private void startAliPay(String payOrder) {
        HttpSend.aliPay(this, payOrder, new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    //支付
                    Pay.getInstance().pay(getActivity(), data.getData(), new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            markUserAsVip();
                            toast("支付成功");
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            toast("支付失败");
                            LogUtils.error((Object) ("支付失败 code: "+ code +" msg: "+ message));
                        }
                    });
                } else {
                    toast(data.getMessage());
                }
            }


            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Runs after this request succeeds or fails, closing the dialog opened in
                // createOrderAndPay.
                hideDialog();
            }
        });
    }

    private void startWxPay(String orderId) {
        HttpSend.wxPay(this, orderId, new HttpCallback<HttpData<WechatPayResponse>>(this) {
            @Override
            public void onSucceed(HttpData<WechatPayResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // The WeChat response is turned into a pay request object before it is handed
                    // to the Pay library.
                    Pay.getInstance().pay(getActivity(), data.getData().getPayReq(), new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            markUserAsVip();
                            toast("支付成功");
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // For code 9900 the library's own message is shown; every other
                            // failure code is reported as a cancellation.
                            if (code == 9900){
                                toast(message);
                            }else{
                                toast("支付取消");
                            }
                        }
                    });
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                hideDialog();
            }
        });
    }

    /**
     * Only changes the cached CommonResponse in memory, and does nothing if none is cached;
     * nothing is sent to the server here.
     */
    private void markUserAsVip() {
        CommonResponse common = UserManager.getInstance().getCommonResponse();
        if (common != null) {
            common.setVip(1);
        }
    }
}
