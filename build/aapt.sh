#!/bin/bash
# Runs Debian's aapt 1 over the app's resources and those of the unpacked AARs: writes R.java for
# com.welvarix.live, the liteav packages and each AAR package, and the resource apk for Robolectric.
set -e
root="$1"; aars="$2"; target="$3"
gen="$target/generated-sources/aapt"; mkdir -p "$gen"
args=(); [ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets"); pkgs="com.tencent.liteav.demo:com.tencent.liteav.demo.play"
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${args[@]}" \
  --extra-packages "$pkgs" -J "$gen" -F "$target/app.ap_"
