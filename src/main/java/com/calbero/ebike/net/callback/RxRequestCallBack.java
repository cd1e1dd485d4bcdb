/*
 * Acts as an RxJava subscriber for HttpResult responses: it shows a loading dialog on subscription
 * and unwraps each result before handing its data on. onNext treats codes outside 200 to 300 as
 * failures: 401 or 402 logs the user out, 5002 prompts for certification, and any other code shows
 * its message. Only results inside the range reach the abstract onSuccess that subclasses
 * implement. Both onCompleted and onError go through finishWork, which dismisses the loading
 * dialog and unsubscribes.
 */
package com.calbero.ebike.net.callback;

import android.content.Context;
import android.content.Intent;

import com.hjq.toast.ToastUtils;
import com.calbero.ebike.activity.CertificationActivity;
import com.calbero.ebike.common.AppManager;
import com.calbero.ebike.net.result.HttpResult;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.UserUtil;
import com.calbero.ebike.view.LoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * @Description: 接口回调
 */
public abstract class RxRequestCallBack<T> extends Subscriber<HttpResult<T>> {

    /**
     * When false, onStart still creates the dialog but never shows it.
     */
    private boolean mShowDialog = true;
    private Context mContext;
    private LoadingDialog mDialog;

    public RxRequestCallBack(Context context) {
        this.mContext = context;
    }

    public RxRequestCallBack(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.mShowDialog = isShowDialog;
    }

    /**
     * onStart 是 Subscribe 被订阅时执行的方法，可以用于开始前的一些初始化操作
     */
    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created lazily and reused if onStart runs again on the same subscriber.
        if (mDialog == null) {
            mDialog = new LoadingDialog(mContext);
        }
        if (mShowDialog) {
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        finishWork();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before any toast or logout, so it never stays on screen after a
        // failure.
        finishWork();
        if (e instanceof SocketTimeoutException) {
            ToastUtils.show("网络错误");
        } else if (e instanceof ConnectException) {
            ToastUtils.show("网络错误");
        } else if (e instanceof UnknownHostException) {
            ToastUtils.show("网络错误");
        } else {
            // An error whose message contains the authentication-failure text is handled like
            // codes 401 and 402: all activities are finished, then the user is logged out.
            if (e.getMessage() != null && e.getMessage().contains("认证失败")) {
                ToastUtils.show("请重新登录");
                AppManager.getInstance().finishAllActivity();
                UserUtil.logout(mContext);
            } else {
                ToastUtils.show("系统错误-" + e.getMessage());
            }
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Codes 200 through 300 inclusive count as success, so 300 reaches onSuccess and 301 does
        // not.
        if (result.getCode() < 200 || result.getCode() > 300) {
            if (result.getCode() == 401 || result.getCode() == 402) {
                ToastUtils.show("请重新登录");
                AppManager.getInstance().finishAllActivity();
                UserUtil.logout(mContext);
            } else if (result.getCode() == 5002) {
                showDialog();
            } else {
                ToastUtils.show(result.getMsg());
            }
        } else {
            onSuccess(result.getData());
        }
    }

    public abstract void onSuccess(T result);

    /**
     * Back presses and outside taps are disabled, so the prompt closes only through its own
     * buttons.
     */
    private void showDialog() {
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("提示", "请先实名认证",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ActivityUtil.jumpPage(mContext, new Intent(mContext, CertificationActivity.class), false);
                            }
                        })
                .show();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void finishWork() {
        dismissDialog();
        // The guard skips unsubscribe when the subscription is already released.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

}
