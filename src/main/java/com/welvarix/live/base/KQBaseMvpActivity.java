/*
 * Gives every screen a shared shell: a title bar above the screen's own layout, ButterKnife
 * binding, an app-wide activity registry entry, a loading dialog and one group-message listener.
 * onCreate builds the shell, inflates getLayoutId() into it, binds views and registers the
 * listener before calling initView() and then initData(). onDestroy undoes each of these in turn.
 * Subclasses also get COS picture upload, a one-second click guard, title-bar setters and a
 * converter that disposes Rx subscriptions when the screen is destroyed.
 */
package com.welvarix.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.common.ekq.utils.AppManager;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.welvarix.live.model.entity.KQLoginConfig;
import com.welvarix.live.model.entity.KQQCloudData;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.welvarix.live.util.TxPicturePushUtils;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.welvarix.live.R;
import com.welvarix.live.presenter.KQBasePresenter;
import com.welvarix.live.widget.KQProcessDialogs;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: a title bar (back, title, optional right button) above the screen's own layout,
 * ButterKnife binding, then initView() and initData(). The presenter is detached on destroy.
 */
public abstract class KQBaseMvpActivity<T extends KQBasePresenter> extends AppCompatActivity implements KQBaseView {
    public T mPresenter;
    public String TAG = getClass().getSimpleName();
    public Context context;
    public TextView tv_title, tv_other;
    public RelativeLayout rl_back, rl_title;
    protected View rootView;
    private Unbinder unbinder;
    private final KQProcessDialogs processDialog = new KQProcessDialogs();
    protected long staticTime = 300;
    /**
     * Read by upLoadImage when an upload starts, not when it finishes.
     */
    private OthrBase2Activity.OnUploadFinshListener onUploadFinshListener;

    /** Clears the unread count of a group's conversation when the group's admin message comes in. */
    private final V2TIMSimpleMsgListener adminListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // The conversation id is the group id prefixed with "group_". The count is cleared up
            // to the current server time with sequence 0, and the null callback means the outcome
            // is never reported.
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("group_" + groupID,
                    V2TIMManager.getInstance().getServerTime(), 0, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy, so the registry holds the screen only while it
        // is alive.
        AppManager.getAppManager().addActivity(this);
        context = this;
        rootView = View.inflate(this, R.layout.kq_base_activity, null);
        FrameLayout content = rootView.findViewById(R.id.fl_content);
        rl_title = rootView.findViewById(R.id.rl_title);
        rl_back = rootView.findViewById(R.id.rl_back);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_other = rootView.findViewById(R.id.tv_other);
        rl_back.setOnClickListener(v -> finish());
        // The subclass layout goes into fl_content before setContentView, so ButterKnife can find
        // both the shell views and the screen's own views under one content view.
        View.inflate(this, getLayoutId(), content);
        setContentView(rootView);
        // Binding must follow setContentView. initView runs after it so that @BindView fields are
        // already set.
        unbinder = ButterKnife.bind(this);
        // Added on every create and removed in onDestroy through removeAdminListner, so a
        // destroyed screen stops clearing counts.
        V2TIMManager.getInstance().addSimpleMsgListener(adminListener);
        initView();
        initData();
    }

    private long lastClickTime;

    /** True when called again within a second of the last accepted click. */
    public boolean isFastClick() {
        // A rejected click does not move lastClickTime, so the window is measured from the last
        // accepted click. For example, clicks at 0, 600 and 1100 ms: the first is accepted, the
        // second rejected (600 < 1000), and the third accepted (1100 - 0 >= 1000).
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void setOnUploadFinshListener(OthrBase2Activity.OnUploadFinshListener onUploadFinshListener) {
        this.onUploadFinshListener = onUploadFinshListener;
    }

    /** Uploads a picture to COS with the given temporary keys; the listener set now gets its URL. */
    public void upLoadImage(KQQCloudData kqqCloudData, String filePath) {
        // Captured at call time, so a listener set later for another upload does not receive this
        // picture's URL.
        OthrBase2Activity.OnUploadFinshListener finishListener = onUploadFinshListener;
        CosXmlService service = TxPicturePushUtils.getInstance().initQCloud(kqqCloudData);
        // When the COS client cannot be built, nothing is uploaded, no toast appears and the
        // listener is never called.
        if (service == null) {
            return;
        }
        KQLoginConfig config = KQMyUserInstance.getInstance().getUserConfig().getConfig();
        // The key is the configured image folder plus "/IMG_ANDROID_" and the current millis. For
        // example, folder "img" at 12345 ms gives "img/IMG_ANDROID_12345".
        String cosPath = config.getCos_folder_image() + "/IMG_ANDROID_" + System.currentTimeMillis();
        service.putObjectAsync(new PutObjectRequest(config.getCos_bucket(), cosPath, filePath), new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (finishListener != null) {
                    // The result is cast to PutObjectResult to read its access URL. Without a
                    // listener the URL is dropped.
                    finishListener.onFinish(((PutObjectResult) result).accessUrl);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException e, CosXmlServiceException e1) {
                // On a client or service failure only a toast is shown; the listener is not
                // called.
                KQToastUtils.showKqTmsg("图片上传失败");
            }
        });
    }

    public void removeAdminListner() {
        V2TIMManager.getInstance().removeSimpleMsgListener(adminListener);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the shell's title bar text rather than calling the superclass.
        tv_title.setText(title);
    }

    public void hideTitle(boolean hide) {
        rl_title.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideOther(boolean hide) {
        tv_other.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setOther(String text) {
        tv_other.setText(text);
    }

    public void setOtherBackRound(int resId) {
        tv_other.setBackgroundResource(resId);
    }

    /** Sizes the right button in dp. */
    public void setOtherLayout(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        // Requires tv_other's parent to be a RelativeLayout, or the cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_other.getLayoutParams();
        // dp are converted to px by the screen density and truncated. For example, width 40 at
        // density 3 gives 120 px.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        tv_other.setLayoutParams(params);
    }

    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // setSystemUiVisibility replaces all flags. true sets only the light-status-bar flag (dark
        // icons); false sets only LAYOUT_STABLE, which clears the light flag.
        decor.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void showLoading() {
        processDialog.show(this);
    }

    @Override
    public void hideLoading() {
        processDialog.hide();
    }

    @Override
    public void dealDataError(Throwable throwable) {
    }

    @Override
    public void finishKqLoading() {
        // Alias used by callers of the view contract; same dialog as hideLoading.
        hideLoading();
    }

    @Override
    public void popKqLoading() {
        showLoading();
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Subscriptions converted with this are disposed at ON_DESTROY, so responses arriving
        // later never reach the view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the window. The presenter is
        // detached before unbinding, so it stops using the view before the bound views are
        // released.
        hideLoading();
        removeAdminListner();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
