/*
 * Abstract HttpFunction that also implements ServiceParams; it holds a request object and requires
 * subclasses to supply a servant name and a function name. Its toString joins the URL, those two
 * names, the formatted request when one is set, and the inherited toString.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.transporter.param.ServiceParams;
import com.duowan.ark.http.v2.HttpFunction;

public abstract class UniPacketFunction<Req, Rsp> extends HttpFunction<Rsp> implements ServiceParams {
    private Req request; //wup请求包

    /**
     * 子类需要实现, 服务名
     */
    public abstract String getServantName();

    /**
     * 子类需要实现， 函数名
     */
    public abstract String getFuncName();

    /**
     * 获取请求对象
     */
    public Req getRequest() {
        return request;
    }

    /**
     * 格式化请求, 子类需要可以重写
     */
    protected String formatRequest(Req request) {
        // For a null argument this default returns the text "null", but toString calls it only
        // when the request is not null.
        return String.valueOf(request);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("url = ");
        sb.append(getUrl());
        sb.append(", servantName = ");
        sb.append(getServantName());
        sb.append(", funcName = ");
        sb.append(getFuncName());
        Req request = getRequest();
        if (null != request) {
            sb.append("\nrequest --- ");
            sb.append(formatRequest(request));
        }
        // The inherited toString is appended last, so the identity of the instance shows in the
        // output.
        sb.append("\n[addr:").append(super.toString()).append("]");
        return sb.toString();
    }
}
