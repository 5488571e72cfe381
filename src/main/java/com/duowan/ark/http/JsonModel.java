/*
 * Empty abstract base that bounds JsonEasyHandler's type parameter.
 */
package com.duowan.ark.http;

public abstract class JsonModel{
}
