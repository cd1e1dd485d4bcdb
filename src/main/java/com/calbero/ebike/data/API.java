/*
 * Declares the Retrofit service for the app's backend. Each method maps one HTTP endpoint and
 * returns an RxJava Observable, which sends the request when it is subscribed. @Body objects are
 * serialized by the configured converter, @Query values become URL parameters, and @Part values
 * form multipart uploads. Every response except the APK download is decoded into HttpResult around
 * the typed payload, such as a PageList for paged lists. Paths with a leading slash resolve from
 * the host root of the base URL, while paths without one are appended to the base URL's own path.
 */
package com.calbero.ebike.data;

import com.alibaba.fastjson.JSONObject;
import com.calbero.ebike.data.bean.AppUpdate;
import com.calbero.ebike.data.bean.AuthInfo;
import com.calbero.ebike.data.bean.BannerBean;
import com.calbero.ebike.data.bean.BatteryInfo;
import com.calbero.ebike.data.bean.Batterys;
import com.calbero.ebike.data.bean.CityList;
import com.calbero.ebike.data.bean.InfoBean;
import com.calbero.ebike.data.bean.Insure;
import com.calbero.ebike.data.bean.MyCarInfo;
import com.calbero.ebike.data.bean.QueryByUserName;
import com.calbero.ebike.data.bean.QueryInfoByIdForInsure;
import com.calbero.ebike.data.bean.RegionOffice;
import com.calbero.ebike.data.bean.SendMsg;
import com.calbero.ebike.data.bean.ShopAddress;
import com.calbero.ebike.data.bean.UserLoginBean;
import com.calbero.ebike.data.bean.Vehicle;
import com.calbero.ebike.data.request.Cancellation;
import com.calbero.ebike.data.request.DefaultCity;
import com.calbero.ebike.data.request.ModifyPwdReq;
import com.calbero.ebike.data.request.RealName;
import com.calbero.ebike.data.request.RegiseterReq;
import com.calbero.ebike.data.request.SuggestReq;
import com.calbero.ebike.data.request.Transfer;
import com.calbero.ebike.data.request.UserLoginReq;
import com.calbero.ebike.data.request.VehicleInsuranceReq;
import com.calbero.ebike.net.result.HttpResult;
import com.calbero.ebike.util.PageList;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口
 */
public interface API {

    /*用户模块*/
    @POST("auth/login")
    Observable<HttpResult<UserLoginBean>> login(@Body UserLoginReq bean);

    /**
     * Sends a DELETE with no body. The payload type is Object, so nothing typed is decoded beyond
     * the HttpResult wrapper.
     */
    @DELETE("auth/logout")
    Observable<HttpResult<Object>> logout();

    /**
     * Uses the same RegiseterReq body type as register, so one request class serves both
     * endpoints. The leading slash makes this path ignore any path segment in the base URL, unlike
     * the relative login and updatePass paths.
     */
    @POST("/app/users/forgetPassword")
    Observable<HttpResult<Object>> forgetPassword(@Body RegiseterReq bean);

    /**
     * Posts the same RegiseterReq shape as forgetPassword; only the endpoint path differs between
     * the two calls.
     */
    @POST("/app/users/register")
    Observable<HttpResult<Object>> register(@Body RegiseterReq bean);

    @POST("app/users/updatePass")
    Observable<HttpResult<Object>> updatePass(@Body ModifyPwdReq bean);


    /*文章模块*/
    @GET("/app/article/information")
    Observable<HttpResult<PageList<InfoBean>>> information(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Unlike information and news, this endpoint names its paging parameters page and size. For
     * example, service(1, 10) sends ?page=1&size=10.
     */
    @GET("/app/article/service")
    Observable<HttpResult<PageList<InfoBean>>> service(@Query("page") int page, @Query("size") int size);

    /**
     * Takes the same paging parameters as information. For example, news(2, 20) sends
     * ?pageNum=2&pageSize=20, and the reply arrives as a PageList of InfoBean inside HttpResult.
     */
    @GET("/app/article/news")
    Observable<HttpResult<PageList<InfoBean>>> news(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /*查询轮播图*/
    @GET("/app/article/banner")
    Observable<HttpResult<List<BannerBean>>> banner();

    /*获取app更新版本*/
    @GET("app/packageApp/latest")
    Observable<HttpResult<AppUpdate>> appUpdate();

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    /*上传头像*/
    @Multipart
    @POST("/resource/app/uploadAvatar")
    Observable<HttpResult<Object>> updateAvatar(@Part MultipartBody.Part body);

    /*获取营业网点列表*/
    @GET("/app/sales/getAllValidSales")
    Observable<HttpResult<List<ShopAddress>>> getAllValidSales();

    /*查询用户认证信息*/
    @GET("/app/customer/info")
    Observable<HttpResult<AuthInfo>> info();

    /*查询车辆*/
    @GET("app/vehicle/querySelf")
    Observable<HttpResult<PageList<Vehicle>>> vehicle(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /*查询车辆详情*/
    @GET("/app/vehicle/queryDetailById")
    Observable<HttpResult<MyCarInfo>> queryDetailById(@Query("vehicleId") String vehicleId);

    /*查询电池详细信息*/
    @GET("/app/battery/queryDetailById")
    Observable<HttpResult<BatteryInfo>> queryBatteryDetailById(@Query("batteryId") int batteryId);

    /*通过车辆编号查询电池列表*/
    @GET("/app/battery/queryByVehicleId")
    Observable<HttpResult<List<Batterys>>> queryByVehicleId(@Query("vehicleId") String vehicleId);

    /*上传证件，图片 Id */
    @Multipart
    @POST("/resource/app/uploadIdcImage")
    Observable<HttpResult<String>> upload(@Part MultipartBody.Part body);

    /*查询保险列表 */
    @GET("/app/vehicleInsurance/queryByVehicleId")
    Observable<HttpResult<List<Insure>>> queryInsureById(@Query("vehicleId") String vehicleId);

    /*用户转让 */
    @POST("/app/vehicle/transfer")
    Observable<HttpResult<Object>> transfer(@Body Transfer transfer);

    /*设置默认城市 */
    @POST("/app/customer/setDefaultCity")
    Observable<HttpResult<Object>> setDefaultCity(@Body DefaultCity city);

    /*旧车登记 */
    @POST("/app/vehicle/oldRegister")
    Observable<HttpResult<String>> oldRegister(@Body JSONObject body);

    /*注销账号 */
    @HTTP(method = "DELETE", path = "/app/customer/cancellation", hasBody = true)
    Observable<HttpResult<Object>> cancellation(@Body Cancellation object);

    /*发送验证码 */
    @GET("/app/public/sms/send")
    Observable<HttpResult<SendMsg>> sendMsg(@Query("mobile") String mobile, @Query("verificationEnums") String verificationEnums);

    /*查询用户信息 */
    @GET("/app/customer/queryByUserName")
    Observable<HttpResult<QueryByUserName>> queryByUserName(@Query("username") String username);

    /*查询购车办理信息*/
    @GET("/app/vehicle/queryInfoByIdForInsure")
    Observable<HttpResult<QueryInfoByIdForInsure>> queryInfoByIdForInsure(@Query("vehicleId") String vehicleId);

    /*查询地址信息 */
    @GET("/app/public/regionOffice")
    Observable<HttpResult<List<RegionOffice>>> regionOffice();

    /*查询用户性质列表*/
    @GET("/app/public/userNatures")
    Observable<HttpResult<List<RegionOffice>>> userNatures();

    /*支持城市*/
    @GET("/app/customer/getCityList")
    Observable<HttpResult<List<CityList>>> getCityList();

    /*上传投诉建议或意见反馈 */
    @POST("/app/suggestions")
    Observable<HttpResult<Object>> suggestions(@Body SuggestReq req);

    /*上传车辆图片*/
    @Multipart
    @POST("/resource/app/uploadVehicleImage")
    Observable<HttpResult<String>> uploadVehicleImage(@Part MultipartBody.Part body);

    /*购车办理*/
    @POST("app/vehicleInsurance")
    Observable<HttpResult<Object>> vehicleInsurance(@Body VehicleInsuranceReq req);

    /*实名*/
    @POST("/app/customer/realName")
    Observable<HttpResult<Object>> realName(@Body RealName req);
}
