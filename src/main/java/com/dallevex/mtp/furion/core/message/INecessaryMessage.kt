/*
 * Marker interface extending IMessage with no members; WrapperMessage carries one instance.
 */
package com.dallevex.mtp.furion.core.message

interface INecessaryMessage: IMessage
