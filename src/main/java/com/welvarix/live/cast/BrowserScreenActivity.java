/*
 * Lists the DLNA renderers that a background discovery service finds and casts the URL from the
 * launching intent to the one the user taps. initView empties the shared DLNAContainer, starts
 * DLNAService, and registers a device-change listener that switches to the UI thread to hide the
 * spinner and redraw the list. A tap records the selected device in the container, creates a
 * MultiPointController, and plays the URL on a worker thread. onDestroy stops playback and then
 * the service.
 */
package com.welvarix.live.cast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.common.ekq.base.BaseKqActivity;
import com.welvarix.live.R;
import com.welvarix.live.cast.engine.DLNAContainer;
import com.welvarix.live.cast.engine.MultiPointController;
import com.welvarix.live.cast.inter.IController;
import com.welvarix.live.cast.service.DLNAService;
import com.welvarix.live.cast.util.LogUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

public class BrowserScreenActivity extends BaseKqActivity {

    private final static String TAG = "BrowserScreenActivity";

    private IController mController;
    private Device mDevice;
    private DevicesAdapter mDevicesAdapter;

    private String mMediaPath;

    List<Device> deviceList;

    TextView tvSearch;
    View progressBar;

    private void stopDLNAService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

    private void refresh() {
        if (mDevicesAdapter != null) {
            mDevicesAdapter.notifyDataSetChanged();
        }
    }

    private void setController(IController controller) {
        mController = controller;
    }

    /**
     * The controller call runs on a new thread, so the UI thread does not wait for it. mController
     * and mDevice are read when that thread runs, not when play is called. The toast is shown once
     * play returns.
     */
    private synchronized void play(final String url) {
        new Thread() {
            @Override
            public void run() {
                if (mController != null && mDevice != null) {
                    mController.play(mDevice, url);
                    ToastUtil.toastShortMessage("投屏成功");
                }
            }
        }.start();
    }

    /**
     * Does nothing if no device was ever tapped, because mController is only created in the item
     * click handler.
     */
    private synchronized void stop() {
        new Thread() {
            @Override
            public void run() {
                if (mController != null) {
                    mController.stop(mDevice);
                    ToastUtil.toastShortMessage("已退出投屏");
                }
            }
        }.start();
    }

    private String getCurrentPlayPath() {
        return mMediaPath;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        hideTitle(true);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView listView = (RecyclerView) findViewById(R.id.deviceListView);

        tvSearch = (TextView) findViewById(R.id.tv_search);
        progressBar = findViewById(R.id.progressBar);
        // deviceList gets an empty list here so the adapter is never constructed with null. Two
        // lines later it is replaced by the container's list.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        mDevicesAdapter = new DevicesAdapter(deviceList);
        deviceList = DLNAContainer.getInstance().getDevices();
        // The adapter now shows the list returned by DLNAContainer, so refresh() redraws whatever
        // that list holds.
        mDevicesAdapter.setNewData(deviceList);
        mDevicesAdapter.setOnItemClickListener((adapter, view, position) -> {
            Device device = mDevicesAdapter.getItem(position);
            if (device == null) return;
            // The selection goes through the container, and mDevice is then read back from it
            // rather than taken directly from the tapped item.
            DLNAContainer.getInstance().setSelectedDevice(device);
            setController(new MultiPointController());
            mDevice = DLNAContainer.getInstance().getSelectedDevice();
            // mController was set just above, so in practice this catches the container returning
            // no selected device. It shows a message and skips playback.
            if (mController == null || mDevice == null) {
                Toast.makeText(getApplicationContext(), "获取设备信息错误，请重进页面", Toast.LENGTH_SHORT)
                        .show();
                LogUtil.d(TAG, "Controller or Device is null, finish this activity");
                return;
            }
            play(getCurrentPlayPath());
        });
        listView.setAdapter(mDevicesAdapter);

        // The callback only switches to the UI thread before touching views. The first change
        // swaps the "searching" label for the re-search text and hides the spinner.
        DLNAContainer.getInstance().setDeviceChangeListener(device -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvSearch.setText(getString(R.string.research_device));
                progressBar.setVisibility(View.GONE);
                refresh();
            }
        }));

        // This is null when the intent has no "url" extra, and play would then pass null to the
        // controller.
        mMediaPath = getIntent().getStringExtra("url");

        tvSearch.setText(getString(R.string.search_device));
        progressBar.setVisibility(View.VISIBLE);
        // Clearing before starting discovery means each visit begins with an empty device list.
        DLNAContainer.getInstance().clear();
        startService(new Intent(getApplicationContext(), DLNAService.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_screen;
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the discovery service is stopped.
        stop();
        // 退出时停止服务
        stopDLNAService();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list so devices found while the activity was paused appear.
        refresh();
    }


    /**
     * Restarts discovery but keeps devices already in the container, unlike startDLNAService.
     */
    private void startDLNAServiceNoClear() {
        startService(new Intent(getApplicationContext(), DLNAService.class));
    }

    /**
     * Runs the same clear-then-start sequence as the end of initView.
     */
    private void startDLNAService() {
        DLNAContainer.getInstance().clear();
        startService(new Intent(getApplicationContext(), DLNAService.class));
    }
}
