package com.synolix.ox.net;

/**
 * 网络Model定义
 */

public interface IModel {
}
