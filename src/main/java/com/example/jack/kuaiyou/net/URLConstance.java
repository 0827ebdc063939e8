package com.example.jack.kuaiyou.net;

/**
 * The class has no methods and no declared constructor, so the implicit public constructor exists
 * but an instance carries no state. All useful members are static and are reached through the
 * class name.
 */
public class URLConstance {
    public static String HOST = System.getProperty("kuaiyou.host", "www.shop-service.example/");

    /**
     * Public, static and not final, so it starts at 0 and any class can overwrite it. Nothing in
     * this class reads or writes it after that, and it has no synchronization, so callers that
     * touch it from several threads must handle ordering themselves.
     */
    public static int WX_CODE;

    public static final String HTTPS_C = "https://";
    //////////////////////////////////////////////用户///////////////////////////////////////////////
    public static final String BASE_Client_URL = HTTPS_C + HOST;
    //登陆--------------------------------
    public static final String LOGIN_MESSAGE = BASE_Client_URL + "index/Login/noteLogin";
    /**
     * Each path is appended exactly as written, with its upper- and lower-case letters kept, so
     * "index/Login/..." and "index/login/..." on neighbouring lines produce different strings.
     */
    public static final String GET_MESSAGE_CODE = BASE_Client_URL + "index/note/yunNote";

    /**
     * These two paths use lower-case "login", while LOGIN_MESSAGE and LOGIN above use "Login". The
     * resulting URLs differ only in that letter.
     */
    public static final String WX_LOGIN = BASE_Client_URL + "index/login/Appialogue";
    public static final String QQ_LOGIN = BASE_Client_URL + "index/login/Qqialogue";

    public static final String REGISTER = BASE_Client_URL + "/index.php/Member/Register/RegisterMain";
    public static final String LOGIN = BASE_Client_URL + "index/Login/passwordLogin";
    //首页--------------------------------
    public static final String MAIN_SEARCH = BASE_Client_URL + "index/Search/SearchHome";
    public static final String MAIN_SEARCH_HOT_TAG = BASE_Client_URL + "index/Search/HotSearch";
    public static final String MAIN_JRTH = BASE_Client_URL + "index/homes/homeGoods";
    public static final String MAIN_SHOP_LIST = BASE_Client_URL + "index/merchants/rimMerchantList";
    //钱包
    public static final String MONEY_INFO = BASE_Client_URL + "index/Centres/balance";
    public static final String WX_TX = BASE_Client_URL + "index/wxpay/payToUser";
    //商家店铺 商品--------------------------------
    public static final String SHOP_INFO = BASE_Client_URL + "index/merchants/merchantInfo";
    public static final String SHOP_GOOD_TYPE = BASE_Client_URL + "index/merchants/merchantTypeList";
    public static final String SHOP_GOOD_IFNO = BASE_Client_URL + "index/merchants/merchantGoodsType";
    public static final String SHOP_SHOPPINGCART_IFNO = BASE_Client_URL + "index/shoppings/merchantShopping";
    /**
     * This value is the same string as ADD_SHOPPING_CART further down. The two are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static final String SHOP_ADD_SHOPPINGCART = BASE_Client_URL + "index/shoppings/shoppingAdds";
    public static final String SHOP_DISCOUNT_SHOPPINGCART = BASE_Client_URL + "index/shoppings/shoppingDels";
    public static final String SHOP_ATTENTION = BASE_Client_URL + "index/merchants/attention";
    public static final String PICTURE_LOAD = BASE_Client_URL + "index/users/userFiles";
    public static final String MORE_PICTURE_LOAD = BASE_Client_URL + "index/users/moreFiles";
    //个人中心--------------------------------
    public static final String USER_INFO = BASE_Client_URL + "index/Centres/centreUser";
    /**
     * Like REGISTER, this path begins with "/index.php/", so the built URL has a double slash
     * after the host. BALANCE_PRESENT follows the same pattern.
     */
    public static final String WALLET = BASE_Client_URL + "/index.php/Member/Mywallet/Mybalance";
    public static final String SET_CHANGE_PS = BASE_Client_URL + "index/centres/Upassword";
    public static final String CHANGE_PHONE_PS_SMS = BASE_Client_URL + "index/note/UpdateNote";
    public static final String BALANCE_PRESENT = BASE_Client_URL + "/index.php/Member/Mywallet/BalanceWithdrawals";
    public static final String BASE_INFO = BASE_Client_URL + "index/centres/FindUserInfo";
    public static final String CHANGE_PERSON_INFO = BASE_Client_URL + "index/centres/UpFindUserInfo";
    public static final String BAND_WX = BASE_Client_URL + "index/centres/bindingWx";

    public static final String ADDRESS_LIST = BASE_Client_URL + "index/Address/addressList";
    public static final String ADDRESS_LIST_DEL = BASE_Client_URL + "index/Address/addressDel";
    public static final String ADDRESS_LIST_INSTALL = BASE_Client_URL + "index/Address/installAddress";
    public static final String ADDRESS_LIST_DETAILS = BASE_Client_URL + "index/Address/findDetails";
    public static final String ADDRESS_LIST_ADD = BASE_Client_URL + "index/Address/addressAdd";
    public static final String ADDRESS_LIST_CHANGE = BASE_Client_URL + "index/Address/findUpd";
    //用户个人中心--------------------------------
    //入驻--
    public static final String MERCHANT_ENTER = BASE_Client_URL + "index/Users/merchantEnter";
    public static final String HUSBANDRY_ENTER = BASE_Client_URL + "index/Users/husbandryEnter";
    public static final String ERRAND_ENTER = BASE_Client_URL + "index/Users/errandEnter";

    /**
     * This path starts under "waste/" rather than "index/". It shares the prefix with the
     * recycling group near the end of the class, which is built from the same base URL.
     */
    public static final String KDR_ENTER = BASE_Client_URL + "waste/users/AppserviceAdds";
    //家政--
    public static final String HUSBANDRY_LIST = BASE_Client_URL + "index/Husbandry/setList";
    public static final String HUSBANDRY_RC = BASE_Client_URL + "index/Husbandry/generalDetails";
    public static final String HUSBANDRY_PRICE = BASE_Client_URL + "index/Husbandry/generalPrice";
    public static final String HUSBANDRY_SC = BASE_Client_URL + "index/Husbandry/depthDetails";
    public static final String HUSBANDRY_SC_PRICE = BASE_Client_URL + "index/Husbandry/depthPrice";

    public static final String HUSBANDRY_RC_ORDER = BASE_Client_URL + "index/Husbandry/generalOrderAdd";
    public static final String HUSBANDRY_SC_ORDER = BASE_Client_URL + "index/Husbandry/depthOrderAdd";
    //跑腿
    public static final String ERRAND_ORDER = BASE_Client_URL + "index/Errand/errandOrder";

    /**
     * This differs from GET_PT_ORDER only by the capital "E" in "Errand". ERRAND_GET_GOODS and
     * ERRAND_ORDER_COMPLETE also match PT_GET_GOOD_USER and PT_COMPLETE_GOOD_USER apart from that
     * letter.
     */
    public static final String ERRAND_GET_ORDER = BASE_Client_URL + "index/Errand/orderReceiving";
    public static final String ERRAND_GET_GOODS = BASE_Client_URL + "index/Errand/orderFetch";
    public static final String ERRAND_ORDER_COMPLETE = BASE_Client_URL + "index/Errand/orderComplete";
    /**
     * This matches PT_FINISH_USER_ORDER except for the case of "Errand", so a change to one path
     * is not carried over to the other.
     */
    public static final String ERRAND_USER_ORDER_COMPLETE = BASE_Client_URL + "index/Errand/userComplete";

    public static final String SQZB_TYPE_LIST = BASE_Client_URL + "index/Types/typeList";
    public static final String SQZB_TYPE_HOME = BASE_Client_URL + "index/Goodss/goodsHome";
    public static final String SQZB_TYPE_GOODS_LIST = BASE_Client_URL + "index/Goodss/goodsTypeList";
    //添加购物车
    public static final String ADD_SHOPPING_CART = BASE_Client_URL + "index/shoppings/shoppingAdds";
    public static final String SHOPPING_CART_LIST = BASE_Client_URL + "index/Shoppings/shoppingList";
    public static final String SHOPPING_CART_DEL = BASE_Client_URL + "index/Shoppings/shoppingDel";
    public static final String SHOPPING_CART_NUM_ADD = BASE_Client_URL + "index/Shoppings/addOne";
    public static final String SHOPPING_CART_NUM_DEL = BASE_Client_URL + "index/Shoppings/delOne";
    public static final String SHOPPING_CART_JS = BASE_Client_URL + "index/Shoppings/shoppingOrderDetails";
    public static final String SHOPPING_CART_ORDER = BASE_Client_URL + "index/shoppings/shoppingOrderAdds";
    public static final String GET_PS_PRICE = BASE_Client_URL + "index/Shoppings/deliveryPrice";
    public static final String GET_COUPON = BASE_Client_URL + "index/shoppings/shoppingDiscount";
    public static final String GET_COUPON_PRICE = BASE_Client_URL + "index/Shoppings/discountPrice";

    public static final String USER_TYPE = BASE_Client_URL + "index/Usertypes/setType";

    public static final String SQUARE_TYPE = BASE_Client_URL + "index/Plazatypes/setType";
    //广场
    public static final String SQUARE_TYPE_LIST = BASE_Client_URL + "index/Plazas/plazaList";
    public static final String SQUARE_QA_LIST = BASE_Client_URL + "index/Plazas/plazaanswers";
    /**
     * Uses lower-case "plazas", while SQUARE_QA_LIST on the previous line uses "Plazas". Both
     * strings are kept exactly as written.
     */
    public static final String SQUARE_QA_MORE_LIST = BASE_Client_URL + "index/plazas/plazaanswersList";

    public static final String SQUARE_QA_DETAILS = BASE_Client_URL + "index/Plazas/questionsDetails";
    public static final String SQUARE_QA_COMMENT_LIST = BASE_Client_URL + "index/Plazas/answerList";
    public static final String SQUARE_QA_ANSWER_QUESTION = BASE_Client_URL + "index/Plazas/answerQuestion";

    public static final String SQUARE_DING = BASE_Client_URL + "index/Plazas/plazaLike";
    public static final String SQUARE_SHARE = BASE_Client_URL + "index/Plazas/plazaShare";
    public static final String SQUARE_ADD_COMMENT = BASE_Client_URL + "index/Plazas/plazaDiscuss";
    public static final String SQUARE_REPLY_COMMENT = BASE_Client_URL + "index/Plazas/discussReply";

    public static final String SQUARE_NORMAL_DETAILS = BASE_Client_URL + "index/Plazas/plazaDetails";
    public static final String SQUARE_COMMENT_LIST = BASE_Client_URL + "index/Plazas/detailsDiscuss";
    public static final String SQUARE_COMMENT_ZAN = BASE_Client_URL + "index/Plazas/discussGive";
    public static final String SQUARE_DETAILS_ATTENTION = BASE_Client_URL + "index/Users/attention";
    public static final String SQUARE_DETAILS_COLLECT = BASE_Client_URL + "index/Plazas/plazaCollect";
    /**
     * SQUARE_REPORT_ACTION and SQUARE_REPORT_USER use "index/plazas/" in lower case, unlike the
     * "Plazas" entries above them.
     */
    public static final String SQUARE_REPORT_ACTION = BASE_Client_URL + "index/plazas/shieldOne";
    public static final String SQUARE_REPORT_USER = BASE_Client_URL + "index/plazas/block";

    public static final String NEWS_FANS_LIST = BASE_Client_URL + "index/Users/fansList";
    public static final String NEWS_DING_LIST = BASE_Client_URL + "index/Informations/likeList";
    public static final String NEWS_COMMENT_LIST = BASE_Client_URL + "index/Informations/discussList";
    /**
     * GET_UNREAD_NUM, and IM_CONNECTION and IM_LIST at the end of the class, all sit under
     * "index/Informations/". Their last segments are spelled "infrom", and that spelling is part
     * of the URL.
     */
    public static final String GET_UNREAD_NUM = BASE_Client_URL + "index/Informations/infromList";
    public static final String NEWS_NOTICE = BASE_Client_URL + "index/Informations/notificationList";
    //个人主页------广场
    public static final String PERSONAL_INFO = BASE_Client_URL + "index/plazas/plazahomepage";
    public static final String PERSONAL_LIST_INFO = BASE_Client_URL + "index/Plazas/plzazHomepageList";
    public static final String PERSONAL_COLLECTION_LIST = BASE_Client_URL + "index/Centres/userCollect";
    public static final String PERSONAL_FOLLOW_LIST = BASE_Client_URL + "index/Centres/attentionList";
    public static final String DEL_LIST = BASE_Client_URL + "index/plazas/delFindPlaza";

    public static final String PERSONAL_TAG = BASE_Client_URL + "index/plazas/hotLabels";
    public static final String ADD_PERSONAL_TAG = BASE_Client_URL + "index/plazas/myLabelAdd";
    public static final String DEL_PERSONAL_TAG = BASE_Client_URL + "index/plazas/labelDel";

    //发布动态
    public static final String GET_HOT_TAG = BASE_Client_URL + "index/Plazas/hotLabel";
    public static final String RELEASE_NORMAL = BASE_Client_URL + "index/Plazas/plazaadd";
    public static final String RELEASE_QA = BASE_Client_URL + "index/Plazas/questionAdd";
    //支付
    public static final String ORDER_INFO = BASE_Client_URL + "index/orders/ordersnFind";
    /**
     * The WX_, ALI_ and YUE_ payment constants here use the same base as every other endpoint.
     * KDR_PAY_WX and KDR_PAY_ALI below are separate paths under "waste/".
     */
    public static final String WX_PAY = BASE_Client_URL + "index/wxpay/parameter";
    public static final String WX_SEC_PAY = BASE_Client_URL + "index/wxpay/twoParameter";
    public static final String ALI_PAY = BASE_Client_URL + "index/alipay/alipay";
    public static final String ALI_CHARGE = BASE_Client_URL + "index/alipay/charge";
    public static final String WX_CHARGE = BASE_Client_URL + "index/wxpay/chargeParameter";
    public static final String YUE_CHARGE = BASE_Client_URL + "index/Balancepay/yePay";
    //订单--
    public static final String ORDER_LIST = BASE_Client_URL + "index/Orders/OrderList";
    public static final String ORDER_DETAILS_LIST = BASE_Client_URL + "index/orders/orderDetails";
    public static final String ORDER_DEL = BASE_Client_URL + "index/orders/orderDel";
    //取单
    public static final String ORDER_LIST_GET = BASE_Client_URL + "index/orders/myOrderList";
    /**
     * This is the lower-case twin of ERRAND_USER_ORDER_COMPLETE. PT_FINISH_SJ_ORDER on the next
     * line ends in the same "userComplete" segment but under "merchants".
     */
    public static final String PT_FINISH_USER_ORDER = BASE_Client_URL + "index/errand/userComplete";
    public static final String PT_FINISH_SJ_ORDER = BASE_Client_URL + "index/merchants/userComplete";
    public static final String JZ_FINISH_ORDER = BASE_Client_URL + "index/husbandry/finishOrder";

    public static final String GET_EVALUATE_TYPE = BASE_Client_URL + "index/Orderevaluates/evaluate";
    public static final String ORDER_REFUND = BASE_Client_URL + "index/orders/orderRefund";

    //全部订单
    public static final String ALL_ORDER_EVALUATE_USER = BASE_Client_URL + "index/Orderevaluates/evaluateList";
    public static final String ALL_ORDER_EVALUATE_SERVICE = BASE_Client_URL + "index/Orderevaluates/myevaluateList";

    public static final String ALL_ORDER_REFUND_USER = BASE_Client_URL + "index/orders/orderRefundList";
    public static final String ALL_ORDER_REFUND_SERVICE = BASE_Client_URL + "index/orders/myOrderRefundList";
    public static final String REFUND_HAND = BASE_Client_URL + "index/Orders/refundMerchantYes";

    //二维码
    public static final String ORDER_ERCODE = BASE_Client_URL + "index/orders/OrderQrcode";

    //商家注册--支持
    public static final String SJ_ZQ_QRSH = BASE_Client_URL + "index/merchants/orderInvite";

    //仆人接单
    public static final String GET_ORDER_LIST = BASE_Client_URL + "index/Informations/joinOrderList";
    //家政 仆人接收到的订单
    public static final String GET_JZ_ORDER = BASE_Client_URL + "index/husbandry/joinOrderAdd";
    public static final String JZ_BEGIN_ORDER = BASE_Client_URL + "index/husbandry/beginOrder";
    public static final String JZ_END_ORDER = BASE_Client_URL + "index/husbandry/endOrder";

    //跑腿 仆人接收到的订单
    public static final String GET_PT_ORDER = BASE_Client_URL + "index/errand/orderReceiving";
    public static final String PT_GET_GOOD_USER = BASE_Client_URL + "index/errand/orderFetch";
    public static final String PT_COMPLETE_GOOD_USER = BASE_Client_URL + "index/errand/orderComplete";
    public static final String PT_GET_GOOD_SJ = BASE_Client_URL + "index/errand/merchantErrandFetch";


    //商家 仆人接单
    public static final String GET_SJ_ORDER_PS = BASE_Client_URL + "index/merchants/ErrandJoinOrder";        //接收仆人接单
    public static final String GET_SJ_ORDER_ZS = BASE_Client_URL + "index/merchants/MyJoinOrder";         //获取在商家点餐的仆人
    public static final String GET_SJ_ORDER_USER_ZQ = BASE_Client_URL + "index/merchants/MySildJoinOrder";      //获取在商家找的申请
    public static final String SJ_COMPLETE_ORDER_ZS = BASE_Client_URL + "index/merchants/MerchantComplete";     //商家确认支持

    //all goods
    public static final String ALL_GOODS_LIST = BASE_Client_URL + "index/goodss/mygoodslist";       //商品列表
    /**
     * GOODS_DEL and GOODS_CZ sit next to ALL_GOODS_LIST under the same "index/goodss/" segment,
     * which is spelled with a double "s".
     */
    public static final String GOODS_DEL = BASE_Client_URL + "index/goodss/mygoodsDel";          //删除单个商品
    public static final String GOODS_CZ = BASE_Client_URL + "index/goodss/myGoodsDown";          //重置商品


    //coupon
    public static final String MY_COUPON_LIST = BASE_Client_URL + "index/discounts/mydisountList";       //获取自己的优惠券
    /**
     * MY_COUPON_LIST ends in "mydisountList", and that spelling is kept verbatim in the URL.
     */
    public static final String MY_RELEASE_COUPON = BASE_Client_URL + "index/discounts/discountlist";      //发布优惠券
    public static final String DEL_RELEASE_COUPON = BASE_Client_URL + "index/discounts/discountDel";

    //release ATY
    public static final String RELEASE_ATY = BASE_Client_URL + "index/activitys/activityLists";      //自己发布的活动
    public static final String DEL_RELEASE_ATY = BASE_Client_URL + "index/activitys/activityDel";


    //change service info
    public static final String GET_SERVICE_INFO = BASE_Client_URL + "index/centres/serviceInfo";     //获取服务者信息

    /**
     * CHANGE_SHOP_INFO, CHANGE_PT_INFO and CHANGE_JZ_INFO all hold the identical URL
     * "…index/centres/UpServiceInfo". Anything that tells these cases apart has to be sent as
     * request data, not as a different address.
     */
    public static final String CHANGE_SHOP_INFO = BASE_Client_URL + "index/centres/UpServiceInfo";
    public static final String CHANGE_PT_INFO = BASE_Client_URL + "index/centres/UpServiceInfo";
    public static final String CHANGE_JZ_INFO = BASE_Client_URL + "index/centres/UpServiceInfo";

    /*
     废品回收
     */
    public static final String KDR_USER_INFO = BASE_Client_URL + "waste/users/uidUser";
    public static final String KDR_FIND_ORDER = BASE_Client_URL + "waste/order/GiveFindOrder";
    /**
     * Holds the same URL as KDR_USER_INFO, "…waste/users/uidUser". The two constants are
     * independent, so changing one path does not move the other.
     */
    public static final String KDR_FIND_CARD = BASE_Client_URL + "waste/users/uidUser";

    /**
     * The recycling address endpoints from here to KDR_CHANGE_ADDRESS all live under
     * "waste/address/", separate from the ADDRESS_LIST group under "index/Address/".
     */
    public static final String KDR_FIND_ADDRESS = BASE_Client_URL + "waste/address/defaultInfo";

    public static final String KDR_FREE_ORDER = BASE_Client_URL + "waste/order/experiences";
    public static final String KDR_ADDRESS_LIST = BASE_Client_URL + "waste/address/addressList";
    public static final String KDR_CHANGE_DEFAULT_ADDRESS = BASE_Client_URL + "waste/address/defaultFind";
    public static final String KDR_DEL_ADDRESS = BASE_Client_URL + "waste/address/delFind";

    public static final String KDR_ADD_ADDRESS = BASE_Client_URL + "waste/address/addressAdds";
    public static final String KDR_CHANGE_ADDRESS = BASE_Client_URL + "waste/address/addressUps";

    public static final String KDR_BUY_ORDER = BASE_Client_URL + "waste/order/orderAdd";
    public static final String KDR_GET_ORDER_INFO = BASE_Client_URL + "waste/order/orderInfo";
    /**
     * KDR_PAY_WX uses "waste/order/parameter", while KDR_PAY_ALI uses a capitalised
     * "waste/Alipay/" segment. Each string is appended to the base exactly as written.
     */
    public static final String KDR_PAY_WX = BASE_Client_URL + "waste/order/parameter";
    public static final String KDR_PAY_ALI = BASE_Client_URL + "waste/Alipay/alipay";
    public static final String KDR_USER_OVER_ORDER = BASE_Client_URL + "waste/order/orderAffirm";

    public static final String KDR_VIP_USER_BUY_ORDER = BASE_Client_URL + "waste/order/makeAdds";
    /*
     废品回收--服务者
     */

    public static final String KDR_DO_ORDER = BASE_Client_URL + "waste/order/MyOrderLists";
    /**
     * The group marked as the server-side recycling role reuses the same base URL and "waste/"
     * prefix. Only the final path segment tells these requests apart from the user-side ones
     * above.
     */
    public static final String KDR_GET_ORDER = BASE_Client_URL + "waste/order/orderJoins";
    public static final String KDR_OVER_ORDER = BASE_Client_URL + "waste/order/orderFulfills";

    public static final String KDR_CODE = BASE_Client_URL + "waste/users/qrcodes";

    public static final String KDR_INVITATION_LIST = BASE_Client_URL + "waste/users/invite";

    /**
     * KDR_USER_ORDER_LIST ("OrderLists") and KDR_DO_ORDER ("MyOrderLists") differ only in the "My"
     * prefix of their last segment.
     */
    public static final String KDR_USER_ORDER_LIST = BASE_Client_URL + "waste/order/OrderLists";
    public static final String KDR_ADVISE = BASE_Client_URL + "waste/users/feedback";

    //IM
    public static final String IM_CONNECTION = BASE_Client_URL + "index/Informations/infromAdd";
    /**
     * IM_LIST and IM_CONNECTION differ only in their final segment ("infromLists" and "infromAdd")
     * under "index/Informations/".
     */
    public static final String IM_LIST = BASE_Client_URL + "index/Informations/infromLists";
}
