/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge named "android" that lets the page
 * open the camera or album, log the user out, fetch the applicant's vehicle details as
 * AES-encrypted JSON, and report a finished policy to the server. onCreate reads the start URL,
 * the applicant record and a flag from the launching Intent, then loads the page. The
 * WebViewClient stores each page's URL in pageUrl as it starts, and every bridge method first
 * calls trusted() to compare that page's scheme, host and port with the start URL and a fixed
 * insurer origin. Picked images come back through onActivityResult, where they are compressed,
 * Base64 encoded and handed to a page function chosen by request code.
 */
package com.calbero.ebike.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.calbero.ebike.R;
import com.calbero.ebike.base.CustomWebViewActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.KtInsureResponse;
import com.calbero.ebike.data.bean.QueryInfoByIdForInsure;
import com.calbero.ebike.data.request.VehicleInsuranceReq;
import com.calbero.ebike.event.NormalIntMsgEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.AESUtils;
import com.calbero.ebike.util.Base64Util;
import com.calbero.ebike.util.GsonUtils;
import com.calbero.ebike.util.KeyBoardWorkaround;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.util.SpUtil;
import com.calbero.ebike.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyWebViewActivity extends CustomWebViewActivity {

    /**
     * Read from the "isInsureFlag" Intent extra in onCreate; false when the extra is absent.
     */
    public boolean isInsureFlag;
    /**
     * These two request codes decide, in onActivityResult, whether the image goes to updateShot or
     * to updatePhotos in the page.
     */
    private static final int REQUEST_CODE_CAMERA = 18;    //相机返回标示
    private static final int REQUEST_CODE_ALBUM = 19;    //相册返回标示

    private String mytitle;
    private String url;//初始页面
    /**
     * Written on the UI thread by onPageStarted but read by the bridge methods, which WebView runs
     * on a background thread, so volatile makes the latest page URL visible to them.
     */
    private volatile String pageUrl;//当前页面，桥接口只对初始页面同源的页面和保险公司页面开放
    private TextView mTitleTextView;

    /**
     * Applicant and vehicle record passed in as the "data" Serializable extra; getUserInfo reads
     * its fields.
     */
    private QueryInfoByIdForInsure data;

    /**
     * 加载的URL
     */
    public static final String KEY_URL = "KEY_URL";
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyBoardWorkaround workaround = new KeyBoardWorkaround();
        workaround.solve(this);
        mTitleTextView = findViewById(R.id.toolbar_title);
        // The start URL also serves as the first allowed origin in trusted() and is what againLoad
        // reloads.
        url = getIntent().getStringExtra(KEY_URL);
        data = (QueryInfoByIdForInsure) getIntent().getSerializableExtra("data");
        isInsureFlag = getIntent().getBooleanExtra("isInsureFlag", false);
        webView.loadUrl(url);
    }

    /**
     * Attaches the clients and the bridge right after the layout is set, relying on the base class
     * having webView ready once super.setContentView returns.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initWebViewClient();
        initWebChromeClient();
        // The bridge object stays reachable from every page the WebView later shows, which is why
        // each of its methods checks trusted() itself.
        webView.addJavascriptInterface(new AndroidJavaScript(), "android");
    }

    /**
     * Asks for camera and storage together; the capture-only picker starts only when all of them
     * are granted. A partial grant only shows a toast, and a permanent denial also opens the app's
     * permission settings.
     */
    private void openCamera() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ImageSelector.builder()
                                    .setCrop(false)// 设置是否使用图片剪切功能。
                                    .setCropRatio(1.0f)// 图片剪切的宽高比
                                    .onlyTakePhoto(true)// 仅拍照，不打开相册
                                    .start(mActivity, REQUEST_CODE_CAMERA);
                        } else {
                            toast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * Same permission flow as openCamera, but opens a single-choice gallery picker that also
     * offers the camera and a preview, reporting under REQUEST_CODE_ALBUM.
     */
    private void openAlbum() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ImageSelector.builder()
                                    // 是否使用拍照功能
                                    .useCamera(true)
                                    // 设置是否使用图片剪切功能。
                                    .setCrop(false)
                                    // 图片剪切的宽高比
                                    .setCropRatio(1.0f)
                                    // 设置是否单选
                                    .setSingle(true)
                                    // 设置是否可以预览图片
                                    .canPreview(true)
                                    .start(mActivity, REQUEST_CODE_ALBUM);
                        } else {
                            toast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Any OK result carrying data is handled here, whatever its request code. Only the first
     * selected path is compressed; the request code is checked only inside onSuccess, so other
     * codes are compressed but nothing is pushed to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 图片选择结果回调
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            Luban.with(this).load(images.get(0)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    String base64 = Base64Util.encodeBase64ImageFile(file.getPath());
                    if (requestCode == REQUEST_CODE_CAMERA) {
                        // The Base64 text is spliced into a single-quoted JavaScript call and run
                        // in the current page.
                        webView.loadUrl("javascript:updateShot('" + base64 + "')");
                    } else if (requestCode == REQUEST_CODE_ALBUM) {
                        webView.loadUrl("javascript:updatePhotos('" + base64 + "')");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            }).launch();
            // Runs as soon as launch() returns, not after onSuccess.
            ImageSelector.clearCache(mActivity);
        }
    }

    /**
     * Methods here are called from page JavaScript. Each returns at once, or returns an empty
     * string, when the current page fails trusted().
     */
    public class AndroidJavaScript {

        @JavascriptInterface
        public void takeShot(String params) {
            // The params argument is ignored; the page only triggers the capture, and the result
            // returns later through updateShot.
            if (!trusted()) return;
            openCamera();
        }

        @JavascriptInterface
        public void takePhotos(String params) {
            if (!trusted()) return;
            openAlbum();
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void callAndroidReLogin() {
            // Ends the session through UserUtil and then blanks the stored "token" preference.
            if (!trusted()) return;
            UserUtil.logout(mActivity);
            SpUtil.putString(mActivity, "token", "");
        }

        /**
         * 获取信息传给js
         */
        @JavascriptInterface
        public String getUserInfo() {
            // Builds a JSON object of ten fields from data plus "platform":"app" and returns it
            // AES-encrypted with the same key insureResponse uses to decrypt. An empty string
            // comes back when the origin check fails or the JSON put throws.
            if (!trusted()) return "";
            String applicantName = data.getApplicantName();
            String applicantId = data.getApplicantId();
            String applicantPhone = data.getApplicantPhone();
            String applicantAddress = data.getApplicantAddress();
            String frameNumber = data.getFrameNumber();
            String carNumber = data.getCarNumber();
            String userId = data.getUserId();
            String insureLand = data.getInsureLand();
            String natureOfVehicleUse = data.getNatureOfVehicleUse();
            String factoryPlateModel = data.getFactoryPlateModel();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("applicantName", applicantName);
                jsonObject.put("applicantId", applicantId);
                jsonObject.put("applicantPhone", applicantPhone);
                jsonObject.put("applicantAddress", applicantAddress);
                jsonObject.put("carNumber", carNumber);
                jsonObject.put("frameNumber", frameNumber);
                jsonObject.put("insureLand", insureLand);
                // The key is spelled "natureofVehicleUse", so the page must read that exact name.
                jsonObject.put("natureofVehicleUse", natureOfVehicleUse);
                jsonObject.put("factoryPlateModel", factoryPlateModel);
                jsonObject.put("userId", userId);
                jsonObject.put("platform", "app");
                return AESUtils.encrypt("AES_KEY_PLACEHOLDER", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * 保险成功回传信息给后台
         */
        @JavascriptInterface
        public void insureResponse(String insureInfo) {
            // The page sends an AES-encrypted JSON string; it is decrypted, parsed into
            // KtInsureResponse and turned into a VehicleInsuranceReq for the server.
            if (!trusted()) return;
            LogUtil.d("dev-jsCall", insureInfo);
            String decryptedInfo = AESUtils.decrypt("AES_KEY_PLACEHOLDER", insureInfo);
            KtInsureResponse ktInsureResponse = GsonUtils.getBean(decryptedInfo, KtInsureResponse.class);
            VehicleInsuranceReq req = new VehicleInsuranceReq();
            // The insurer id is fixed at "1", and the vehicle id falls back to "-1" when no
            // "vehicleId" preference is stored.
            req.setInsurerId("1");
            req.setPolicyNo(ktInsureResponse.getPolicyNo());
            req.setProductName(ktInsureResponse.getProductName());
            req.setVehicleId(SpUtil.getString(mActivity, "vehicleId", "-1"));
            // Dates arrive dot-separated; replacing each dot turns a "yyyy.MM.dd" value into
            // "yyyy-MM-dd".
            req.setCommenceDate(ktInsureResponse.getStartDate().replace(".", "-"));
            req.setTerminalDate(ktInsureResponse.getEndDate().replace(".", "-"));
            // The request is subscribed through RxUtil against this activity, and on success an
            // "updateInsure" event is posted on EventBus for other screens to refresh.
            RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).vehicleInsurance(req), new RxRequestCallBack<Object>(mActivity) {
                @Override
                public void onSuccess(Object result) {
                    LogUtil.d("dev-回传数据", "成功了");
                    EventBus.getDefault().post(new NormalIntMsgEvent("updateInsure"));
                }
            });
        }


    }

    /**
     * Shows the progress bar while a page loads and hides it at 100, and puts the page title into
     * the toolbar.
     */
    protected void initWebChromeClient() {
        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // Titles longer than 10 characters are cut; a 14-character title shows its
                    // first 10 characters followed by "...". An empty title leaves mytitle
                    // unchanged.
                    if (title.length() > 10) {
                        mytitle = title.substring(0, 10).concat("...");
                    } else {
                        mytitle = title;
                    }
                }
                mTitleTextView.setText(mytitle);
            }

            /**
             * 保存文件选择回调
             */
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback in the base-class field; returning true tells WebView that
                // the app will answer the callback itself.
                mUploadCallbackAboveL = filePathCallback;
                return true;
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    protected void initWebViewClient() {
        // Routes navigations, records each page's URL for the origin check and cancels loads that
        // hit certificate errors.
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("referer", "https://act.tk.cn");
                // Payment-app schemes are handed to the system through ACTION_VIEW. If no app
                // handles them, a dialog offers a download page.
                if (urlString.startsWith("alipays://") || urlString.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(view.getContext())
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }


                // 判断是否唤起微信支付
                if (urlString.startsWith("weixin://wap/pay?")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    } catch (ActivityNotFoundException e) {
                        toast("未安装微信");
                    }
                    return true;
                }

                // Web links are reloaded in this WebView with an extra referer header set to the
                // insurer origin.
                if (urlString.startsWith("http") || urlString.startsWith("https")) {
                    view.loadUrl(urlString, extraHeaders);
                    return true;
                }

                // Every branch returns true, so WebView never navigates on its own, and URLs with
                // any other scheme are not loaded.
                return true;


            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }


            // The request-based overload forwards to the string version, so both WebView callback
            // forms follow the same rules.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, String.valueOf(request.getUrl()));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Each request's headers are logged, and the default handling then loads the
                // resource normally.
                Map<String, String> headers = request.getRequestHeaders();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    Log.d("测试header", header.getKey() + "  " + header.getValue());
                }
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updating pageUrl at page start means bridge calls from the new page are checked
                // against its own origin rather than the previous page's.
                pageUrl = url;
                LogUtil.d("理赔url开始链接","mUrl:" + url);
            }

            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.d("理赔url结束链接","mUrl:" + url);
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 当前页面是否与初始页面同源，或是保险公司页面
     */
    private boolean trusted() {
        Uri page = Uri.parse(pageUrl != null ? pageUrl : url);
        for (String origin : new String[]{url, "https://act.tk.cn"}) {
            Uri originUri = Uri.parse(origin);
            if (TextUtils.equals(page.getScheme(), originUri.getScheme()) && TextUtils.equals(page.getHost(), originUri.getHost()) && page.getPort() == originUri.getPort()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void againLoad() {
        super.againLoad();
        webView.loadUrl(url);
    }

    /**
     * Back is always consumed. In landscape (islandport) it closes the full-screen custom view;
     * otherwise it steps back through WebView history, and finishes the activity only when there
     * is none left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (islandport) {
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
