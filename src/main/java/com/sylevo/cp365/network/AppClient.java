/*
 * Declares the API as Retrofit GET methods, each returning an RxJava Observable of the parsed
 * reply, and Retrofit builds the implementation from the annotations. Every argument goes into the
 * URL query as text, so numbers such as money or pageNo are passed already formatted as strings.
 * Retrofit leaves a null argument out of the query, and a request is sent only when its Observable
 * is subscribed.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.DealingOrderCount;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.GetRongToken;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.SaveCallData;
import com.sylevo.cp365.caibodata.UserData;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * Every request the screens make to the app's API server. The server address is the string
 * resource server_url; see the di module that builds this client.
 */
public interface AppClient {

    /**
     * Interface fields are implicitly public static final, so this is a shared constant read as
     * AppClient.PAY_EXIT_TIP: the prompt asking to confirm leaving an unpaid order. It is not part
     * of any request.
     */
    String PAY_EXIT_TIP = "订单还未支付，确定要离开吗？";

    @GET("/user/login")
    Observable<UserData> login(@Query("mobile") String mobile, @Query("password") String password);

    @GET("/user/info")
    Observable<UserData> getUserInfo(@Query("userId") String userId);

    @GET("/home/banner")
    Observable<BannarData> getBannerData();

    @GET("/home/list")
    Observable<HomePageListData> getHomePageList();

    @GET("/home/hot")
    Observable<HotServiceData> getHotServices();

    @GET("/home/online")
    Observable<HomePageOnlineNumData> getOnlineNum();

    /**
     * The three arguments share the name codes, so the URL carries codes up to three times in
     * argument order, as in codes=a&codes=b&codes=c. A null argument is dropped, which is how
     * fewer than three codes are sent.
     */
    @GET("/home/items")
    Observable<List<HomePageListData.PageItem>> getServiceItems(@Query("codes") String code1, @Query("codes") String code2, @Query("codes") String code3);

    @GET("/order/dealing")
    Observable<DealingOrderCount> getDealingOrderCount(@Query("userId") String userId);

    @GET("/order/info")
    Observable<OrderInfoData> getOrderInfo(@Query("orderId") String orderId);

    /**
     * The eleven parameters are matched by position, and all of them are Strings. Two swapped
     * arguments still compile and are sent under the wrong names.
     */
    @GET("/voucher/list")
    Observable<CouponsData> getCoupons(@Query("userId") String userId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                       @Query("status") String status, @Query("type") String type, @Query("serviceTypes") String serviceTypes,
                                       @Query("roleType") String roleType, @Query("serviceCode") String serviceCode,
                                       @Query("subServiceCode") String subServiceCode, @Query("orderId") String orderId,
                                       @Query("money") String money);

    @GET("/pay/balance")
    Observable<BaseData> payOrderWithBalance(@Query("orderId") String orderId, @Query("userId") String userId,
                                             @Query("money") String money, @Query("voucherId") String voucherId);

    /**
     * Takes the same orderId, userId, money and voucherId as payOrderWithBalance, plus payType,
     * and parses the reply as ListenPayResult rather than BaseData.
     */
    @GET("/pay/listen")
    Observable<ListenPayResult> getListenPayResult(@Query("orderId") String orderId, @Query("userId") String userId,
                                                   @Query("money") String money, @Query("voucherId") String voucherId,
                                                   @Query("payType") String payType);

    @GET("/recharge/channels")
    Observable<RechargeChannelData> getRechargeChannels(@Query("userId") String userId, @Query("channelId") String channelId);

    @GET("/recharge/order")
    Observable<ChargeData> rechargeForOrder(@Query("userId") String userId, @Query("money") String money,
                                            @Query("channelId") String channelId, @Query("orderId") String orderId,
                                            @Query("orderType") String orderType);

    /**
     * Looks up a recharge by rechargeId together with the order it pays for.
     */
    @GET("/recharge/status")
    Observable<GetChargeOrderData> getChargeOrder(@Query("rechargeId") String rechargeId, @Query("orderId") String orderId);

    @GET("/call/save")
    Observable<SaveCallData> saveCall(@Query("userId") String userId, @Query("orderId") String orderId, @Query("serverId") String serverId);

    @GET("/rong/token")
    Observable<GetRongToken> getRongToken(@Query("userId") String userId, @Query("userName") String userName, @Query("userHead") String userHead);

    @GET("/step/sync")
    Observable<String> syncStep(@Query("userId") String userId, @Query("latitude") String latitude, @Query("longitude") String longitude,
                                @Query("value") String value, @Query("nowtime") String nowtime);
}
