package com.dorridex.mytour.config;

public class ApiUrls {
    // 网站主目录
    public static String url_siteHost = "http://www.tourapp.example";
    // 接口主目录
    public static String url_apiBase = url_siteHost + "/appapi/";
    // logo
    public static String url_logoUrl = url_siteHost + "/Resource/images/logo.png";
    // 付款银联获取tn
    public static String url_unionpayTnUrl = url_apiBase + "unionpay/gettn";
    // 付款银联回调验证
    public static String url_unionpayVerifyUrl = url_apiBase + "unionpay/verify";
    // 付款支付宝（旅游）
    public static String url_alipayTravelUrl = url_apiBase + "alipay/travel";

    // 付款支付宝（生活）
    public static String url_alipayLifeUrl = url_apiBase + "alipay/life";
    // 绑车宝支付验证
    public static String url_pocketCheckPayUrl = url_apiBase + "Pocket/checkpay";

    // METHOD:ldpay/tubi 兑换兔币
    public static String url_ldpayTubiUrl = url_apiBase + "ldpay/tubi";
    // METHOD:ldpay/balance 余额（方便类型为“钱包充值”时可选，下同）
    public static String url_ldpayBalanceUrl = url_apiBase + "ldpay/balance";
    // METHOD:recharge/order 钱包绑定银行卡充值
    public static String url_rechargeOrderUrl = url_apiBase + "recharge/order";

    // METHOD:recharge/notify 发送充值结果通知
    public static String url_rechargeNotifyUrl = url_apiBase + "recharge/notify";

    // 注册新增银行卡
    public static String url_regAddCardUrl = url_apiBase + "reg/addcard";
    // 注册新增银行卡
    public static String url_regAddCashCardUrl = url_apiBase + "reg/addcashcard";

    // 注册缴费完毕后回传
    public static String url_regPayOkUrl = url_apiBase + "reg/payok";

    // METHOD:reg/givetubi 发送上传图片信息，并校验激励兔币的发放并发放
    public static String url_regGiveTubiUrl = url_apiBase + "reg/givetubi";
    // 检查用户是否注册
    public static String url_checkMobileUrl = url_apiBase + "check/mobile";
    // METHOD:sms 向用户发送短信
    public static String url_smsUrl = url_apiBase + "sms";

    // METHOD:check/pincode 校验验证码
    public static String url_checkPinCodeUrl = url_apiBase + "check/pincode";
    // METHOD:reg 用户注册缴费
    public static String url_regGvrpUrl = "http://gateway.partner.example/home/reg/gvrp";
    public static String url_regUrl = url_apiBase + "reg";

    // 用户保存注册信息
    public static String url_regSaveUrl = url_apiBase + "reg/save";
    // 检查用户昵称是否存在
    public static String url_checkNicknameUrl = url_apiBase + "check/nickname";
    // 用户登录
    public static String url_loginUrl = url_apiBase + "login";

    public static String url_userAvatarUrl = url_apiBase + "user/avatar";

    // METHOD:industry/lists 获取行业列表
    public static String url_industryListsUrl = url_apiBase + "industry/lists";

    // METHOD:district/lists 获取区域列表
    public static String url_districtListsUrl = url_apiBase + "district/lists";
    // METHOD:travelhelp/add 发布旅游互助
    public static String url_travelHelpAddUrl = url_apiBase + "travelhelp/add";
    // METHOD:travelhelp/lists 旅游互助广场
    public static String url_travelHelpListsUrl = url_apiBase + "travelhelp/lists";

    // METHOD:travelhelp/planlist 互助方案列表
    public static String url_travelHelpPlanListUrl = url_apiBase + "travelhelp/planlist";
    // METHOD:travelhelp/detail 互助方案详情
    public static String url_travelHelpDetailUrl = url_apiBase + "travelhelp/detail";
    // METHOD:travelhelp/addplan 加入互助方案
    public static String url_travelHelpAddPlanUrl = url_apiBase + "travelhelp/addplan";

    // METHOD:travelhelp/screenok 方案审核成功
    public static String url_travelHelpScreenOkUrl = url_apiBase + "travelhelp/screenok";

    // METHOD:travelhelp/myplan 我的所有方案
    public static String url_travelHelpMyPlanUrl = url_apiBase + "travelhelp/myplan";
    // METHOD:lifehelp/detail 生活互助详情
    public static String url_lifeHelpDetailUrl = url_apiBase + "lifehelp/detail";

    // METHOD:lifehelp/answer 生活互助提交解答
    public static String url_lifeHelpAnswerUrl = url_apiBase + "lifehelp/answer";
    // METHOD:lifehelp/add 发布生活互助
    public static String url_lifeHelpAddUrl = url_apiBase + "lifehelp/add";

    // METHOD:lifehelp/lists 生活互助广场
    public static String url_lifeHelpListsUrl = url_apiBase + "lifehelp/lists";
    // METHOD:lifehelp/answerlist 生活互助解答列表
    public static String url_lifeHelpAnswerListUrl = url_apiBase + "lifehelp/answerlist";

    // METHOD:lifehelp/refresh 生活互助刷新自动方案
    public static String url_lifeHelpRefreshUrl = url_apiBase + "lifehelp/refresh";

    // METHOD:lifehelp/screenok 通过生活互助方案选择
    public static String url_lifeHelpScreenOkUrl = url_apiBase + "lifehelp/screenok";
    // METHOD:lifehelp/ask 生活互助公布方案后追问
    public static String url_lifeHelpAskUrl = url_apiBase + "lifehelp/ask";
    // METHOD:lifehelp/answerask 解答追问
    public static String url_lifeHelpAnswerAskUrl = url_apiBase + "lifehelp/answerask";

    // METHOD:lifehelp/supplement 补充说明
    public static String url_lifeHelpSupplementUrl = url_apiBase + "lifehelp/supplement";

    // METHOD:lifehelp/answerinfo 追问回复
    public static String url_lifeHelpAnswerInfoUrl = url_apiBase + "lifehelp/answerinfo";

    public static String url_forumPublishUrl = url_apiBase + "forum/publish";
    // METHOD:forum/reply 帖子回复
    public static String url_forumReplyUrl = url_apiBase + "forum/reply";
    // METHOD:forum/addpraise 添加点赞度
    public static String url_forumAddPraiseUrl = url_apiBase + "forum/addpraise";

    // METHOD:forum/topiclist 获取某個版塊列表
    public static String url_forumTopicListUrl = url_apiBase + "forum/topiclist";
    // METHOD:forum/topicinfo 主题帖详情
    public static String url_forumTopicInfoUrl = url_apiBase + "forum/topicinfo";

    // METHOD:forum/searchtopic 搜索帖子
    public static String url_forumSearchTopicUrl = url_apiBase + "forum/searchtopic";
    // METHOD:report/lists 用户举报项获取
    public static String url_reportListsUrl = url_apiBase + "report/lists";
    // METHOD:report/submit 用户举报提交
    public static String url_reportSubmitUrl = url_apiBase + "report/submit";

    // METHOD:forum/publishTour 安全行车发帖
    public static String url_forumPublishTourUrl = url_apiBase + "forum/publishTour";
    // METHOD:user/deltopic 删除用户的发贴
    public static String url_userDelTopicUrl = url_apiBase + "user/deltopic";
    // METHOD:messages/send 发送消息
    public static String url_messagesSendUrl = url_apiBase + "messages/send";
    // METHOD:messages/lists 站内信列表接口
    public static String url_messagesListsUrl = url_apiBase + "messages/lists";
    // METHOD:friends/friendslist 朋友列表
    public static String url_friendsListUrl = url_apiBase + "friends/friendslist";

    // METHOD:friends/friendsinfo 朋友信息
    public static String url_friendsInfoUrl = url_apiBase + "friends/friendsinfo";
    // METHOD:friends/grouplist 分组列表
    public static String url_friendsGroupListUrl = url_apiBase + "friends/grouplist";

    // METHOD:friends/addfriends 添加好友
    public static String url_friendsAddUrl = url_apiBase + "friends/addfriends";

    // METHOD:friends/search 找人
    public static String url_friendsSearchUrl = url_apiBase + "friends/search";
    // METHOD:friends/agree 同意加好友
    public static String url_friendsAgreeUrl = url_apiBase + "friends/agree";
    // METHOD:friends/refuse 拒绝加好友
    public static String url_friendsRefuseUrl = url_apiBase + "friends/refuse";

    // METHOD:friends/applyList 申请加好友列表
    public static String url_friendsApplyListUrl = url_apiBase + "friends/applyList";
    // METHOD:user/info 用户详情
    public static String url_userInfoUrl = url_apiBase + "user/info";
    // 修改用户信息
    public static String url_userModifyUrl = url_apiBase + "user/modify";

    // METHOD:travelorder/lists 旅游订单列表
    public static String url_travelOrderListsUrl = url_apiBase + "travelorder/lists";
    // METHOD:travelorder/refund 旅游订单退款
    public static String url_travelOrderRefundUrl = url_apiBase + "travelorder/refund";
    // METHOD:travelorder/appraise 旅游订单评价
    public static String url_travelOrderAppraiseUrl = url_apiBase + "travelorder/appraise";
    // METHOD:travelorder/appeal 旅游订单申诉
    public static String url_travelOrderAppealUrl = url_apiBase + "travelorder/appeal";
    // METHOD:travelorder/refundBack 收货后的退款，已退货
    public static String url_travelOrderRefundBackUrl = url_apiBase + "travelorder/refundBack";

    // METHOD:travelorder/detail 订单详情显示
    public static String url_travelOrderDetailUrl = url_apiBase + "travelorder/detail";
    // METHOD:travelorder/confirm 确定收货
    public static String url_travelOrderConfirmUrl = url_apiBase + "travelorder/confirm";
    // METHOD:lifeorder/lists 生活互助订单列表
    public static String url_lifeOrderListsUrl = url_apiBase + "lifeorder/lists";
    // METHOD:lifeorder/appeal 生活订单申诉
    public static String url_lifeOrderAppealUrl = url_apiBase + "lifeorder/appeal";

    // METHOD:lifeorder/appraise 生活订单评价
    public static String url_lifeOrderAppraiseUrl = url_apiBase + "lifeorder/appraise";

    // METHOD:lifeorder/appealApprise 生活订单申诉评价
    public static String url_lifeOrderAppealApproveUrl = url_apiBase + "lifeorder/appealApprise";

    // METHOD:lifeorder/detail 生活订单详情
    public static String url_lifeOrderDetailUrl = url_apiBase + "lifeorder/detail";
    // METHOD:provider/appraise 服务评价列表
    public static String url_providerAppraiseUrl = url_apiBase + "provider/appraise";

    // METHOD:point/gifts 积分商城礼品列表
    public static String url_pointGiftsUrl = url_apiBase + "point/gifts";
    // METHOD:point/pay 礼品兑换
    public static String url_pointPayUrl = url_apiBase + "point/pay";
    // METHOD:user/senicspotlist 我的旅游足迹
    public static String url_userSpotListUrl = url_apiBase + "user/senicspotlist";

    // METHOD:user/tripList 我的旅游行程
    public static String url_userTripListUrl = url_apiBase + "user/tripList";

    // METHOD:user/tripInfo 查看旅游行程详情
    public static String url_userTripInfoUrl = url_apiBase + "user/tripInfo";

    // METHOD:user/HelpTravelList 我的旅游互助
    public static String url_userHelpTravelListUrl = url_apiBase + "user/HelpTravelList";
    // METHOD:user/HelpLifeList 我的生活互助
    public static String url_userHelpLifeListUrl = url_apiBase + "user/HelpLifeList";
    // METHOD:user/topicList 我的帖子
    public static String url_userTopicListUrl = url_apiBase + "user/topicList";
    // METHOD:user/tourList 旅游圈我的安全行车
    public static String url_userTourListUrl = url_apiBase + "user/tourList";
    // METHOD:extend 推广
    public static String url_extendUrl = url_apiBase + "extend";
    // METHOD:pocket/info 绑车宝页面
    public static String url_pocketInfoUrl = url_apiBase + "pocket/info";
    // METHOD:setup/about 关于我们
    public static String url_setupAboutUrl = url_apiBase + "setup/about";
    // METHOD:setup/advice 我要建议
    public static String url_setupAdviceUrl = url_apiBase + "setup/advice";
    // METHOD:user/restpassword 找回密碼
    public static String url_userRestPasswordUrl = url_apiBase + "user/restpassword";
    // METHOD:setup/background 后台设置
    public static String url_setupBackgroundUrl = url_apiBase + "setup/background";
    // METHOD:lifeorder/cancel
    public static String url_lifeOrderCancelUrl = url_apiBase + "lifeorder/cancel";
    // METHOD:user/deltravel
    public static String url_userDelTravelUrl = url_apiBase + "user/deltravel";
    // METHOD:provider/info
    public static String url_providerInfoUrl = url_apiBase + "provider/info";
    // METHOD:provider/travelorder
    public static String url_providerTravelOrderUrl = url_apiBase + "provider/travelorder";
    // METHOD:provider/lifeorder
    public static String url_providerLifeOrderUrl = url_apiBase + "provider/lifeorder";
    // METHOD:trip/lists
    public static String url_tripListsUrl = url_apiBase + "trip/lists";
    // METHOD:trip/add
    public static String url_tripAddUrl = url_apiBase + "trip/add";
    // METHOD:trip/edit
    public static String url_tripEditUrl = url_apiBase + "trip/edit";
    // METHOD:trip/addline
    public static String url_tripAddLineUrl = url_apiBase + "trip/addline";
    // METHOD:trip/linelists
    public static String url_tripLineListsUrl = url_apiBase + "trip/linelists";
    // METHOD:trip/editline
    public static String url_tripEditLineUrl = url_apiBase + "trip/editline";
    // METHOD:trip/linedetail
    public static String url_tripLineDetailUrl = url_apiBase + "trip/linedetail";
    // METHOD:trip/detail
    public static String url_tripDetailUrl = url_apiBase + "trip/detail";
    // METHOD:provider/pickTrip
    public static String url_providerPickTripUrl = url_apiBase + "provider/pickTrip";
    // METHOD:provider/travelOrderRefund
    public static String url_providerTravelOrderRefundUrl = url_apiBase + "provider/travelOrderRefund";
    // METHOD:provider/appraiseAppeal
    public static String url_providerAppraiseAppealUrl = url_apiBase + "provider/appraiseAppeal";
    // METHOD:provider/followcitylists
    public static String url_providerFollowCityListsUrl = url_apiBase + "provider/followcitylists";
    // METHOD:provider/followcity
    public static String url_providerFollowCityUrl = url_apiBase + "provider/followcity";
    // METHOD:provider/unfollowcity
    public static String url_providerUnfollowCityUrl = url_apiBase + "provider/unfollowcity";
    // METHOD:provider/addplan
    public static String url_providerAddPlanUrl = url_apiBase + "provider/addplan";
    // METHOD:provider/modifyplan
    public static String url_providerModifyPlanUrl = url_apiBase + "provider/modifyplan";
    // METHOD:provider/travelOrderdetail
    public static String url_providerTravelOrderDetailUrl = url_apiBase + "provider/travelOrderdetail";
    // METHOD:provider/lifeOrderdetail
    public static String url_providerLifeOrderDetailUrl = url_apiBase + "provider/lifeOrderdetail";
    // METHOD:Provider/delPlan
    public static String url_providerDelPlanUrl = url_apiBase + "Provider/delPlan";
    // METHOD:Provider/delTrip
    public static String url_providerDelTripUrl = url_apiBase + "Provider/delTrip";

    // METHOD:pocket/withdraw
    public static String url_pocketWithdrawUrl = url_apiBase + "pocket/withdraw";
    // METHOD:pocket/mycard
    public static String url_pocketMyCardUrl = url_apiBase + "pocket/mycard";
    // METHOD:pocket/addcard
    public static String url_pocketAddCardUrl = url_apiBase + "pocket/addcard";
    // METHOD:pocket/delcard
    public static String url_pocketDelCardUrl = url_apiBase + "pocket/delcard";
    // METHOD:pocket/searchcard
    public static String url_pocketSearchCardUrl = url_apiBase + "pocket/searchcard";
    // METHOD:Ldpay/transfer 划账接口
    public static String url_ldpayTransferUrl = url_apiBase + "Ldpay/transfer";
    // METHOD:pocket/finance
    public static String url_pocketFinanceUrl = url_apiBase + "pocket/finance";
    // METHOD:index
    public static String url_indexUrl = url_apiBase + "index";
    // METHOD:setup/background
    public static String url_indexBackgroundUrl = url_apiBase + "setup/background";
    // METHOD:user/nicknametype
    public static String url_userNicknameTypeUrl = url_apiBase + "user/nicknametype";
    // METHOD:pocket/password
    public static String url_pocketPasswordUrl = url_apiBase + "pocket/password";
    // METHOD:pocket/mycard
    public static String url_pocketCardListUrl = url_apiBase + "pocket/mycard";
    // METHOD:pocket/searchcard
    public static String url_pocketCardSearchUrl = url_apiBase + "pocket/searchcard";
    // METHOD:pocket/delcard
    public static String url_pocketCardDelUrl = url_apiBase + "pocket/delcard";
    // METHOD:pocket/addcard
    public static String url_pocketCardAddUrl = url_apiBase + "pocket/addcard";

    // METHOD:friends/friendslist
    public static String url_friendsListAltrl = url_apiBase + "friends/friendslist";
    // METHOD:friends/friendsinfo
    public static String url_friendsInfoAltUrl = url_apiBase + "friends/friendsinfo";

    // update
    public static String url_updateAndroidUrl = url_apiBase + "update/android";

}
