/*
 * Sealed root type extended by the MainThread and WhateverThread singleton objects.
 */
package com.dallevex.mtp.furion.core.tools

sealed class WhichThread
