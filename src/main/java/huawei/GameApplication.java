package huawei;

import android.app.Application;
import android.util.Log;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;

import huawei.screen_utils.LogUtil;

/**
 * Runs once per process before any activity, so the SDKs are set up before the game starts.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        // Logging switches are set before HwAds.init so they are in place when the ad SDK starts.
        super.onCreate();
        // Huawei logcat 系统日志开关
        LogUtil.init(this.getPackageName(), true);
        // Huawei 开启广告 SDK 日志
        HiAd.getInstance(this).initLog(true, Log.INFO);
        // Huawei 用户个人推荐
        HiAd.getInstance(getApplicationContext()).enableUserInfo(true);

        // Initialize the HUAWEI Ads SDK.
        HwAds.init(this);
        // Initialize the HUAWEI HMS SDK with the application.
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
