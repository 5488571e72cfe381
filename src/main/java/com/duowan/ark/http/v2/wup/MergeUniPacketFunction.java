/*
 * Abstract HttpFunction whose response type is an array of ServiceResponse.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.transporter.param.ServiceResponse;
import com.duowan.ark.http.v2.HttpFunction;

public abstract class MergeUniPacketFunction extends HttpFunction<ServiceResponse[]>{
}
