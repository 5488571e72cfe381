/*
 * Wraps an Android Bundle, which is created empty for each instance.
 */
package com.duowan.ark.module;

import android.os.Bundle;

import com.duowan.ark.NoProguard;

/**
 *
 *
 * <p>模块之间消息通信的消息体，目前只支持基础类型的数据</p>
 *
 * <p>用于模块之间进行消息通信的消息体，渠道基础数据的传递</p>
 *
 * @see {@link IAModule}
 */
public class ArkModule implements NoProguard{

    private Bundle bundle = new Bundle();
}
