/*
 * Model-view-presenter contract for shipping addresses, whose three interfaces line up by method
 * name. Presenter methods take a KQAddress, an address id or nothing; Model methods of the same
 * name take a FormBody and return a Flowable of KQBaseResponse; View callbacks of the same name
 * take that response type. View callbacks have empty defaults, so a screen overrides only the ones
 * it shows.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
import com.welvarix.live.model.entity.KQAddress;
import com.welvarix.live.model.entity.KQBaseResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

public interface KQAddressContract {

    interface View extends KQBaseView {
        // 添加收货地址
        default void addAddress(KQBaseResponse<KQAddress> kQAddress){};

        // 删除收货地址
        default void delAddress(KQBaseResponse<String> kQAddress){};

        // 编辑收货地址
        default void editAddrsss(KQBaseResponse<KQAddress> kQAddress){};

        // 用户收货地址详情
        default void getUserAddress(KQBaseResponse<KQAddress> kQAddress){};

        // 用户收货地址列表
        default void getUserAddressList(KQBaseResponse<ArrayList<KQAddress>> kQAddress){};

        /**
         * Redeclared without a body, so unlike the address callbacks these three must be
         * implemented by every View.
         */
        @Override
        void dealDataError(Throwable throwable);

        @Override
        void finishKqLoading();

        @Override
        void popKqLoading();

    }

    interface Presenter {

        // 添加收货地址
        void addAddress(KQAddress address);

        // 删除收货地址
        void delAddress(String addressId);

        // 编辑收货地址
        void editAddrsss(KQAddress address);

        // 用户收货地址详情
        void getUserAddress(String addressId);

        // 用户收货地址列表
        void getUserAddressList();
    }

    interface Model {
        Flowable<KQBaseResponse<KQAddress>> addAddress(FormBody body);
        Flowable<KQBaseResponse<String>> delAddress(FormBody body);
        Flowable<KQBaseResponse<KQAddress>> editAddrsss(FormBody body);
        Flowable<KQBaseResponse<KQAddress>> getUserAddress(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQAddress>>> getUserAddressList(FormBody body);
    }
}
