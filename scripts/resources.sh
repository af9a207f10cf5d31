#!/usr/bin/env bash
# Unpacks the AARs in target/aars (androidx.test's classes to test-classes) and makes R and resources.ap_.
set -e
cd target
res=() pkgs=()
for aar in aars/*.aar; do
  dir=${aar%.aar}
  out=classes
  case $aar in *androidx.test*) out=test-classes ;; esac
  mkdir -p "$dir" "$out"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  (cd "$out" && jar xf "../$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
