/*
 * Gives subclasses a shared lifecycle: onCreate registers the page with AppManager, sets the
 * subclass layout, binds annotated views, then calls initView and initData, and onDestroy undoes
 * these steps. It also offers toasts, keyboard hiding and a callback form of
 * startActivityForResult that holds one pending callback at a time.
 */
package com.calbero.ebike.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calbero.ebike.common.AppManager;
import com.calbero.ebike.util.RxUtil;
import com.hjq.toast.ToastUtils;

/**
 * Activity 基类：布局、ButterKnife 绑定、页面管理
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** startActivityForResult(Intent, ActivityCallback) 使用的请求码 */
    public static final int REQUEST_CODE_CALLBACK = 1024;

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private ActivityCallback mActivityCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView because it searches the layout just set; initView
        // can then use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /** 初始化控件，子类按需重写 */
    protected void initView() {
    }

    /** 初始化数据，在 initView 之后调用 */
    protected void initData() {
    }

    protected void toast(String msg) {
        ToastUtils.show(msg);
    }

    protected void toast(int resId) {
        ToastUtils.show(getString(resId));
    }

    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 启动页面，结果通过回调返回
     */
    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        // Only one callback is held, so a second call before the first result arrives replaces it.
        mActivityCallback = callback;
        startActivityForResult(intent, REQUEST_CODE_CALLBACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, or with no callback stored, are left to subclasses.
        if (requestCode == REQUEST_CODE_CALLBACK && mActivityCallback != null) {
            ActivityCallback callback = mActivityCallback;
            // Cleared before the call so the callback may start another page with a new callback.
            mActivityCallback = null;
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        RxUtil.unsubscribe(this);
        AppManager.getInstance().removeActivity(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }
}
