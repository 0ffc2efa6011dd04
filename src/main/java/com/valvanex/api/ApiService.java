/*
 * Declares the HTTP endpoints the app calls through Retrofit. Every method is a POST to a path
 * without a leading slash, so Retrofit resolves it against the base URL's path. With Retrofit's
 * RxJava adapter, no request is sent until the returned Observable is subscribed. Three methods
 * (getIndexControl, getHomeInfo and postCityList) declare no body. All the others send their
 * Map<String, Object> as the request body through the configured converter. Each response is
 * wrapped in HttpResult<T>, with T the model the caller reads. The interface does not check map
 * keys, so a wrong or missing key only shows up in the server's reply. Any of these Observables
 * can be passed to RetrofitCache.load to get the cached value first.
 */
package com.valvanex.api;

import com.valvanex.model.AutionModel;
import com.valvanex.model.BaseItemModel;
import com.valvanex.model.CashierModel;
import com.valvanex.model.CityAddressModel;
import com.valvanex.model.ExchangeModel;
import com.valvanex.model.GiftBoxModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.model.MeAddressModel;
import com.valvanex.model.MeInfoModel;
import com.valvanex.model.SaleModel;
import com.valvanex.model.SuperCardModel;
import com.valvanex.model.TakeMoneyModel;
import com.valvanex.model.ThirdFaceModel;
import com.valvanex.model.UserInfoModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API请求接口
 *
 * 由于是接口，所以全部默认public
 *
 * Observable表示被观察者（事件源），泛型T表示数据类型
 *
 * Observer表示观察者
 */
public interface ApiService {

    /**
     * Takes no parameters, so the POST carries no declared body. The result is read as
     * BaseItemModel, under the same third/ prefix as the SMS and face endpoints below.
     */
    @POST("third/sys/cfg")
    Observable<HttpResult<BaseItemModel>> getIndexControl();

    /**
     * 验证码
     */
    @POST("third/SMS/send")
    Observable<HttpResult<UserInfoModel>> postSMS(@Body Map<String, Object> map);

    /**
     * 实名
     */
    @POST("third/face/app/initFaceVerify")
    Observable<HttpResult<ThirdFaceModel>> getInitFaceVerify(@Body Map<String, Object> map);

    /**
     * 获取实名信息
     */
    @POST("third/face/app/describeFaceVerify")
    Observable<HttpResult<ThirdFaceModel>> getDescribeFaceVerify(@Body Map<String, Object> map);

    /**
     * Has the same Map parameter and ThirdFaceModel result as getDescribeFaceVerify and differs
     * only in the path. Callers pick which server route they hit simply by picking the method, and
     * the response is parsed the same way for both.
     */
    @POST("third/face/app/describeFaceVerifyV2")
    Observable<HttpResult<ThirdFaceModel>> getDescribeFaceVerifyV2(@Body Map<String, Object> map);

    /**
     * 登录
     */
    @POST("api/user/login")
    Observable<HttpResult<MeInfoModel>> getUseLogin(@Body Map<String, Object> map);

    /**
     * 获取个人信息
     */
    @POST("api/user/getUserInfo")
    Observable<HttpResult<MeInfoModel>> getUserInfo(@Body Map<String, Object> map);


    /**
     * 个人信息修改
     */
    @POST("api/user/updUserInfo")
    Observable<HttpResult<MeInfoModel>> postUpdUserInfo(@Body Map<String, Object> map);


    /**
     * 销售中(列表)
     */
    @POST("api/auction/getAuctionInfoList")
    Observable<HttpResult<SaleModel>> postSaleList(@Body Map<String, Object> map);


    /**
     * 销售中(详情)
     */
    @POST("api/auction/getAuctionInfo")
    Observable<HttpResult<SaleModel.SaleDetailModel>> postSaleDetail(@Body Map<String, Object> map);

    /**
     * 拍品领取超级卡
     */
    @POST("api/exchange/exchange")
    Observable<HttpResult<SaleModel.SaleDetailModel>> getExchange(@Body Map<String, Object> map);

    /**
     * 兑换所有藏品
     */
    @POST("api/exchange/exchangeList")
    Observable<HttpResult<ExchangeModel>> postExchangeList(@Body Map<String, Object> map);

    /**
     * 兑换查询
     */
    @POST("api/exchange/exchangeQry")
    Observable<HttpResult<IndexHomeModel.CollectionInfoBean>> postExchangeInfoQry(@Body Map<String, Object> map);

    /**
     * Shares its CollectionInfoBean result type with postExchangeInfoQry just above. Only the
     * exchangeDetail path differs, so any change to that model affects both responses.
     */
    @POST("api/exchange/exchangeDetail")
    Observable<HttpResult<IndexHomeModel.CollectionInfoBean>> getExchangeDetail(@Body Map<String, Object> map);

    /**
     * 拍卖出价
     */
    @POST("api/auction/bid")
    Observable<HttpResult<CashierModel>> getActionBid(@Body Map<String, Object> map);

    /**
     * Buyout returns the same CashierModel as the bid and deposit calls. Code handling the result
     * can therefore treat all three auction payment responses through one model type.
     */
    @POST("api/auction/buyout")
    Observable<HttpResult<CashierModel>> getActionBuyout(@Body Map<String, Object> map);

    /**
     * The method name is getActionPrePay, but the request goes to the auction deposit path. Like
     * bid and buyout, its response is parsed into CashierModel.
     */
    @POST("api/auction/deposit")
    Observable<HttpResult<CashierModel>> getActionPrePay(@Body Map<String, Object> map);

    /**
     * 获取生成支付订单号接口
     */
    @POST("third/pay/alipayPre")
    Observable<HttpResult<CashierModel>> getAlipayData(@Body Map<String, Object> map);

    /**
     * 获取生成支付订单号接口
     */
    @POST("nft/handsel")
    Observable<HttpResult<CashierModel>> getAlipayOid(@Body Map<String, Object> map);

    /**
     * 转账流程处理
     */
    @POST("third/pay/transfer")
    Observable<HttpResult<CashierModel>> getAlipayMoneyTake(@Body Map<String, Object> map);

    /**
     * 我的分享图片
     */
    @POST("third/qrCode/create")
    Observable<HttpResult<CashierModel>> getShareUrl(@Body Map<String, Object> map);

    /**
     * 我的提现记录
     */
    @POST("api/user/myWithdraw")
    Observable<HttpResult<TakeMoneyModel>> getAlipayMoneyTakeList(@Body Map<String, Object> map);

    /**
     * 添加收货地址
     */
    @POST("api/user/addAddress")
    Observable<HttpResult<Object>> postAddAddress(@Body Map<String, Object> map);

    /**
     * 修改收货地址
     */
    @POST("api/user/updAddress")
    Observable<HttpResult<Object>> postUpdAddress(@Body Map<String, Object> map);

    /**
     * 获取收货地址列表
     */
    @POST("api/user/getAddressList")
    Observable<HttpResult<MeAddressModel>> getAddressList(@Body Map<String, Object> map);

    /**
     * 获取收货地址详情
     */
    @POST("api/user/getAddressInfo")
    Observable<HttpResult<MeAddressModel.AddressInfo>> postAddressInfo(@Body Map<String, Object> map);

    /**
     * 删除收货地址
     */
    @POST("api/user/delAddressInfo")
    Observable<HttpResult<MeAddressModel.AddressInfo>> postDeleteAddress(@Body Map<String, Object> map);

    /**
     * 我的竞拍
     */
    @POST("api/auction/myAuction")
    Observable<HttpResult<AutionModel>> getMyAution(@Body Map<String, Object> map);

    /**
     * 我的拍品升级
     */
    @POST("api/user/upgrade")
    Observable<HttpResult<SaleModel.SaleDetailModel>> getMyCollectionUpdate(@Body Map<String, Object> map);

    /**
     * 我的超级卡列表
     */
    @POST("api/user/myCardList")
    Observable<HttpResult<SuperCardModel>> getMyCardList(@Body Map<String, Object> map);

    /**
     * 超级卡列表
     */
    @POST("api/user/cardList")
    Observable<HttpResult<SuperCardModel>> getCardList(@Body Map<String, Object> map);

    /**
     * 盲盒列表
     */
    @POST("nft/giftBoxList")
    Observable<HttpResult<GiftBoxModel>> getGiftBoxList(@Body Map<String, Object> map);

    /**
     * 盲盒详情
     */
    @POST("nft/giftBoxDetail")
    Observable<HttpResult<IndexHomeModel.GiftBoxBean>> getGiftBoxDetail(@Body Map<String, Object> map);

    /**
     * 购买盲盒订单
     */
    @POST("nft/buyGiftBox")
    Observable<HttpResult<CashierModel>> getBoxAlipayOid(@Body Map<String, Object> map);

    /**
     * 首页
     */
    @POST("nft/homePage")
    Observable<HttpResult<IndexHomeModel>> getHomeInfo();

    /**
     * 拍卖，获取最新价格
     */
    @POST("api/auction/getAuctionNewestPrice")
    Observable<HttpResult<SaleModel.SaleDetailModel>> getAuctionNewestPrice(@Body Map<String, Object> map);

    /**
     * APP请求服务获取地区
     */
    @POST("third/area/areaList")
    Observable<HttpResult<CityAddressModel>> postCityList();


    /**
     * 藏品首页
     */
    @POST("nft/collectionList")
    Observable<HttpResult<IndexHomeModel>> getCollectionList(@Body Map<String, Object> map);

    /**
     * 积分藏品列表
     */
    @POST("nft/integralCollectList")
    Observable<HttpResult<IndexHomeModel>> getIntegralCollectList(@Body Map<String, Object> map);

    /**
     * 藏品详情页面
     */
    @POST("nft/collectionDetail")
    Observable<HttpResult<IndexHomeModel.CollectionInfoBean>> getCollectionDetail(@Body Map<String, Object> map);


    /**
     * 我的藏品
     */
    @POST("nft/myCollection")
    Observable<HttpResult<IndexHomeModel>> getMyCollectionList(@Body Map<String, Object> map);

    /**
     * 我的盲盒
     */
    @POST("nft/myGiftBox")
    Observable<HttpResult<GiftBoxModel>> getBoxList(@Body Map<String, Object> map);

    /**
     * 开启盲盒
     */
    @POST("nft/openGiftBox")
    Observable<HttpResult<List<IndexHomeModel.CollectionInfoBean>>> getOpenBox(@Body Map<String, Object> map);

    /**
     * 我的藏品详情
     */
    @POST("nft/myCollectionDetail")
    Observable<HttpResult<IndexHomeModel.CollectionInfoBean>> getMyCollectionDetail(@Body Map<String, Object> map);

    /**
     * 兑换藏品
     */
    @POST("nft/redeem")
    Observable<HttpResult<SaleModel.SaleDetailModel>> getExchangeCollection(@Body Map<String, Object> map);

    /**
     * 藏品交易
     */
    @POST("nft/collectionTrade")
    Observable<HttpResult<CashierModel>> getCollectionAlipayOid(@Body Map<String, Object> map);


}
