/*
 * Static helpers that move the user between screens and out to other apps. Most methods build an
 * Intent for one of the app's own activities and start it on the given Context. Others start a
 * cloned package through LibCore and LibActivityManager, broadcast a launcher-shortcut request,
 * start GreyService, hand a payment string to WXPay, or open a settings page chosen by a ROM
 * string. No state is kept between calls. StartActivity receives the same "pkg", "count" and
 * "icon" extras from both jumpToStAct and shortCut, so those keys must stay in step.
 * jumpToAutoStart, jumpToBackgroundSetting and sysDialog each switch on the same ROM string.
 */
package com.callavan.appmutiple.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.engine.GreyService;
import com.callavan.appmutiple.view.activities.AddActivity;
import com.callavan.appmutiple.view.activities.FeedbackActivity;
import com.callavan.appmutiple.view.activities.HistoryActivity;
import com.callavan.appmutiple.view.activities.LoginActivity;
import com.callavan.appmutiple.view.activities.MainActivity;
import com.callavan.appmutiple.view.activities.ProtocolActivity;
import com.callavan.appmutiple.view.activities.SettingActivity;
import com.callavan.appmutiple.view.activities.StartActivity;
import com.callavan.appmutiple.view.activities.UsageActivity;
import com.callavan.appmutiple.view.activities.UsageListActivity;
import com.callavan.appmutiple.widget.CommenDialog;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.client.ipc.LibActivityManager;

import java.util.List;

/**
 * 跳转封装工具
 */

public class JumpUtils {

    /**
     * 主页到登录页
     * @param context
     */
    public static void jumpToLoginAct(Context context){
        // Nothing is added to the Intent. The Context's startActivity picks the task, and a
        // non-Activity Context usually needs FLAG_ACTIVITY_NEW_TASK for this to succeed.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 主页到启动页
     * @param context
     * @param count
     */
    public static void jumpToStAct(Context context,int count,byte[] icon,String pkg){
        // These extras use the same keys and types that shortCut puts on its launcher intent: a
        // String package, an int clone count and the raw icon bytes. Whatever StartActivity reads
        // must match both places.
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("pkg",pkg);
        intent.putExtra("count",count);
        intent.putExtra("icon",icon);
        context.startActivity(intent);
    }

    /**
     * 启动克隆应用
     * @param activity
     * @param count
     * @param pkg
     */
    public static void jumpToClone(Activity activity,int count,String pkg){
        // The same pkg and count pair selects the launch intent here and the start target two
        // lines below. setLoadingPage is given the intent before it is started, so anything it
        // changes is in place when LibActivityManager receives it.
        Intent launchIntent = LibCore.get().getLaunchIntent(pkg, count);
        LibCore.get().setLoadingPage(launchIntent, activity);
        LibActivityManager.get().startActivity(launchIntent, count);
    }

    /**
     * 主页跳转至设置页面
     * @param context
     */
    public static void jumpToSetAct(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 主页跳转到历史页面
     * @param context
     */
    public static void jumpToHisAct(Context context){
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 主页到反馈页面
     * @param context
     */
    public static void jumpToFB(Context context){
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 主页跳转到使用记录
     * @param context
     */
    public static void jumpToUsageAct(Context context){
        Intent intent = new Intent(context, UsageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 主页到添加页面
     * @param context
     */
    public static void jumpToAddAct(Context context){
        Intent intent = new Intent(context, AddActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到主页
     * @param context
     */
    public static void jumpToMainInfoAct(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到使用记录列表
     * @param context
     */
    public static void jumpToULAct(Context context,String value,String ds){
        // Both strings are passed through unchanged under the keys "value" and "ds", and a null
        // for either is stored as a null extra.
        Intent intent = new Intent(context, UsageListActivity.class);
        intent.putExtra("value",value);
        intent.putExtra("ds",ds);
        context.startActivity(intent);
    }

    /**
     * 跳转到协议
     * @param context
     */
    public static void jumpToPro(Context context){
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    /**
     * 桌面快捷方式
     *
     * @param context
     * @param apps    快捷方式对应的应用
     * @param item
     */
    public static void shortCut(Context context, List<AddedApp> apps, int item) {
        // The inner intent targets StartActivity explicitly and carries the same extras as
        // jumpToStAct, so a tap on the shortcut goes through the same start screen. The item
        // argument is an index into apps, and each apps.get(item) call reads the same entry.
        Intent addShortCutIntent = new Intent("android.intent.action.MAIN");
        addShortCutIntent.addCategory("android.intent.category.LAUNCHER");
        addShortCutIntent.putExtra("icon", apps.get(item).getIcon());
        addShortCutIntent.putExtra("pkg", apps.get(item).getPackageName());
        addShortCutIntent.putExtra("count", apps.get(item).getCloneCount());
        addShortCutIntent.setClass(context, StartActivity.class);
        // The outer intent is the launcher install-shortcut broadcast. "duplicate" set to false
        // asks the launcher not to add a second copy, and the icon is the same byte array decoded
        // to a Bitmap by AppTool.byteToBitmap.
        Intent shortcut = new Intent();
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, addShortCutIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, apps.get(item).getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, AppTool.byteToBitmap(apps.get(item).getIcon()));
        shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // This is a one-way broadcast with no result. Whether a shortcut appears depends on a
        // launcher receiving this action.
        context.sendBroadcast(shortcut);
    }

    /**
     * 开启服务保活
     *
     * @param context
     */
    public static void startKeepAliveService(Context context) {
        // The service is started without extras, and a repeated call reaches the already-running
        // service again instead of creating a second one.
        Intent aliveIntent = new Intent(context, GreyService.class);
        context.startService(aliveIntent);
    }

    /**
     * 微信支付
     *
     * @param pay_param
     * @param context
     */
    public static void doWXPay(String pay_param, Context context,String wx_appid) {
        // init must come before getInstance so that doPay runs with this Context and app id. The
        // callback only shows toasts on the same Context and returns nothing to the caller.
        WXPay.init(context,wx_appid);
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Only error codes 1, 2 and 3 produce a message. Any other code matches no case,
                // so the user sees nothing.
                switch (error_code) {
                    case 1:
                        Toast.makeText(context, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 不同rom跳转自启动
     *
     * @param rom     ROM类型
     * @param context 上下文依赖
     */
    public static void jumpToAutoStart(String rom, Context context) {

        // Matching is exact and case-sensitive, so rom must be spelled as in the case labels. A
        // null rom throws NullPointerException from the switch, and an unmatched value does
        // nothing.
        switch (rom) {

            case "HUAWEI":
                // An explicit component with FLAG_ACTIVITY_NEW_TASK lets this start from a
                // non-Activity Context. If that component is absent on the device, startActivity
                // throws ActivityNotFoundException because nothing here checks for it first.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package name is hard-coded in every branch here and in
                // jumpToBackgroundSetting. Changing the application id means updating each of
                // these strings.
                intent.putExtra("packageName", "com.callavan.appmutiple");
                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
                break;
            case "vivo":

                break;
            case "Xiaomi":
                // This opens the standard system app-details screen for this package through a
                // "package:" URI instead of a vendor-specific component.
                Uri packageURI = Uri.parse("package:com.callavan.appmutiple");
                Intent intentMi = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                context.startActivity(intentMi);
                break;
            case "Meizu":
                // This branch uses an implicit action with the default category, so the system
                // resolves which activity handles it, if any.
                Intent intentMei = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intentMei.addCategory(Intent.CATEGORY_DEFAULT);
                intentMei.putExtra("packageName", "com.callavan.appmutiple");
                context.startActivity(intentMei);
                break;
            case "Sony":
                Intent intentSony = new Intent();
                intentSony.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentSony.putExtra("packageName", "com.callavan.appmutiple");
                // This branch follows the same pattern as the first: a new-task flag, a
                // "packageName" extra and an explicit component.
                ComponentName compSony = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
                intentSony.setComponent(compSony);
                context.startActivity(intentSony);
                break;
            case "Oppo":
                Intent intentOppo = new Intent();
                intentOppo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentOppo.putExtra("packageName", "com.callavan.appmutiple");
                // This branch again uses an explicit component. As in the other explicit branches,
                // the target must exist on the device.
                ComponentName compOppo = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
                intentOppo.setComponent(compOppo);
                context.startActivity(intentOppo);
                break;

        }
    }


    /**
     * 不同rom跳转后台管理设置
     *
     * @param rom     ROM类型
     * @param context 上下文依赖
     */
    public static void jumpToBackgroundSetting(String rom, Context context) {
        // Unlike jumpToAutoStart, this switch has a default. Any unmatched ROM opens the system
        // app-details screen for this package, while a null rom still throws
        // NullPointerException.
        switch (rom) {

            case "HUAWEI":
                Intent intent = new Intent("com.callavan.appmutiple");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.callavan.appmutiple");
                // This is the same component as the first branch of jumpToAutoStart, so on that
                // ROM both methods land on one screen.
                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
                break;
            case "Xiaomi":
                Intent intentMain = new Intent(Intent.ACTION_MAIN);
                intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
                // This branch passes the package under "extra_pkgname" instead of "packageName",
                // because the key must match what this particular component reads.
                ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                intentMain.setComponent(componentName);
                intentMain.putExtra("extra_pkgname", "com.callavan.appmutiple");
                context.startActivity(intentMain);
                break;
            default:
                // This is the same app-details intent as the "Xiaomi" branch of jumpToAutoStart.
                Uri packageURI = Uri.parse("package:com.callavan.appmutiple");
                Intent intentDe = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                context.startActivity(intentDe);
                break;
        }
    }

    /**
     * A CommenDialog is built and shown with fixed button labels in every branch. Only the
     * description and title change, and the first and default branches produce identical dialogs.
     * A null rom throws NullPointerException from the switch.
     */
    public static void sysDialog(String rom, Context context) {
        String text;
        String desc;
        CommenDialog dialog;
        switch (rom) {

            case "HUAWEI":
                text = "点击【开启】，权限管理";
                desc = "由于系统权限，后台程序可能会被回收，跳转到管理页面";
                // The listener body is empty, so a button press triggers no jump from here, and
                // any closing is left to CommenDialog itself.
                dialog = new CommenDialog(context, R.style.dialog, desc, text, "去开启", "以后开启", false, new CommenDialog.OnCloseListener() {
                    @Override
                    public void click(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("开启后台常驻");
                dialog.show();
                break;
            case "Xiaomi":
                text = "点击【开启】，权限管理";
                desc = "由于系统权限，后台程序可能会被回收，跳转到神隐模式设置";
                // This branch differs only in its description and title text.
                dialog = new CommenDialog(context, R.style.dialog, desc, text, "去开启", "以后开启", false, new CommenDialog.OnCloseListener() {
                    @Override
                    public void click(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("跳转到神隐模式");
                dialog.show();
                break;
            default:
                text = "点击【开启】，权限管理";
                desc = "由于系统权限，后台程序可能会被回收，跳转到管理页面";
                dialog = new CommenDialog(context, R.style.dialog, desc, text, "去开启", "以后开启", false, new CommenDialog.OnCloseListener() {
                    @Override
                    public void click(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("开启后台常驻");
                dialog.show();
                break;
        }
    }
}
