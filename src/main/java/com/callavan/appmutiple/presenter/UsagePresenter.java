/*
 * Supplies the fixed usage guide. On construction it null-checks the view, registers itself
 * through setPresenter and pushes six titles with six matching descriptions through showList. It
 * makes no network or database calls, so the content is complete as soon as the presenter exists.
 */
package com.callavan.appmutiple.presenter;

import android.support.annotation.NonNull;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.presenter.contract.UsageContract;
import com.callavan.appmutiple.utils.Precondition;

import java.util.Arrays;

public class UsagePresenter extends RxPresenter
        implements UsageContract.Presenter {
    private UsageContract.View mView;

    public UsagePresenter(@NonNull UsageContract.View mUsageView) {
        mView = Precondition.checkNotNull(mUsageView);
        // Registered before showList runs, so the view already holds its presenter when the
        // content arrives.
        mView.setPresenter(this);

        // 攻略标题与对应说明，下标一一对应
        mView.showList(Arrays.asList(
                "如何添加多开应用",
                "如何创建桌面快捷方式",
                "如何伪装多开应用",
                "如何让多开应用休眠",
                "如何保持后台运行",
                "如何购买多开名额"),
                Arrays.asList(
                "在首页点击添加按钮，从列表中选择要多开的应用并点击添加，添加成功后会回到首页显示。",
                "在首页长按多开应用的图标，选择“桌面图标”；若未生成，请在系统设置的权限管理中允许创建桌面快捷方式。",
                "在首页长按多开应用的图标，选择“伪装分身”，可更换图标（预设图标或相册图片）和名称，点击“还原”可恢复原样。",
                "在首页长按多开应用的图标，选择“一键休眠”，该多开应用会被停止运行，再次点击图标即可重新打开。",
                "在“设置”中打开后台保护说明，按手机品牌的提示将本应用加入白名单或允许自启动。",
                "免费名额用完后，添加应用时会弹出购买窗口，选择数量后用微信或支付宝付款，购买记录可在“设置”中查看。"));
    }
}
