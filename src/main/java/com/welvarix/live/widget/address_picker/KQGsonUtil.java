/*
 * Hands out one shared Gson with default settings, so callers reuse a single instance instead of
 * building their own.
 */
package com.welvarix.live.widget.address_picker;

import com.google.gson.Gson;

public class KQGsonUtil {
    //静态内部类持有gson
    static private class GsonHolder {
        static final Gson gson = new Gson();
    }
    //对静态方法，定义一个私有的静态的类内部类，
    // 当这个方法第一次调用，由于内部静态类第一次加载，
    // 初始化static静态类变量，所以创建Gson单例，实现懒加载
   public  static Gson getInstance(){
        return      GsonHolder.gson;
    }

}
