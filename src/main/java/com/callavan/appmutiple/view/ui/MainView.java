/*
 * Shows the user's added apps as swipeable pages of up to nine icons, with a row of page dots and
 * an image shown when nothing is added. getItems creates the dot array and calls initData.
 * initData reads the AddedApp table one page at a time, wires tap and long-press handlers on six
 * grids, attaches as many grids to the ViewPager as the total count needs, and then builds the
 * dots. A long press opens a four-entry popup: create a desktop shortcut, delete the entry, open a
 * CamouflageDialog, or stop the app. initData uses viewList and mainActivity, which are set in
 * initView, so initView must run before getItems.
 */
package com.callavan.appmutiple.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.presenter.contract.MainContract;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.view.activities.MainActivity;
import com.callavan.appmutiple.view.adapter.GridAdapter;
import com.callavan.appmutiple.view.adapter.ViewPagerAdapter;
import com.callavan.appmutiple.widget.CamouflageDialog;
import com.callavan.appmutiple.widget.mutipleDialog;
import com.lh.magic.client.ipc.LibActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainView extends LineView<MainContract.Presenter> implements MainContract.View ,View.OnClickListener {

    /**
     * Page capacity, also the limit and offset step of the database queries in initData.
     */
    int mPageSize  = 9;
    @BindView(R.id.question)
    ImageButton questionBtn;
    @BindView(R.id.setting)
    ImageButton settingBtn;
    @BindView(R.id.addButton)
    Button addButton; //添加按钮


    private String[] permissions = {"com.android.launcher.permission.INSTALL_SHORTCUT"};
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.app_list)
    ViewPager viewPager;
    /**
     * The number of page dots, set in initData. The page-change listener also reads it, so it must
     * never exceed the size of ivPoints.
     */
    int totalPage;
    @BindView(R.id.line_point)
    LinearLayout point;
    @BindView(R.id.maintext)
    ImageView maintext;
    List<View> viewList;
    /**
     * One dot per page. getItems allocates six slots, matching the six grids below.
     */
    ImageView[] ivPoints;
    /**
     * Six grids, one per possible page. Grid k shows the rows at offset k * mPageSize, so grid 2
     * holds rows 18 to 26.
     */
    final GridView  gridView = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    final GridView  gridView1 = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    final GridView  gridView2 = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    final GridView  gridView3 = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    final GridView  gridView4 = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    final GridView  gridView5 = (GridView) View.inflate (mContext, R.layout.grid_layout, null);
    MainActivity mainActivity;
    List<AddedApp> listAll = DataSupport.findAll(AddedApp.class);

    String msg,content;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void getLayout() {
        inflate(mContext, R.layout.activity_main_view, this);
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);
    }

    @Override
    protected void initView() {

        // The host context must be a MainActivity, or this cast throws ClassCastException. popup
        // and the delete action use this reference.
        mainActivity = (MainActivity) mContext;
        viewList = new ArrayList<View>();
        viewList.clear();

        msg = "由于系统限制，可能添加失败，若不能创建桌面快捷诶方式，请按照以下方式操作：";
        content = "点击【开启】，选择【权限管理】允许【桌面快捷方式】";
    }

    @Override
    protected void initEvent() {
        questionBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each header button opens its own screen through JumpUtils. Any other id does nothing.
        switch (view.getId()){
            case R.id.addButton:
                JumpUtils.jumpToAddAct(mContext);
                break;
            case R.id.question:
                JumpUtils.jumpToUsageAct(mContext);
                break;
            case R.id.setting:
                JumpUtils.jumpToSetAct(mContext);
                break;
        }
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

  //展示
    @Override
    public void getItems(final List<AddedApp> listAll) {
        // A fresh array on every call, sized to the six grids. Every dot index from 0 to totalPage
        // - 1 therefore has a slot.
        ivPoints = new ImageView[6];

        // The passed list is used only for its size, which sets the empty-state image, the branch
        // and the dot count. The items on each page come from initData's own queries.
        initData(listAll);
    }

    //初始化数据

    private void initData(List<AddedApp> listAll) {

        // Each query reads one page of rows: page k uses offset k * 9 and limit 9. With 20 rows,
        // list3 holds rows 18 and 19, and list4 to list6 are empty.
        final List<AddedApp> list1 = DataSupport.limit(mPageSize).find(AddedApp.class);
        final List<AddedApp> list2 = DataSupport.limit(mPageSize).offset(mPageSize).find(AddedApp.class);
        final List<AddedApp> list3 = DataSupport.limit(mPageSize).offset(mPageSize * 2).find(AddedApp.class);
        final List<AddedApp> list4 = DataSupport.limit(mPageSize).offset(mPageSize * 3).find(AddedApp.class);
        final List<AddedApp> list5 = DataSupport.limit(mPageSize).offset(mPageSize * 4).find(AddedApp.class);
        final List<AddedApp> list6 = DataSupport.limit(mPageSize).offset(mPageSize * 5).find(AddedApp.class);


        // 将GridView作为ViewPager的一个对象:此对象必须声明为final的
        // 生成一个适配器对象
        GridAdapter adapter = new GridAdapter(mContext, list1,0,mPageSize);

        // Pages needed for the full list, rounded up: 10 apps give ceil(10/9.0) = 2, and 0 apps
        // give 0, so no dots are drawn. At most the six pages built below get a dot.
        totalPage = Math.min(ivPoints.length, (int) Math.ceil(listAll.size() * 1.0 / mPageSize));


        //点击设置
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The handler indexes list1, the same list its adapter shows. A tapped position
                // therefore maps to the app drawn in that cell.
                JumpUtils.jumpToStAct(mContext,list1.get(position).getCloneCount()
                        ,list1.get(position).getIcon(),list1.get(position).getPackageName());

            }
        });

        //长按设置
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {


                // Passes the row's database id, its name, its page list and its position to popup.
                // Returning true consumes the long press, so the tap handler does not also fire.
                popup(mainActivity,mContext,view, list1.get(position).getId(),list1.get(position).getName(),list1,position);

                return true;
            }
        });

        //点击设置
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JumpUtils.jumpToStAct(mContext,list2.get(position).getCloneCount()
                        ,list2.get(position).getIcon(),list2.get(position).getPackageName());

            }
        });

        //长按设置
        gridView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {

                popup(mainActivity,mContext,view, list2.get(position).getId(),list2.get(position).getName(),list2,position);

                return true;
            }
        });

        //点击设置
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JumpUtils.jumpToStAct(mContext,list3.get(position).getCloneCount()
                        ,list3.get(position).getIcon(),list3.get(position).getPackageName());

            }
        });

        //长按设置
        gridView2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {

                popup(mainActivity,mContext,view, list3.get(position).getId(),list3.get(position).getName(),list3,position);

                return true;
            }
        });

        //点击设置
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JumpUtils.jumpToStAct(mContext,list4.get(position).getCloneCount()
                        ,list4.get(position).getIcon(),list4.get(position).getPackageName());

            }
        });

        //长按设置
        gridView3.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {

                popup(mainActivity,mContext,view, list4.get(position).getId(),list4.get(position).getName(),list4,position);

                return true;
            }
        });

        //点击设置
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JumpUtils.jumpToStAct(mContext,list5.get(position).getCloneCount()
                        ,list5.get(position).getIcon(),list5.get(position).getPackageName());

            }
        });

        //长按设置
        gridView4.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {

                popup(mainActivity,mContext,view, list5.get(position).getId(),list5.get(position).getName(),list5,position);

                return true;
            }
        });

        //点击设置
        gridView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JumpUtils.jumpToStAct(mContext,list6.get(position).getCloneCount()
                        ,list6.get(position).getIcon(),list6.get(position).getPackageName());

            }
        });

        //长按设置
        gridView5.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,final View view, final int position, long id) {


                popup(mainActivity,mContext,view, list6.get(position).getId(),list6.get(position).getName(),list6,position);

                return true;
            }
        });



        // The empty-state image appears only when the list has no entries. INVISIBLE still keeps
        // its layout space.
        if(listAll.size() == 0){
            maintext.setVisibility(View.VISIBLE);
        }else {
            maintext.setVisibility(View.INVISIBLE);
        }



        // The branches choose how many grids to attach. For example, 20 apps fall in the third
        // branch (18 < 20 <= 27), which gives three pages. Above 45 apps all six pages are
        // attached, and list6 holds at most nine rows, so rows past 54 are not shown.
        if (listAll.size() <= mPageSize) {

            //Adapter,GridView,数据源必须一一对应
            for (int i = 0; i < 1; i++) {
                // The first grid is added only when its adapter reports items. With zero apps,
                // viewList stays empty and the pager shows no pages.
                if (adapter.getCount() != 0) {
                    gridView.setAdapter(adapter);
                    viewList.add(gridView);
                }
            }

        } else if (listAll.size() > mPageSize && listAll.size() <= mPageSize * 2) {

            // The loop body runs exactly once.
            for (int i = 0; i < 1; i++) {
                gridView.setAdapter(adapter);
                viewList.add(gridView);

                GridAdapter adapter1 = new GridAdapter(mContext, list2,1,mPageSize);
                gridView1.setAdapter(adapter1);
                viewList.add(gridView1);
            }

        } else if(listAll.size() > mPageSize*2 && listAll.size() <= mPageSize*3){


            gridView.setAdapter(adapter);
            viewList.add(gridView);

            GridAdapter adapter1 = new GridAdapter(mContext, list2,1,mPageSize);
            gridView1.setAdapter(adapter1);
            viewList.add(gridView1);

            GridAdapter adapter2 = new GridAdapter(mContext, list3,1,mPageSize);
            gridView2.setAdapter(adapter2);
            viewList.add(gridView2);

        }else if(listAll.size() > mPageSize*3&& listAll.size() <= mPageSize*4){

            gridView.setAdapter(adapter);
            viewList.add(gridView);

            GridAdapter adapter1 = new GridAdapter(mContext, list2,1,mPageSize);
            gridView1.setAdapter(adapter1);
            viewList.add(gridView1);

            GridAdapter adapter2 = new GridAdapter(mContext, list3,1,mPageSize);
            gridView2.setAdapter(adapter2);
            viewList.add(gridView2);

            GridAdapter adapter3 = new GridAdapter(mContext, list4,1,mPageSize);
            gridView3.setAdapter(adapter3);
            viewList.add(gridView3);

        }else if(listAll.size() > mPageSize*4&& listAll.size() <= mPageSize*5){

            gridView.setAdapter(adapter);
            viewList.add(gridView);

            GridAdapter adapter1 = new GridAdapter(mContext, list2,1,mPageSize);
            gridView1.setAdapter(adapter1);
            viewList.add(gridView1);

            GridAdapter adapter2 = new GridAdapter(mContext, list3,1,mPageSize);
            gridView2.setAdapter(adapter2);
            viewList.add(gridView2);

            GridAdapter adapter3 = new GridAdapter(mContext, list4,1,mPageSize);
            gridView3.setAdapter(adapter3);
            viewList.add(gridView3);

            GridAdapter adapter4 = new GridAdapter(mContext, list5,1,mPageSize);
            gridView4.setAdapter(adapter4);
            viewList.add(gridView4);
        }else {

            gridView.setAdapter(adapter);
            viewList.add(gridView);

            GridAdapter adapter1 = new GridAdapter(mContext, list2,1,mPageSize);
            gridView1.setAdapter(adapter1);
            viewList.add(gridView1);

            GridAdapter adapter2 = new GridAdapter(mContext, list3,1,mPageSize);
            gridView2.setAdapter(adapter2);
            viewList.add(gridView2);

            GridAdapter adapter3 = new GridAdapter(mContext, list4,1,mPageSize);
            gridView3.setAdapter(adapter3);
            viewList.add(gridView3);

            GridAdapter adapter4 = new GridAdapter(mContext, list5,1,mPageSize);
            gridView4.setAdapter(adapter4);
            viewList.add(gridView4);

            GridAdapter adapter5 = new GridAdapter(mContext, list6,1,mPageSize);
            gridView5.setAdapter(adapter5);
            viewList.add(gridView5);
        }

        // The pager adapter wraps viewList, so the pager shows the grids in the order they were
        // added.
        viewPagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        // Builds one dot per page. Dot 0 starts red to match the first page, and the rest start
        // white.
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(mContext);
            if (i == 0) {
                ivPoints[i].setImageResource(R.mipmap.bannerline_red);
            } else {
                ivPoints[i].setImageResource(R.mipmap.bannerline_white);
            }
            ivPoints[i].setPadding(10, 10, 10, 10);
            point.addView(ivPoints[i]);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints the dots so that only the selected page's dot is red. This relies on
                // the page index matching the dot index.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.mipmap.bannerline_red);
                    } else {
                        ivPoints[i].setImageResource(R.mipmap.bannerline_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * index is the tapped item's index within lists, and itemId is its database id. The four
     * menu entries map, in order, to positions 0-3 in the click handler below.
     */
    private void popup(final Activity activity,final Context context, View view, int itemId, final String name, final List<AddedApp> lists, final int index) {
        // Entry order sets the position values checked in the click listener: 0 creates a
        // shortcut, 1 deletes, 2 disguises, 3 stops the app.
        final String datas[] = {"桌面图标","删除分身","伪装分身","一键休眠"};
        View popupView = activity.getLayoutInflater().inflate(R.layout.popupwindow, null);
        ListView listView = (ListView) popupView.findViewById(R.id.lsvMore);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, datas);
        listView.setAdapter(adapter);
        //PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView,   ViewGroup.LayoutParams.WRAP_CONTENT,    ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        //设置背景
        popupWindow.setBackgroundDrawable(new   ColorDrawable(Color.alpha(100)));
        //可获取焦点
        popupWindow.setFocusable(true);
        //设置点击外部是否消失；true可以
        popupWindow.setOutsideTouchable(false);
        //更新视图
        popupWindow.update();

        // Anchors the popup below the cell that was long-pressed.
        popupWindow.showAsDropDown(view);



        //Item点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){

                    // Only an icon whose byte array is shorter than 65534 bytes continues to the
                    // shortcut step. A larger icon shows a toast, and no dialog or shortcut
                    // follows.
                    if(lists.get(index).getIcon().length <65534){

                        // The listener opens this app's details screen in system settings. The
                        // dialog is shown without waiting, and the shortcut request on the next
                        // statement is made at once.
                        new mutipleDialog(mContext, R.style.dialog,"需要打开生成快捷方式权限","跳转到设置界面开启快捷方式", "去开启", "以后开启", true, new mutipleDialog.OnCloseListener() {
                            @Override
                            public void click(Dialog dialog, boolean confirm) {

                                Uri packageURI = Uri.parse("package:com.callavan.appmutiple");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                mContext.startActivity(intent);

                            }
                        }).setTitle("开启快捷方式").show();
                        JumpUtils.shortCut(mContext,lists,index);
                    }else{
                        Toast.makeText(mContext,"图片过大，请更换图片",Toast.LENGTH_SHORT).show();
                    }
                    popupWindow.dismiss();
                }else if(position == 1){
                    // Deletes the row by its database id, then recreates the activity so the grids
                    // are rebuilt from fresh queries. The popup's index and lists are not updated.
                    DataSupport.delete(AddedApp.class,itemId);
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.recreate();
                        }
                    });

                    popupWindow.dismiss();

                }else if(position == 2){


                    // The dialog receives the whole page list together with the index, id and name
                    // of the chosen item.
                    new CamouflageDialog(mContext, R.style.dialog, lists,index,itemId,lists.get(index).getName()).show();

                    Log.e("listsname",lists.get(index).getName());

                    popupWindow.dismiss();

                }else if(position == 3){
                    // Asks LibActivityManager to stop the app identified by its package name and
                    // clone count, then confirms with a toast.
                    LibActivityManager.get().killAppByPkg(lists.get(index).getPackageName(),lists.get(index).getCloneCount());
                    Toast.makeText(activity, "休眠成功！", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                }
            }
        });

    }

    private boolean hasPermission(String permName, String pkgName) {
        PackageManager pm = mContext.getPackageManager();
        boolean hasPermission = pm.checkPermission(permName, pkgName) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            System.out.println(pkgName + "has permission : " + permName);
            return true;
        } else {
            System.out.println(pkgName + "not has permission : " + permName);
            return false;
        }
    }
}
