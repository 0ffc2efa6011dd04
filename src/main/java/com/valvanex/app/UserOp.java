/*
 * Keeps the signed-in user's profile, token and login flag in static fields mirrored to Hawk
 * storage. getInstance reloads profile and token from Hawk on every call, so values read after it
 * reflect what was last stored; login, profile updates and logout write to Hawk directly, and
 * isUserLogin reads the persisted flag rather than the field.
 */
package com.valvanex.app;

import com.valvanex.model.MeInfoModel;
import com.valvanex.utils.MyLog;
import com.orhanobut.hawk.Hawk;

/**
 * 涉及到用户基本信息操作代码全在这里
 *
 */
public class UserOp {
    private static String IS_USER_LOGIN = "isUserLogin";
    private static String USER_TOKEN = "userToken";
    private static Boolean isUserLogin = false;
    private static MeInfoModel model;
    public static String USER_CACHE = "userModel";
    private static String userToken;
    private static int authState;
    /**
     * The single instance holds no state of its own; every field is static and shared.
     */
    private static UserOp INSTANCE = new UserOp();


    private UserOp() {

    }

    public static UserOp getInstance() {
        model = Hawk.get(USER_CACHE);
        userToken = Hawk.get(USER_TOKEN);
        return INSTANCE;
    }


    public MeInfoModel getUserModel() {
        return model;
    }

    /***获取用户token**/
    public String getUserToken() {
        // Refetches only while the field is null, as before any getInstance call or after logout
        // deleted the key.
        if (userToken == null) {
            userToken = Hawk.get(USER_TOKEN);
        }
        return userToken;
    }


    /***设置用户token**/
    public void setUserToken(String token) {
        // Storing a token also marks the user logged in; the token is written into the in-memory
        // model, but the model is not saved back under USER_CACHE here.
        Hawk.put(IS_USER_LOGIN, true);
        Hawk.put(USER_TOKEN, token);

        if (model != null) {
            model.token = token;
        }

    }


    /***更新用户认证状态  **/
    public void setUserAuth(int authState) {
        // Needs a loaded model; with none, as before login or after onUserExit, this line throws
        // NullPointerException.
        model.authState = authState;
        isUserLogin = true;
        Hawk.put(USER_CACHE, model);
        Hawk.put(IS_USER_LOGIN, true);
        MyLog.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));
    }

    public void onLogin(MeInfoModel value) {
        if (value == null) {
            return;
        }
        model = value;
        isUserLogin = true;
        Hawk.put(USER_CACHE, value);
        Hawk.put(IS_USER_LOGIN, true);
        MyLog.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));

    }


    /***更新用户信息 **/
    public void updateInfo(MeInfoModel value) {
        if (value == null) {
            return;
        }
        model = value;
        Hawk.put(USER_CACHE, value);
        Hawk.put(IS_USER_LOGIN, true);
        MyLog.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));

    }

    /**
     * 退出登录
     */
    public void onUserExit() {
        // Clears both memory and storage; afterwards getInstance yields a null model and token,
        // and isUserLogin returns false.
        isUserLogin = false;
        model = null;

        Hawk.put(IS_USER_LOGIN, false);
        Hawk.delete(USER_CACHE);
        Hawk.delete(USER_TOKEN);
        MyLog.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));
    }


    /***判断是否登录 **/
    public boolean isUserLogin() {
        // Reads the stored flag with false as default, so a fresh install counts as logged out.
        isUserLogin = Hawk.get(IS_USER_LOGIN,false);
        return isUserLogin;
    }


}
