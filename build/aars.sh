#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that Maven copied to target/aar
# (classes into target/classes, test AARs into target/test-classes), then has Debian's aapt make
# R.java and the resource APK from src/main/res and the AARs' res, and writes the file through
# which Robolectric finds the manifest and that APK.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar/x"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=""
for f in "$T"/aar/compile/*.aar "$T"/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $f in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  if [ "$out" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.callavan.appmutiple
CFG
