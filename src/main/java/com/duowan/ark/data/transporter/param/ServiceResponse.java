/*
 * Has no fields or methods of its own, only the default constructor.
 */
package com.duowan.ark.data.transporter.param;

public class ServiceResponse {
}
