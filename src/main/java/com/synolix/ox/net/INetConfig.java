package com.synolix.ox.net;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 用于配置网络参数，默认实现见：
 * {@link OXNetConfig#create(String)}
 */
public interface INetConfig {

    /**
     * 网络地址.
     * @return 网络地址
     */
    String baseUrl();

    /**
     * 连接超时
     * @return 连接超时ms
     */
    long connectTimeout();

    /**
     * 读取超时
     * @return 读取超时ms
     */
    long readTimeout();

    /**
     * 获取到Client，可以加入一些上传，下载，监听
     */
    void configureClient(OkHttpClient.Builder client);

    /*
    是否启动日志
     */
    boolean loggingEnabled();

    /**
     * 是否启动进度
     */
    boolean progressEnabled();

    /**
     * 拦截器
     */
    Interceptor interceptor();

    /**
     * 拦截器列表
     */
    List<Interceptor> interceptors();

    /**
     * Cookie管理
     */
    CookieJar cookieJar();
}
