#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR that Maven copied to target/aar-files, puts its
# classes on the class path (target/classes), and runs aapt over the app's and the libraries'
# resources. aapt writes R.java for the app, for the other packages whose R the code imports and for
# each library, and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
base=$1
target=$2
framework=$3
aars=$target/aar
# R.java files are rewritten after aapt (see below), so each build starts from fresh ones.
rm -rf "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
pkgs=(com.bradaria.bbs com.bradaria.core com.bradaria.course com.bradaria.mall com.bradaria.message)
unpacked=0
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d=$aars/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unpacked=1
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" || true; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
# Libraries built against the old support library get its names rewritten to AndroidX, as
# Jetifier does in the Android build.
[ "$unpacked" = 1 ] && java "$base/build/Jetify.java" "$target/classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
# The code holds fixed anim ids 0x7f01xxxx, but aapt wants attr as type 1: res/values/public.xml
# pins anim at type 0x02, and this swaps types 0x01 and 0x02 in the .ap_ and in every R.java.
java "$base/build/ResourceTypeSwap.java" "$target/resources.ap_" "$target/generated-sources/r" 0x01 0x02
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.bradaria.ucapp
PROPS
