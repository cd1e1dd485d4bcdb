/*
 * Collects real-name verification data, which is two ID-card photos plus text fields, checks it,
 * and after a confirmation dialog posts it to the server. Tapping a photo area records which side
 * it is ("1" or "2") and asks for camera and storage permission. It then shows a picker popup
 * whose listener, built in init, starts ImageSelector for the camera or the gallery.
 * onActivityResult uploads the chosen file; on success it shows the local image and stores the
 * returned string as frontPicUrl or backPicUrl. commit requires both strings to be set, and a
 * successful submission posts a RefreshEvent and finishes the activity.
 */
package com.calbero.ebike.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.calbero.ebike.R;
import com.calbero.ebike.adapter.OldCarAdapter;
import com.calbero.ebike.base.BaseActivity;
import com.calbero.ebike.data.API;
import com.calbero.ebike.data.request.RealName;
import com.calbero.ebike.event.RefreshEvent;
import com.calbero.ebike.net.callback.RxRequestCallBack;
import com.calbero.ebike.net.client.HttpClient;
import com.calbero.ebike.util.LogUtil;
import com.calbero.ebike.util.RxUtil;
import com.calbero.ebike.view.PickPopupWindow;
import com.calbero.ebike.view.popwindow.PopItemAction;
import com.calbero.ebike.view.popwindow.PopWindow;
import com.calbero.ebike.view.toolbar.ToolbarTopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CertificationActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    /*-----------------------------------各种属性控件-----------------------------------*/
    @BindView(R.id.toolbar)
    ToolbarTopView toolbar;
    @BindView(R.id.iv_sfz1)
    ImageView ivSfz1;
    @BindView(R.id.sfz1)
    LinearLayout sfz1;
    @BindView(R.id.iv_sfz2)
    ImageView ivSfz2;
    @BindView(R.id.sfz2)
    LinearLayout sfz2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_gender)
    TextView etGender;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_nowAddress)
    EditText etNowAddress;
    @BindView(R.id.et_emergency_name)
    EditText etEmergencyName;
    @BindView(R.id.et_emergency_tel)
    EditText etEmergencyTel;
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * One request code serves both the camera and the gallery launches, and onActivityResult
     * checks for it.
     */
    private static final int REQUEST_CODE = 18;
    private File imgFile;
    /**
     * Backing data for the gender popup; onItemClick reads the tapped entry from it by position.
     */
    private List<String> list = new ArrayList<>();

    private String type;    //1:身份证正面，2:身份证反面
    /**
     * These hold the strings returned by a successful upload and stay empty until then; commit
     * rejects the form while either one is empty.
     */
    private String frontPicUrl = "";
    private String backPicUrl = "";
    /**
     * Set in commit: 0 when the gender text is "女", otherwise 1. This matches the encoding
     * described for request.
     */
    private int genderInt;
    /**
     * Kept so onItemClick can reach the popup builder created in showDialog.
     */
    private PopWindow.Builder builder;

    /**
     * Created anew on each picker request; itemsOnClick dismisses it before it acts on any button.
     */
    private PickPopupWindow popupWindow;
    private View.OnClickListener itemsOnClick;


    @Override
    public void initView() {
        super.initView();
        toolbar.setTitleViewText("实名认证");
        // init must run before any photo area can be tapped, because readLocationImage passes
        // itemsOnClick to the popup.
        init();
        sfz1.setOnClickListener(this);
        sfz2.setOnClickListener(this);
        etGender.setOnClickListener(this);
        btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sfz1: //上传正面，带上type
                // The side is recorded before the permission request so that the upload result can
                // later be filed to the right photo.
                type = "1";
                requestPermission(v);
                break;
            case R.id.sfz2:
                type = "2";
                requestPermission(v);
                break;
            case R.id.et_gender:
                // The list is cleared before it is refilled, so repeated taps do not add "男" and
                // "女" again.
                list.clear();
                list.add("男");
                list.add("女");
                showDialog();
                break;
            case R.id.bt_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * A fresh RecyclerView layout is inflated on every call. Its adapter shows list and reports
     * taps to this activity's onItemClick, and the view is wrapped in a pop-up style PopWindow.
     */
    private void showDialog() {
        View inflate = View.inflate(this, R.layout.recycleview_oldcar, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // A freshly inflated RecyclerView has no layout manager unless its XML sets one, so a
        // vertical LinearLayoutManager is supplied here.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        OldCarAdapter adapter = new OldCarAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        (builder = new PopWindow.Builder(this))
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("选项"))
                .setView(inflate).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the same list the adapter was given, so the tapped option's text goes
        // into the gender field.
        etGender.setText(list.get(position));
        builder.create().dismiss();
    }

    /**
     * The checks run in a fixed order: front photo, back photo, name, gender, ID number, household
     * address, current address, emergency name, emergency phone. The first one that fails shows a
     * toast and stops. Both addresses need more than two characters after trimming, while the
     * emergency name needs at least two. So "北京" is rejected as an address but accepted as a name.
     */
    private void commit() {
        String name = etName.getText().toString().trim();
        String gender = etGender.getText().toString().trim();
        String idCard = etIdcard.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String nowAddress = etNowAddress.getText().toString().trim();
        String emergencyNname = etEmergencyName.getText().toString().trim();
        String emergencyTel = etEmergencyTel.getText().toString().trim();

        if (TextUtils.isEmpty(frontPicUrl)) {
            toast("请上传身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(backPicUrl)) {
            toast("请上传身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            toast("请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            toast("请输入户籍地址");
            return;
        } else {
            if (address.length() <= 2) {
                toast("请输入正确的户籍地址");
                return;
            }
        }

        if (TextUtils.isEmpty(nowAddress)) {
            toast("请输入现联系地址");
            return;
        } else {
            if (nowAddress.length() <= 2) {
                toast("请输入正确的现联系地址");
                return;
            }
        }

        if (TextUtils.isEmpty(emergencyNname)) {
            toast("请输入备用联系人姓名");
            return;
        } else {
            if (emergencyNname.length() < 2) {
                toast("请输入正确的备用联系人姓名");
                return;
            }
        }

        if (TextUtils.isEmpty(emergencyTel)) {
            toast("请输入备用联系人电话");
            return;
        }

        // etGender is a TextView filled only from the popup list, so anything other than "女" here
        // is "男" and maps to 1.
        if (gender.equals("女")) {
            genderInt = 0;
        } else {
            genderInt = 1;
        }

        // request runs only if the user taps confirm in this dialog; dismissing it sends nothing.
        new XPopup.Builder(this).asConfirm("温馨提示", "请确认身份信息，信息录入后不可修改。", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                request(name, genderInt, idCard, address, nowAddress, emergencyNname, emergencyTel);
            }
        }).show();

    }

    /**
     * 实名认证
     *
     * @param realName 姓名
     * @param gender 性别，0-女，1-男
     * @param idCard 身份证号码
     * @param address 户籍地址
     * @param nowAddress 现联系地址
     * @param emergencyName 应急联系人姓名
     * @param emergencyTel 应急联系人电话
     */
    public void request(String realName, int gender, String idCard, String address, String nowAddress, String emergencyName, String emergencyTel) {
        // The two upload URLs are read from the fields at this moment, so they are the latest
        // successful uploads for each side.
        RealName realNameObj = new RealName(realName, gender, idCard, address, nowAddress, emergencyName, emergencyTel, frontPicUrl, backPicUrl);
        // The call is subscribed through RxUtil against mActivity, and the code here reacts only
        // to success.
        RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).realName(realNameObj), new RxRequestCallBack<Object>(mActivity) {
            @Override
            public void onSuccess(Object result) {
                toast("实名认证成功");
                // EventBus subscribers are told to refresh before this screen closes.
                EventBus.getDefault().post(new RefreshEvent(true));
                finish();
            }
        });
    }

    /**
     * 申请授权
     */
    public void requestPermission(View view) {
        // Camera and the storage group are requested together, and the picker opens only when
        // every requested permission is granted.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            readLocationImage(view);
                        } else {
                            ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A permanent denial cannot be asked again in-app, so the system settings
                        // page for those permissions is opened instead.
                        if (doNotAskAgain) {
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
     * Shows the photo-source popup anchored to the bottom of the tapped view's root; its buttons
     * are handled by itemsOnClick.
     */
    private void readLocationImage(View v) {
        popupWindow = new PickPopupWindow(v.getContext(), itemsOnClick);
        //显示窗口
        popupWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void init() {
        //为弹出窗口实现监听类
        itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is dismissed before the switch, so it closes whichever button was
                // tapped.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:// 拍照
                        // The camera-only path: a 1:1 crop with no album.
                        ImageSelector.builder()
                                .setCrop(true)
                                .setCropRatio(1) //选择图片裁剪比例 ，1-- = 1:1 。  2-- = 2:1 。 -2 = 1:2 。 0 = 随机比例
                                .onlyTakePhoto(true)  // 仅拍照，不打开相册
                                .start(mActivity, REQUEST_CODE);
                        break;
                    case R.id.pickPhotoBtn:// 相册选择图片
                        // The album path: single selection, a 1:1 crop, preview enabled, and a
                        // camera option inside the album.
                        ImageSelector.builder()
                                .useCamera(true) // 使用相机
                                .setCrop(true)//设置是否需要裁剪图片
                                .setCropRatio(1) //选择图片裁剪比例 ，1-- = 1:1 。  2-- = 2:1 。 -2 = 1:2 。 0 = 随机比例
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .start(mActivity, REQUEST_CODE); // 打开相册
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handling depends on the request code and on data being present, not on resultCode.
        if (requestCode == REQUEST_CODE && data != null) {

            // 获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // With single selection, the first entry is the chosen image.
            LogUtil.d("ImageSelector", "图片地址：" + images.get(0));
            String selectPath = images.get(0);

            imgFile = new File(selectPath);
            // The file and side are copied into finals so that a tap on the other photo area, made
            // before this upload answers, cannot change where this result is filed.
            final File picked = imgFile;
            final String pickedType = type;
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            // The image is sent as one multipart part named "file", carrying the file's own name.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", imgFile.getName(), fileBody);
            RxUtil.getInstance().addActivitySubscribe(mActivity, HttpClient.getService(API.class).upload(file), new RxRequestCallBack<String>(mActivity) {
                @Override
                public void onSuccess(String result) {
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The local file, not the server string, is what gets displayed. The server
                    // string is what commit later sends.
                    if (pickedType.equals("1")) { //身份证正面
                        Glide.with(mActivity)
                                .load(picked)
                                .apply(options)
                                .into(ivSfz1);
                        frontPicUrl = result;
                    } else if (pickedType.equals("2")) { //身份证背面
                        Glide.with(mActivity)
                                .load(picked)
                                .apply(options)
                                .into(ivSfz2);
                        backPicUrl = result;
                    }
                    // The selector's cache is cleared only after a successful upload has been
                    // applied.
                    ImageSelector.clearCache(mActivity);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }
}
