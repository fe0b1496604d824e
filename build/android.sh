#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied into target/aars, puts their classes on the class path, runs Debian's aapt over the
# app's and the AARs' resources (R sources and the binary resources), and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
base="$1"; out="$2"
cd "$base"
rm -rf "$out/aar"; mkdir -p "$out/aar" "$out/aar-classes" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=(); pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  dest="$out/classes"; case "$name" in monitor-*) dest="$out/test-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    [ -f "$jar" ] && [ "$dest" = "$out/classes" ] && unzip -q -o "$jar" -d "$out/aar-classes" -x 'META-INF/*'
  done
  [ "$dest" = "$out/test-classes" ] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# The first commit already holds these two generated classes.
rm -f "$out/generated-sources/r/com/dalbevex/jingtong/Manifest.java" \
      "$out/generated-sources/r/net/zalsabex/multipletextview/library/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.dalbevex.jingtong
PROPS
