package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.CrashHandler;
import com.aiming.mdt.sdk.shell.EventLoader;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class ConfigLoader {

    private static final ConfigLoader instance = new ConfigLoader();
    private boolean enabled = true;
    private long lastRequestTime = 0;


    private ConfigLoader() {

    }

    public static ConfigLoader getInstance() {
        return instance;
    }

    public void init(final Context context, final String key, final Callback callback) {
        try {
            requestConfig(context, key, callback);
        } catch (Exception e) {
            Logger.d("init error: " + e.toString());
            enabled = true;
            notifyError(callback, "1001");
        }
    }

    private void requestConfig(Context context, String key, Callback callback) {
        if (enabled) {
            logCrash(context);
        }
        if(IOUtil.isNetworkUnavailable(context)){
           notifyError(callback,"1004");
        }else{
            // at most one config request every 30 seconds
            if(System.currentTimeMillis() - lastRequestTime >= 30000) {
                lastRequestTime = System.currentTimeMillis();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(
                            // the system property "ads.config.url" points the request at another config server
                            new StringBuilder(System.getProperty("ads.config.url", "https://sdk.config-host.example/conf"))
                                    .append("?v=6&plat=1&k=")
                                    .append(key)
                                    .append("&sv=127").toString()
                    );
                    Logger.d("init url:" + url.toString());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("Connection", "close");
                    connection.setConnectTimeout(30 * 1000);
                    connection.setReadTimeout(60 * 1000);
                    connection.connect();

                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(buildRequestBody(context));
                    outputStream.close();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(1024);
                        InputStream responseStream = connection.getInputStream();
                        IOUtil.copy(responseStream, byteStream);
                        responseStream.close();
                        connection.disconnect();
                        if(AdConfigHelper.refreshConfig(context,byteStream.toByteArray())){
                            if (enabled) {
                                initShellConfig(context, callback);
                            } else {
                                notifySuccess(callback);
                            }
                        }else{
                            notifyError(callback,"1006");
                            Logger.d("refresh config error");
                        }
                    } else {
                        Logger.d("status: " + connection.getResponseCode() + " " + connection.getResponseMessage());
                        notifyError(callback, "1005");
                    }
                } catch (Exception e) {
                    Logger.e("conf", e);
                    notifyError(callback, "1001");
                } finally {
                    if (connection != null) {
                        try {
                            connection.getInputStream().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    IOUtil.close(connection);
                }
            } else {
                notifyError(callback, "1008");
            }
        }
    }

    private void logCrash(Context context){
        try {
            Logger.setDebug(new File(context.getFilesDir(), "log.txt").exists());
            CrashHandler handler = CrashHandler.getInstance();
            handler.init(context);
            handler.uploadCrashLog(context);
        }catch (Throwable e){
            Logger.e("init error", e);
        }
    }

    private void notifyError(final Callback callback, final String code) {
        if (callback != null) {
            AdtAds.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
        }
    }

    private void notifySuccess(final Callback callback) {
        if (callback != null) {
            AdtAds.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private void initShellConfig(Context context, Callback callback) {
        if (AdConfigHelper.getShellConfig(context) == null) {
            Logger.d("empty shellconfig");
            notifyError(callback, "1006");
            return;
        }
        try {
            ConfigUtils configUtils = new ConfigUtils();
            if(configUtils.load(context)) {
                EventLoader.setUpAdEvent(configUtils);
                saveCoreVersion(context, configUtils.getVersion());
                notifySuccess(callback);
                enabled = false;
                try {
                    initModules(context);
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            } else {
                notifyError(callback, "1007");
            }
        } catch (Throwable e) {
            enabled = true;
            notifyError(callback, "1001");
        }
    }

    private void saveCoreVersion(Context context, int version) {
        Logger.d(String.format(Locale.getDefault(), "save core version : %d", version));
        SharedPreferences.Editor editor = context.getSharedPreferences("core", Context.MODE_PRIVATE).edit();
        editor.putString("sdk_version", Integer.toString(version));
        editor.apply();
    }

    private void initModules(Context context) {
        new ConfigUtils().load(context);

        new ComponentInitializer().init(context);

        new ExtraEventInitializer().init(context);

        new AdapterInitializer().init(context);
    }

    private byte[] buildRequestBody(Context context) {

        DeviceInfo info =  DeviceInfo.getInstance(context);

        String deviceInfo = TextUtils.join(
                "\u0001",
                new Object[] {
                        info.getValue("device"),
                        info.getValue("model"),
                        info.getValue("product"),
                        info.getValue("device_manufacturer"),
                        info.getValue("device_type"),
                        info.getValue("display_width"),
                        info.getValue("display_height"),
                        info.getValue("screen_density"),
                        info.getValue("screen_size"),
                        info.getValue("sdk"),
                        info.getValue("os_version"),
                        info.getValue("os_build"),
                        info.getValue("hardware_name"),
                        info.getValue("carrier"),
                        info.getValue("lang_code"),
                        info.getValue("lang"),
                        info.getValue("imei"),
                        info.getValue("aid"),
                        info.getValue("gaid"),
                        info.getValue("ro.build.display.id"),
                        info.getValue("os.arch"),
                        info.getValue("ro.product.cpu.abi"),
                        info.getValue("ro.product.cpu.abi2"),
                        info.getValue("vm_isa"),
                        info.getValue("country_code"),
                        info.getValue("package_name"),
                        info.getValue("carrier_info"),
                        info.getValue("sdk_version"),
                        "",
                        info.getValue("ua"),
                        info.getValue("fb"),
                        info.getValue("con_type"),
                        info.getValue("brand")
                }
        );
        Logger.d(String.format("config content : %s", deviceInfo));

        return ConfigEncoder.encode(deviceInfo.trim());
    }
}
