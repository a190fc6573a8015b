package com.jalnorel.sbr.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.UpdateResponse;
import com.jalnorel.sbr.other.AppConfig;
import com.jalnorel.sbr.other.AppPackage;
import com.jalnorel.sbr.other.AppVersionBusiness;
import com.jalnorel.sbr.other.GoToScoreUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：类 app 版本管理
 **/
public class UpdateAppHelper {

    public Context context;
    public BaseDialog dialog;
    /** 更新 */
    public TextView tv_update_btn;
    /** 删除图标 */
    public ImageView iv_delete_img;
    /** 是否无更新提示 */
    public boolean isNoUpdateTips;
    /** 更新的根布局 */
    public RelativeLayout rl_update_root;

    /**
     * Same as passing false: no toast when there is no newer version.
     */
    public UpdateAppHelper(Context context, List<UpdateResponse> updateResponses) {
        this(context, updateResponses, false);
    }

    /**
     * When isShowDefaultToast is true, a toast is shown if the app is already up to date.
     */
    public UpdateAppHelper(Context context, List<UpdateResponse> updateResponses, boolean isShowDefaultToast) {
        this.context = context;
        this.isNoUpdateTips = isShowDefaultToast;
        this.handleResponses(updateResponses);
    }

    /**
     * Builds nothing and shows no dialog on its own.
     */
    public UpdateAppHelper(Context context) {
        this.context = context;
    }

    /**
     * A null list, or one without a default type 2 entry, does nothing. Only entries with type 2
     * are kept.
     */
    private void handleResponses(List<UpdateResponse> responses) {
        if (responses == null) {
            return;
        }
        //取出Android app
        List<UpdateResponse> androids = new ArrayList<>();

        for (UpdateResponse info : responses) {
            if (info.type == 2) {
                androids.add(info);
            }
        }

        //还需根据设备商，找到与之匹配的渠道商
        String device = Build.BRAND;
        LogUtils.error("品牌： " + device);

        String downloadUrl = null;
        String latestVersion = null;
        String content = null;
        String packageName = null;

        UpdateResponse brandInfo = null;

        // If several entries match, the last one wins: the last is_default == 1 entry supplies
        // downloadUrl, latestVersion, content and packageName. The last entry whose platform
        // equals Build.BRAND, ignoring case, becomes brandInfo, which stays null when none matches.
        for (UpdateResponse info : androids) {
            //取出默认downloadUrl、latestVersion、content
            if (info.is_default == 1) {
                downloadUrl = info.url;
                latestVersion = info.version;
                content = info.remarks;
                packageName = info.app;
            }
            if (device.equalsIgnoreCase(info.platform)) {
                brandInfo = info;
            }
        }

        if (packageName == null) {
            return;
        }

        boolean isSelfApp = packageName.equals("com.jalnorel.sbr");
        boolean isInstalled = AppPackage.isAppInstalled(context, packageName);

        // Only this app's own package is version-checked against latestVersion. Any other
        // package always gets the dialog, with isSelfApp false.
        if (isSelfApp) {
            if (AppVersionBusiness.hasNewVersion(AppConfig.getVersionName(), latestVersion)) {
                showDialog(AppConfig.getVersionName(), brandInfo, downloadUrl, content);
            } else {
                if (isNoUpdateTips) {
                    ToastUtils.show("已经是最新版本了");
                }
            }
        } else {
            buildDialog(AppConfig.getVersionName(), brandInfo, downloadUrl, content, false, isInstalled, packageName);
        }
    }


    /**
     * 显示更新软件 的Dialog
     */
    private void showDialog(String currentVersion, UpdateResponse brandInfo, String downloadUrl, String content) {
        // The own-app path always passes isInstalled false and an empty package name.
        buildDialog(currentVersion, brandInfo, downloadUrl, content, true, false, "");
    }

    private void buildDialog(String currentVersion, UpdateResponse brandInfo, String downloadUrl, String content,
                             boolean isSelfApp, boolean isInstalled, String packageName) {
        // The dialog is built only on the first call. Later calls just show it again with the
        // first call's content and click behaviour.
        if (dialog == null) {
            dialog = new BaseDialog.Builder(context)
                    // 设置 Dialog 布局
                    .setCustomLayout(R.layout.dialog_update_app)
                    .setGravity(Gravity.CENTER) //设置对话框显示的位置  在项目中显示在中间
                    .setTextGravity(Gravity.CENTER) //文字居中
                    // 点击空白区域是否取消
                    .setCancelable(true)
                    //按返回键是否取消
                    .setCancelOnBack(false)
                    // 设置 Dialog 点击监听
                    .setClickListener(new BaseDialog.OnClickListener() {
                        @Override
                        public void onItemClick(BaseDialog dialog, View view) {
                            // Order matters: own app with a newer version opens the market, else
                            // an installed package is launched, else downloadUrl is opened. Every
                            // click, including the delete image, dismisses the dialog.
                            if (view == tv_update_btn) {
                                if (isSelfApp && brandInfo != null && AppVersionBusiness.hasNewVersion(currentVersion, brandInfo.version)) {
                                    GoToScoreUtils.goToMarket(context, context.getPackageName());
                                } else if (isInstalled) {
                                    AppPackage.launchApp(context, packageName);
                                } else {
                                    Uri uri = Uri.parse(downloadUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }
                            }

                            UpdateAppHelper.this.dialog.dismiss();
                        }

                    }).build();

            tv_update_btn = dialog.dialogView.findViewById(R.id.tv_update_btn);
            iv_delete_img = dialog.dialogView.findViewById(R.id.imgDelete);
            TextView tv_contents = dialog.dialogView.findViewById(R.id.tvHtml);
            // Lets long release notes scroll inside the text view.
            tv_contents.setMovementMethod(ScrollingMovementMethod.getInstance());

            tv_contents.setText(StringUtils.fromHtml(content));

            rl_update_root = dialog.dialogView.findViewById(R.id.rl_update);
            // mutate() gives this view its own drawable state, so setting alpha does not change
            // other views sharing the same background.
            rl_update_root.getBackground().mutate().setAlpha(0); //根布局的透明度为0
        }

        dialog.show();
    }
}
