/*
 * Collects a front and a back photo of a vehicle, uploads each one, and passes the vehicle JSON on
 * to the next screen. Tapping either image records which slot it is for, asks for camera and
 * storage permission, then shows a popup to choose the camera or the gallery. The popup listener
 * starts the image selector, and onActivityResult uploads the chosen file. On success the local
 * file is shown in that slot and the returned URL is stored. Commit needs both URLs, adds them to
 * the JSON from the "oldCar" extra and opens ShopAddressActivity with it.
 */
package com.calbero.ebike.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.ActivityUtil;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.PickPopupWindow;
import com.calbero.ebike.view.toolbar.ToolbarTopView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OldCarPhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.iv_car1)
    ImageView ivCar1;
    @BindView(R.id.iv_car2)
    ImageView ivCar2;
    @BindView(R.id.bt_commit)
    Button btCommit;

    private PickPopupWindow popupWindow;         //弹窗界面
    private View.OnClickListener itemsOnClick;
    /**
     * Matches the selector's result in onActivityResult; both popup choices start the selector
     * with this code.
     */
    private static final int REQUEST_CODE = 19;
    private JSONObject oldCarJson;
    /**
     * "1" means the first image view and frontPicUrl, "2" the second image view and backPicUrl.
     */
    private String type;
    /**
     * Empty means that side has not been uploaded yet; commit is refused until both are non-empty.
     */
    private String frontPicUrl = "", backPicUrl = "";
    private File imgFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitleViewText("车辆照片采集");
        // Builds itemsOnClick, which readLocationImage hands to the popup, so it must run before
        // any image is tapped.
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The JSON built by the previous screen; commit adds imageList to this object before
        // passing it on.
        oldCarJson = JSONObject.parseObject(this.getIntent().getStringExtra("oldCar"));
    }

    @OnClick({R.id.iv_car1, R.id.iv_car2, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_car1:
                // Set before the permission request so the upload started later knows which slot
                // the picked image fills.
                type = "1";
                requestPermission(view);
                break;
            case R.id.iv_car2:
                type = "2";
                requestPermission(view);
                break;
            case R.id.bt_commit:
                // For example, if only the front photo was uploaded, backPicUrl is still "" and
                // the user gets a toast with no navigation.
                if (TextUtils.isEmpty(frontPicUrl) || TextUtils.isEmpty(backPicUrl)) {
                    toast("请上传车辆信息图片");
                    return;
                }
                // The order is fixed: index 0 is the front URL and index 1 is the back URL.
                List<String> imageList = new ArrayList<>();
                imageList.add(frontPicUrl);
                imageList.add(backPicUrl);
                oldCarJson.put("imageList", imageList);
                LogUtil.d("车辆照片采集提交", oldCarJson.toJSONString());
                Intent intent = new Intent(OldCarPhotoActivity.this, ShopAddressActivity.class);
                intent.putExtra("oldCar", oldCarJson.toJSONString());
                ActivityUtil.jumpPage(this, intent, false);

                break;
        }
    }

    /**
     * 申请相机和存储权限
     */
    public void requestPermission(final View view) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; with a
                        // partial grant no popup is shown.
                        if (all) {
                            readLocationImage(view);
                        } else {
                            ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user must enable the permission in system settings, so
                        // the settings page is opened instead of asking again.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Shows the camera/gallery popup at the bottom of the window that holds the tapped view.
     */
    private void readLocationImage(View view) {
        //实例化
        popupWindow = new PickPopupWindow(view.getContext(), itemsOnClick);
        // 显示窗口
        popupWindow.showAtLocation(view.getRootView(),
                Gravity.BOTTOM, 0,
                0);
    }


    private void init() {
         /*PopupWindow点击监听*/
        itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is closed before either choice starts the selector.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:
                        // Camera only, with a square (1:1) crop.
                        ImageSelector.builder()
                                .setCrop(true)// 设置是否使用图片剪切功能
                                .setCropRatio(1)// 图片剪切的宽高比
                                .onlyTakePhoto(true)  // 仅拍照，不打开相册
                                .start(mActivity, REQUEST_CODE); // 打开相机
                        break;
                    case R.id.pickPhotoBtn:
                        // Single-image gallery pick that also offers the camera, with the same
                        // square crop.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setCrop(true)// 设置是否使用图片剪切功能
                                .setCropRatio(1)// 图片剪切的宽高比
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .start(mActivity, REQUEST_CODE); // 打开相册

                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE that carry data are handled; the first selected path is
        // taken as the image.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            LogUtil.d("ImageSelector", "图片地址：" + images.get(0));
            imgFile = new File(images.get(0));
            // The file and slot type are copied now, because tapping the other image during the
            // upload changes type and imgFile before onSuccess runs.
            final File picked = imgFile;
            final String pickedType = type;
            RequestBody pic = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);//file即为文件
            // Sends the image as the multipart form field "file", using the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), pic);//file为表单字段名

            RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).uploadVehicleImage(body), new RxRequestCallBack<String>(mActivity) {
                @Override
                public void onSuccess(String imageUrl) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The slot chosen at upload time decides which view and which URL field are
                    // updated.
                    if (pickedType.equals("1")) {
                        Glide.with(mActivity).load(picked).apply(options).into(ivCar1);
                        frontPicUrl = imageUrl;
                    } else if (pickedType.equals("2")) {
                        Glide.with(mActivity).load(picked).apply(options).into(ivCar2);
                        backPicUrl = imageUrl;
                    }
                    // The selector's cache is cleared only after a successful upload.
                    ImageSelector.clearCache(mActivity);
                }

            });
        }
    }

}
