/*
 * Pairs a JceStruct response with the BaseRsp status it carries, so callers can test the outcome
 * by code. create uses the response itself when it is a BaseRsp, otherwise reads a field named
 * baseRsp by reflection. It falls back to a new BaseRsp with code 1000 when the response is empty,
 * lacks the field or holds an empty one. Codes 200 to 203 count as success; 305 and 401 have their
 * own checks.
 */
package com.duowan.base;

import com.duowan.lico.BaseRsp;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.utils.Kits;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ArkResult<T extends JceStruct> implements Serializable {

    T data;

    BaseRsp resp;

    public static ArkResult create(JceStruct response) {
        ArkResult ret = new ArkResult();
        // Code 1000 lies outside 200..203, so an empty response always counts as a failure.
        if (Kits.Empty.check(response)) {
            ret.resp = new BaseRsp();
            ret.resp.code = 1000;
        } else if (response instanceof BaseRsp) {
            ret.resp = (BaseRsp) response;
            ret.resp.code = ret.resp.code;
        } else {
            // responses that are not a BaseRsp carry it in a "baseRsp" field
            Field baseRspField = Kits.Reflect.getField(response.getClass(), "baseRsp");
            if (Kits.NonEmpty.check(baseRspField)) {
                try {
                    BaseRsp baseRsp = (BaseRsp) baseRspField.get(response);
                    // A present but empty baseRsp value is treated like a missing field, with code
                    // 1000.
                    if (Kits.NonEmpty.check(baseRsp)) {
                        ret.resp = baseRsp;
                    } else {
                        ret.resp = new BaseRsp();
                        ret.resp.code = 1000;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                ret.resp = new BaseRsp();
                ret.resp.code = 1000;
            }
        }
        // data is set on every path, including the empty-response fallback, so getData returns
        // exactly what was passed in.
        ret.data = response;
        return ret;
    }

    public boolean isOk() {
        // Only these four codes count as success; e.g. 204 and 1000 both count as failure.
        return resp.code == 200
                || resp.code == 201
                || resp.code == 202
                || resp.code == 203;
    }

    public boolean isTokenOverdue() {
        return resp.code == 305; // token 过期
    }

    public boolean isNotLogin() {
        // Independent of isOk: 401 is also a failure there, so both can hold for one response.
        return resp.code == 401;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return resp.code;
    }

    public String getMessage() {
        // Delegates to the wrapped BaseRsp, so the text is whatever that status object supplies.
        return resp.getMessage();
    }

}
