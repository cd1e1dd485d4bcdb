/*
 * Shows the signed-in user's profile and lets the user replace the avatar. API.info loads the
 * profile, whose fields go through DigitUtil helpers and HyTextUtils.stringIfNull before display.
 * Tapping the avatar requests camera and storage permissions, then opens a bottom popup for taking
 * or picking a photo. ImageSelector returns a 1:1 cropped image through onActivityResult, and it
 * is uploaded as a multipart "file" part. A successful upload posts RefreshEvent(true), which this
 * activity also receives because it registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package com.calbero.ebike.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.calbero.ebike.R;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.bean.AuthInfo;
import com.calbero.ebike.event.RefreshEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.DigitUtil;
import com.calbero.ebike.util.HyTextUtils;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.PickPopupWindow;
import com.calbero.ebike.view.RoundImageView;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalActivity extends BaseActivity {


    @BindView(R.id.roundImageView)
    RoundImageView roundImageView;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_emergencyContact)
    TextView tvEmergencyContact;
    @BindView(R.id.tv_emergencyPhone)
    TextView tvEmergencyPhone;

    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;

    /**
     * Links the ImageSelector launches to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x11;
    /**
     * Kept as a field so the upload success callback can show the same local file.
     */
    private File imgFile;
    /**
     * Created by init() during initView, so it exists before the avatar popup can be opened.
     */
    private View.OnClickListener itemsOnClick;
    /**
     * Held so the shared item listener can dismiss the popup that invoked it.
     */
    private PickPopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("个人信息");
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        request();
        // Registration stays active until onDestroy, so RefreshEvent posts from anywhere,
        // including this screen's own upload, trigger a fresh request().
        EventBus.getDefault().register(this);
    }

    private void request() {
        RxUtil.getInstance().addActivitySubscribe(this, HttpClient.getService(API.class)
                .info(), new RxRequestCallBack<AuthInfo>(mActivity) {

            @Override
            public void onSuccess(AuthInfo bean) {
                setData(bean);
            }
        });
    }

    private void setData(AuthInfo bean) {
        // Each text value goes through a DigitUtil helper and then stringIfNull; the email field
        // skips the DigitUtil step.
        tvUsername.setText(HyTextUtils.stringIfNull(DigitUtil.nameHide(bean.getName())));
        tvTel.setText(HyTextUtils.stringIfNull(DigitUtil.phoneHide(bean.getPhone())));
        tvIdentity.setText(HyTextUtils.stringIfNull(DigitUtil.idCardHide(bean.getIdcNo())));
        tvEmail.setText(HyTextUtils.stringIfNull(bean.getEmail()));
        tvAddress.setText(HyTextUtils.stringIfNull(DigitUtil.addressHide(bean.getNowAddress())));
        tvEmergencyContact.setText(HyTextUtils.stringIfNull(DigitUtil.nameHide(bean.getEmergencyContact())));
        tvEmergencyPhone.setText(HyTextUtils.stringIfNull(DigitUtil.phoneHide(bean.getEmergencyPhone())));
        String url = bean.getAvatar();
        //展示图片
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mActivity).load(url).apply(options).into(roundImageView);

    }

    @OnClick({R.id.roundImageView})
    public void onClick(View view) {

        // Camera and the storage group are requested in one call, so the callbacks report on all
        // of them together.
        XXPermissions.with(this).permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant only shows a toast.
                        if (allGranted) {
                            readLocationImage(view);
                        } else {
                            ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // On a permanent denial, the system settings page is opened for the denied
                        // permissions, since the dialog cannot be shown again.
                        if (doNotAskAgain) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 跳转到权限设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    private void readLocationImage(View view) {
        popupWindow = new PickPopupWindow(view.getContext(), itemsOnClick);
        // Anchored to the root view at the bottom, so the popup appears along the bottom of the
        // window whichever view was tapped.
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        itemsOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the popup closes on every click, including ids the switch
                // ignores.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        // Camera-only capture with a 1:1 crop, returned under REQUEST_CODE.
                        ImageSelector.builder()
                                .setCrop(true)  // 设置是否使用图片剪切功能。
                                .setCropRatio(1)  // 设置剪切比例
                                .onlyTakePhoto(true)  // 仅拍照，不打开相册
                                .start(mActivity, REQUEST_CODE);
                        break;
                    case R.id.pickPhotoBtn:
                        // Single-image album pick with an in-album camera option, preview and the
                        // same 1:1 crop.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setCrop(true)  // 设置是否使用图片剪切功能。
                                .setCropRatio(1)  // 设置剪切比例
                                .setSingle(true)  //设置是否单选
                                .canPreview(true)   //设置是否可以预览图片
                                .start(mActivity, REQUEST_CODE); // 打开相册
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // resultCode is not checked; the upload runs whenever an Intent comes back, using
                // only the first returned path.
                if (data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                    LogUtil.d("ImageSelector", "图片地址：" + result.get(0));
                    imgFile = new File(result.get(0));
                    // The form field name "file" and the local file name are what updateAvatar
                    // sends to the server.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", imgFile.getName(), fileBody);

                    RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class)
                            .updateAvatar(filePart), new RxRequestCallBack<Object>(mActivity) {

                        @Override
                        public void onSuccess(Object bean) {
                            // Shows the uploaded local file at once instead of waiting for the
                            // profile to be reloaded.
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(mActivity).load(imgFile).apply(options).into(roundImageView);
                            //然后清理ImageSelector的缓存数据
                            ImageSelector.clearCache(mActivity);
                            // Also reaches this activity's own subscriber, which calls request()
                            // and reloads the profile from the server.
                            EventBus.getDefault().post(new RefreshEvent(true));
                        }
                    });
                }
                break;
        }
    }

    //订阅并且接收数据
    @Subscribe
    public void onEventMainThread(RefreshEvent e) {
        if (e.isRefresh()) {
            request();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

}
