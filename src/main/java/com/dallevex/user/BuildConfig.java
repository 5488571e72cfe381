package com.dallevex.user;

public final class BuildConfig {
}
