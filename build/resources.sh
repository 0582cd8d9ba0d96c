#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path and runs Debian's aapt over the app's and the
# AARs' resources: R classes, the resource apk, and Robolectric's test_config.properties.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  case "$d" in *monitor*|*espresso*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  [ -f "$d/classes.jar" ] && { unzip -qqo "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
  [ "$out" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p src/main/assets
cp -r src/main/assets/. "$t/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$t/assets" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/mlive.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/mlive.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.raltetix.mlive
PROPS
