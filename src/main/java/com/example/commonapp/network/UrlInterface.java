/*
 * Holds the server endpoint strings for the app as constants, with no methods or state. IP is the
 * base address, and most other values are bare operation names with no leading slash; UrlRequest
 * passes these names to AsyncTaskForPost to choose the call. A few values are complete addresses
 * with their own scheme and host instead. Several names are shared by more than one constant, so
 * the constant name alone does not tell which server operation a call reaches.
 */
package com.example.commonapp.network;

/**
 * Every field is a public static final String set from a literal, so the compiler copies each
 * value into the classes that read it; after editing a value, rebuild every caller or they keep
 * the old text.
 */
public class UrlInterface {

    /**
     * The base ends in a slash and the operation names do not start with one, so appending a name
     * yields one path segment under the base; for example LOGIN gives the base followed by login.
     */
    public static final String IP = "https://app.vendor.example/c-system-app/api/engeleye/app/";
    /**
     * A bare host with no scheme or path, so it cannot serve as a prefix for the operation names
     * the way IP can.
     */
    public static final String domain = "192.168.2.11";

    //检测展示banner配置表是否可以显示
    public static final String GETBANNER = "selectShowBanner";//检测展示banner配置表是否可以显示


    //============================================登陆界面===============================
    public static final String LOGIN = "login";//登录
    public static final String LOGOUT = "logout";//登出
    public static final String FREELOGIN = "freeLogin";//免登录
    /**
     * URL paths are case-sensitive, so the lower-case l in the last word must stay as written; the
     * constant name has no effect on the request.
     */
    public static final String CODELOGIN = "phoneNumberVerificationCodelogin";//验证码登录
    public static final String PLATFORMLOGIN = "threePartiesLogin";//第三方登录
    /**
     * The mixed-case BinDing is part of the operation name and must not be normalised.
     */
    public static final String PHONEBIND = "threePartiesLoginPhoneBinDing";//第三方登录绑定手机号
    public static final String VERIFYPHONEBIND = "verifyThreePartiesLoginPhoneBinDing";//验证第三方登录是否绑定手机号
    public static final String WECHATLOGIN = "wechatLogin";//微信登录
    public static final String VERFYWECHATPHONE = "verifyWeChatBindPhoneNumber";//验证微信是否绑定手机号
    public static final String REGISTERAPPUSER = "registerAppUser";//注册
    public static final String RESETPASSWORD = "resetPassWord";//重置密码
    public static final String FORGETPWD = "forgetPassword";//忘记密码
    public static final String CHECKISDEVICE = "checkImeiCompliesWithTheRules";//检测imei是否符合规则

    //==============================================微信强制绑定手机==================
    public static final String VERIFYWECHAT = "verifyWeChatOpenId";//检测微信是否可以不绑定
    public static final String BINDWECHAT = "bindWechatOpenId";//微信绑定
    public static final String UNBINDWECHAT = "unbundlingWechatOpenId";//微信解绑

    //==============================================极光推送===================
    public static final String PUSHSETTING = "pushPermissionSettings";
    public static final String GETMSG = "getPushMsg";
    //==============================================我的===================
    public static final String PUSHARTICLE = "saveArticle";//发布文章
    public static final String EDITARTICLE = "editArticle";//编辑文章
    public static final String DELETEARTICLE = "deleteArticle";//删除文章
    public static final String GETMYARTICLE = "myArticle";//获取我的文章
    public static final String GETCOMMEND = "selectAllHot";//获取推荐热门
    public static final String GETPERSONNELARCHIVES = "getPersonnelArchives";//获取人员档案
    public static final String GETJOBS = "organizatioPost";//获取职务
    public static final String ADDMEMBERS = "createPersonnelArchives";//创建人员档案
    public static final String DELETEMEMBERS = "deletedPersonnelArchives";//删除人员档案
    public static final String UPDATEMEMBERS = "updatePersonnelArchives";//更新人员档案
    /**
     * The mixed-case BinDing appears here too and has to match the server path exactly.
     */
    public static final String GETMEMBERS = "getPersonnelArchivesIdAndBinDingStatusAndNameList";//获取人员档案id和绑定状态
    public static final String GETSCANUSERINFO = "findFriendByUserQrCode";//扫描二维码获取人员信息
    public static final String GETDEVICEANDORGANIZATION = "queryDeviceAndOrganization";//获取设备是否绑定和医护角色
    public static final String GETGROUPLIST = "showGroupList";//获取分组列表
    public static final String GETUSERLIST = "showUserList";//分组用户列表
    public static final String GETORGS = "selectOrganizationList";//获取加入的机构列表
    public static final String ATTENTION = "concern";//关注

    //=============================================个人信息==================
    public static final String GETUSERINFODETAIL = "queryAddressBookUserInfo";//获取用户个人信息详情
    public static final String GETCONTACT = "queryAllAddressBookUserInfo"; //查询所有通讯录用户信息
    public static final String SETUSERREMARK = "setFriendNotes"; //设置好友备注名
    public static final String SETORGUSERREMARK = "setOrganizationUserNotes"; //设置同一个组织下成员备注名
    public static final String DELETEFRIEND = "deleteFriend"; //删除好友
    public static final String ADDFRIENDS = "addFriend";//添加好友
    public static final String SEARCHFRIENDS = "findFriendByPhone";//按手机号查找好友
    public static final String SCANADDFRIEND = "scanCodeToAddFriends"; //扫码添加好友
    public static final String CHECHNICK = "sensitiveWord"; //敏感词检测
    /**
     * A complete address on a different host, so it must not be joined to IP; the near-identical
     * CHECHNICK above is the relative name on the app server.
     */
    public static final String CHECKNICK = "http://as.dun.163.com/v3/text/check"; //文本内容检测
    public static final String AUTHEN = "userRealNameAuthentication"; //实名认证

    public static final String GETHEALTHCODE = "queryHealthCode";//获取健康码
    public static final String GETTEMPERATURE = "getTemperatureSetList"; //获取实时温度
    public static final String SETTEMPERATURE = "updateTemperature";//指定新增或者更新用户温度配置
    public static final String GETHISTORYSET = "selectUserHistoricalData"; //获取首页历史数据
    public static final String ISACCOUNT = "selectAppUserIsExist"; //验证当前账号是否存在
    public static final String BINDDEVICE = "bindingEquipment"; //绑定设备
    public static final String UNBINDDEVICE = "unbundleEquipment"; //解绑设备
    /**
     * One of three test-command names in this class, together with FIRSTPAGEMEASURETEMP2 and
     * MEASURETEMP; each value reaches a different server operation even though the descriptions
     * match.
     */
    public static final String FIRSTPAGEMEASURETEMP = "twbTakeATest"; //测温指令
    public static final String FIRSTPAGEGETZHEXIANTEMP = "healthFileData"; //获取健康档案
    /**
     * Differs from FIRSTPAGEMEASURETEMP only by the trailing V, which makes it a separate
     * operation name; the same holds for the health-file pair on the next line.
     */
    public static final String FIRSTPAGEMEASURETEMP2 = "twbTakeATestV"; //测温指令
    public static final String FIRSTPAGEGETZHEXIANTEMP2 = "healthFileDataV"; //获取健康档案
    public static final String GETROUTE = "queryActionTrack"; //获取行动轨迹
    /**
     * UrlRequest.routeSee posts to this name with a userPk field and expects a UserBean back.
     */
    public static final String ISROUTESEE = "whetherToQueryTrack"; //是否可以查看追踪路线
    /**
     * The third test-command name, with no first-page prefix; changing it leaves the two
     * first-page variants untouched.
     */
    public static final String MEASURETEMP = "takeATest"; //测温指令
    public static final String MEASURETEMPRETURE = "temperatureMeasurement"; //测温指令返回温度
    public static final String GETDAYTEMPRETURE = "queryTemperatureByTime"; //获取日温度
    public static final String GETORGINFO = "institutionDetailsHome"; //获取机构首页详情
    public static final String GETSCANORGINFO = "selectOrganizationByQrcode"; //扫码获取机构详情
    public static final String BINDSCHOOL = "insertSchool"; //绑定校园
    /**
     * Like GETEPIDEMIC and GETFAMILYRELATION, this value contains a slash, so joined to IP it adds
     * two path segments, not one.
     */
    public static final String UNBINDSCHOOL = "app/deleteOrganization"; //解绑校园
    public static final String GETWEATHER = "getWeatherByLongitudeAndLatitude"; //获取天气温度
    public static final String GETRECOMMOND = "selectPageInformation"; // 获取推荐页
    public static final String GETDAYTEMPNEW = "showTempListByUser"; // 获取用户个人的温度列表
    public static final String GETDATEWEEK = "getDateAndWeekCollection"; // 获取日期和星期集合


    //=======================================添加家庭成员-===============
    public static final String ADDFAMILYUSER = "addVirtualPerson";//添加家庭成员
    public static final String ADDFRIENDSTOFAMILY = "addFriendsToFamily";//邀请好友加入家庭成员
    public static final String GETFAMILYNOADDFRIENDS = "queryFriendsToFamily";//获取未添加到家庭成员中的好友
    public static final String UPDATEVIRTUALUSERINFO = "updateVirtualUserInfo";//修改虚拟成员信息
    public static final String UPGRADEFAMILY = "upgradeFamily";//将虚拟成员和真实账号进行绑定

    //======================================设置===================
    public static final String XIEYIURL = "https://www.vendor.example/static/xieyi.html";
    public static final String ZHENGCEURL = "https://www.vendor.example/static/yinsi.html";
    public static final String BANBENURL = "https://h5.vendor.example/edition/index.html";
    public static final String SETPWD = "securitySettings";//修改密码

    //===============================================我的圈子=================
    public static final String GETEPIDEMIC = "epidemic/get";//疫情概况
    public static final String GETCIRCLE = "getCircleName";//获取圈子
    public static final String GETCIRCLEDETAIL = "getCircleInformation";//获取圈子详情
    public static final String GETCIRCLELIST = "getCircleList";//圈子列表
    public static final String GETCIRCLEMEMBERS = "getCircleUserList";//圈子成员
    public static final String CREATCIRCLE = "insertUserCircle";//创建圈子
    public static final String JOINCIRCLE = "joinCircle";//加入圈子
    public static final String DELETECIRCLE = "deleteCircle";//退出圈子
    public static final String GETADDFAMILYS = "queryJoinedFamiliesList";//查询已经加入的家庭列表

    //===============================================验证码==================
    public static final String GETMESSAGECODE = "sendSms";//获取登录验证码
    public static final String CONFIRMMESSAGECODE= "sendSms";//获取确认原手机验证码
    public static final String NEWPHONEVERFY = "addNewPhone";//确认并添加新号码
    public static final String OLDPHONEVERFY = "verifyOriginalPhone";//确认原手机验证码
    /**
     * A separate name from the shared SMS one above, not another alias of it.
     */
    public static final String OLDPHONESMS = "sendSms2OldPhone";//发送验证码到原手机

    //===============================================数据保存===========================================================
    public static final String INSERTHEIGHT = "insertStatureData"; //输入身高
    public static final String GETSTEP = "stepCount"; //切换步数，开始计算步数
    public static final String GETHEALTHREPORT = "healthReport"; //查询用户健康状况
    public static final String INSERTWEIGHT = "insertWeightData"; //录入体重
    public static final String NEWWEIGHTDATE = "queryBodyData"; //获取用户体重详情数据
    public static final String HEALTHRILI = "queryBodyDataMonths"; //查询年月日历是否记录录入数据
    public static final String MOTIFYBODYDATA = "modifyBodyData"; //修改身体数据
    public static final String WEIGHTTUBIAO = "queryBodyDataByDate"; //查询体重变化图表--月份切换
    public static final String WEIGHTHISTORY = "queryBodyDataPage";//查询历史记录
    public static final String INSERTBLOOD = "insertBloodOxygenData"; //录入血氧信息
    public static final String INSERTHEART = "insertHeartRateData"; //录入心率信息
    public static final String INSERTXUETANG = "insertBloodGlucoseData"; //录入血糖信息
    public static final String INSERTXUEZHI = "insertBloodFatData"; //录入血脂信息
    public static final String INSERTXUEYA = "insertBloodPressureData"; //录入血压信息
    public static final String INSERTNIAOSUAN = "insertUricAcidData";//录入尿酸信息

    /**
     * This class has update names only for weight, glucose, blood pressure and uric acid; height,
     * oxygen, heart rate and fat have insert names but no matching update name.
     */
    public static final String MOTIFYWEIGHT = "updateWeightData"; //修改体重
    public static final String MOTIFYXUETANG = "updateBloodGlucoseData"; //修改血糖
    public static final String MOTIFYXUEYA = "updateBloodPressureData"; //修改血压
    public static final String MOTIFYNIAOSUAN = "updateUricAcidData";//修改尿酸

    //===============================================家庭与设备===========================================================
    public static final String UPDATEMINE = "changeUserModuleName";//修改模块名称
    public static final String LOGOUTFAMILY = "writeOffFamily";//注销家庭
    public static final String RESTOREFAMILY = "restoreFamily";//恢复家庭
    public static final String ISFAMILYCREAT = "queryCreatedFamily";//查询是否已创建家庭
    public static final String UPDATEFAMILYNAME = "updateFamilyName";//修改家庭名称
    public static final String UPDATEFAMILYPHOTO = "changeFamilyPicture";//上传家庭相片
    public static final String SETFAMILYREMARK = "updateFamilyRemarks";//修改家庭备注
    public static final String DELETEFAMILY = "removeFamilyMembers";//移除家庭成员
    public static final String SETFAMILYUSERREMARK = "updateUserNotes";//修改家庭成员备注
    public static final String EXITMYADD = "leaveTheFamily";//成员添加退出家庭
    public static final String EXITFAMILY = "userExitsTheFamily";//成员退出家庭
    /**
     * Same value as BINDDEVICE, so both constants reach one operation; a change to either must be
     * mirrored in the other to keep callers on the same endpoint.
     */
    public static final String DEVICEBIND = "bindingEquipment";//绑定设备
    public static final String GETFAMILYINFO = "queryFamilyGroupInfo";//查询家庭详情
    public static final String GETFAMILYS = "queryFamilyGroupList";//查询家庭列表
    public static final String GETFAMILYRELATION = "family/list";//查询亲属关系数据
    public static final String AUTHENTICATE = "createUserIdentityAuthentication";//身份认证
    /**
     * Same value as UNBINDDEVICE, with the same need to keep the two in step.
     */
    public static final String DEVICEUNBIND = "unbundleEquipment";//解绑设备
    public static final String CREATFAMILY = "createFamily";//创建家庭
    public static final String GETZHEXIANTEMP = "showTempListByLineChar";//获取折线图温度
    public static final String GETDAYTEMP = "getDataByDay";//获取某一天的温度
    public static final String DEVICEBINDUSERS = "selectUserBindEquipmentByAccountId";//查询绑定设备的用户列表
    public static final String GETHEALTHRECORD = "healthFile";//查询健康档案
    public static final String GETHEALTHFILE = "electronicHealthFile";//查询电子健康档案
    public static final String GETHEALTHREPORTUSERS = "electronicHealthFileQueryUser";//查询电子健康档案用户
    public static final String GETDEVICEDETAIL = "selectAllEquipmentsByAccountId";//查询用户名下的设备详情
    public static final String CARDISUSE = "whetherTheIDCardIsUsed";//身份证号码是否已被绑定
    public static final String GETDEVICELIST = "selectEquipmentsCount";//查询设备统计列表
    public static final String GETTALKCOMMEND = "selectArticleAll";//获取话题推荐列表
    public static final String GETTALK = "getEngeleyeTopic";//话题压缩列表
    public static final String GETTALKINFO = "selectByTopicId";//话题详情
    public static final String GETSCANFAMILYINFO = "scanTheQRCodeToJoinTheFamily";//扫描二维码获取家庭信息
    public static final String APPLYJOINORG = "applyToJoinTheOrganization";//申请加入机构
    public static final String LEAVEORG = "leaveTheOrganization";//退出机构
    /**
     * UrlRequest.getApkInfo posts to this name with a cellphonePlatform field and expects an
     * ApkInfo reply.
     */
    public static final String GETAPKINFO = "selectVersionNumber";//查询版本号
    public static final String DOENLOADCOUNT = "updateAppDownloads";//APP下载量统计接口
    public static final String RECOMMENDVIEWANDSHARE = "viewAndShare";//浏览和转发量记录

    /**
     * Its description matches GETZHEXIANTEMP, but the value differs, so the two reach different
     * operations.
     */
    public static final String GETDATTEMP = "showTempList";//获取折线图温度
    public static final String GETTEMPSET = "selectTemperatureSetList";//获取温度频率列表
    public static final String SETRATE = "temperatureMeasurementFrequencySetting";//温度频率设置
    public static final String GETHEALTHHISTORY = "healthReportHistory";//历史健康报告
    public static final String GETRATESET = "selectReportTimeSetList";//获取时间列表
    public static final String SHAREREPORT = "shareHealthReport";//分享健康档案
    /**
     * A second code-login name beside CODELOGIN; the two values differ, so they reach separate
     * operations.
     */
    public static final String SMSLOGIN = "verificationCodeLogin";//短信登录
    public static final String CONFIRMADDFRIEND = "confirmFriendApplication";//确认添加好友
    public static final String GETSCANORGMEMBERS = "queryNotJoinedTheOrganizationUser";//查询未加入该机构成员
    public static final String DELETECOMMENT = "deleteComment";//删除评论
    /**
     * UrlRequest.deleteMessage posts the message id here.
     */
    public static final String DELETEMESSAGE = "deleteMessage";//删除消息
    /**
     * UrlRequest.getMessage posts to this name with pageSize, pageNum and messageCategory and
     * expects a list of MsgBean back, rather than using GETMSGLIST.
     */
    public static final String GETMSGDETAIL = "selectMessagePage";//获取消息内容
    /**
     * UrlRequest.getMessageCode uses this constant, while GETMESSAGECODE and CONFIRMMESSAGECODE
     * hold the same text.
     */
    public static final String SENDSMS = "sendSms";//发送短信
    public static final String GETMSGLIST = "selectMessageHomePage";//获取消息列表

    public static final String GETCOMMENDINFO = "getInfo";//获取推荐内容
    public static final String SAVECOMMENT = "saveComment";//评论保存
    public static final String GETMSGCOUNT = "selectEngeleyeMessageNum";//获取消息数量

    public static final String GETSYSMSGCOUNT = "unreadAllKindsOfMessages";//获取系统消息未读数
    public static final String GETSCANORGROLE = "queryTheOrganizationTree";//查询需加入机构的可加入岗位列表
    public static final String FAMILYAGREE = "confirmPeopleJoin";//确认成员加入家庭
    public static final String SETORGREMARK = "setNotes";//修改加入机构备注
    public static final String GETSIT = "querySedentaryTime";//查询久坐时间
    public static final String GETSITSET = "querySedentaryTimeSetUpByUserPk";//查询用户的久坐时间设置
    public static final String SITNOTIFYSET = "sedentaryTimeSetUp";//外检模块久坐通知时间设置
    public static final String GETORGMEMBERS = "queryOrganizationMembers";//查询机构成员
    public static final String GETORGMEMBERINFO = "queryOrganizationMemberInformation";//查看加入机构成员的个人信息
    public static final String GETMONTHSTATUS = "getUserMonthStatus";//查询用户每月打卡状态
    /**
     * The upper-case first letter is part of the path and, unlike most names here, does not start
     * in lower case; keep it as written.
     */
    public static final String SCHOOLSIGN = "SchoolTracingPointClockIn";//提交打卡
    public static final String SCHOOLSIGNFOOT = "selectSchoolTracingPointClockIn";//获取签到信息
    public static final String STATIONSIGNFOOT = "selectOrganizationTracingPointClockIn";//外检提交打卡
    public static final String STATIONSIGN = "getUserStatusByArchivesId";//外检获取打卡信息
    public static final String SETROUTE = "setTrackQuery";//是否允许保存24小时轨迹
    public static final String GUESTSCAN = "scanCodeVisitors";//访客扫码

    public static final String GETACTIVITY = "queryActivityDuration";//查询运动时间上报明细
    public static final String SCANJOINFAMILY = "applyToJoinTheFamily";//扫描加入家庭

    public static final String GETHEALTHPOP = "getHistoricalConditionsByParentId";//健康管理弹窗问题列表(住院历史)
    public static final String GETHEALTHHABIT = "getHistoricalConditions";//健康管理弹窗问题列表(用药和家族史)
    public static final String GETHEALTHSAVE = "saveHistoricalConditionsUser";//提交习惯
    public static final String GETORGJOBS = "queryOrganizationJobList";//查询组织架构岗位列表
    public static final String UPDATEPHOTO = "changeUserAccountAvatar";//修改用户头像
    public static final String UPDATENICK = "changeUserNickname";//修改用户昵称
    public static final String UPDATEORGJOB = "updatePersonalInformation";//修改组织成员电话和岗位信息
    public static final String GETSLEEP = "querySleepTime";//查询睡眠时长
    public static final String UPDATEUSERINFO = "updateUserAccountInfo";//修改用户基本资料
    public static final String GETORGUSERS = "selectUserPersonnelArchivesOrganizationUser";//查看机构下的用户列表
    public static final String GETUSERINFO = "queryUserAccountInfo";//查看用户基本信息
    public static final String GETMINECOUNT = "getTopicsAndMyActivityNumber";//查看我发布的话题和参与的活动次数
    public static final String GETHELPCENTER = "problemCenterList";//查询问题集列表
    /**
     * The trailing V is part of the operation name, as with the V test and health-file names.
     */
    public static final String SUGGEST = "adviceFeedbackV";//意见反馈
    public static final String GETCLASS = "organizationClass";//重点人员查询列表
    public static final String GETORGCHANGE = "selectOrganization";//转住信息
    public static final String GETMONTHTEMP = "queryUserTemperatureStatusForThreeMonths";//近三个月温度状况

    //======================================任务汇总======================================
    public static final String DUTIEMSG = "postBarInfoList";//获取任务消息列表
    public static final String DUTIELIST = "selectJoinList";//获取岗位列表
    public static final String DUTIEJOIN = "applyToJoinPostBar";//加入岗位
    /**
     * DUTIETOP and DUTIEBOTTOM are separate names, one for each direction of the pinned state, so
     * both must point at matching operations.
     */
    public static final String DUTIETOP = "topPostBar";//置顶岗位
    public static final String DUTIEBOTTOM = "cancelTopPostBar";//取消置顶岗位
    public static final String DUTIEAGREE = "affirmJoin";//同意加入岗位
    public static final String DUTIECREAT = "insertPostBar";//创建岗位
    public static final String DUTIEDETAIL = "selectDetails";//岗位详情
    public static final String DUTIESCAN = "selectScanCodeDetails";//扫码详情
    public static final String DUTIEDISMISS = "dissolveTemperaturePostBar";//解散岗位群
    /**
     * GETSCANFAMILYINFO, SCANJOINFAMILY and this pair are separate scan-to-join-family names, each
     * reaching its own operation.
     */
    public static final String GETFAMILY = "sweepCodeFamilyName";//扫码加入家庭前，获取家庭名称
    public static final String JOINFAMILY = "sweepCodeFamily";//扫码加入家庭


}
