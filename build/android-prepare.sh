#!/usr/bin/env bash
# Puts the classes of the AAR libraries on the class path (unpacked into target/classes), runs Debian's aapt over
# the app's and the AARs' resources to generate R (constant ids) and the resource package, and writes the
# test_config.properties through which Robolectric finds that package. Called by Maven in generate-sources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "aapt and android-framework-res are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" "$target/generated-test-resources/android/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=(com.ox com.dallevex.hyvideo com.dallevex.ark com.dallevex.user)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # this aapt reads neither <id name="x"/> nor format= on android: attributes inside declare-styleable
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec perl -0pi -e \
        's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.synolix.scaffold
android_merged_assets=$base/src/main/assets
PROPS
