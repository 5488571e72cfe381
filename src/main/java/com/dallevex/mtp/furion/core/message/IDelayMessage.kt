/*
 * Marker interface extending IMessage; it adds no members of its own.
 */
package com.dallevex.mtp.furion.core.message

interface IDelayMessage : IMessage
