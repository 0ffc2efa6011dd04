/*
 * Supplies the behavior that screens get by extending this activity. Each setContentView overload
 * binds ButterKnife views and then runs initToolbar, which does four things: it wraps an optional
 * loading view, registers the activity with ActivityUtils, sets up the toolbar when a subclass
 * asks for one, and registers EventBus; onDestroy undoes these. Subclasses steer this through the
 * hooks isNeedToolBar, isNeedNaviBack, isRegisteredEventBus and setLoadingWrapView, which default
 * to false or null. A permission request goes from checkMyPermission through the system request
 * with code 1001 into onRequestPermissionsResult, and a field holds the pending listener between
 * the two.
 */
package com.valvanex.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.valvanex.R;
import com.valvanex.app.MyApp;
import com.valvanex.module.me.ui.RealnameAuthActivity;
import com.valvanex.utils.ActivityUtils;
import com.valvanex.utils.DialogUtil;
import com.valvanex.utils.KeyBordUtils;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.NetUtils;
import com.valvanex.utils.ToastUtils;
import com.valvanex.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Built from the runtime class, so log lines name the concrete subclass rather than this base
     * class.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Set only when isNeedToolBar returns true; otherwise both stay null and setToolbarTitle does
     * nothing.
     */
    protected Toolbar toolbar;
    protected TextView toolbarTitle;

    /**
     * Created on first use by getLoadDialog and reused for the life of the activity; onDestroy
     * dismisses it if it is still showing.
     */
    Dialog prodialog;

    /**
     * Stays null unless setLoadingWrapView returns a view; while it is null, every show* helper
     * and setonReTryListener does nothing.
     */
    protected LoadingLayout loadingWrap;
    protected View mLoadingWrapView;//要显示加载页面的View

    /**
     * Static, so one value is shared by every activity instance in the process rather than kept
     * per screen.
     */
    public static int AUCTION_STATUS;//拍卖
    public static int GIFTBOX_STATUS;//盲盒

    /**
     * Holds the listener from the latest checkMyPermission call on API 23 and up, so
     * onRequestPermissionsResult can run it; a newer call replaces it even if an earlier result
     * has not arrived.
     */
    PermissionListener mPermissionListener;
    public void setToolbarTitle(String txt) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(txt);
        }
    }

    /*-----------------复写-------------------*/

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // super must run first so the layout's views exist before ButterKnife looks them up and
        // before initToolbar calls findViewById; initToolbar runs again on every setContentView
        // call.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // Runs after ButterKnife.bind, so a subclass may return one of its bound fields here. When
        // the device is offline at this moment, the wrapper opens straight in its error state.
        mLoadingWrapView = setLoadingWrapView();//子类要显示加载中页面的view
        if (null != mLoadingWrapView) {
            loadingWrap = LoadingLayout.wrap(mLoadingWrapView);
            if (!NetUtils.isConnected(this)) {
                loadingWrap.showError(); //无网提示
            }
        }
        ActivityUtils.addActivity(this);
        //设置Toolbar
        if (isNeedToolBar()) {
            // When isNeedToolBar returns true, the layout must contain toolbar_base and
            // txt_base_title; the getSupportActionBar calls below rely on setSupportActionBar
            // having been given that toolbar.
            toolbar = findViewById(R.id.toolbar_base);
            toolbarTitle = findViewById(R.id.txt_base_title);
            setSupportActionBar(toolbar);
            //实现toolbar左上角的回退按钮
            if (isNeedNaviBack()) {
                // isNeedNaviBack is only read inside the toolbar branch, so it has no effect
                // without a toolbar. The action bar's own title is hidden, which leaves
                // txt_base_title as the only visible title.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                //没有toolbar的设置
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setElevation(0f);
                // View.setElevation exists only from API 21, so the toolbar view's shadow is
                // cleared only there, while the action bar's is cleared on every level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar.setElevation(0);
                }

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onNavBack may be overridden; the push-right animation is applied after
                        // it runs.
                        onNavBack();
                        overridePendingTransition(R.anim.push_right_in_f, R.anim.push_right_out_f);
                    }
                });
            }
        }
        //初始化EventBus
        MyLog.d("isRegisteredEventBus :");
        // Registration does not depend on the toolbar; onDestroy unregisters on the same
        // condition.
        if (isRegisteredEventBus()) {
            EventBusWrap.register(this);
        }
    }

    /*设置普通Dialog*/
    public static Dialog getCommonDialog(Context context, View view, int gravity, int anim, int height) {

        // context must be an Activity, or the cast throws ClassCastException; when the activity
        // has a parent (getParent is non-null), the dialog is created on that parent.
        Activity act = (Activity) context;
        if (act.getParent() != null) {
            act = act.getParent();
        }
        final Dialog dialog = new Dialog(act, R.style.common_dialogs);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Passing -1 for anim or height keeps the style's default. For example, showAuth passes -1
        // for both, so its dialog keeps the default animation and height.
        if (anim > -1)
            window.setWindowAnimations(anim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is always the full display width in pixels, whatever the caller passes.
        params.width = MyApp.getApplication().getResources().getDisplayMetrics().widthPixels;
        if (height > -1)
            params.height = height;

        window.setAttributes(params);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /*加载布局*/
    public void showLoad() {
        if (loadingWrap != null) loadingWrap.showLoading();
    }

    public void showEmpty() {
        if (loadingWrap != null) loadingWrap.showEmpty();
    }

    public void showError() {
        if (loadingWrap != null) loadingWrap.showError();
    }

    /**
     * Shows the same error state as showError.
     */
    public void showNetLinkError() {     //未联网
        if (loadingWrap != null) loadingWrap.showError();
    }

    public void showContent() {
        if (loadingWrap != null) loadingWrap.showContent();
    }

    public void setonReTryListener(View.OnClickListener listener) {
        if (loadingWrap != null) loadingWrap.setRetryListener(listener);
    }


    //加载圈
    public void showLoadingDialog() {

        // Nothing is shown while the activity is finishing, so no dialog is opened on a window
        // that is about to go away.
        if (this.isFinishing()) return;
        // Showing and dismissing pair up through DialogUtil; dismissLoadingDialog passes it no
        // activity.
        DialogUtil.getSingleDialogShow(this);
    }

    public void dismissLoadingDialog() {
        DialogUtil.getSingleDialogDisMiss();
    }

    //加载弹窗
    public void getLoadDialogAndShow() {
        // getLoadDialog creates the dialog on first use, so there is always one to show.
        getLoadDialog().show();
    }

    public void getLoadDialogAndDismiss() {
        // Does nothing when the dialog was never created, is already hidden, or the activity is
        // finishing.
        if (prodialog != null && prodialog.isShowing()) {
            if (this.isFinishing()) return;
            getLoadDialog().dismiss();
        }
    }

    public Dialog getLoadDialog() {
        // Built once with the load_animate_dialog style and the _loading_dialog layout, then
        // returned as is on later calls.
        if (prodialog == null) {
            prodialog = new Dialog(this, R.style.load_animate_dialog);
            View v = getLayoutInflater().inflate(R.layout._loading_dialog, null);
            prodialog.setContentView(v);
        }
        return prodialog;
    }

    /*调用activity*/
    public void goActivity(Class<?> clazz) {
        // The null bundle leads to an intent whose extras bundle is empty.
        goActivity(null, clazz);
    }

    public void goActivityForTran(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Scene-transition animations exist only from API 21; older devices get a plain start.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    public void goActivity(String key, String value, Class<?> clazz) {
        //create intent
        Intent intent = new Intent(this, clazz);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goActivity(String key, int value, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goActivity(Bundle bundle, Class<?> clazz) {
        //create intent
        Intent intent = new Intent(this, clazz);
        Bundle intentBundle = new Bundle();
        if (bundle != null) {
            // Only the caller's entries are copied in; a null bundle leaves the extras empty.
            intentBundle.putAll(bundle);
        }
        intent.putExtras(intentBundle);
        startActivity(intent);
    }

    //runtime 动态权限处理

    public void checkMyPermission(final PermissionListener li ) {
        checkMyPermission(li, false);
    }

    public void checkMyPermission(final PermissionListener li, boolean checkShowRationale) {
        // A null listener means nothing is requested and no action runs.
        if (li == null) return;
        // Below API 23, permissions are granted at install time, so the action runs at once
        // without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断权限是否被授予了
            if (checkShowRationale)//判断是否曾经被拒绝
            //true表示曾经被拒绝过，第一次请求权限的时候返回false
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, li.getPers()[0])) {
                    // With checkShowRationale true and the first listed permission denied before,
                    // this returns without requesting and without running the action. Only
                    // getPers()[0] is checked, so the array must not be empty.
                    return;
                }
            // Stored before the request so the result for code 1001 can reach it.
            mPermissionListener = li;
            // A null result means everything is already granted and the action runs now; otherwise
            // only the missing permissions are requested.
            String[] denieds = checkSelfPermission(this, mPermissionListener.getPers());
            if (denieds != null) {
                MyLog.debug_s("requestPermissions:" + denieds[0]);
                ActivityCompat.requestPermissions(this, denieds, 1001);
            } else {
                MyLog.debug_s("onClick");
                mPermissionListener.onClick(null);
            }
        } else {
            MyLog.debug_s("onClick<23");
            li.onClick(null);
        }
    }

    /**
     * 返回没有被授予的权限
     *
     * @param pers 权限
     * @return 没有被授权过的权限
     */
    public static String[] checkSelfPermission(Context context, String[] pers) {
        // Example: pers {CAMERA, RECORD_AUDIO} with only CAMERA granted returns {RECORD_AUDIO}.
        // When all are granted it returns null rather than an empty array, and checkMyPermission
        // reads that as nothing to request.
        List<String> list = new ArrayList<>();
        for (String per : pers) {
            int rl = ContextCompat.checkSelfPermission(context, per);
            MyLog.debug_s("rl=" + rl);
            //rl==-1表示没有获得权限，为0表示获得权限
            if (rl == PackageManager.PERMISSION_DENIED) {
                list.add(per);
            }
        }
        if (list.size() > 0) {
            return list.toArray(new String[list.size()]);//从List到数组
        }
        return null;
    }

    /*授权结果回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        /*回调的时候说明已经有一个次请求过了，所以判断是否是requestCode是否相等,这里只有一个*/
        //判断结果数组是否已经授权
        if (requestCode == 1001) {
            // The result arrays come back empty when the request is interrupted; that case is only
            // logged, and the listener never runs.
            if (grantResults.length > 0) {
                boolean isAllGet = true;
                // The first denial stops the scan, so the listener's action runs only when every
                // requested permission was granted.
                for (int i : grantResults) {
                    MyLog.debug_s("grantResults:" + i);
                    if (i == PackageManager.PERMISSION_DENIED) {
                        isAllGet = false;
                        MyLog.debug_s("deny");
                        break;
                    }
                }
                if (isAllGet) {
                    //以后就可以允许使用的方法了
                    MyLog.debug_s("granted");

                    if (mPermissionListener != null) {
                        mPermissionListener.onClick(null);
                    }
                } else {    //有未允许使用的权限
                    // On a denial, the settings prompt appears only when the listener's isNeedHas
                    // returns true; otherwise the denial passes silently.
                    if (mPermissionListener != null && mPermissionListener.isNeedHas())
                        onOpenPermission(mPermissionListener.getPerName());
                }

            } else MyLog.debug_s("deny");
        }
    }

    //权限不足回调
    public void onOpenPermission(String pername) {
        new AlertDialog.Builder(this)
                .setMessage("请到 “应用信息 -> 权限”" + " 中授予，不然无法使用'" + pername + "'功能")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //去系统设置中打开使用权限
                Intent intent = new Intent();
                // Opens this app's details page in system settings through a package: URI.
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS start it outside this task, drop
                // it from the back stack once the user leaves, and keep it out of the recents
                // list.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                startActivity(intent);
            }
        }).create().show();

    }

    //定位未打开提示
    public void onOpenLocationPermission() {
        // Opens the system's location settings, where the location service is switched on.
        new AlertDialog.Builder(this)
                .setMessage("请在系统设置中开启定位服务（设置>隐私>定位服务>开启）")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                startActivity(intent);
            }
        }).create().show();
    }


    /**
     * Takes a View so it can be named in a layout's android:onClick attribute; it closes the
     * keyboard before finishing.
     */
    public void onBack(View view) {
        KeyBordUtils.closeKeybord(this);
        finish();
    }

    /**
     * Static and needs no context, so it can be called from outside an activity instance.
     */
    public static void showToast(String messages) {
        ToastUtils.show(messages);
    }

    /**
     * 实名认证提示框
     */
    public void showAuth(){
        // The layout must contain tv_auth and iv_close; they are looked up on the dialog after
        // show.
        final View view = View.inflate(this, R.layout.dialog_realname_auth, null);
        final Dialog commonDialog = getCommonDialog(this, view, Gravity.CENTER, -1, -1);
        commonDialog.show();

        TextView tv_auth = commonDialog.findViewById(R.id.tv_auth);
        ImageView iv_close = commonDialog.findViewById(R.id.iv_close);

        tv_auth.setOnClickListener(v -> {
            goActivity(RealnameAuthActivity.class);
            commonDialog.dismiss();
        });
        iv_close.setOnClickListener(v -> commonDialog.dismiss());

    }

    /*---------------生命周期-----------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d(TAG + "--->>> onCreate :");
        // Paired with MyApp.Instance.finishActivity in onDestroy.
        MyApp.Instance.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyLog.d(TAG + "--->>> onStart :");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyLog.d(TAG + "--->>> onRestart :");

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.d(TAG + "--->>> onResume :");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MyLog.d(TAG + "--->>> onPause :");

    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLog.d(TAG + "--->>> onStop :");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MyLog.d(TAG + "--->>> onLowMemory :");

    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before the default back handling, which may finish the activity.
        KeyBordUtils.closeKeybord(this);
        super.onBackPressed();
        MyLog.d(TAG + "--->>> onBackPressed :");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.d(TAG + "--->>> onDestroy :");
        // Removes the activity from both ActivityUtils and MyApp, and closes a loading dialog still
        // showing. Unregisters EventBus when the subclass opted in.
        ActivityUtils.removeActivity(this);
        if (prodialog != null && prodialog.isShowing()) {
            prodialog.dismiss();
        }
        // Uses the same hook as registration in initToolbar, so a subclass's answer must not
        // change during the activity's life, or registering and unregistering fall out of step.
        if (isRegisteredEventBus()) {
            EventBusWrap.unregister(this);
        }
        MyApp.Instance.finishActivity(this);
    }

    /**
     * Called by the toolbar's navigation button; an override changes what that button does, and
     * the push-right animation still follows it.
     */
    public void onNavBack() {
        KeyBordUtils.closeKeybord(this);
        finish();
    }
    /*---------------设置选项-----------------------*/

    public boolean isNeedNaviBack() {
        return false;
    }

    public boolean isNeedToolBar() {
        return false;
    }


    /**
     * 是否注册EVentBus
     * <p>
     * 需要接受消息的继承该方法，并返回true
     */
    public boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * 主要给那些从服务端获取数据的页面
     * 使他们可以自由设置加载中页面要显示的View
     * 若不设置 则不显示
     *
     * @return 加载中视图的父容器VIEW
     */
    protected View setLoadingWrapView() {
        // Called from initToolbar on every setContentView, after ButterKnife has bound the views.
        return null;
    }
}
