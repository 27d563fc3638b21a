/*
 * Runs the app's launch screen: it checks for an app update, shows the user agreement and privacy
 * dialog, asks for storage and phone permissions, initialises the HMS game SDK, signs the player
 * in, and then either shows a splash ad or opens GameMainActivity. Each step is started from the
 * previous step's callback, so progress depends on the order in which the rule answer, permission
 * results, SDK init and sign-in results arrive. The fields isAgree, isLogin, hasInit and hasPaused
 * carry that progress between callbacks and lifecycle methods. Two SharedPreferences flags decide
 * whether permissions are requested and whether an ad is loaded, and jump is the path into the
 * game.
 */
package huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.chot.app.game.R;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import huawei.privacy.PrivacyActivity;
import huawei.privacy.UserAgreeActivity;
import huawei.screen_utils.LogUtil;
import huawei.screen_utils.ScreenAdapterUtil;
import huawei.screen_utils.SharedPreferencesHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own listener for the policy dialog, the EasyPermissions callbacks and the re-login
 * button, so every step of the launch flow comes back into this activity.
 */
public class SplashActivity extends Activity implements
        Policy.RuleListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks,
        Policy.PolicyClick, View.OnClickListener {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Ad timeout in milliseconds: 10 * 1000 = 10,000 ms.
     */
    private static final int AD_TIMEOUT = 10 * 1000;

    private static final int MSG_AD_TIMEOUT = 1001;

    private static final int SIGN_IN_INTENT = 3000;

    /**
     * Request code for the storage and phone permissions
     */
    private static final int RC_STORAGE_PHONE_PERM = 125;

    /**
     * Checked and requested as one set, so hasPermissions is true only when both are granted.
     */
    private static final String[] STORAGE_AND_PHONE =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Whether the splash has paused.
     */
    private boolean hasPaused = false;

    private SplashView splashView;

    /**
     * Built in showBeforePolicyDialog with only the permissions not yet granted, then handed to
     * the permission request and the settings dialog; it stays null until rule(true) has run.
     */
    private List<PermissionPolicy> list;

    /**
     * Must be created before checkUpdate runs, because checkUpdate passes it to the update client.
     */
    private UpdateCallback callback;

    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Passed as a key to getSharedPreference and put; it becomes true once the user has been
     * through the permission request, so later launches go straight to SDK init.
     */
    private static final String SP_FILE_NAME = "file_name";

    /**
     * Set when the current player is fetched after sign-in.
     */
    private String playerId;

    /**
     * Kept so the sign-in callbacks can show it after a failed silent sign-in and hide it after a
     * successful one.
     */
    private Button btnReLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen setup runs before setContentView so the layout is inflated into the adjusted
        // window.
        ScreenAdapterUtil.hideBottomUIMenu(this);
        ScreenAdapterUtil.screenAdapter(this);
        setContentView(R.layout.activity_splash);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "isInit");
        callback = new UpdateCallback(this);
        // Starts the update check without waiting; its result arrives later in UpdateCallback
        // while the rest of the flow goes on.
        checkUpdate();
        btnReLogin = findViewById(R.id.btn_reLogin);
        // Stays invisible until silent sign-in fails.
        btnReLogin.setVisibility(View.INVISIBLE);
        btnReLogin.setOnClickListener(this);
        // Starts the chain; the user's answer comes back through rule().
        initRule();
    }

    private void initRule() {
        // Passes this activity as the rule listener and the link-click handler, so agreement goes
        // to rule() and the two links go to oneClick and twoClick; the message embeds the app name
        // from the policy library's resources.
        Policy.getInstance().showRuleDialog(this,
                "用户协议和隐私政策概要",
                "为了向您展示您感兴趣的广告，【" + getResources().getString(com.db.policylib.R.string.app_name) + "】将收集和处理您的以下信息，并仅在上述的目的范围内分享各第三方广告服务平台：" +
                        " \n\n1）设备及使用信息：设备标识符、操作系统的设置信息、设备的硬件信息、应用的基本信息及使用信息、网络信息、运营商信息、账号信息。" +
                        " \n\n2）广告互动信息：对广告的浏览、点击、关闭和播放信息。打开和关闭应用的时间、应用使用频率、应用错误日志。" +
                        " \n\n我们在广告服务下收集和产生的个人信息，将存储在中华人民共和国境内，您的个人信息将被保留2年。点击“同意并继续”，即表示您同意上述内容并确认您已经阅读《用户协议》和《隐私政策》。",
                com.db.policylib.R.color.link, this);
    }

    private void loadAd() {
        LogUtil.d(TAG, "Start to load ad");
        // Locks the current orientation while the ad loads, so a rotation does not recreate the
        // activity. The slogan and the ad below are chosen for that same orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        int orientation = getScreenOrientation();

        // Obtain an AdParam.
        AdParam adParam = new AdParam.Builder().build();

        // The display listener is set before load so no show or click event is missed.
        splashView = findViewById(R.id.splash_ad_view);
        splashView.setAdDisplayListener(adDisplayListener);

        // Display different slogans for different screen orientations.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            splashView.setSloganResId(R.drawable.default_slogan);
        } else {
            splashView.setSloganResId(R.drawable.default_slogan_landscape);
        }
        splashView.setLogo(findViewById(R.id.logo_area));
        //设置应用Logo的资源ID
        splashView.setLogoResId(R.mipmap.ic_game);
        splashView.setMediaNameResId(com.db.policylib.R.string.app_name);
        splashView.setAudioFocusType(1);

        // 用户请求广告
        splashView.load("v6r1rf83o2", orientation, adParam, splashAdLoadListener);
        LogUtil.d(TAG, "End to load ad");

        //Fire a message when the loadAd method is called, with the intention to a void that
        // the ad service does not call back any message.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Because any earlier timeout is removed just before, only one timeout is pending even if
        // loadAd runs more than once.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    /**
     * Get screen orientation
     *
     * @return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE in landscape, otherwise ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     */
    private int getScreenOrientation() {
        // Maps Configuration orientation values onto ActivityInfo constants, which is what
        // setRequestedOrientation-style APIs and the ad load expect; undefined or square
        // configurations fall through to portrait.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onStop() {
        LogUtil.d(TAG, "SplashActivity onStop.");
        // Dropping the timeout and setting hasPaused keep jump from opening the game while this
        // activity is in the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        LogUtil.d(TAG, "SplashActivity onRestart.");
        super.onRestart();
        hasPaused = false;
        // Resumes a jump that was blocked while stopped, but only once the agreement was accepted
        // and silent sign-in succeeded.
        if (isAgree && isLogin) {
            jump();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "SplashActivity onDestroy.");
        super.onDestroy();
        if (splashView != null) {
            // Releases the ad view, which exists only if loadAd ran.
            splashView.destroyView();
        }
    }

    @Override
    protected void onPause() {
        LogUtil.d(TAG, "SplashActivity onPause.");
        super.onPause();
        if (splashView != null) {
            splashView.pauseView();
        }
        // Hides the floating buoy whenever the screen pauses; onResume shows it again only after
        // SDK init.
        hideFloatWindowNewWay();
    }

    @Override
    protected void onResume() {
        LogUtil.d(TAG, "SplashActivity onResume.");
        super.onResume();
        if (splashView != null) {
            splashView.resumeView();
        }
        showFloatWindowNewWay();
    }

    @Override
    public void policyCancelClick(int request) {
        // Even when the permission dialog is cancelled, SDK init still runs so the launch flow can
        // continue.
        showToast("必要的授权权限被禁止，无法正常使用");
        //允许初始化华为联运SDK
        initHwUnionSdk();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean isAgree = false;

    private boolean isLogin = false;

    private boolean hasInit = false;

    @Override
    public void rule(boolean isAgree) {
        // Stored so onRestart can tell whether the flow may continue into the game.
        this.isAgree = isAgree;
        if (isAgree) {
            showBeforePolicyDialog();
        } else {
            //不同意协议的情况下，关闭应用
            finish();
        }
    }

    private void showBeforePolicyDialog() {
        // Recreated on each call, so repeated calls never add duplicate entries.
        list = new ArrayList<>();
        PermissionPolicy p1 = new PermissionPolicy();
        p1.setPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        p1.setTitle("存储权限");
        p1.setDes("缓存图片和视频，降低流量消耗。");
        p1.setIcon(com.db.policylib.R.mipmap.icon_storage);
        p1.setRequest(true);

        PermissionPolicy p2 = new PermissionPolicy();
        p2.setPermission(Manifest.permission.READ_PHONE_STATE);
        p2.setTitle("手机/电话权限");
        p2.setDes("校验IMEI&IMSI码，防止账号被盗。");
        p2.setIcon(com.db.policylib.R.mipmap.icon_tel);
        p2.setRequest(false);

        // Each entry is added only when its permission is missing; for example, with phone access
        // granted and storage not, the list holds only the storage entry.
        if (!Policy.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(p1);
        }
        if (!Policy.getInstance().hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            list.add(p2);
        }

        //第一次请求权限
        boolean result = (boolean) mSharedPreferencesHelper.getSharedPreference(SP_FILE_NAME, false);
        // On the first launch the flag is false and permissions are requested; once it is true,
        // SDK init starts directly.
        if (!result) {
            getPermission();
        } else {
            initHwUnionSdk();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested with this code is
     * granted; hasPermissions is then true, so no second request is made.
     */
    @AfterPermissionGranted(RC_STORAGE_PHONE_PERM)
    public void getPermission() {
        // Request the permissions that are not granted yet.
        if (!EasyPermissions.hasPermissions(this, STORAGE_AND_PHONE)) {
            EasyPermissions.requestPermissions(this, "权限", RC_STORAGE_PHONE_PERM, list, STORAGE_AND_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions fire onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_STORAGE_PHONE_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        //允许初始化华为联运SDK
        initHwUnionSdk();
    }

    @Override
    public void oneClick() {
        // Opens the user agreement when its link in the rule dialog is tapped.
        Intent intent = new Intent(this, UserAgreeActivity.class);
        startActivity(intent);
    }

    @Override
    public void twoClick() {
        // Opens the privacy policy when its link in the rule dialog is tapped.
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * Marks the permission step as done so later launches skip the request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        //充许授权处理方法
        mSharedPreferencesHelper.put(SP_FILE_NAME, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions can only be changed in system settings, so the settings
        // dialog is shown; otherwise the request is made again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show(requestCode, list, this);
        } else {
            getPermission();
        }
        // Set in both branches, so the request is not repeated on the next launch.
        mSharedPreferencesHelper.put(SP_FILE_NAME, true);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the rationale still marks the step as done and continues to SDK init.
        mSharedPreferencesHelper.put(SP_FILE_NAME, true);
        //允许初始化华为联运SDK
        initHwUnionSdk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings dialog was shown with this request code, so returning from system settings
        // re-checks and, if needed, re-requests the permissions.
        if (RC_STORAGE_PHONE_PERM == requestCode) {
            getPermission();
        }

        // Results from the interactive sign-in screen started by signInNewWay; other codes are
        // only logged.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            LogUtil.d(TAG, "unknown requestCode in onActivityResult");
        }
    }

    private void jump() {
        LogUtil.d(TAG, "jump hasPaused: " + hasPaused);
        // hasPaused doubles as a once-only guard: setting it before starting the game makes later
        // ad-failure, dismissal or timeout callbacks do nothing until onRestart clears it.
        if (!hasPaused) {
            hasPaused = true;
            LogUtil.d(TAG, "jump into application");
            Intent intent = new Intent(SplashActivity.this, GameMainActivity.class);
            startActivity(intent);
            // The splash is finished one second after the game activity is started, on a Handler
            // bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Both a load failure and the end of the ad lead into jump; a successful load only logs.
     */
    private SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdLoaded() {
            // The callback of the ad content being displayed successfully.
            LogUtil.d(TAG, "SplashAdLoadListener onAdLoaded.");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The callback of the failure to display the Ad content.
            LogUtil.d(TAG, "SplashAdLoadListener onAdFailedToLoad, errorCode: " + errorCode);
            jump();
        }

        @Override
        public void onAdDismissed() {
            // The callback of the end of ad display.
            LogUtil.d(TAG, "SplashAdLoadListener onAdDismissed.");
            jump();
        }
    };

    /**
     * Only logs; navigation is driven by the load listener and the timeout.
     */
    private SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdShowed() {
            // The callback of the ad display.
            LogUtil.d(TAG, "SplashAdDisplayListener onAdShowed.");
        }

        @Override
        public void onAdClick() {
            // The callback of click event.
            LogUtil.d(TAG, "SplashAdDisplayListener onAdClick.");
        }
    };

    /**
     * Handle the message that ad time is out
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A timeout that arrives while the window lacks focus, for example while a dialog is
            // on top, is dropped rather than opening the game.
            if (hasWindowFocus()) {
                jump();
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    private void initHwUnionSdk() {
        // 设置展示联运页面参数
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(this);

        // The resource loader gets this context before init.
        ResourceLoaderUtil.setmContext(this);
        // 调用联运SDK初始化方法
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {

            // When the anti-addiction check fails, the whole process is ended.
            @Override
            public void onExit() {
                //防沉迷校验未通过，退出游戏
                System.exit(0);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // 调用联运SDK初始化成功
                // 显示联运sdk浮标
                LogUtil.d(TAG, "onSuccess: init hw union success");
                // hasInit must be set before showFloatWindowNewWay, which checks it; sign-in is
                // only attempted after a successful init.
                hasInit = true;
                showFloatWindowNewWay();
                //接入登录服务
                signIn();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 调用联运SDK初始化失败
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    // Codes 7401 and 7002 are only logged, 907135003 makes init run again, and any
                    // other code shows a toast; failures that are not ApiException are ignored.
                    if (rtnCode == 7401) {
                        // 已经拒绝过了协议
                        LogUtil.d(TAG, "onFailure: 已经拒绝了协议");
                    } else if (rtnCode == 7002) {
                        // 网络异常
                        LogUtil.d(TAG, "onFailure: 网络异常");
                    } else if (rtnCode == 907135003) {
                        // 玩家取消升级，重新初始化
                        LogUtil.d(TAG, "onFailure: 玩家取消HMS Core升级或组件升级 init statusCode=" + rtnCode);
                        initHwUnionSdk();
                    } else {
                        LogUtil.d(TAG, "onFailure: 其他错误码=" + rtnCode);
                        Toast.makeText(SplashActivity.this,
                                "用户登录onFailure: 其他错误码=" + rtnCode, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void showFloatWindowNewWay() {
        // Showing the buoy before init is skipped, so onResume calls made early do nothing.
        if (hasInit) {
            Games.getBuoyClient(SplashActivity.this).showFloatWindow();
        }
    }

    /**
     * 静默登录
     */
    public void signIn() {
        // Tries to sign in without showing any UI, using the same game parameters as the
        // interactive path.
        Task<AuthAccount> authAccountTask =
                AccountAuthManager.getService(this, getHuaweiIdParams()).silentSignIn();
        authAccountTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                LogUtil.d(TAG, "onSuccess: signIn success");
                LogUtil.d(TAG, "onSuccess: display:" + authAccount.getDisplayName());
                //更新账号信息
                SignInCenter.get().updateAuthAccount(authAccount);
                //更新玩家信息
                getCurrentPlayer();
                // Set before the branch so onRestart can continue into the game if the jump is
                // blocked by a pause.
                isLogin = true;
                // On the first successful sign-in the flag is false, so the game opens with no ad;
                // on later launches loadAd runs and jump follows the ad's callbacks.
                boolean result = (boolean) mSharedPreferencesHelper.getSharedPreference("isInit", false);
                if (result) {
                    loadAd();
                } else {
                    jump();
                }
                // Written after the branch, so the first run still reads false.
                mSharedPreferencesHelper.put("isInit", true);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int status = apiException.getStatusCode();
                    LogUtil.d(TAG, "onFailure: signIn failed:" + status);
                    LogUtil.d(TAG, "onFailure: start getSignInIntent");
                    // Silent sign-in failed: the button lets the user retry it, and the
                    // interactive sign-in screen opens at once; failures that are not ApiException
                    // change nothing.
                    btnReLogin.setVisibility(View.VISIBLE);
                    //此时静默登录失败，接入重新显示有界面的登录
                    signInNewWay();
                }
            }
        });
    }

    /**
     * 获取当前玩家信息
     */
    private void getCurrentPlayer() {
        // Runs in parallel with the ad or jump decision, so the game may open before playerId is
        // set.
        Games.getPlayersClient(this).getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("display:").append(player.getDisplayName()).append("\n");
                        sb.append("playerId:").append(player.getPlayerId()).append("\n");
                        sb.append("playerLevel:").append(player.getLevel()).append("\n");
                        sb.append("timestamp:").append(player.getSignTs()).append("\n");
                        sb.append("playerSign:").append(player.getPlayerSign());
                        String result = sb.toString();
                        LogUtil.d(TAG, "onSuccess result: " + result);
                        playerId = player.getPlayerId();
                        Log.d(TAG, "onSuccess: playId = " + playerId);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    StringBuilder sb = new StringBuilder();
                    sb.append("rtnCode:").append(apiException.getStatusCode());
                    String result = sb.toString();
                    LogUtil.d(TAG, "onFailure result: " + result);
                    // For status 7400 or 7018 the SDK is initialised again, which on success leads
                    // back into signIn and another fetch of the player.
                    if (7400 == apiException.getStatusCode()
                            || 7018 == apiException.getStatusCode()) {
                        initHwUnionSdk();
                    }
                }
            }
        });
    }

    /**
     * 静默登录没有成功，直接触发设置华为账号
     */
    private void signInNewWay() {
        // The result comes back through onActivityResult with SIGN_IN_INTENT and is parsed by
        // handleSignInResult.
        Intent intent = AccountAuthManager.getService(this, getHuaweiIdParams())
                .getSignInIntent();
        startActivityForResult(intent, SIGN_IN_INTENT);
    }

    /**
     * 设置华为登录参数
     */
    private AccountAuthParams getHuaweiIdParams() {
        // Shared by signIn and signInNewWay, so both paths ask for the same game account scopes.
        AccountAuthParamsHelper helper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return helper.createParams();
    }

    /**
     * 隐藏浮标
     */
    private void hideFloatWindowNewWay() {
        // Hidden without checking hasInit, unlike the show path.
        Games.getBuoyClient(SplashActivity.this).hideFloatWindow();
    }

    /**
     * 处理华为账号的登录结果，若登录成功，加载广告或进入游戏
     */
    private void handleSignInResult(Intent intent) {
        // A null intent or empty result returns without change, leaving the re-login button
        // visible for another try.
        if (null == intent) {
            LogUtil.d(TAG, "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = intent.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            LogUtil.d(TAG, "SignIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            // Status code 0 is the only case treated as success; any other code is just logged.
            if (0 == signInResult.getStatus().getStatusCode()) {
                LogUtil.d(TAG, "Sign in success.");
                btnReLogin.setVisibility(View.INVISIBLE);
                //获取帐号信息成功，保存用户帐号信息
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                //更新玩家信息
                getCurrentPlayer();
                // Same first-launch rule as silent sign-in: the game opens with no ad until the
                // isInit flag has been written once.
                boolean result = (boolean) mSharedPreferencesHelper.getSharedPreference("isInit", false);
                if (result) {
                    loadAd();
                } else {
                    jump();
                }
                mSharedPreferencesHelper.put("isInit", true);
            } else {
                LogUtil.d(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException json) {
            // A result that cannot be parsed is logged and otherwise ignored.
            LogUtil.d(TAG, "Failed to convert json from signInResult.");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the re-login button is handled; it retries the silent sign-in.
        switch (v.getId()) {
            case R.id.btn_reLogin:
                signIn();
                break;
            default:
                break;
        }
    }

    /**
     * App版本检测，检测到新版本时提示用户更新
     */
    private void checkUpdate() {
        // The result arrives in UpdateCallback.onUpdateInfo.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, callback);
    }

    /**
     * 版本检测回调
     */
    private static class UpdateCallback implements CheckUpdateCallBack {
        /**
         * A weak reference keeps the update client, which holds this callback, from keeping the
         * activity reachable after it is finished.
         */
        private WeakReference<Context> mContextWeakReference;

        public UpdateCallback(Context context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // -99 is the default returned when the extra is missing, and is only logged.
                int status = intent.getIntExtra("status", -99);
                Log.i(TAG, "check update status is:" + status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean compulsoryUpdateCancel = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog is shown only when upgrade info is present and the activity
                // has not been collected.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    Log.i(TAG, "check update success and there is a new update");
                }
                Log.i(TAG, "check update isExit=" + compulsoryUpdateCancel);
                // When the user cancels a compulsory update, the process is ended.
                if (compulsoryUpdateCancel) {
                    System.exit(0);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int errorCode) {

        }

        @Override
        public void onUpdateStoreError(int errorCode) {

        }
    }
}
