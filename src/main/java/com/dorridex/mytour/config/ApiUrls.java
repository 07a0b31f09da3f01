package com.dorridex.mytour.config;

/**
 * A static initialiser cannot refer by simple name to a field declared later, so siteHost must
 * stay above apiBase and apiBase above every field built from it. The fields are not final, but
 * each address is concatenated once at class initialisation. Assigning a new siteHost or apiBase
 * later changes none of the derived strings, so the mytour.site property has to be set before the
 * class is first touched. Paths are sent exactly as written, including case: Provider/delPlan and
 * Ldpay/transfer start with capitals while neighbouring paths do not.
 */
public class ApiUrls {
    // 网站主目录
    public static String siteHost = System.getProperty("mytour.site", "http://www.tourapp.example");
    // 接口主目录
    public static String apiBase = siteHost + "/appapi/";
    // logo
    public static String logoUrl = siteHost + "/Resource/images/logo.png";
    // 付款银联获取tn
    public static String unionpayTnUrl = apiBase + "unionpay/gettn";
    // 付款银联回调验证
    public static String unionpayVerifyUrl = apiBase + "unionpay/verify";
    // 付款支付宝（旅游）
    public static String alipayTravelUrl = apiBase + "alipay/travel";

    // 付款支付宝（生活）
    public static String alipayLifeUrl = apiBase + "alipay/life";
    // 绑车宝支付验证
    public static String pocketCheckPayUrl = apiBase + "Pocket/checkpay";

    // METHOD:ldpay/tubi 兑换兔币
    public static String ldpayTubiUrl = apiBase + "ldpay/tubi";
    // METHOD:ldpay/balance 余额（方便类型为“钱包充值”时可选，下同）
    public static String ldpayBalanceUrl = apiBase + "ldpay/balance";
    // METHOD:recharge/order 钱包绑定银行卡充值
    public static String rechargeOrderUrl = apiBase + "recharge/order";

    // METHOD:recharge/notify 发送充值结果通知
    public static String rechargeNotifyUrl = apiBase + "recharge/notify";

    // 注册新增银行卡
    public static String regAddCardUrl = apiBase + "reg/addcard";
    // 注册新增银行卡
    public static String regAddCashCardUrl = apiBase + "reg/addcashcard";

    // 注册缴费完毕后回传
    public static String regPayOkUrl = apiBase + "reg/payok";

    // METHOD:reg/givetubi 发送上传图片信息，并校验激励兔币的发放并发放
    public static String regGiveTubiUrl = apiBase + "reg/givetubi";
    // 检查用户是否注册
    public static String checkMobileUrl = apiBase + "check/mobile";
    // METHOD:sms 向用户发送短信
    public static String smsUrl = apiBase + "sms";

    // METHOD:check/pincode 校验验证码
    public static String checkPinCodeUrl = apiBase + "check/pincode";
    // METHOD:reg 用户注册缴费
    public static String regGvrpUrl = "http://gateway.partner.example/home/reg/gvrp";
    /**
     * Built from apiBase, so unlike regGvrpUrl just above it follows the mytour.site property;
     * reg/save, reg/addcard and the other reg paths extend the same prefix.
     */
    public static String regUrl = apiBase + "reg";

    // 用户保存注册信息
    public static String regSaveUrl = apiBase + "reg/save";
    // 检查用户昵称是否存在
    public static String checkNicknameUrl = apiBase + "check/nickname";
    // 用户登录
    public static String loginUrl = apiBase + "login";

    /**
     * A request address under apiBase like the other user/ paths, distinct from the avatar image
     * paths that ReplyAdapter loads by prefixing siteHost alone.
     */
    public static String userAvatarUrl = apiBase + "user/avatar";

    // METHOD:industry/lists 获取行业列表
    public static String industryListsUrl = apiBase + "industry/lists";

    // METHOD:district/lists 获取区域列表
    public static String districtListsUrl = apiBase + "district/lists";
    // METHOD:travelhelp/add 发布旅游互助
    public static String travelHelpAddUrl = apiBase + "travelhelp/add";
    // METHOD:travelhelp/lists 旅游互助广场
    public static String travelHelpListsUrl = apiBase + "travelhelp/lists";

    // METHOD:travelhelp/planlist 互助方案列表
    public static String travelHelpPlanListUrl = apiBase + "travelhelp/planlist";
    // METHOD:travelhelp/detail 互助方案详情
    public static String travelHelpDetailUrl = apiBase + "travelhelp/detail";
    // METHOD:travelhelp/addplan 加入互助方案
    public static String travelHelpAddPlanUrl = apiBase + "travelhelp/addplan";

    // METHOD:travelhelp/screenok 方案审核成功
    public static String travelHelpScreenOkUrl = apiBase + "travelhelp/screenok";

    // METHOD:travelhelp/myplan 我的所有方案
    public static String travelHelpMyPlanUrl = apiBase + "travelhelp/myplan";
    // METHOD:lifehelp/detail 生活互助详情
    public static String lifeHelpDetailUrl = apiBase + "lifehelp/detail";

    // METHOD:lifehelp/answer 生活互助提交解答
    public static String lifeHelpAnswerUrl = apiBase + "lifehelp/answer";
    // METHOD:lifehelp/add 发布生活互助
    public static String lifeHelpAddUrl = apiBase + "lifehelp/add";

    // METHOD:lifehelp/lists 生活互助广场
    public static String lifeHelpListsUrl = apiBase + "lifehelp/lists";
    // METHOD:lifehelp/answerlist 生活互助解答列表
    public static String lifeHelpAnswerListUrl = apiBase + "lifehelp/answerlist";

    // METHOD:lifehelp/refresh 生活互助刷新自动方案
    public static String lifeHelpRefreshUrl = apiBase + "lifehelp/refresh";

    // METHOD:lifehelp/screenok 通过生活互助方案选择
    public static String lifeHelpScreenOkUrl = apiBase + "lifehelp/screenok";
    // METHOD:lifehelp/ask 生活互助公布方案后追问
    public static String lifeHelpAskUrl = apiBase + "lifehelp/ask";
    // METHOD:lifehelp/answerask 解答追问
    public static String lifeHelpAnswerAskUrl = apiBase + "lifehelp/answerask";

    // METHOD:lifehelp/supplement 补充说明
    public static String lifeHelpSupplementUrl = apiBase + "lifehelp/supplement";

    // METHOD:lifehelp/answerinfo 追问回复
    public static String lifeHelpAnswerInfoUrl = apiBase + "lifehelp/answerinfo";

    /**
     * The plain topic publish path; forumPublishTourUrl further down is the separate
     * forum/publishTour path, with its capital T kept as written.
     */
    public static String forumPublishUrl = apiBase + "forum/publish";
    // METHOD:forum/reply 帖子回复
    public static String forumReplyUrl = apiBase + "forum/reply";
    // METHOD:forum/addpraise 添加点赞度
    public static String forumAddPraiseUrl = apiBase + "forum/addpraise";

    // METHOD:forum/topiclist 获取某個版塊列表
    public static String forumTopicListUrl = apiBase + "forum/topiclist";
    // METHOD:forum/topicinfo 主题帖详情
    public static String forumTopicInfoUrl = apiBase + "forum/topicinfo";

    // METHOD:forum/searchtopic 搜索帖子
    public static String forumSearchTopicUrl = apiBase + "forum/searchtopic";
    // METHOD:report/lists 用户举报项获取
    public static String reportListsUrl = apiBase + "report/lists";
    // METHOD:report/submit 用户举报提交
    public static String reportSubmitUrl = apiBase + "report/submit";

    // METHOD:forum/publishTour 安全行车发帖
    public static String forumPublishTourUrl = apiBase + "forum/publishTour";
    // METHOD:user/deltopic 删除用户的发贴
    public static String userDelTopicUrl = apiBase + "user/deltopic";
    // METHOD:messages/send 发送消息
    public static String messagesSendUrl = apiBase + "messages/send";
    // METHOD:messages/lists 站内信列表接口
    public static String messagesListsUrl = apiBase + "messages/lists";
    // METHOD:friends/friendslist 朋友列表
    public static String friendsListUrl = apiBase + "friends/friendslist";

    // METHOD:friends/friendsinfo 朋友信息
    public static String friendsInfoUrl = apiBase + "friends/friendsinfo";
    // METHOD:friends/grouplist 分组列表
    public static String friendsGroupListUrl = apiBase + "friends/grouplist";

    // METHOD:friends/addfriends 添加好友
    public static String friendsAddUrl = apiBase + "friends/addfriends";

    // METHOD:friends/search 找人
    public static String friendsSearchUrl = apiBase + "friends/search";
    // METHOD:friends/agree 同意加好友
    public static String friendsAgreeUrl = apiBase + "friends/agree";
    // METHOD:friends/refuse 拒绝加好友
    public static String friendsRefuseUrl = apiBase + "friends/refuse";

    // METHOD:friends/applyList 申请加好友列表
    public static String friendsApplyListUrl = apiBase + "friends/applyList";
    // METHOD:user/info 用户详情
    public static String userInfoUrl = apiBase + "user/info";
    // 修改用户信息
    public static String userModifyUrl = apiBase + "user/modify";

    // METHOD:travelorder/lists 旅游订单列表
    public static String travelOrderListsUrl = apiBase + "travelorder/lists";
    // METHOD:travelorder/refund 旅游订单退款
    public static String travelOrderRefundUrl = apiBase + "travelorder/refund";
    // METHOD:travelorder/appraise 旅游订单评价
    public static String travelOrderAppraiseUrl = apiBase + "travelorder/appraise";
    // METHOD:travelorder/appeal 旅游订单申诉
    public static String travelOrderAppealUrl = apiBase + "travelorder/appeal";
    // METHOD:travelorder/refundBack 收货后的退款，已退货
    public static String travelOrderRefundBackUrl = apiBase + "travelorder/refundBack";

    // METHOD:travelorder/detail 订单详情显示
    public static String travelOrderDetailUrl = apiBase + "travelorder/detail";
    // METHOD:travelorder/confirm 确定收货
    public static String travelOrderConfirmUrl = apiBase + "travelorder/confirm";
    // METHOD:lifeorder/lists 生活互助订单列表
    public static String lifeOrderListsUrl = apiBase + "lifeorder/lists";
    // METHOD:lifeorder/appeal 生活订单申诉
    public static String lifeOrderAppealUrl = apiBase + "lifeorder/appeal";

    // METHOD:lifeorder/appraise 生活订单评价
    public static String lifeOrderAppraiseUrl = apiBase + "lifeorder/appraise";

    // METHOD:lifeorder/appealApprise 生活订单申诉评价
    public static String lifeOrderAppealApproveUrl = apiBase + "lifeorder/appealApprise";

    // METHOD:lifeorder/detail 生活订单详情
    public static String lifeOrderDetailUrl = apiBase + "lifeorder/detail";
    // METHOD:provider/appraise 服务评价列表
    public static String providerAppraiseUrl = apiBase + "provider/appraise";

    // METHOD:point/gifts 积分商城礼品列表
    public static String pointGiftsUrl = apiBase + "point/gifts";
    // METHOD:point/pay 礼品兑换
    public static String pointPayUrl = apiBase + "point/pay";
    // METHOD:user/senicspotlist 我的旅游足迹
    public static String userSpotListUrl = apiBase + "user/senicspotlist";

    // METHOD:user/tripList 我的旅游行程
    public static String userTripListUrl = apiBase + "user/tripList";

    // METHOD:user/tripInfo 查看旅游行程详情
    public static String userTripInfoUrl = apiBase + "user/tripInfo";

    // METHOD:user/HelpTravelList 我的旅游互助
    public static String userHelpTravelListUrl = apiBase + "user/HelpTravelList";
    // METHOD:user/HelpLifeList 我的生活互助
    public static String userHelpLifeListUrl = apiBase + "user/HelpLifeList";
    // METHOD:user/topicList 我的帖子
    public static String userTopicListUrl = apiBase + "user/topicList";
    // METHOD:user/tourList 旅游圈我的安全行车
    public static String userTourListUrl = apiBase + "user/tourList";
    // METHOD:extend 推广
    public static String extendUrl = apiBase + "extend";
    // METHOD:pocket/info 绑车宝页面
    public static String pocketInfoUrl = apiBase + "pocket/info";
    // METHOD:setup/about 关于我们
    public static String setupAboutUrl = apiBase + "setup/about";
    // METHOD:setup/advice 我要建议
    public static String setupAdviceUrl = apiBase + "setup/advice";
    // METHOD:user/restpassword 找回密碼
    public static String userRestPasswordUrl = apiBase + "user/restpassword";
    // METHOD:setup/background 后台设置
    public static String setupBackgroundUrl = apiBase + "setup/background";
    // METHOD:lifeorder/cancel
    public static String lifeOrderCancelUrl = apiBase + "lifeorder/cancel";
    // METHOD:user/deltravel
    public static String userDelTravelUrl = apiBase + "user/deltravel";
    // METHOD:provider/info
    public static String providerInfoUrl = apiBase + "provider/info";
    // METHOD:provider/travelorder
    public static String providerTravelOrderUrl = apiBase + "provider/travelorder";
    // METHOD:provider/lifeorder
    public static String providerLifeOrderUrl = apiBase + "provider/lifeorder";
    // METHOD:trip/lists
    public static String tripListsUrl = apiBase + "trip/lists";
    // METHOD:trip/add
    public static String tripAddUrl = apiBase + "trip/add";
    // METHOD:trip/edit
    public static String tripEditUrl = apiBase + "trip/edit";
    // METHOD:trip/addline
    public static String tripAddLineUrl = apiBase + "trip/addline";
    // METHOD:trip/linelists
    public static String tripLineListsUrl = apiBase + "trip/linelists";
    // METHOD:trip/editline
    public static String tripEditLineUrl = apiBase + "trip/editline";
    // METHOD:trip/linedetail
    public static String tripLineDetailUrl = apiBase + "trip/linedetail";
    // METHOD:trip/detail
    public static String tripDetailUrl = apiBase + "trip/detail";
    // METHOD:provider/pickTrip
    public static String providerPickTripUrl = apiBase + "provider/pickTrip";
    // METHOD:provider/travelOrderRefund
    public static String providerTravelOrderRefundUrl = apiBase + "provider/travelOrderRefund";
    // METHOD:provider/appraiseAppeal
    public static String providerAppraiseAppealUrl = apiBase + "provider/appraiseAppeal";
    // METHOD:provider/followcitylists
    public static String providerFollowCityListsUrl = apiBase + "provider/followcitylists";
    // METHOD:provider/followcity
    public static String providerFollowCityUrl = apiBase + "provider/followcity";
    // METHOD:provider/unfollowcity
    public static String providerUnfollowCityUrl = apiBase + "provider/unfollowcity";
    // METHOD:provider/addplan
    public static String providerAddPlanUrl = apiBase + "provider/addplan";
    // METHOD:provider/modifyplan
    public static String providerModifyPlanUrl = apiBase + "provider/modifyplan";
    // METHOD:provider/travelOrderdetail
    public static String providerTravelOrderDetailUrl = apiBase + "provider/travelOrderdetail";
    // METHOD:provider/lifeOrderdetail
    public static String providerLifeOrderDetailUrl = apiBase + "provider/lifeOrderdetail";
    // METHOD:Provider/delPlan
    public static String providerDelPlanUrl = apiBase + "Provider/delPlan";
    // METHOD:Provider/delTrip
    public static String providerDelTripUrl = apiBase + "Provider/delTrip";

    // METHOD:pocket/withdraw
    public static String pocketWithdrawUrl = apiBase + "pocket/withdraw";
    // METHOD:pocket/mycard
    public static String pocketMyCardUrl = apiBase + "pocket/mycard";
    // METHOD:pocket/addcard
    public static String pocketAddCardUrl = apiBase + "pocket/addcard";
    // METHOD:pocket/delcard
    public static String pocketDelCardUrl = apiBase + "pocket/delcard";
    // METHOD:pocket/searchcard
    public static String pocketSearchCardUrl = apiBase + "pocket/searchcard";
    // METHOD:Ldpay/transfer 划账接口
    public static String ldpayTransferUrl = apiBase + "Ldpay/transfer";
    // METHOD:pocket/finance
    public static String pocketFinanceUrl = apiBase + "pocket/finance";
    // METHOD:index
    public static String indexUrl = apiBase + "index";
    // METHOD:setup/background
    public static String indexBackgroundUrl = apiBase + "setup/background";
    // METHOD:user/nicknametype
    public static String userNicknameTypeUrl = apiBase + "user/nicknametype";
    // METHOD:pocket/password
    public static String pocketPasswordUrl = apiBase + "pocket/password";
    // METHOD:pocket/mycard
    public static String pocketCardListUrl = apiBase + "pocket/mycard";
    // METHOD:pocket/searchcard
    public static String pocketCardSearchUrl = apiBase + "pocket/searchcard";
    // METHOD:pocket/delcard
    public static String pocketCardDelUrl = apiBase + "pocket/delcard";
    // METHOD:pocket/addcard
    public static String pocketCardAddUrl = apiBase + "pocket/addcard";

    // METHOD:friends/friendslist
    public static String friendsListAltUrl = apiBase + "friends/friendslist";
    // METHOD:friends/friendsinfo
    public static String friendsInfoAltUrl = apiBase + "friends/friendsinfo";

    // update
    public static String updateAndroidUrl = apiBase + "update/android";

}
