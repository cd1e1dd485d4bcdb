/*
 * Shows a full-screen splash screen, then opens the main or login screen after a one-second delay.
 * On first launch a policy dialog blocks this until the user answers. Accepting stores the
 * "isFirst" flag as false and starts the timed jump, and declining ends the process. The handler
 * is shared between the delayed jump and onDestroy, which cancels any jump still pending.
 */
package com.calbero.ebike.activity;

import android.os.Handler;

import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UIUtils;
import com.calbero.ebike.util.UserUtil;
import com.calbero.ebike.view.pop.ConfirmPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class SplashActivity extends BaseActivity {

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    private Handler handler = new Handler();
    private BasePopupView policyPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        UIUtils.hideNavigationBar(getWindow());
        // Defaults to true, so an install with no stored value shows the dialog.
        boolean isFirst = SpUtil.getBoolean(this, "isFirst", true);
        if (isFirst) {
            // Outside taps and the back key cannot close it, so only the dialog's buttons leave
            // it.
            policyPop = new XPopup.Builder(SplashActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(true)
                    .asCustom(new ConfirmPopupView(SplashActivity.this)
                            .bindLayout(R.layout.policy_popup)
                            .setTitleContentWithBtn("温馨提示", "", "不同意", "同意并使用")
                            .setListener(() -> {
                                // The flag is written only on this path, so declining or quitting
                                // early shows the dialog again on the next launch.
                                policyPop.dismiss();
                                // Waits 100 ms after the dismiss before saving the flag and
                                // starting the one-second jump timer.
                                policyPop.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SpUtil.putBoolean(SplashActivity.this, "isFirst", false);
                                        jumpAfterDelay();
                                    }
                                }, 100);
                            }, () -> {
                                // Finishing and then exiting stops the app rather than leaving an
                                // empty task behind.
                                finish();
                                System.exit(0);
                            }));
            policyPop.show();
        } else {
            jumpAfterDelay();
        }
    }

    /**
     * The login check runs when the timer fires, not when the splash opens, so the state read is
     * the one current 1000 ms later.
     */
    private void jumpAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserUtil.hasLogin(mActivity)) {
                    ActivityUtil.jumpPage(SplashActivity.this, MainActivity.class, true);
                } else {
                    ActivityUtil.jumpPage(SplashActivity.this, LoginActivity.class, true);
                }
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback, so a jump scheduled less than a second
            // earlier never fires after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
