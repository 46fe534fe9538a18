package com.jalralio.sdk.common;

/**
 * @Title PConstant
 * @Package com.jalralio.sdk.common
 */
public interface PConstant {

    // *********************************************************************
    // SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK
    // SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK
    // SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK SDK
    // *********************************************************************
    public static final String VERSION = "4.0.0";// SDK版本号
    /**
     * Log tag shared by SDK entry-point tracing.
     */
    public static final String TAG = "p8";// SDK Log TAG
    /**
     * PSDKHelper logs each public entry point under this tag.
     */
    public static final String POINT = "Point";// SDK Log TAG

    // *********************************************************************
    // 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示
    // 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示
    // 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示 注册的提示
    // *********************************************************************
    public static final String INITSUCCESS = "初始化成功";
    public static final String INITFAILURE = "初始化失败";

    public static final String LOGGINSUCCESS = "登录成功";
    public static final String LOGGINFAILURE = "登录失败";

    public static final String REGISTSUCCESS = "注册成功";
    public static final String REGISTFAILURE = "注册失败";

    public static final String PAYSUCCESS = "支付成功";
    public static final String PAYFAILURE = "支付失败";

    public static final String LOGOUTSUCCESS = "注销成功";
    public static final String LOGOUTFAILURE = "注销失败";

    // *********************************************************************
    // 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范
    // 接口地址的统一规范 接口地址的统一规范  接口地址的统一规范 接口地址的统一规范 接口地址的统一规范
    // 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范 接口地址的统一规范
    // *********************************************************************
    public static final String URLLOGIN = "/api/login?"; //登录
    /**
     * Endpoint paths end in "?" so query parameters can be appended directly.
     */
    public static final String URLREGIST = "/api/regist?"; //注册接口
    public static final String URLDEFAULTTACCOUNT = "/api/defaultaccount?"; //默认账号注册
    public static final String URLGETMOBILENUMBER = "/api/getMobilePhone?"; //获取游客绑定的手机号
    public static final String URLMOBILELOGIN = "/api/phoneLogin?"; //手机登录
    public static final String URLBINDUSER = "/api/newbindmobile?";//绑定接口
    public static final String GETSERVERUSER = "/api/getAllUser?";// 获取服务器上的帐号
    public static final String URLSENDMOBILECODE = "/api/sendmobilecode?"; //发送注册验证码
    public static final String URLRESETPASSWORD = "/api/newresetpasswd?"; //重置密码请求接口

    public static final String URLGETPAYORDER = "/api/getPayOrder?"; // 获取服务器订单号
    public static final String URLGETPAYPARAM = "/api/getPayParam?"; // 获取支付参数
    public static final String URLGETPAYURL = "/api/getPayUrl?"; // 获取支付地址
    public static final String URLGETPAYRESULT = "/api/queryPayResult?";// 查询支付结果
    public static final String URLGETPAYTYPE = "/api/getPayType?";// 获取用户支持的支付方式
    public static final String URLDIALOG_NOTICE_DATA = "/api/noticeAndDialog?";//活动和公告信息

    // *********************************************************************
    // H5的页面公共配置 H5的页面公共配置 H5的页面公共配置 H5的页面公共配置 H5的页面公共配置
    // H5的页面公共配置 H5的页面公共配置  H5的页面公共配置 H5的页面公共配置 H5的页面公共配置
    // H5的页面公共配置 H5的页面公共配置 H5的页面公共配置 H5的页面公共配置 H5的页面公共配置
    // *********************************************************************
    public static final String WXSUCCESSURL = "/pay/success";//微信支付成功后页面
    /**
     * H5 paths are relative and need a base URL in front.
     */
    public static final String UserProtocol = "/userprotocol.html";//用户协议
    /**
     * The site value is appended after "site=" by the caller.
     */
    public static final String HELPUrl = "/help/index?site=";// 帮助中心

    // *********************************************************************
    // 切换界面类型定义 切换界面类型定义 切换界面类型定义 切换界面类型定义 切换界面类型定义
    // 切换界面类型定义 切换界面类型定义  切换界面类型定义 切换界面类型定义 切换界面类型定义
    // 切换界面类型定义 切换界面类型定义 切换界面类型定义 切换界面类型定义 切换界面类型定义
    // *********************************************************************
    public static final String TYPE_VIEW_LOGIN = "loginUI";//登录
    /**
     * Type names passed as backView so a sub-screen knows where to return.
     */
    public static final String TYPE_VIEW_MOBILE = "mobileUI";//手机快捷登录
    public static final String TYPE_VIEW_BINDING = "bindingUI";//绑定手机
    public static final String TYPE_VIEW_TOURIST = "touristUI";//游客提示
    public static final String TYPE_VIEW_SWITCH = "switchUI";//切换账号

    // *********************************************************************
    // 注册，绑定，登录 验证码
    // *********************************************************************
    public static final String TYPE_CODE_REG = "reg";//注册
    /**
     * Code purpose sent with verification-code requests.
     */
    public static final String TYPE_CODE_BIND = "bind";//绑定
    public static final String TYPE_CODE_LOGIN = "login";//登录
    public static final String TYPE_CODE_FIND = "find";//找回密码

    // *********************************************************************
    // 微信支付，支付宝支付
    // *********************************************************************
    public static final String AL_FLAG = "alipays:";//支付宝支付的url前缀
    /**
     * URL prefixes that mark a payment link to be handed to the Alipay or WeChat app instead of a
     * web view.
     */
    public static final String WX_FLAG = "weixin:";//微信支付的url前缀

}
