/*
 * Holds app-wide constants in one class: string keys for cached user and setting values, QR-code
 * type strings, message and bind type codes, small numeric literals and request codes. Fields
 * declared static final with constant initializers are compile-time constants. The others are
 * plain static fields, so any code can reassign them at runtime. BaseFragment reads USEID to
 * decide login state and keeps IS_FIRST_FLAG across a cache wipe.
 */
package com.example.commonapp;

/**
 * 定义常量
 */
public class Macro {

    /**
     * Starts as the empty string and, since it is not final, can be reassigned at runtime.
     */
    public static String BASE_API = "";

    public static final int HTTP_TIMEOUT = 60;        //http 超时时间
    //用户基本属性
    public static final String TOKEN = "twb_app_token";
    public static String TOKENFIRST = "tokenfirst";
    /**
     * isLogin treats any non-empty value cached under this key as being logged in.
     */
    public static final String USEID = "userid";
    public static String WARN_TEMP = "warn_temp";
    public static String HIGH_TEMP = "high_temp";
    public static final String FAMILYLIST = "familylist";
    public static final String AUTHENTICATION = "authentication";
    public static final String MSGCOUNT = "msgcount";
    public static final String MINECHOICE = "minechoice";
    /**
     * jumptoLogin reads the value under this key before clearing the cache and saves it back
     * afterwards, so this flag survives a logout.
     */
    public static String IS_FIRST_FLAG = "isFirstFlag";
    public static String XIEYI_FIRST_FLAG = "xieyi_first_flag";
    /**
     * These are packed ARGB ints whose top byte is 0xFF, which makes each colour fully opaque.
     */
    public static int COLOR_RED = 0xFFFE5756;
    public static int COLOR_GREEN = 0xFF222222;
    public static int COLOR_ORANGE = 0xFFFF896F;

    //扫码二维码类型
    public static String FAMILYQR = "family";      //用户
    /**
     * The QR type strings are all different, so a type read elsewhere can be matched against them
     * with equals. Like most of this group, they are mutable statics.
     */
    public static String SCHOOLQR = "school";      //学校
    public static String CIRCLEQR = "circle";
    public static String STATIONSIGN = "checkpoint";
    public static String ORGSIGN = "orgsign";

    //信息类型
    public static int MSG_TYPE_LOW = 1;      //体温过低
    public static int MSG_TYPE_SYSTEM = 2;      //系统消息
    public static int MSG_TYPE_CIRCLE = 3;      //圈子消息
    /**
     * With no initializer this field takes the int default 0, which differs from the codes 1 to 3
     * above.
     */
    public static int MSG_TYPE_HIGH; //0为体温过高


    //绑定标志
    public static int BIND_BY_SELF_MACHINE = 407;
    /**
     * The bind flags run from 407 to 411, one apart, and no two share a value.
     */
    public static int BIND_BY_SELF_USER = 408;
    public static int BIND_BY_SELF_ORG = 409;
    public static int BIND_BY_SELF_FIMILY = 410;
    public static int BIND_BY_SELF_ALL = 411;

    //软件属性
    public static final String APP_CACHE = "medical_first_app_cache";
    //显示属性
    public static final int NUMZERO = 0;
    /**
     * Each constant here equals the number in its name; the series skips 13 and 14.
     */
    public static final int NUMONE = 1;
    public static final int NUMTWO = 2;
    public static final int NUMTHREE = 3;
    public static final int NUMFOUR = 4;
    public static final int NUMFIVE = 5;
    public static final int NUMSIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;
    public static final int TWELVE = 12;
    public static final int FIFTEEN = 15;
    //存储字段属性
    public static final String ID = "id";            //ID
    public static final String TYPE = "type";          //类别
    public static final String URL = "url";          //URL
    public static final String POSITION = "position";  //位置 广告
    public static final String NAME = "name";
    public static final String SOUNDID = "soundid";
    public static final String DATAONE = "dataone";
    public static final String DATATWO = "datatwo";
    public static final String ROUTESWITCH = "routeswitch";
    public static final String SOUNDSWITCH = "soundswitch";
    public static final String SOUNDWARNURI = "soundwarnuri";
    public static final String SOUNDHIGHURI = "soundhighuri";
    public static final String NOTIFYSWITCH = "notifyswitch";
    public static final String NOTIFYHEALTHSWITCH = "notifyhealthswitch";
    public static final String NOTIFYDEVICESWITCH = "notifydeviceswitch";
    public static final String NICKNAME = "nickname";
    public static final String CHARTTYPE = "charttype";  //图形类别
    public static final String NUM = "num";            //用户数量
    public static final String ACCOUNTTYPE = "accounttype";
    public static final String USERTYPE = "usertype";
    public static final String DATA = "data";
    public static final String QRCODE = "qrcode";
    public static final String TOASTDAY = "toastday";
    public static final String TOASTCOUNT = "toastcount";

    public static final String TEMPERATUREWARNING = "temperatureWarning";
    public static final String TEMPERATUREHIGH = "temperatureHigh";
    public static final String NIAOSUANTYPE = "niaosuantype";

    /**
     * ACCESS_TOKEN and TOKEN are different key strings, so a value stored under one is not found
     * under the other.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USEARCHIVESID = "userPersonnelArchivesId";
    public static final String WEACHATBIND = "weachatbind";
    public static final String IDCARD = "idcard";
    public static final String DEVICEID = "deviceid";
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String BODYTYPE = "bodytype";
    public static final String DEVICETYPE = "devicetype";
    public static final String DEVICEBIND = "devicebind";
    public static final String USERPK = "userpk";
    public static final String PHONE = "phone";
    public static final String PHOTO = "photo";
    public static final String PASSWORD = "password";
    public static final String PUSHTYPE = "pushtype";
    public static final String UNIT = "unit";


    public static final String NET_ERROR_NO_NET = "no_net"; //无网络

    //接受传递进内部数据属性
    public static final int REQUEST_CODE_ONE = 101;
    /**
     * The request codes 101, 102, 103 and 106 are distinct, so they can be told apart when they
     * tag different requests.
     */
    public static final int REQUEST_CODE_TWO = 102;
    public static final int REQUEST_CODE_THREE = 103;
    public static final int REQUEST_CODE_CAMERA = 106;
    /**
     * ITEMONE to ITEMTHREE repeat the values of NUMONE to NUMTHREE, so a comparison against these
     * ints cannot tell the two sets apart.
     */
    public static final int ITEMONE = 1;
    public static final int ITEMTWO = 2;
    public static final int ITEMTHREE = 3;
    public static final int SMSLEANTH = 4;

}
