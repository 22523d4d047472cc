package com.welvarix.live.base;

import com.welvarix.live.presenter.KQBasePresenter;

/**
 * Older title-bar screen base, now on KQBaseMvpActivity: subclasses give getLayoutId() and
 * initData() (initView() is optional) and use setTitle/hideTitle.
 */
public abstract class OthrBase2Activity extends KQBaseMvpActivity<KQBasePresenter> {

    @Override
    public void initView() {
    }

    /** Told the address of an uploaded image. */
    public interface OnUploadFinshListener {
        void onFinish(String thumb);
    }
}
