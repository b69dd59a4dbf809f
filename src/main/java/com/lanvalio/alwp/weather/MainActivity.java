/*
 * Main weather screen. It binds to WeatherService, asks it for weather on pull-to-refresh or the
 * refresh button, and renders a WeatherBean as text, an icon and a background image chosen by
 * condition code from the assets. A service connection, a callback and a broadcast receiver for
 * the getweather action are each constructed with this activity. A context-menu dialog built in
 * onCreate routes menu taps through a(View, int). onDestroy releases the service bind and the
 * receiver registration made in onCreate, so the two methods must stay paired.
 */
package com.lanvalio.alwp.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvalio.alwp.weather.bean.WeatherBean;
import com.lanvalio.alwp.weather.util.PackageUtil;
import com.lanvalio.alwp.weather.view.AutoResizeTextView;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.yalantis.contextmenu.lib.a.c {
    /**
     * Formats update times as 24-hour hour:minute, so 14:05 in the afternoon shows as "14:05". A
     * single static instance is shared.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * refresh skips the service request while this is null.
     */
    WeatherRemote weatherService;
    @InjectView(R.id.bg_layout)
    RelativeLayout bgLayout;
    @InjectView(R.id.ptr_layout)
    SwipeRefreshLayout ptrLayout;
    @InjectView(R.id.city)
    TextView city;
    @InjectView(R.id.desc)
    AutoResizeTextView desc;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.update)
    TextView update;
    @InjectView(R.id.temp)
    TextView temp;
    @InjectView(R.id.na)
    ImageView na;
    DialogFragment dialog;
    FragmentManager fragmentManager;
    /**
     * Both helpers are created with the activity at construction time, before onCreate runs.
     */
    private ServiceConnection serviceConnection = new MainActivityServiceConnection(this);
    WeatherCallback callback = new WeatherCallbackImpl(this);
    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come after setContentView so the annotated fields resolve. ptrLayout and the other
        // bound views are used right after this call.
        ButterKnife.inject(this);
        //启动天气服务
        bindService(new Intent(MainActivity.this, WeatherService.class), serviceConnection, BIND_AUTO_CREATE);
        fragmentManager = getSupportFragmentManager();
        //setup
        setupViews();

        MenuParams menuParams = new MenuParams();
        menuParams.a((int) getResources().getDimension(R.dimen.context_menu_profile_margin_bottom));
        menuParams.a(buildMenuItems());
        menuParams.c(0);
        menuParams.b(0);

        dialog = ContextMenuDialogFragment.newInstance(menuParams);

        ptrLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        ptrLayout.setOnRefreshListener(this);
        //setup analytics, feedback and ADs
        com.umeng.a.b_2.c(this);
        com.umeng.a.b_2.a(false);
        com.umeng.a.a_2.a(true);
        com.umeng.fb.a_2 agent = new com.umeng.fb.a_2(this);
        agent.c();
        adHelper = new AdHelper(this);
        adHelper.loadInterstitial();
        //receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvalio.alwp.weather.getweather");
        // Registered here and unregistered in onDestroy. The pair has to stay balanced, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(updateReceiver, intentFilter);
        // Before any weather arrives, the screen shows the code 1 image (bg0_fine_day.jpg), the
        // same one setBackground picks for code 1.
        setBackground(1);
    }

    private void setupViews() {
        AutoResizeTextView tvTitle = (AutoResizeTextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.app_name);
        View menu = findViewById(R.id.iv_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(new MenuClickListener(this));
    }

    @OnClick(R.id.btn_preview)
    public void preview() {
        startActivity(new Intent(this, PreviewActivity.class));
    }

    @OnClick({R.id.btn_refresh})
    public void refresh() {
        // The refresh indicator is switched on even when no service is bound yet, in which case no
        // request is sent.
        ptrLayout.setRefreshing(true);
        if (weatherService != null) {
            try {
                weatherService.requestWeather(2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With a null bean or code 21, every text is cleared and the na image takes the icon's place,
     * while the background keeps its previous image. Otherwise the fields are filled and the
     * background follows the condition code.
     */
    public void showWeather(WeatherBean weatherBean) {
        // condition code 21 means no weather data
        if (weatherBean != null && weatherBean.conditionCode != 21) {
            na.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a null city into the text "null" instead of
            // passing null to setText.
            city.setText(weatherBean.city + "");
            temp.setText(weatherBean.temperature + "");
            icon.setImageResource(weatherBean.iconRes);
            desc.setText(weatherBean.description);
            update.setText(timeFormat.format(new Date(weatherBean.updateTime)));
            setBackground(weatherBean.conditionCode);
        } else {
            na.setVisibility(View.VISIBLE);
            city.setText("");
            temp.setText("");
            icon.setVisibility(View.GONE);
            desc.setText("");
            update.setText("");
        }
    }

    /**
     * Maps condition codes 1 to 20 to asset images. Code 21 and any other value fall to bg_na.jpg.
     * For example, code 13 loads bg_heavy_rain_day.jpg and code 99 loads bg_na.jpg.
     */
    private void setBackground(int conditionCode) {
        String fileName;
        switch (conditionCode) {
            case 8:
                fileName = "bg_thunder_storm.jpg";
                break;
            case 3:
                fileName = "bg1_cloudy_day.jpg";
                break;
            case 4:
                fileName = "bg1_cloudy_night.jpg";
                break;
            case 1:
                fileName = "bg0_fine_day.jpg";
                break;
            case 2:
                fileName = "bg0_fine_night.jpg";
                break;
            case 20:
                fileName = "bg_fog_and_haze.jpg";
                break;
            case 17:
                fileName = "bg_fog_day.jpg";
                break;
            case 18:
                fileName = "bg18_fog_night.jpg";
                break;
            case 13:
                fileName = "bg_heavy_rain_day.jpg";
                break;
            case 14:
                fileName = "bg_heavy_rain_night.jpg";
                break;
            case 11:
                fileName = "bg_moderate_rain_day.jpg";
                break;
            case 12:
                fileName = "bg_moderate_rain_night.jpg";
                break;
            case 5:
                fileName = "bg_overcast.jpg";
                break;
            case 19:
                fileName = "bg_sand_storm.jpg";
                break;
            case 6:
                fileName = "bg_shower_rain_day.jpg";
                break;
            case 7:
                fileName = "bg_shower_rain_night.jpg";
                break;
            case 9:
                fileName = "bg_slight_rain_day.jpg";
                break;
            case 10:
                fileName = "bg_slight_rain_night.jpg";
                break;
            case 15:
                fileName = "bg_snow_day.jpg";
                break;
            case 16:
                fileName = "bg_snow_night.jpg";
                break;
            default:
                fileName = "bg_na.jpg";
        }
        try {
            // If the asset cannot be opened, the IOException is caught and the previous background
            // stays.
            InputStream in = getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bitmap);
            bgLayout.setBackgroundDrawable(bgDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture and the refresh button share one path, so both show the indicator and
        // send the same request.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        unregisterReceiver(updateReceiver);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver updateReceiver = new WeatherUpdateReceiver(this);

    /**
     * Builds seven entries. The close entry has an icon but no title. A position passed to a(View,
     * int) is an index into this list.
     */
    private List buildMenuItems() {
        List menuObjects = new ArrayList();

        MenuObject close = new MenuObject();
        close.a(R.drawable.ic_menu_close);

        MenuObject market = new MenuObject(getString(R.string.menu_market));
        market.a(R.drawable.ic_menu_market);

        MenuObject share = new MenuObject(getString(R.string.menu_share));
        share.a(R.drawable.ic_menu_share);

        MenuObject feedback = new MenuObject(getString(R.string.menu_feedback));
        feedback.a(R.drawable.ic_menu_feedback);

        MenuObject ad = new MenuObject(getString(R.string.menu_ad));
        ad.a(R.drawable.ic_menu_ad);

        MenuObject about = new MenuObject(getString(R.string.menu_about));
        about.a(R.drawable.ic_menu_about);

        MenuObject restart = new MenuObject(getString(R.string.menu_restart));
        restart.a(R.drawable.ic_menu_restart);

        // the order matches the positions handled in a(View, int)
        menuObjects.add(close);
        menuObjects.add(feedback);
        menuObjects.add(share);
        menuObjects.add(market);
        menuObjects.add(ad);
        menuObjects.add(restart);
        menuObjects.add(about);
        return menuObjects;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.b_2.a(this);
    }

    /**
     * Positions follow buildMenuItems: 0 is close and falls to default, 1 feedback, 2 share, 3
     * market, 4 ad, 5 restart, 6 about. Adding or reordering entries there requires changing these
     * cases.
     */
    @Override
    public void a(View view, int position) {
        switch (position) {
            case 1:
                new com.umeng.fb.a_2(this).e();
                break;
            case 2:
                shareApp();
                break;
            case 3:
                try {
                    // Builds a market details URI for this package. A failure to start it, for
                    // example when no app can handle the URI, is caught and only printed.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                adHelper.showInterstitial();
                break;
            case 5:
                restartApp();
                break;
            case 6:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    private void restartApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // the alarm fires with this intent.
        PendingIntent restartIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm is scheduled before System.exit ends the process. The system then starts
        // MainActivity again once the alarm fires.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                restartIntent); // 0.1秒后重启应用

        //退出程序
        System.exit(0);
    }

    private void shareApp() {
        // Moves the installed APK to a cache file named after the app label, such as
        // "<label>.apk", and shares that file. If the rename fails, the original path is shared
        // instead.
        String srcFile = PackageUtil.getApkPath(getPackageName());
        File srcApk = new File(srcFile);
        File targetApk = null;
        try {
            // getExternalCacheDir returns null when external storage is unavailable. The resulting
            // exception switches the target to the internal cache directory.
            targetApk = new File(getExternalCacheDir().getAbsolutePath() + File.separator
                    + getApplicationInfo().loadLabel(getPackageManager()) + ".apk");
        } catch (Exception e) {
            targetApk = new File(getCacheDir().getAbsolutePath() + File.separator
                    + getApplicationInfo().loadLabel(getPackageManager()) + ".apk");
        }
        boolean success = srcApk.renameTo(targetApk);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(success ? targetApk : srcApk));
        intent.setType("application/vnd.android.package-archive");
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before the default back handling runs.
        finish();
        super.onBackPressed();
    }
}
