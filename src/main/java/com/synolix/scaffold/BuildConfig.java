package com.synolix.scaffold;

public final class BuildConfig {
}
