/*
 * Hosts the main screen: a five-tab bottom bar whose clicks swap four lazily created fragments
 * inside main_content. Tabs 0 and 1 share one HomeFragment and use pagerIndex to choose its pager
 * page. currentFragment and currentTab are the state that switchFragment and selectTab read and
 * update, so each click handler creates its fragment if needed, switches to it, then selects the
 * tab. Storage and write-settings checks gate the game and ring actions. Each returns false and
 * prompts until access is granted, and onRequestPermissionsResult continues the flow. EventBus
 * events, a picked-media upload in onActivityResult and a handler for the auth result complete the
 * screen.
 */
package com.brarono.bzduo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.bzduo.bean.EB_BackToFront;
import com.brarono.bzduo.bean.EB_FunFromVip;
import com.brarono.bzduo.bean.EB_SetRing;
import com.brarono.bzduo.bean.MyAppServerConfigInfo;
import com.brarono.bzduo.bean.PayResult;
import com.brarono.bzduo.fragment.CategoryFragment;
import com.brarono.bzduo.fragment.HomeFragment;
import com.brarono.bzduo.fragment.MineFragment;
import com.brarono.bzduo.fragment.RingFragment;

import app.wallpaper.core.AlipayBindCallback;
import app.wallpaper.core.AlipayDrawoutCallback;
import app.wallpaper.core.MainStartup;
import app.wallpaper.core.UploadCallback;
import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.overlay.OverlayUtils;
import app.dialog.CustomDialog;
import app.dialog.TextDialog;
import app.dialog.TwoButtonDialog;
import app.net.NetApiClient;
import app.login.AppHelper;
import app.game.sdk.api.GameSdk;
import app.callback.center.CallbackCenter;
import app.callback.center.CenterCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindViews({R.id.iv_home_f, R.id.iv_static_f, R.id.iv_upload_f, R.id.iv_ring_f, R.id.iv_mine_f})
    public List<ImageView> imageViews;// 底部图标
    @BindViews({R.id.tv_home, R.id.tv_static, R.id.tv_upload, R.id.tv_ring, R.id.tv_mine})
    public List<TextView> textViews;// 底部文字

    public MineFragment mineFragment;// 我的
    public HomeFragment homeFragment;// 精选
    public CategoryFragment categoryFragment;// 分类
    public RingFragment ringFragment;// 铃声

    public FragmentManager fragmentManager;// 用来操作Fragment
    public Fragment currentFragment;// 表示当前正在显示的Fragment

    /**
     * onKeyDown compares this with the current time; starting at 0 means the first back press is
     * always more than 2000 ms after it.
     */
    public long lastBackPressTime = 0;// 上次按下返回键的时间

    /**
     * switchFragment reads this only when the home fragment is already shown: 0 selects pager page
     * 0, any other value selects page 1.
     */
    public int pagerIndex = 0;// 首页ViewPager的当前索引

    /**
     * -1 means no tab has been selected yet, which lets the first selectTab call skip the
     * tab-switch launch.
     */
    public int currentTab = -1;// 当前选中的底部Tab索引
    /**
     * Created at most once, in selectTab, while AppHelper.isAgreed is false; once it is non-null,
     * selectTab never launches it again.
     */
    public FloatWindowLauncher loadingDialog;// 全屏弹窗（仅在切换Tab时唤起）
    /**
     * onResume dismisses this, so the notice shown with the storage permission request closes when
     * the activity comes back.
     */
    public CustomDialog noticeDialog;// 弹窗

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表绑定成功
                    System.out.println("支付宝绑定返回：" + payResult.toString());
                    // Only status "9000" counts as success; any other status is printed and
                    // dropped.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 取出auth_code，调用支付宝绑定接口
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String authCode = "";
                        // The result is split into key=value pairs on '&' and every pair is
                        // scanned.
                        String[] split = resultInfo.split("&");
                        if (split != null && split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                // A pair matches if it contains auth_code anywhere. substring(10)
                                // drops the 10 characters of "auth_code=", so "auth_code=abc"
                                // gives "abc". Each matching pair sends its own drawOut request.
                                if (split[i].indexOf("auth_code") != -1) {
                                    authCode = split[i].substring(10);
                                    AlipayBindCallback callback = new AlipayBindCallback(MainActivity.this);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("auth_code", authCode);
                                    OverlayUtils.enqueueRequest(NetApiClient.getApi().drawOut(OverlayUtils.buildJsonBody(map)), callback, null);
                                }
                            }

                        }
                    }
                }
                break;
            }
        }
    };

    @OnClick(R.id.ll_game)
    public void clickGame(View view) {
        // Returns early while storage access is missing; the permission flow shows its prompt
        // instead of starting the game.
        if (!checkStoragePermission()) return;

        // The addLifeRes request is queued with no callback, so its reply is ignored and the game
        // starts without waiting for it.
        OverlayUtils.enqueueRequest(NetApiClient.getApi().addLifeRes(MyApplication.getAppUserId()), null, null);
        GameSdk.getInstance().startGame(this, MyApplication.getAppUserId(), 0);
    }

    @OnClick(R.id.iv_game)
    public void clickHome(View view) {
        if (this.homeFragment == null) {
            this.homeFragment = new HomeFragment();
        }
        // pagerIndex must be set before switchFragment, which reads it only when the home fragment
        // is already showing.
        this.pagerIndex = 0;
        switchFragment(this.currentFragment, this.homeFragment);
        selectTab(0);// 0表示首页
    }

    @OnClick(R.id.iv_upload)
    public void clickStatic(View view) {
        if (this.homeFragment == null) {
            this.homeFragment = new HomeFragment();
        }
        // 1 makes switchFragment show pager page 1 only if home is already displayed; coming from
        // another tab, the fragment is just shown.
        this.pagerIndex = 1;
        switchFragment(this.currentFragment, this.homeFragment);
        selectTab(1);// 1表示静态壁纸
    }

    @OnClick(R.id.iv_my)
    public void clickCategory(View view) {
        if (this.categoryFragment == null) {
            this.categoryFragment = new CategoryFragment();
        }
        switchFragment(this.currentFragment, this.categoryFragment);
        selectTab(2);// 2表示分类
    }

    @OnClick(R.id.iv_shop)
    public void clickRing(View view) {
        if (this.ringFragment == null) {
            this.ringFragment = new RingFragment();
        }
        switchFragment(this.currentFragment, this.ringFragment);
        selectTab(3);// 3表示铃声
    }

    @OnClick(R.id.iv_mine)
    public void clickMine(View view) {
        if (this.mineFragment == null) {
            this.mineFragment = new MineFragment();
        }
        switchFragment(this.currentFragment, this.mineFragment);
        selectTab(4);// 4表示我的
    }

    /**
     * Returns true only when storage access is held. On Android 11 (R) and later it first requires
     * all-files access and otherwise offers the settings page. When that passes, or below R, it
     * checks read and write external storage and requests both with code 10001, whose answer
     * arrives in onRequestPermissionsResult. Each refusal path returns false at once, so callers
     * must be triggered again after the user grants.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // 版本11以上且没有管理所有文件权限：提示前往设置
            new TwoButtonDialog(this, "需要前往设置，同意管理所有文件权限，以便设置", new TwoButtonDialog.ButtonCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                }

                @Override
                public void onNegative() {
                }
            });
            return false;
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Shown together with the system prompt and dismissed in onResume.
            noticeDialog = new CustomDialog(this, "设置铃声或壁纸需要同意文件访问权限", null);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the app may modify system settings; otherwise it offers the
     * write-settings page and returns false without waiting for the user.
     */
    public final boolean checkWriteSettingsPermission() {
        if (!Settings.System.canWrite(this)) {
            new TwoButtonDialog(this, "设置铃声需要同意修改系统设置权限", new TwoButtonDialog.ButtonCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI points the settings page at this app's own entry.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onNegative() {
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /** 选中指定索引的底部Tab */
    public final void selectTab(int index) {
        // Launches a new FloatWindowLauncher only when moving from one selected tab to a different
        // one; the first selection (currentTab == -1) and reselecting the same tab skip it.
        if (currentTab != -1 && currentTab != index) {
            // 若之前有选过 Tab，且切换到新 Tab，全屏广告
            new FloatWindowLauncher(this).launch();
        }
        // This launch is tied to loadingDialog, so it happens at most once per activity instance,
        // and only while AppHelper.isAgreed is false.
        if (loadingDialog == null && !AppHelper.isAgreed(MainActivity.this)) {
            loadingDialog = new FloatWindowLauncher(this);
            loadingDialog.launch();
        }
        currentTab = index;

        ll_bottom.setBackgroundColor(getResources().getColor(R.color.app_bg_color));

        // Requires imageViews and textViews to have the same order and at least the same size.
        // Only the entry at position index is selected and all others are cleared, so an index
        // outside 0-4 clears every tab.
        for (int i = 0; i < imageViews.size(); i++) {
            // 修改字体颜色
            TextView textView = textViews.get(i);
            textView.setSelected(i == index);
            // 修改底部图标
            ImageView imageView = imageViews.get(i);
            imageView.setSelected(i == index);
        }
    }

    /** 切换显示的Fragment；若目标已在显示且为首页，则按pagerIndex切换首页页面 */
    public final void switchFragment(Fragment from, Fragment to) {
        // Compares against the field currentFragment rather than from; the from argument is used
        // only as the fragment to hide.
        Fragment current = this.currentFragment;
        if (current != to) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment that is already added is simply shown again and keeps its state; a new
            // one is added with its simple class name as tag. commitAllowingStateLoss lets the
            // switch run even after state is saved, in which case the change may not survive a
            // restore.
            if (to.isAdded()) {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            } else {
                transaction.hide(from).add(R.id.main_content, to, to.getClass().getSimpleName()).commitAllowingStateLoss();
            }
            this.currentFragment = to;
        } else if (current instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) current;
            if (pagerIndex == 0) {
                home.viewPager.setCurrentItem(0);
            } else {
                home.viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is handled here.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedVideo = data.getData();
                // If the cursor is null or empty, every field keeps its empty or zero default, so
                // videoPath stays empty and nothing is uploaded.
                Cursor cursor = getContentResolver().query(selectedVideo, null, null, null, null);

                String videoPath = "";
                String videoTitle = "";
                long videoId = 0, videoSize = 0;
                int duration = 0;

                String imagePath = "";
                int imageId = 0;

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                        // imagePath and imageId read the same DATA and _ID columns as the video
                        // fields.
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                        System.out.println("选取文件videoId\t" + videoId);
                        System.out.println("选取文件title\t" + videoTitle);
                        System.out.println("选取文件videoPath\t" + videoPath);
                        System.out.println("选取文件size\t" + videoSize);
                        System.out.println("选取文件duration\t" + duration);
                        System.out.println("选取文件imagePath\t" + imagePath);
                        System.out.println("选取文件imageId\t" + imageId);
                    }
                    cursor.close();
                }

                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a larger file only shows a
                // toast and returns, while a size of 0 passes.
                if (videoSize > 10 * 1024 * 1024) {
                    OverlayUtils.showToast(this, "上传视频文件不能超过10M");
                    return;
                }

                int resourcesType = (duration == 0) ? 1 : 0;// 0是视频,1是图片
                if (!TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);

                    UploadCallback callback = new UploadCallback(this);

                    String mediaType = (resourcesType == 0) ? "video/*" : "image/png";
                    // The multipart form carries the file part plus resourcesType as text;
                    // UploadCallback handles the response.
                    RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("file", file.getName(), requestFile);
                    builder.addFormDataPart("resourcesType", resourcesType + "");
                    MultipartBody requestBody = builder.build();

                    OverlayUtils.enqueueRequest(NetApiClient.getApi().uploadFile(requestBody), callback, null);
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These layout flags let content draw behind the status bar, which is then made
        // transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏背景色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar =getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }

        setContentView(R.layout.activity_mine_main);
        // Binding must come after setContentView so the views exist; MainActivity_ViewBinding
        // fills ll_bottom, the tab lists and the click listeners.
        ButterKnife.bind(this);

        // 注册eventbus
        EventBus.getDefault().register(this);

        // 设置内容区域
        fragmentManager = getSupportFragmentManager();
        // The first HomeFragment is added with a plain commit, since state has not been saved yet
        // during onCreate.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 默认显示精选 HomeFragment
        this.homeFragment = new HomeFragment();
        currentFragment = this.homeFragment;
        transaction.add(R.id.main_content, currentFragment, currentFragment.getClass().getSimpleName()).commit();

        MyAppServerConfigInfo appConfig = AppHelper.getAppConfig(this);
        // A missing config is treated as showBounced 0.
        int showBounced = appConfig == null ? 0 : appConfig.getShowBounced();
        // If the user has agreed or the config sets showBounced, the launcher opens; otherwise a
        // TextDialog is shown with a MemberCallback.
        if (AppHelper.isAgreed(MainActivity.this) || showBounced != 0) {
            //打开弹窗
            new FloatWindowLauncher(this).launch();
        } else {
            new TextDialog(this, new MemberCallback());
        }

        // Writes agree = true on every create, after the check above has already run; commit
        // writes synchronously.
        SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit();
        editor.putBoolean("agree", true);
        editor.commit();

        if (appConfig != null) {
            appConfig.getShowGame();
        }

        // This is the first selectTab call, so currentTab is still -1 and the tab-switch launch is
        // skipped; the isAgreed launch can still run.
        selectTab(0);
        AppHelper.getPutOutType(this);

        OverlayUtils.runTask(new MainStartup(this));

        // An empty CenterCallback is registered here and set back to null in onDestroy.
        CallbackCenter.getInstance().callback = new CenterCallback() {
        };

        // No user is loaded when the system brings this screen back without the splash; then no
        // binding is asked for.
        int alipayDrawout = MyApplication.getUserInfo() == null ? 1 : MyApplication.getUserInfo().getAlipayDrawout();
        // The auth string is fetched only when alipayDrawout is 0 and showAliBounced is 0, and
        // AlipayDrawoutCallback receives it as a String. In this branch getAppConfig must return a
        // non-null config.
        if (alipayDrawout == 0 && AppHelper.getAppConfig(this).getShowAliBounced() == 0) {
            AlipayDrawoutCallback callback = new AlipayDrawoutCallback(this);
            OverlayUtils.enqueueRequest(NetApiClient.getApi().getAliAuthString(), callback, String.class);
        }

    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the center no longer refers to this activity.
        CallbackCenter.getInstance().callback = null;
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SetRing event) {
        // Both permission checks must pass in order. A failing check shows its own prompt and
        // drops the event, so the user has to trigger it again.
        if (event == null) return;
        if (!checkStoragePermission()) return;
        if (!checkWriteSettingsPermission()) return;

        new FloatWindowLauncher(this).launch(event.id, event.audioUrl, 7, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from any other fragment returns to the home fragment and selects tab 0 instead
            // of exiting.
            if (currentFragment != homeFragment) {
                clickHome(null);// 切换到精选首页
                return true;
            }
            // Two presses within 2000 ms finish the activity. A press at t=5000 stores 5000 and
            // shows the toast; a second press at 6500 is 1500 ms later and finishes, while one at
            // 7500 is 2500 ms later and only toasts again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
                // 第一次按下返回键
                lastBackPressTime = System.currentTimeMillis();
                OverlayUtils.showToast(this, "再点一次退出应用");
                return true;
            } else {
                // 第二次连续按下返回键，退出应用
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only grantResults[0] is inspected. An empty permissions array, as when the request is
        // cancelled, takes the success branch.
        switch (requestCode) {
            //存储权限
            case 100:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // clickGame rechecks storage access itself before starting the game.
                    clickGame(null);// 授权成功则开始游戏
                }
                break;
            // 获取文件访问权限
            case 10001:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // After storage is granted, write-settings access is asked for next; the
                    // original ring event is not replayed.
                    checkWriteSettingsPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (noticeDialog != null) {
            noticeDialog.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_FunFromVip event) {
        if (event == null) {
            return;
        }
        // path, operationType and mediaType are copied onto the launcher before either branch uses
        // it.
        FloatWindowLauncher loadView = new FloatWindowLauncher(MainActivity.this);
        loadView.path = event.path;
        loadView.operationType = event.operationType;
        loadView.mediaType = event.mediaType;
        // Membership needs a loaded user, memberStatus "1" and a memberEnd still later than
        // currentTimeMillis; members get the file applied directly, and everyone else gets the
        // unlock dialog.
        boolean isVip = MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().getMemberStatus()) && System.currentTimeMillis() < MyApplication.getUserInfo().getMemberEnd();
        if (isVip) {
            loadView.applyFile(event.path, event.operationType, event.mediaType);
        } else {
            loadView.showUnlockDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront event) {
        if (event == null)
            return;
        // Launcher type 3 closes the activity; any other value opens the launcher.
        if (event.launcherType != 3) {
            System.out.println("后台切换到前台展示插屏======");
            new FloatWindowLauncher(this).launch();
        } else {
            finish();
        }

    }

    /** 启动弹窗的回调，弹窗点击时从 outer 取到本页 */
    public class MemberCallback implements TextDialog.ConfirmCallback {
        public final MainActivity outer = MainActivity.this;
    }

}
