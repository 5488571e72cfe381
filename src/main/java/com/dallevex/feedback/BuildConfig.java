package com.dallevex.feedback;

public final class BuildConfig {
}
