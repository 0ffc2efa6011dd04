/*
 * Holds shared constants: numeric cache-type ids, string keys for caches, preferences and intent
 * extras, regex patterns for recognising URLs and two code formats, and two helpers that build
 * directory paths under external storage and create them.
 */
package com.valvanex.app;

import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

public class MyConfig {
    public static final int CACHE_TYPE_HOME = 1;//首页
    public static final int CACHE_TYPE_NOTE = 2;//笔记
    public static final int CACHE_TYPE_SHARENOTE = 3;//分享笔记


    public static final String FIRST_LOAD_APP = "installapp";

    /****各种缓存类型***/
    public static final String CACHE_KEY_ZHI = "cache_zhiye";
    /**
     * CACHE_KEY_HOME ("cache_home") and CACHE_HOME ("cache_Home") differ only in letter case, so a
     * case-sensitive store treats them as two separate keys.
     */
    public static final String CACHE_KEY_HOME = "cache_home";
    public static final String CACHE_KEY_MEINFO = "cache_info";
    public static final String CACHE_KEY_APP_CONFIG = "cache_appConfig";
    public static final String CACHE_KEY_AVATOR = "cache_avator";//头像
    public static final String CACHE_COLLEGE_INDEX = "cache_college_index";//主数据
    public static final String CACHE_COLLEGE_SUB = "cache_college_sub";//子数据

    public static final String SP_LOCATION_PROVINCE = "SP_Location_Province";//定位省份
    public static final String SP_LOCATION_CITY = "SP_Location_City";//定位城市
    public static final String SP_LOCATION_TYPE = "SP_Location_Type";//定位类型
    public static final String HAWK_STEP_MODEL = "hawk_step";
    public static final String SP_SELECT_CITY = "SP_Select_City";//城市缓存
    public static final String SP_WELCOME_STEPLINE = "welcome_Stepline";

    public static final String CACHE_HOME = "cache_Home";
    public static final String CACHE_CHUTUAN_HOME = "cache_chutuan_home";
    public static final String CACHE_USER_INTO = "cache_userinfo";//用户信息缓存
    public static final String CACHE_TOOL_TEAPLETE = "cache_tool_template";//模板缓存


    public static final String INTENT_TAG_LogID = "id_log";//日志id
    public static final String INTENT_TAG_DetailId = "id_detail";//id
    public static final String INTENT_TAG_code = "code";
    public static final String INTENT_TAG_Lid = "lid";//id
    public static final String INTENT_TAG_Type = "plans_type";//类型
    public static final String INTENT_TAG_Status = "status";//状态
    public static final String INTENT_TAG_Status_record = "status_record";//状态
    public static final String INTENT_TAG_Model = "model";//model
    public static final String INTENT_TAG_Position = "position";//位置
    public static final String INTENT_TAG_From = "from";//来源页面
    public static final String INTENT_TAG_Url = "url";//链接
    public static final String INTENT_TAG_TITLE = "title";//标题
    public static final String INTENT_TAG_Name = "name";//名字
    public static final String INTENT_TAG_Value = "value";//值
    public static final String INTENT_TAG_phone = "phone";//手机号
    public static final String INTENT_TAG_Address = "address";//地址

    //网址正则表达式
    public static final Pattern UrlPattern = Pattern
        .compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");

    //领队二维码 一个汉字+-+6位数字
    public static final Pattern leaderPattern = Pattern
        .compile("^[\\u4e00-\\u9fa5]{1}-[0-9]{6}$");

    //导游二维码 一个字母+-+4位数字+-+6位数字
    public static final Pattern guidePattern = Pattern
        .compile("^[a-zA-Z]{1}-[0-9]{4}-[0-9]{6}$");

    public static final String CACHE_ME_NOTE = "me_note";
    public static final String CACHE_ME_MESSAGE = "me_message";
    public static final String CACHE_TOOL_HELP = "cache_tool_help";

    public static final String CACHE_MAP_POSITION = "cache_map_position";


    /**
     * Holds the same string as INTENT_TAG_phone, so the two name the same key wherever both are
     * used with one store or intent.
     */
    public static final String USER_PHONE = "phone";
    public static final String USER_PASSWORD = "password";

    public static final String TYPE_HANDLE = "handler";
    public static final String TYPE_HANDLE_MESSAGE = "handler_message";

    public static final String SP_Colloct = "SP_Colloct";//收藏跟取消


    /**
     * Returns a directory under the external storage root, always ending in a slash. For type
     * "img" that is <root>/valvanex/img/, and a null type gives <root>/valvanex/. The
     * result of mkdirs is not checked, so the path may not exist.
     */
    public static String getYxkGuideDir(String type) {
        // Despite its name, packageName holds the external storage root path, not a package name.
        String packageName = Environment.getExternalStorageDirectory().getAbsolutePath();
        File fprivate = new File(packageName + "/valvanex/");
        if (!fprivate.exists()) {
            fprivate.mkdirs();
        }
        String path;
        if (type != null) {
            path = packageName + "/valvanex/" + type + "/";
        } else {
            path = packageName + "/valvanex/";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Builds the same path as getYxkGuideDir by the same steps: <root>/valvanex/<type>/, or
     * <root>/valvanex/ for a null type, creating missing directories without checking whether that
     * worked.
     */
    public static String getPrivateDir(String type) {
        String packageName = Environment.getExternalStorageDirectory().getAbsolutePath();
        File fprivate = new File(packageName + "/valvanex/");
        if (!fprivate.exists()) {
            fprivate.mkdirs();
        }
        String path;
        // An empty type gives a returned string ending in "//"; only a null type takes the other
        // branch.
        if (type != null) {
            path = packageName + "/valvanex/" + type + "/";
        } else {
            path = packageName + "/valvanex/";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

}
