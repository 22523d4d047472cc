package com.welvarix.live.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ekq.base.NasiOtherBaseActivity;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQQCloudData;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQMyCredentialProvider;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.widget.KQProcessDialogs;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class PQOthrBase2Activity extends NasiOtherBaseActivity {
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 1000;
    public TextView tv_title, tv_other;
    public RelativeLayout rl_back, rl_title;
    private OnUploadFinshListener onUploadFinshListener;

    public void setOnUploadFinshListener(OnUploadFinshListener onUploadFinshListener) {
        this.onUploadFinshListener = onUploadFinshListener;
    }

    protected String TAG = getClass().getSimpleName();
    protected View rootView;
    private CosXmlService cosXmlService;
    public String thumb = "";
    private Dialog processDialog;
    private long staticTime = 300;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initMsgListner();
        rootView = View.inflate(this, R.layout.other_base_2_activity, null);
        addContentView();
        setContentView(rootView);
        initViewAndData();
    }

    public void addContentView() {
        FrameLayout fl_content = rootView.findViewById(R.id.fl_content);
        rl_title = rootView.findViewById(R.id.rl_title);
        tv_other = rootView.findViewById(R.id.tv_other);
        tv_title = rootView.findViewById(R.id.tv_title);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(v -> finish());
        View view = View.inflate(this, setKqLayoutId(), null);
        if (view != null)
            fl_content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setNavTitle(String titles) {
        if (tv_title != null) {
            tv_title.setText(titles);
        }
    }

    public void hideNavTitle(boolean isHindTitile) {
        if (isHindTitile)
            rl_title.setVisibility(View.GONE);
    }

    protected abstract int setKqLayoutId();

    protected abstract void initViewAndData();

    public void showProcessLoading() {
        hideProcessLoading();
        processDialog = KQProcessDialogs.createProcessLoading(this);
        processDialog.show();
    }

    public void hideProcessLoading() {
        if (null != processDialog) processDialog.dismiss();
    }

    public boolean isFastClick() {
        return false;
    }

    public void setOnUploadFinshListener2(OnUploadFinshListener onUploadFinshListener2) {
        this.onUploadFinshListener2 = onUploadFinshListener2;
    }

    private OnUploadFinshListener onUploadFinshListener2;

    public interface OnUploadFinshListener {
        void onFinish(String thumb);
    }

    private String getTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /** The finish listener set when the upload starts is the one told its URL. */
    public void upLoadImage(KQQCloudData kqqCloudData, String filePath, boolean deleteAfterSuc) {
        OnUploadFinshListener finishListener = onUploadFinshListener;
        String keyName = "IMG_ANDROID_"+getTime()+"_"+new Random().nextInt(99999);
        String appId = KQMyUserInstance.getInstance().getUserConfig().getConfig().getQcloud_appid();
        String myRegion = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_region();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, myRegion)
                .isHttps(true)
                .builder();
        KQMyCredentialProvider credentialProvider = new KQMyCredentialProvider(
                kqqCloudData.getCredentials().getTmpSecretId(),
                kqqCloudData.getCredentials().getTmpSecretKey(),
                kqqCloudData.getCredentials().getSessionToken(),
                kqqCloudData.getExpiredTime(),
                kqqCloudData.getStartTime());
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        String bucket = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_bucket();
        String cosPath = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_folder_image()+"/" + keyName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, filePath);
        Set<String> strSet = new HashSet<>();
        strSet.add("Host");
        putObjectRequest.setSignParamsAndHeaders(null, strSet);
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                hideProcessLoading();
                PutObjectResult putObjectResult = (PutObjectResult) cosXmlResult;
                thumb = putObjectResult.accessUrl;
                if (finishListener != null)
                    finishListener.onFinish(thumb);
                if (deleteAfterSuc){
                    File file = new File(filePath);
                    file.delete();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                hideProcessLoading();
            }
        });
    }

    public void upLoadImage2(KQQCloudData kqqCloudData, String filePath, boolean deleteAfterSuc) {
        String keyName = "IMG_ANDROID_"+getTime()+"_"+new Random().nextInt(99999);
        String appId = KQMyUserInstance.getInstance().getUserConfig().getConfig().getQcloud_appid();
        String myRegion = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_region();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, myRegion)
                .isHttps(true)
                .builder();
        KQMyCredentialProvider credentialProvider = new KQMyCredentialProvider(
                kqqCloudData.getCredentials().getTmpSecretId(),
                kqqCloudData.getCredentials().getTmpSecretKey(),
                kqqCloudData.getCredentials().getSessionToken(),
                kqqCloudData.getExpiredTime(),
                kqqCloudData.getStartTime());
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        String bucket = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_bucket();
        String cosPath = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCos_folder_image()+"/" + keyName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, filePath);
        Set<String> strSet = new HashSet<>();
        strSet.add("Host");
        putObjectRequest.setSignParamsAndHeaders(null, strSet);
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                hideProcessLoading();
                PutObjectResult putObjectResult = (PutObjectResult) cosXmlResult;
                if (onUploadFinshListener2 != null)
                    onUploadFinshListener2.onFinish(putObjectResult.accessUrl);
                if (deleteAfterSuc){
                    File file = new File(filePath);
                    file.delete();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                hideProcessLoading();
            }
        });
    }

    public void unbindMsgListener() {
        try {
            if (msgListener != null) {
                V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initMsgListner() {
        if(msgListener!=null) {
            V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        }
    }

    V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("group_"+groupID, V2TIMManager.getInstance().getServerTime(), 0, null);

        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        switch (Hawk.get("Language", "0")) {
            case "0":
                // 跟随系统
                break;
            case "1":
                //简体中文
                newBase = updateResources(newBase, "zh");
                break;
            case "2":
                //英文
                newBase = updateResources(newBase, "en");
                break;
        }
        super.attachBaseContext(newBase);

    }

    private Context updateResources(Context context, String language) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        Locale locale = new Locale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.forLanguageTags(language);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = locale;
        }
        config.locale = locale;
        config.setLocale(locale);
        context = context.createConfigurationContext(config);
        res.updateConfiguration(config, dm);
        return context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!getRunningActivityName().contains("Splash")&&!getRunningActivityName().contains("Login")){
            initMsgListner();
        }
        Log.d(TAG, "Activity onResume: " + getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        MobclickAgent.onKillProcess(this);
        KQHttpUtils.getInstance().clear();
        unbindMsgListener();
        super.onDestroy();
    }

    //权限管理
    private final static int RC_PHONE_AND_LOCATION = 124;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    @AfterPermissionGranted(RC_PHONE_AND_LOCATION)
    private void requestPermission()
    {
        Log.e(TAG, "requestPermission" );
        if(!EasyPermissions.hasPermissions(this,PERMISSIONS)) {
            //请求权限
            EasyPermissions.requestPermissions(this, "看球吧需要使用以下权限:\n\n"+"1.电话", RC_PHONE_AND_LOCATION, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }



}
