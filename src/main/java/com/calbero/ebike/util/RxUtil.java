/*
 * Runs network Observables on the io scheduler, delivers their results on the main thread, and
 * files each request's callback under the Activity or Fragment that started it. The callback is
 * also the Subscription that is returned and kept in the owner's CompositeSubscription, so
 * unsubscribe(owner) cancels every open request of that owner at once. The map is only read and
 * written on the main thread, because subscribe reposts its work there when it is called from
 * another thread.
 */
package com.calbero.ebike.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.result.HttpResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 网络请求订阅：io 线程请求，主线程回调；页面销毁时由 unsubscribe(owner) 取消
 */
public class RxUtil {

    private static final RxUtil INSTANCE = new RxUtil();
    /**
     * Entries are keyed by the owner object and stay until unsubscribe(owner) removes them, so the
     * map holds each owner until then.
     */
    private static final Map<Object, CompositeSubscription> SUBSCRIPTIONS = new HashMap<>();

    public static RxUtil getInstance() {
        return INSTANCE;
    }

    public <T> Subscription addActivitySubscribe(Activity activity, Observable<HttpResult<T>> observable, RxRequestCallBack<T> callBack) {
        return subscribe(activity, observable, callBack);
    }

    public <T> Subscription addFragmentSubscribe(Fragment fragment, Observable<HttpResult<T>> observable, RxRequestCallBack<T> callBack) {
        return subscribe(fragment, observable, callBack);
    }

    /**
     * 订阅在主线程开始（回调的 onStart 会弹加载框），如 JS 桥线程调用则切到主线程
     */
    static <T> Subscription subscribe(Object owner, Observable<HttpResult<T>> observable, RxRequestCallBack<T> callBack) {
        Runnable start = () -> {
            CompositeSubscription subscriptions = SUBSCRIPTIONS.get(owner);
            if (subscriptions == null) {
                subscriptions = new CompositeSubscription();
                SUBSCRIPTIONS.put(owner, subscriptions);
            }
            subscriptions.add(callBack);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callBack);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            // When the call comes from another thread, the request starts later, and the callback
            // returned to the caller may not be subscribed yet.
            new Handler(Looper.getMainLooper()).post(start);
        }
        return callBack;
    }

    /**
     * 取消 owner（Activity / Fragment）的所有请求
     */
    public static void unsubscribe(Object owner) {
        // The entry is removed before it is cancelled, so a second call for the same owner finds
        // nothing and does nothing.
        CompositeSubscription subscriptions = SUBSCRIPTIONS.remove(owner);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
